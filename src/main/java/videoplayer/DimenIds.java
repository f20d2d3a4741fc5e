package videoplayer;

import com.fendevik.quarafen.R;

/**
 * Dimension ids of the video player's controls, from R.
 */
public final class DimenIds {
    public static final int action_btn_height = R.dimen.action_btn_height;
    public static final int control_btn_dimension = R.dimen.control_btn_dimension;
    public static final int volume_dimension = R.dimen.volume_dimension;
}
