package tv.melsadex.sdk.adContent.video;

/**
 * What a video content reports to its ad about playback, sound and fullscreen.
 */
public interface VideoAdListener {
    void onAdStarted();

    void onAdPaused();

    void onAdResumed();

    void onAdMuted();

    void onAdUnmuted();

    void onAdWillStop();

    /**
     * Asks the ad to close its container.
     */
    void hideContainer();

    void onFullscreenWillEnter();

    void onFullscreenEntered();

    void onFullscreenWillDismiss();

    /**
     * @param isFullscreen true when the ad was closed in fullscreen and stays out of its container
     */
    void onFullscreenDismissed(boolean isFullscreen);

    /**
     * The user touched the player; nothing by default.
     */
    default void onPlayerTouched() {
    }
}
