package videoplayer;

import com.fendevik.quarafen.R;

/**
 * Layout ids of the video player, from R.
 */
public final class LayoutIds {
    public static final int layout_video_view = R.layout.layout_video_view;
    public static final int layout_video_view_full = R.layout.layout_video_view_full;
    public static final int video_player = R.layout.video_player;
}
