package tv.melsadex.sdk.adContent;

/**
 * What an ad content reports to its ad (AbstractMelsadexAd): its loading, its container's opening
 * and closing, and the browser it opens.
 */
public interface AdContentListener {
    void onAdWillLoad();

    void onAdDidLoad();

    /**
     * The content's view is attached and can show.
     */
    void onAdReady();

    void onPlaybackError(Exception exception);

    /**
     * Asks the ad to open its container.
     */
    void showContainer();

    /**
     * Asks the ad to close its container.
     */
    void hideContainer();

    void onAdWillExpand();

    void onAdDidExpand();

    void onAdWillCollapse();

    /**
     * The container has closed; playbackTime is the percentage of the video played.
     */
    void onAdCollapsed(int playbackTime);

    void onAdWindowUnfocused();

    void onAdStopped();

    void onSkip();

    void onBrowserOpened();

    void onBrowserClosed();
}
