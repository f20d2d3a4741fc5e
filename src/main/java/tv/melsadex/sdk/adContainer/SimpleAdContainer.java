/*
 * Wraps a view supplied by the application instead of owning one: setMelsadexView stores and
 * prepares the view, setAdContent binds content to it once a view exists, and setViewListener and
 * onLayoutReady report states 0 and 1 to the listener. The attached, viewReady and scrollContainer
 * flags together decide when those states go out and when visibility is measured, and
 * resetAdContainer clears them so the next attach reports again. Nothing expands or collapses
 * here: showing makes controls visible and tells the content it opened, and closing only notifies
 * the content.
 */
package tv.melsadex.sdk.adContainer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import tv.melsadex.utils.Logger;
import tv.melsadex.sdk.adContainer.activity.FullscreenActivity;
import tv.melsadex.sdk.adContent.AdContent;
import tv.melsadex.sdk.adContent.countdown.CountDownCallback;
import tv.melsadex.sdk.adContent.views.componentView.CloseButtonView;
import tv.melsadex.sdk.publisher.MelsadexConfiguration;
import tv.melsadex.sdk.publisher.MelsadexView;
import tv.melsadex.sdk.view.VisibilityChecker;
import tv.melsadex.utils.ResourceUtils;

/**
 * Container around a MelsadexView supplied by the application. Closing the ad is left to the
 * application.
 */
public class SimpleAdContainer extends FormatAdContainer implements CountDownCallback {

    /**
     * Set by setMelsadexView; setAdContentView needs it to be non-null.
     */
    protected MelsadexView melsadexView;
    /**
     * Chooses the in-window check over the on-display check in computeVisibility; each assignment
     * in this class sets it to false.
     */
    protected boolean closed;
    /**
     * Set by onLayoutReady; gates the measuring in setViewListener and the non-estimated path of
     * computeVisibility.
     */
    private boolean viewReady;
    /**
     * Set in setViewListener and cleared by reset; onLayoutReady reports states only while it is
     * true.
     */
    private boolean attached;

    public SimpleAdContainer(Context context, AdContainerListener listener, MelsadexConfiguration configuration) {
        super(context, listener, configuration);
        initialize();
    }

    public void initialize() {
        // The default display serves the on-display visibility checks.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        viewReady = false;
        attached = false;
    }

    @Override
    public void setViewListener() {
        attached = true;
        // scrollContainer is cleared first and set again only when a view exists, so without a
        // view neither state is reported.
        scrollContainer = false;
        visibleNotified = false;

        if (melsadexView != null) {

            listener.onStateChanged(0);
            listener.onStateChanged(1);

            scrollContainer = true;

            if (viewReady) {
                // This first measurement uses the estimated 16:9 size with a fixed 50 percent
                // threshold, and onVisible fires only if it passes.
                if (computeVisibility(0, true)) {
                    visibleNotified = true;
                    listener.onVisible();
                }
            }
        }
    }

    public void setMelsadexView(MelsadexView melsadexView) {
        // Runs before the view is stored, so viewReady is already true when setAdContent or
        // setViewListener next run, and states 0 and 1 go out if the container is attached but has
        // not reported them.
        onLayoutReady();

        // Passing the same instance again does nothing; a new instance is initialized only if it
        // reports it is not prepared.
        if (this.melsadexView == null || this.melsadexView != melsadexView) {

            Logger.debug("SimpleAdContainer", "setView");

            this.melsadexView = melsadexView;

            if (this.melsadexView != null && !this.melsadexView.isPrepared()) {
                this.melsadexView.init();
            }

        }
    }

    @Override
    public void closeAdContainer() {
        Logger.warn("SimpleAdContainer", "Closing Ad is managed in the application for this settings");

        // The view is left as it is; only the flag is cleared and the content told it closed.
        closed = false;

        if (getAdContent() != null) {
            getAdContent().onContainerClosed();
        }
    }

    @Override
    public void showAdContainer() {
        Logger.debug("SimpleAdContainer", "showAdContainer");
        if (melsadexView != null) {
            melsadexView.setControlVisibility(View.VISIBLE);
        }

        // Nothing animates here: the content opens at once.
        if (getAdContent() != null) {
            getAdContent().onContainerOpening();
            getAdContent().onContainerOpened();
        }
    }

    @Override
    public void setAdContent(AdContent content) {
        Logger.debug("SimpleAdContainer", "setAdContent");
        super.setAdContent(content);
        // setAdContentView dereferences melsadexView without a check, so it is called only once a
        // view is set.
        if (melsadexView != null) {
            setAdContentView();
        }
    }

    @Override
    public String getContainerType() {
        return "Simple";
    }

