package videoplayer;

import com.fendevik.quarafen.R;

/**
 * Colour ids of the video player, from R.
 */
public final class ColorIds {
    public static final int video_overlay_color = R.color.video_overlay_color;
}
