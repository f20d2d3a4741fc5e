/*
 * Drives an in-read ad shown in a scrolling layout through an expandable view that starts
 * collapsed, expands with an animation when shown and collapses with one when closed, telling the
 * ad content of each opening and closing step. A global layout listener on the view calls
 * checkVisibility on each layout pass, which keeps the view expanded or collapsed to match
 * containerVisible and refreshes how much of the ad is on screen. The animating flag holds those
 * updates back while an animation runs. setViewListener registers listeners once per attach, and
 * detachListeners or resetAdContainer remove them, with layoutListening preventing a second
 * registration.
 */
package tv.melsadex.sdk.adContainer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;

import tv.melsadex.utils.Logger;
import tv.melsadex.sdk.adContainer.activity.FullscreenActivity;
import tv.melsadex.sdk.adContent.AdContent;
import tv.melsadex.sdk.adContent.video.ui.player.PlayerView;
import tv.melsadex.sdk.adContent.views.AnimatedAdContentView;
import tv.melsadex.sdk.adContent.views.BaseInReadTopAdView;
import tv.melsadex.sdk.publisher.MelsadexConfiguration;
import tv.melsadex.sdk.view.ApplicationVisibilityReceiver;
import tv.melsadex.sdk.view.VisibilityChecker;
import tv.melsadex.utils.MelsadexError;

public class InReadTopAdContainer extends AdContainerBase implements PlayerView.PlayerListener {

    public static final String TAG = InReadTopAdContainer.class.getSimpleName();
    /**
     * Expandable view the ad is drawn into; it is collapsed in the constructor and attached to the
     * content in setAdContentView.
     */
    protected AnimatedAdContentView adContentView;

    /**
     * True from the end of an expand animation until a reset or the end of a collapse animation;
     * it decides whether layout passes expand or collapse the view.
     */
    private boolean containerVisible;
    /**
     * While true, updateView, checkVisibility and refreshAdVisibility leave the view alone, and
     * the measuring-free path of computeVisibility returns false.
     */
    private boolean animating;
    /**
     * Guards setViewListener and detachListeners so the global layout listener is added and
     * removed at most once per cycle.
     */
    private boolean layoutListening;
    /**
     * Created once in the constructor so the very same instance can later be removed from the
     * ViewTreeObserver.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Created in setViewListener only when configuration.trackApplicationVisibility is set, so it
     * may stay null.
     */
    private ApplicationVisibilityReceiver visibilityTracker;
    /**
     * One-shot flag: the next refreshAdVisibility that actually runs passes it as the second
     * argument of updateVisibility and then clears it.
     */
    private boolean fullscreenPending;
    /**
     * True between onAttached and onRestoreState; lets setAdContent register listeners when the
     * view was attached before any content arrived.
     */
    private boolean viewReady;
    private Parcelable savedState;