    @Override
    public void setAdContentView() {

        Logger.debug("SimpleAdContainer", "setAdContentView");
        if (getAdContent() != null) {
            // Content must already be set: the ratio and attach steps below read it without a null
            // check.
            melsadexView.setAdData(getAdContent().getAdData());
        }

        // The close button is looked up by resource name; if the application's layout has none, no
        // countdown is registered.
        CloseButtonView closeButton = (CloseButtonView) melsadexView.findViewById(ResourceUtils.getIdentifier(context, "id", "melsadex_close_button"));

        melsadexView.setRatio(getAdContent().getAdData().getSelectedAsset());
        getAdContent().attachView(melsadexView);
        if (closeButton != null && getAdContent() != null) {
            Logger.warn("SimpleAdContainer", "registerSkipTextView");
            closeButton.getCountDownView().setVisibility(View.VISIBLE);
            // The button's countdown view is driven by the content, with this container receiving
            // its callbacks.
            getAdContent().registerCountDown(closeButton.getCountDownView(), this);
        }

        // Visibility is measured against the threshold from the content's settings before being
        // passed on.
        updateVisibility(isVisible(), false);
    }

    @Override
    public void resetAdContainer() {
        // adContentId may be null before any content was set, so the log is skipped then.
        if (adContentId != null) {
            Logger.debug("SimpleAdContainer", "#" + Integer.toString(adContentId) + " resetAdContainer");
        }
        closed = false;

        if (melsadexView != null) {
            melsadexView.setActive(false);
        }

        if (getAdContent() != null) {
            getAdContent().reset();
            removeAdContent();
        }

        visibleNotified = false;

        // Clearing attached and scrollContainer makes the next setViewListener and onLayoutReady
        // report states 0 and 1 again.
        attached = false;
        scrollContainer = false;
    }

    @Override
    public void clean() {
        // Unlike reset, clean leaves attached, scrollContainer and visibleNotified as they are and
        // calls clean rather than reset on the content.
        super.clean();
        if (adContentId != null) {
            Logger.debug("SimpleAdContainer", "#" + Integer.toString(adContentId) + " cleanAdContainer");
        } else {
            Logger.debug("SimpleAdContainer", "# null adContentId");
        }

        closed = false;


        if (getAdContent() != null) {
            getAdContent().clean();
            removeAdContent();
        }

    }

    @Override
    public void onPlayerChange(boolean available) {
    }

    public boolean isVisible() {
        return computeVisibility(0, false);
    }

    public boolean computeVisibility(int outBoundVisibilityPix, boolean computeCurrent) {
        boolean currentVisibility = false;
        // Example: a 1000-pixel-wide view with no height yet gives about 562.5, cast to 562; the
        // estimate stays once set.
        if (computeCurrent && melsadexView != null) {
            // Height is estimated from a 16:9 ratio until known
            if (optimalHeight == 0) {
                optimalHeight = (int) ((melsadexView.getWidth() / 1.7777778F));
            }
            currentVisibility = VisibilityChecker.isVisibleWithSize(display, melsadexView, 50, outBoundVisibilityPix,
                    optimalHeight, optimalHeight);
        } else if (getAdContent() != null && !getAdContent().isFinished() &&
                viewReady) {
            if(!closed)
                currentVisibility = VisibilityChecker.isVisibleOnDisplay(display, melsadexView, getAdContent().getAdData().getSettingsValues().getThreshold(),
                        outBoundVisibilityPix);
            else
                currentVisibility = VisibilityChecker.isVisibleInWindow(melsadexView, getAdContent().getAdData().getSettingsValues().getThreshold(), outBoundVisibilityPix);            
        } else {
            currentVisibility = false;
        }
        return currentVisibility;
    }

    @Override
    public void openFullscreen() {
        if (getAdContent() != null) {
            // Content is paused before the fullscreen activity starts; NEW_TASK is required
            // because the context may not be an Activity.
            getAdContent().pause();
        }
        Intent i = new Intent(context, FullscreenActivity.class);
        i.putExtra(FullscreenActivity.fullscreenTypeExtra, 3);
        i.putExtra("adcontent_id", adContentId);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public void onLayoutReady() {
        // States 0 and 1 go out here only for an attached container that has not reported them
        // yet, while viewReady is set in every case.
        if (!scrollContainer && attached) {
            scrollContainer = true;
            listener.onStateChanged(0);
            listener.onStateChanged(1);
        }
        viewReady = true;
    }

    @Override
    public void onSurfaceAvailable() {
        // Forwarded only when a view is set.
        if (melsadexView != null) {
            melsadexView.setSurfaceAvailable(true);
        }
    }

    @Override
    public void onTouchRelease() {
    }

    @Override
    public void onTouchMove() {
    }

}
