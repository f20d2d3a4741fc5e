package res;

/**
 * Dimension ids of the posts list, from R.
 */
public final class Dimens {
    public static final int margin_normal = res.R.dimen.margin_normal;
    public static final int margin_posts_bottom = res.R.dimen.margin_posts_bottom;
}
