package res;

/**
 * Dimension ids of the filter bar, from R.
 */
public final class AdCreative {
    public static final int margin_list_top = res.R.dimen.margin_list_top;
    public static final int margin_normal = res.R.dimen.margin_normal;
}
