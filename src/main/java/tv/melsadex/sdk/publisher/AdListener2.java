package tv.melsadex.sdk.publisher;

import tv.melsadex.utils.MelsadexError;

/**
 * The host's listener of a NativeVideoAd. Each method does nothing until overridden.
 */
public abstract class AdListener2 {
    public void onAdWillLoad() {
    }

    public void onAdDidLoad() {
    }

    public void onLoadingFailed(MelsadexError error) {
    }

    public void onSlotNotAvailable() {
    }

    public void onAdWillExpand() {
    }

    public void onAdDidExpand() {
    }

    public void onAdWillCollapse() {
    }

    public void onAdCollapsed() {
    }

    public void onAdCleaned() {
    }

    public void onBrowserOpened() {
    }

    public void onBrowserClosed() {
    }

    public void onAdStarted() {
    }

    public void onAdWillStop() {
    }

    public void onAdStopped() {
    }

    public void onAdPaused() {
    }

    public void onAdResumed() {
    }

    public void onAdMuted() {
    }

    public void onAdUnmuted() {
    }

    public void onFullscreenWillEnter() {
    }

    public void onFullscreenEntered() {
    }

    public void onFullscreenWillDismiss() {
    }

    public void onFullscreenDismissed() {
    }

    public void onSkip() {
    }
}
