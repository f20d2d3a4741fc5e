package res;

/**
 * Theme colour ids of the filter rows, from R.
 */
public final class ThemeColors {
    public static final int primary_label = res.R.color.primary_label;
    public static final int primary_label_dimmed = res.R.color.primary_label_dimmed;
}
