package tv.melsadex.sdk.adContent;

/**
 * The fullscreen screen's listener of the content it shows.
 */
public interface AdContentListener2 {
    void onAdLoaded();

    void onAdClicked();

    void onAdStarted();

    void onAdPaused();

    void onAdResumed();

    void onAdMuteChanged(boolean mute);

    void onAdExpanded();

    /**
     * The ad was closed.
     */
    void onAdDismissed();

    void onAdProgress(long msRemaining);

    void onAdProgressUpdate(int currentTime, int totalDuration, float installedPct);

    void onAdBuffering();

    void onAdSkipped();

    void onAdReplayed();

    void onAdFullscreenEnter();

    void onAdFullscreenExit();

    /**
     * A named event of the content, e.g. "collapse" when it collapses.
     */
    void onPlayerEvent(String event);

    void onAdEvent(String event, String... params);

    void onAdFinished();

    /**
     * The content's view was bound again.
     */
    void onAdRestoredState();
}
