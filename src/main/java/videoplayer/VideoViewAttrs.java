package videoplayer;

import com.fendevik.quarafen.R;

/**
 * The VideoView's XML attributes, from R.
 */
public final class VideoViewAttrs {
    public static final int[] VideoView = R.styleable.VideoView;
    public static final int VideoView_dimOverlayColor = R.styleable.VideoView_dimOverlayColor;
    public static final int VideoView_dimOverlayEnabled = R.styleable.VideoView_dimOverlayEnabled;
    public static final int VideoView_isFullscreen = R.styleable.VideoView_isFullscreen;
    public static final int VideoView_loaderColor = R.styleable.VideoView_loaderColor;
    public static final int VideoView_pauseBtn = R.styleable.VideoView_pauseBtn;
    public static final int VideoView_playBtn = R.styleable.VideoView_playBtn;
    public static final int VideoView_playback_bottom_layout = R.styleable.VideoView_playback_bottom_layout;
    public static final int VideoView_retryBtn = R.styleable.VideoView_retryBtn;
    public static final int VideoView_thumbnailBlurRadius = R.styleable.VideoView_thumbnailBlurRadius;
    public static final int VideoView_thumbnailEffect = R.styleable.VideoView_thumbnailEffect;
}
