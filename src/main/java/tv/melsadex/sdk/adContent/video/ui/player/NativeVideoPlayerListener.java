package tv.melsadex.sdk.adContent.video.ui.player;

/**
 * What a video player reports to its listeners. Each method does nothing unless overridden.
 */
public interface NativeVideoPlayerListener {
    /**
     * The media is ready to play.
     */
    default void onPlayerLoaded() {
    }

    default void onPlayerViewAttached() {
    }

    default void onPlayerError(Exception exception) {
    }

    /**
     * The first frame is shown.
     */
    default void onPlayerPrepared() {
    }

    default void onPlayerStarted() {
    }

    default void onPlayerPaused() {
    }

    default void onPlayerResumed() {
    }

    default void onFirstQuartile() {
    }

    default void onMidpoint() {
    }

    default void onThirdQuartile() {
    }

    /**
     * @param useCTA true when the click came from a call-to-action of the creative
     */
    default void onPlayerClicked(boolean useCTA) {
    }

    default void onPlayerTouched() {
    }

    /**
     * @param ratio the factor from the video's pixels to the view's
     */
    default void onVideoSizeChanged(int width, int height, float ratio) {
    }

    default void onPlayerCompleted() {
    }

    /**
     * @param position position in ms
     */
    default void onPlayerProgress(long position) {
    }

    /**
     * The video is near its end: the last frame can be kept for the end screen.
     */
    default void captureFrame() {
    }

    /**
     * An event of a VPAID creative, under its VPAID name.
     */
    default void onVpaidEvent(String messageType, String... args) {
    }
}
