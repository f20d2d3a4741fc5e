package app.resources;

import com.fendevik.quarafen.R;

/**
 * Colour ids of the video list, from R.
 */
public final class ColorIds {
    public static final int colorGray = R.color.colorGray;
}