    public InReadTopAdContainer(Context context, final AdContainerListener listener, final BaseInReadTopAdView adContentView, MelsadexConfiguration configuration) {
        super(context, listener, configuration);

        // The default display is kept for the on-screen checks in computeVisibility.
        display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        this.adContentView = adContentView;
        // Starts collapsed so nothing shows until showAdContainer expands it.
        this.adContentView.collapse();

        // With scrollContainer set, setViewListener reports state 1 and runs a first visibility
        // check right after registering.
        scrollContainer = true;

        // Each global layout pass of the view tree re-runs checkVisibility.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                InReadTopAdContainer.this.checkVisibility();
            }
        };
    }

    @Override
    public void setAdContent(AdContent content) {
        // New content replacing a shown ad first resets the container, which also clears
        // layoutListening so listeners can be registered again below.
        if (containerVisible) {
            resetAdContainer();
        }
        super.setAdContent(content);

        // If the view was attached before any content arrived, listeners are registered now,
        // because onAttached has already run.
        if (viewReady) {
            setViewListener();
        }

        // Ad data, height limit and aspect ratio reach the view before setAdContentView attaches
        // it to the content.
        if (getAdContent() != null) {
            adContentView.setAdData(getAdContent().getAdData());
            adContentView.setMaxHeight(configuration.maxHeight);
            adContentView.setRatio(getAdContent().getAdData().getSelectedAsset());
            getAdContent().setViewReady(true);
        }
        setAdContentView();
        // The container becomes the view's layout listener; detachListeners later passes null to
        // remove it.
        adContentView.setLayoutListener(this, true);
        
        // Passes true for visibility and false for the pending flag without measuring; later
        // layout passes refine it through refreshAdVisibility.
        updateVisibility(true, false);
    }

    @Override
    public String getContainerType() {
        return "inReadTop";
    }

    @Override
    public void setViewListener() {
        if (!layoutListening) {
            // State 0 is reported before any listener is added and state 1 only after the layout
            // listener is in place; state 1 is skipped when scrollContainer is false.
            listener.onStateChanged(0);

            Logger.debug(TAG, "setContainerListener #" + adContentId);

            if (configuration.trackApplicationVisibility) {
                visibilityTracker = new ApplicationVisibilityReceiver(context, new ApplicationVisibilityReceiver.VisibilityListener() {

                    @Override
                    public void onForeground() {
                        refreshAdVisibility();
                    }

                    @Override
                    public void onBackground() {
                        if(getAdContent() != null){
                            getAdContent().pause();
                            fullscreenPending = true;
                        }
                    }
                });
            }

            ViewTreeObserver viewTreeObserver = adContentView.getViewTreeObserver();
            // A dead observer takes no listener, yet layoutListening is still set below, so
            // detachListeners will try removal on the observer the view returns then.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
            }

            layoutListening = true;

            if (scrollContainer) {
                listener.onStateChanged(1);
                checkVisibility();
            }
        }
    }

    protected void detachListeners() {
        if (layoutListening) {
            Logger.debug(TAG, "removeViewListener");
            adContentView.setLayoutListener(null, false);

            if (visibilityTracker != null) {
                visibilityTracker.unregister();
            }

            ViewTreeObserver viewTreeObserver = adContentView.getViewTreeObserver();

            // removeOnGlobalLayoutListener exists from API 16; older versions only offer the
            // deprecated removeGlobalOnLayoutListener.
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
            } else {
                viewTreeObserver.removeGlobalOnLayoutListener(layoutListener);
            }

            layoutListening = false;
        }
    }

    @Override
    public void closeAdContainer() {
        // Set before the animation starts so layout passes arriving in between do not re-expand
        // the view.
        animating = true;
        adContentView.collapseAnimated(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (getAdContent() != null) {
                    getAdContent().onContainerClosing();
                }

                // The tracker stops at animation start, so a background event during the collapse
                // no longer pauses the content.
                if (visibilityTracker != null) {
                    visibilityTracker.unregister();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                containerVisible = false;
                animating = false;

                if (getAdContent() != null) {
                    getAdContent().onContainerClosed();
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

        });
    }

    /**
     * Snaps the view to the state containerVisible asks for, without animation; it does nothing
     * mid-animation so it cannot cut an animation short.
     */
    protected void updateView() {
        if (!animating) {
            if (containerVisible) {
                adContentView.setTransitionView(null);
                adContentView.expand();
            } else {
                adContentView.setTransitionView(null);
                adContentView.collapse();
            }
        }
    }

    @Override
    public void showAdContainer() {
        // Calls made while the container is already shown do nothing.
        if (!containerVisible) {
            Logger.debug(TAG, "showAdContainer");
            adContentView.expandAnimated(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    if (getAdContent() != null) {
                        getAdContent().onContainerOpening();
                    }
                    // Set after onContainerOpening returns, so that callback still sees animating
                    // as false.
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    containerVisible = true;
                    animating = false;
                    // Flags are settled first because updateView and refreshAdVisibility both do
                    // nothing while animating.
                    updateView();
                    refreshAdVisibility();
                    adContentView.setControlVisibility(View.VISIBLE);
                    if (getAdContent() != null) {
                        getAdContent().onContainerOpened();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

            });
        }
    }

    @Override
    public void setAdContentView() {
        if (adContentView != null) {
            Logger.debug(TAG, "setView");

            // An unattached view only logs a warning; the content is still attached to it.
            if (!adContentView.isAttached()) {
                Logger.warn(TAG, "View is not attached");
            }

            if (getAdContent() != null) {
                getAdContent().attachView(adContentView);
            }

            updateView();

            refreshAdVisibility();

            // Controls show here only once the container is open; otherwise the end of the expand
            // animation shows them.
            if (containerVisible) {
                adContentView.setControlVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void resetAdContainer() {
        // Also clears layoutListening, so the next setViewListener registers again.
        detachListeners();
        adContentView.setActive(false);
        adContentView.collapse();

        if (getAdContent() != null) {
            getAdContent().reset();
            removeAdContent();
        }

        // Clearing animating lets the container accept updates again even if an animation's end
        // callback has not fired yet.
        containerVisible = false;
        animating = false;

        if (visibilityTracker != null) {
            visibilityTracker.unregister();
        }
    }

    public void checkVisibility() {
        // Nothing to check while the container is hidden and the view collapsed
        if (!containerVisible && adContentView.isCollapsed()) {
            return;
        }

        // The view is re-measured first; a view flagged closed is collapsed whatever
        // containerVisible says.
        adContentView.updateLayout();

        if (adContentView.closed) {
            adContentView.collapse();
            return;
        }

        // Example: after showAdContainer finishes, containerVisible is true, so each layout pass
        // keeps the view expanded and refreshes visibility; after a reset it is false and the view
        // collapses.
        if (!animating && getAdContent() != null) {
            if (containerVisible) {
                adContentView.expand();
                refreshAdVisibility();
            } else {
                adContentView.collapse();
            }
        }
    }

    @Override
    public void onPlayerChange(boolean available) {
        Logger.debug(TAG, "onPlayerChange surfaceAvailable: " + available);
        if (!available) {
            // A lost surface marks the ad invisible directly, without measuring.
            visible = false;
        } else {
            refreshAdVisibility();
        }
    }

    public boolean isVisible() {
        return computeVisibility(0, false);
    }

    /**
     * With computeCurrent set, measures the view at an estimated size against a threshold
     * percentage; otherwise it measures the laid-out view on the whole display while hidden or
     * within its window while shown, returning false if ad data, settings or the media container
     * are missing or an animation runs.
     */
    public boolean computeVisibility(int outBoundVisibilityPix, boolean computeCurrent) {
        boolean currentVisibility = false;

        if (computeCurrent) {
            // Without ad content the height is estimated from a 16:9 ratio
            if (optimalHeight == 0 && getAdContent() == null) {
                // Example: a 1080-pixel-wide view gives about 607.5, cast to 607; with no content
                // this estimate is kept once set, until content with a selected asset replaces it.
                optimalHeight = (int) ((adContentView.getWidth() / 1.7777778F));
            } else if (getAdContent() != null && getAdContent().getAdData() != null && getAdContent().getAdData().getSelectedAsset() != null) {
                optimalHeight = adContentView.getOptimalHeight();
            }

            // 50 is used when no settings threshold is available; optimalHeight is passed for both
            // size arguments.
            int visibilityRatio = 50;
            if (getAdContent() != null && getAdContent().getAdData() != null && getAdContent().getAdData().getSettingsValues() != null) {
                visibilityRatio = getAdContent().getAdData().getSettingsValues().getThreshold();
            }
            currentVisibility = VisibilityChecker.isVisibleWithSize(display, adContentView, visibilityRatio, outBoundVisibilityPix, optimalHeight, optimalHeight);
        } else if (getAdContent() != null && getAdContent().getAdData() != null && getAdContent().getAdData().getSettingsValues() != null && adContentView.getMediaContainer() != null && !animating) {
            if(!containerVisible)
                currentVisibility = VisibilityChecker.isVisibleOnDisplay(display, adContentView, getAdContent().getAdData().getSettingsValues().getThreshold(),
                        outBoundVisibilityPix);
            else
                currentVisibility = VisibilityChecker.isVisibleInWindow(adContentView, getAdContent().getAdData().getSettingsValues().getThreshold(), outBoundVisibilityPix);
        }

        return currentVisibility;
    }

    @Override
    public void openFullscreen() {
        // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity; the
        // content id goes along as adcontent_id.
        Intent i = new Intent(context, FullscreenActivity.class);
        i.putExtra("adcontent_id", adContentId);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

        // The next refreshAdVisibility that actually runs passes true as its pending flag and then
        // clears it.
        fullscreenPending = true;
    }

    @Override
    public void onTouchRelease() {
    }

    @Override
    public void onTouchMove() {
    }

    protected void refreshAdVisibility() {
        // Skipped while animating, without content or once the content has finished, so
        // fullscreenPending survives until a refresh actually runs.
        if (adContentView != null && getAdContent() != null && !animating && !getAdContent().isFinished()) {
            updateVisibility(isVisible(), fullscreenPending);
            if (fullscreenPending) {
                fullscreenPending = false;
            }
        }
    }

    @Override
    public void shouldCheckVisibility() {
        Logger.debug(TAG, "shouldCheckVisibility");
    }

    @Override
    public void onAdHidden() {
    }

    @Override
    public void onError(MelsadexError error) {
        // An empty slot reports state -1 even without content; other errors reach the listener
        // only while content is set.
        if (error.equals(MelsadexError.NoSlotAvailable)) {
            listener.onStateChanged(-1);
        } else if (getAdContent() != null) {
            listener.onError(error);
        }
    }

    @Override
    public void onAttached(View view) {
        // Set before registering so a later setAdContent also registers when content arrives after
        // the attach.
        viewReady = true;
        setViewListener();
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        // Treated like a detach: viewReady is cleared, listeners go and the content pauses, while
        // the bundle is only stored.
        viewReady = false;
        this.savedState = savedState;
        detachListeners();

        if (getAdContent() != null) {
            getAdContent().pause();
        }

        // Missing, finished or animating content only stops the tracker; with persistentDetached
        // the content stays set and animating is cleared; otherwise the content is told it closed
        // and the container is reset.
        if (getAdContent() == null || getAdContent().isFinished() || animating) {
            if (visibilityTracker != null) {
                visibilityTracker.unregister();
            }
        } else if (configuration.persistentDetached) {
            Logger.debug(TAG, "persisentDetached");
            animating = false;

            if (visibilityTracker != null) {
                visibilityTracker.unregister();
            }
        } else {
            getAdContent().onContainerClosed();
            resetAdContainer();
        }

    }

    @Override
    public void onViewReady() {
        Logger.debug(TAG, "viewReady");
        // The content is told the view is ready only when content exists and scrollContainer is
        // set.
        if (getAdContent() != null && scrollContainer) {
            getAdContent().setViewReady(true);
        }
    }

    @Override
    public void saveInstanceState() {
        Logger.debug(TAG, "onSaveInstanceState");
        // Resumes through the base class and sets fullscreenPending so the next refresh passes
        // true.
        resume();
        fullscreenPending = true;
    }
}
