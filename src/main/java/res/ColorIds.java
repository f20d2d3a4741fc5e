package res;

/**
 * Colour ids of the posts list, from R.
 */
public final class ColorIds {
    public static final int navigation_tint = res.R.color.navigation_tint;
}
