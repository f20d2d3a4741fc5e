/*
 * Hosts an expandable ad inside a publisher's scrolling view. It finds a ScrollView,
 * NestedScrollView or WebView from the given container, builds the matching content view, and
 * drives the expand and collapse animations. Touch, layout, player and app-foreground events all
 * lead into refreshVisibility, which fires onVisible once and forwards visibility changes to the
 * ad content. The shown and transitioning flags keep layout passes from overriding an animation in
 * progress. setViewListener and removeViewListener are paired through the listening flag, and
 * reset or clean undo both the listeners and the content.
 */
package tv.melsadex.sdk.adContainer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import tv.melsadex.utils.Logger;
import tv.melsadex.sdk.adContainer.activity.FullscreenActivity;
import tv.melsadex.sdk.adContent.AdContent;
import tv.melsadex.sdk.adContent.display.DisplayAdContent;
import tv.melsadex.sdk.adContent.video.ui.player.PlayerView;
import tv.melsadex.sdk.adContent.views.AnimatedAdContentView;
import tv.melsadex.sdk.adContent.views.NestedScrollViewAdContentView;
import tv.melsadex.sdk.adContent.views.ScrollViewAdContentView;
import tv.melsadex.sdk.adContent.views.WebViewAdContentView;
import tv.melsadex.sdk.publisher.MelsadexConfiguration;
import tv.melsadex.sdk.view.ApplicationVisibilityReceiver;
import tv.melsadex.sdk.view.VisibilityChecker;
import tv.melsadex.utils.MelsadexError;

public abstract class ExpandableAdContainer extends FormatAdContainer
        implements PlayerView.PlayerListener {

    private static String TAG = "ExpandableAdContainer";

    protected AdContainerType containerType;

    protected View containerView;
    protected AnimatedAdContentView adContentView;

    protected ScrollView scrollView;
    protected NestedScrollView nestedScrollView;
    private WebView webView;

    protected ApplicationVisibilityReceiver scrollListener;

    /**
     * Screen coordinates filled by updateLocation; only index 1, the top edge, is used, as the
     * parallax offset.
     */
    protected int[] location = new int[2];
    /**
     * Scratch rectangle for a WebView whose height is WRAP_CONTENT, where its visible top replaces
     * its screen location.
     */
    protected Rect visibleRect = new Rect();

    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    protected WebViewClient webViewClient;

    /**
     * True once the expand animation has ended; cleared when the collapse animation ends, on reset
     * and on clean.
     */
    protected boolean shown;
    /**
     * True while an expand or collapse animation runs; while set, updateContainerView and
     * onLayoutChanged leave the size alone and refreshVisibility does not forward visibility.
     */
    protected boolean transitioning;

    /**
     * Ensures listeners are added once by setViewListener and removed once by removeViewListener.
     */
    private boolean listening;
    /**
     * Set by onAttached so a later setAdContent wires listeners again; cleared by onRestoreState.
     */
    private boolean pendingShow;
    protected boolean viewReady;

    protected ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Last bundle received in onRestoreState.
     */
    protected Bundle savedState;

    public ExpandableAdContainer(Context context, AdContainerListener listener, ViewGroup container,
                                 MelsadexConfiguration configuration, WebViewClient webViewClient, ViewGroup topContainer, ViewGroup bottomContainer) {
        super(context, listener, configuration);

        // The default display is passed to the collapsed-state visibility checks.
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;

        shown = false;
        transitioning = false;

        this.webViewClient = webViewClient;
        // Detects containerType and builds adContentView; the collapse right after starts the view
        // in its closed size.
        createAdContentView(container, configuration, this.topContainer, this.bottomContainer);
        adContentView.collapse();

        // Created here but only registered on the view tree in setViewListener and removed in
        // removeViewListener.
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ExpandableAdContainer.this.onLayoutChanged();
            }
        };
    }

    /**
     * Create the displayable View of the AdContent
     */
    protected void createAdContentView(ViewGroup container, MelsadexConfiguration configuration,
                                       ViewGroup topContainer, ViewGroup bottomContainer) {
        boolean detected = false;

        // ScrollView and NestedScrollView both extend FrameLayout, so a ScrollView passed directly
        // is the host itself, while a plain FrameLayout or a NestedScrollView passed directly goes
        // through the ancestor search below.
        if (container instanceof FrameLayout) {
            if (container instanceof ScrollView && detectContainerType(container)) {
                detected = true;
            }
        } else {
            // Any view that is not a FrameLayout must itself be a WebView, ScrollView or
            // NestedScrollView; otherwise a stack trace is printed and no content view is built.
            detected = detectContainerType(container);
            if (!detected) {

                RuntimeException exception = new RuntimeException("The view given to Melsadex SDK is not compatible with the container type. Unable to find a ScrollView");
                exception.printStackTrace();
                return;
            }
        }

        if (!detected) {
            // Walk up the ancestors, starting above the direct parent
            ViewParent parent = container.getParent();
            do {
                // Each ancestor above the direct parent is tested in turn; the loop ends at the
                // first match or when it reaches a parent with no parent of its own.
                if (parent.getParent() == null) {
                    break;
                }
                parent = parent.getParent();
            } while (!detectContainerType(parent));
        }

        // Each branch binds the content view to the detected host; the scroll-view branches also
        // set scrollContainer now, while a WebView host only gets it from onViewReady.
        switch (containerType) {
            case WebView:
                try {
                    adContentView = new WebViewAdContentView(context);
                    ((WebViewAdContentView) adContentView).attach(webView, configuration,
                            webViewClient,
                            topContainer, bottomContainer);
                    adContentView.setMaxHeight(configuration.maxHeight);
                    adContentView.init();
                } catch (ClassCastException e) {
                    Logger.exception(TAG, "Unable to get WebView from the viewGroup given", e);
                }
                break;
            case ScrollView:
                try {
                    adContentView = new ScrollViewAdContentView(context);
                    ((ScrollViewAdContentView) adContentView).attach(container, scrollView);
                    adContentView.setMaxHeight(configuration.maxHeight);
                    adContentView.init();
                    scrollContainer = true;
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                break;
            case NestedScrollView:
                try {
                    adContentView = new NestedScrollViewAdContentView(context);
                    ((NestedScrollViewAdContentView) adContentView).attach(container, nestedScrollView);
                    adContentView.setMaxHeight(configuration.maxHeight);
                    adContentView.init();
                    scrollContainer = true;
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                break;
            default:
                ClassCastException castException = new ClassCastException("The view given to Melsadex SDK is not compatible with the container type");
                castException.printStackTrace();
                break;
        }

        if (adContentView != null) {
            // containerView is the parent of the media container; its height above 1 px is what
            // the visibility checks use to tell the expanded layout from the collapsed one.
            containerView = (View) adContentView.getMediaContainer().getParent();
        }
    }

    /**
     * Detect the parent view type from the provided ViewParent
     */
    protected boolean detectContainerType(ViewParent view) {
        // Records both the type and a typed reference to the matching view; on no match,
        // containerType and the view fields keep their previous values.
        boolean detected = true;
        if (view instanceof ScrollView) {
            containerType = AdContainerType.ScrollView;
            scrollView = (ScrollView) view;
        } else if (view instanceof WebView) {
            containerType = AdContainerType.WebView;
            webView = (WebView) view;
        } else if (view instanceof NestedScrollView) {
            containerType = AdContainerType.NestedScrollView;
            nestedScrollView = (NestedScrollView) view;
        } else {
            detected = false;
        }
        return detected;
    }

    @Override
    public String getContainerType() {
        return containerType.toString();
    }

    @Override
    public void setViewListener() {
        // The guard turns a second call, such as from onAttached and then from setAdContent with
        // pendingShow, into a no-op.
        if (!listening) {

            // State 0 is reported before wiring; state 1 is reported at the end only when
            // scrollContainer is set, which for a WebView host comes from onViewReady.
            listener.onStateChanged(0);

            Logger.debug(TAG, "setViewListener #" + adContentId);
            switch (containerType) {
                case WebView:
                    // Only the WebView host also gets a layout listener and content tracking; the
                    // scroll hosts rely on the scrollable view alone.
                    adContentView.setScrollableView(webView, this);
                    adContentView.setLayoutListener(this, false);
                    ((WebViewAdContentView) adContentView).startTracking();
                    break;
                case ScrollView:
                    adContentView.setScrollableView(scrollView, this);
                    break;
                case NestedScrollView:
                    adContentView.setScrollableView(nestedScrollView, this);
                    break;
                default:
                    Logger.error(TAG, "Unable to listen for view event! Error : not managed AdContainerType");
            }

            // Only with trackApplicationVisibility: foreground re-evaluates visibility and
            // background pauses the content.
            if (configuration.trackApplicationVisibility) {
                scrollListener = new ApplicationVisibilityReceiver(context, new ApplicationVisibilityReceiver.VisibilityListener() {

                    @Override
                    public void onForeground() {
                        ExpandableAdContainer.this.refreshVisibility();
                    }

                    @Override
                    public void onBackground() {
                        if (getAdContent() != null) {
                            getAdContent().pause();
                        }
                    }
                });
            }

            // A dead ViewTreeObserver throws on any other call, so the listener is added only
            // while it is alive.
            ViewTreeObserver viewTreeObserver = adContentView.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
            }

            listening = true;

            if (scrollContainer) {
                listener.onStateChanged(1);
            }
        }
    }

    protected void removeViewListener() {
        if (listening) {
            Logger.debug(TAG, "removeViewListener");

            // All three types run the same removal; the default branch only logs.
            switch (containerType) {
                case WebView:
                    adContentView.removeScrollableView();
                    break;
                case ScrollView:
                    adContentView.removeScrollableView();
                    break;
                case NestedScrollView:
                    adContentView.removeScrollableView();
                    break;
                default:
                    Logger.debug(TAG, "Did you forget to remove the AdContainerType (" + containerType + ") view touch listener?");
                    break;
            }

            if (scrollListener != null) {
                scrollListener.unregister();
            }


            ViewTreeObserver viewTreeObserver = adContentView.getViewTreeObserver();
            // removeOnGlobalLayoutListener exists from API 16; older devices need the deprecated
            // removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener);
            } else {
                viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
            }

            listening = false;
        }
    }

    @Override
    public void setAdContent(AdContent adContent) {

        Logger.debug(TAG, "setAdContent");
        // The base class registers the content and pauses it if the container has not been
        // resumed.
        super.setAdContent(adContent);

        if (getAdContent() != null) {

            // A WebView host whose content view is not ready yet keeps the content from showing;
            // onViewReady sets it ready later.
            if (containerType == AdContainerType.WebView && !adContentView.isReady()) {
                getAdContent().setViewReady(false);
            }
            adContentView.setAdData(getAdContent().getAdData());
            // The selected asset sets the view's aspect ratio before it is laid out.
            adContentView.setRatio(getAdContent().getAdData().getSelectedAsset());
        }

        // If the view was attached before the content arrived, listeners are wired again now; this
        // is a no-op while already listening.
        if (pendingShow) {
            setViewListener();
        }
    }

    @Override
    public void setAdContentView() {
        if (adContentView != null) {
            Logger.debug(TAG, "setAdContentView");

            if (!adContentView.isAttached()) {
                Logger.warning(TAG, "View is not attached");
            }

            // Fullscreen content is not attached to the inline view.
            if (getAdContent() != null && !getAdContent().isFullscreen()) {
                getAdContent().attachView(adContentView);
            }

            // The size is applied before visibility is re-checked so the check measures the new
            // layout; controls are shown only once the container has expanded.
            updateContainerView();
            refreshVisibility();
            if (shown) {
                adContentView.setControlVisibility(View.VISIBLE);
            }
        }
    }

    protected void updateContainerView() {
        // Skipped during an animation so a size change does not cut it short; otherwise closed
        // forces collapse, shown expands, and anything else collapses, with the transition view
        // cleared first.
        if (!transitioning) {
            if (adContentView.closed) {
                adContentView.collapse();
            } else if (shown) {
                adContentView.setTransitionView((View) null);
                adContentView.expand();
            } else {
                adContentView.setTransitionView((View) null);
                adContentView.collapse();
            }
        }
    }

    @Override
    public void showAdContainer() {
        // Runs only when not shown and the closed flag is off, so repeated calls during or after
        // the expand animation do nothing.
        if (!shown && !adContentView.closed) {
            Logger.debug(TAG, "showAdContainer");
            adContentView.expandAnimated(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    if (getAdContent() != null) {
                        getAdContent().onContainerOpening();
                    }
                    // transitioning is set when the animation starts rather than before the call,
                    // unlike closeAdContainer.
                    transitioning = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Both flags are cleared before updateContainerView so it applies the expanded
                    // size instead of skipping.
                    shown = true;
                    transitioning = false;
                    // clean() may have nulled the view while the animation ran.
                    if (adContentView != null) {
                        updateContainerView();
                        refreshVisibility();

                        adContentView.setControlVisibility(View.VISIBLE);
                        switch (containerType) {
                            case WebView:
                                ((WebViewAdContentView) adContentView).setAnimating(false);
                                break;
                            case ScrollView:
                            case NestedScrollView:
                                // Nothing to do
                                break;
                        }

                        if (getAdContent() != null) {
                            getAdContent().onContainerOpened();
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }


    @Override
    public void closeAdContainer() {

        // With the view already closed there is no animation: the content gets closing and closed
        // back to back, and shown and transitioning are left unchanged.
        if (adContentView.closed) {
            if (getAdContent() != null) {
                getAdContent().onContainerClosing();
            }

            if (getAdContent() != null) {
                getAdContent().onContainerClosed();
            }

        } else {
            // Set before the animation starts so layout passes in between do not resize the view.
            transitioning = true;
            adContentView.collapseAnimated(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (getAdContent() != null) {
                        getAdContent().onContainerClosing();
                    }
                    // Unregistering here stops foreground events from refreshing visibility while
                    // the container closes.
                    if (scrollListener != null) {
                        scrollListener.unregister();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    shown = false;
                    transitioning = false;
                    if (getAdContent() != null) {
                        getAdContent().onContainerClosed();
                    }
                }
            });
        }
    }

    @Override
    public void resetAdContainer() {
        if (adContentId != null) {
            Logger.debug(TAG, "#" + Integer.toString(adContentId) + " resetAdContainer");
        }

        // Listeners go first so no refresh runs on a half-reset container; the closed flag is then
        // cleared and the view collapsed before the content is reset and unregistered.
        removeViewListener();
        adContentView.setClosed(false);

        adContentView.collapse();

        if (getAdContent() != null) {
            getAdContent().reset();

            removeAdContent();
        }

        // A WebView host gets scrollContainer back only from the next onViewReady; scroll hosts
        // keep it from construction.
        if (containerType == AdContainerType.WebView) {
            scrollContainer = false;
        }

        // Clearing visibleNotified lets onVisible fire again for the next ad.
        visibleNotified = false;
        shown = false;
        transitioning = false;

        if (scrollListener != null) {
            scrollListener.unregister();
        }
    }

    @Override
    public void clean() {
        super.clean();

        if (adContentId != null) {
            Logger.debug(TAG, "#" + Integer.toString(adContentId) + " cleanAdContainer");
        } else {
            Logger.debug(TAG, "# null adContentId");
        }

        // Unlike reset, the view itself is released and nulled; afterwards refreshVisibility and
        // onLayoutChanged see the null and do nothing.
        removeViewListener();
        adContentView.release();
        adContentView = null;

        visibleNotified = false;
        scrollContainer = false;
        shown = false;
        transitioning = false;

        scrollView = null;

        webView = null;

        if (scrollListener != null) {
            scrollListener.unregister();
        }

        if (getAdContent() != null) {
            getAdContent().clean();

            removeAdContent();
        }
    }

    public void onLayoutChanged() {
        if (adContentView != null) {

            // A view that is collapsed, not shown and not closed needs no re-layout.
            if (adContentView.closed || shown || !adContentView.isCollapsed()) {
                adContentView.updateLayout();
            }

            // The size is then re-applied: closed collapses, an animation in progress is left
            // alone, shown expands and re-checks visibility, and a view that is partly open but
            // not shown is collapsed.
            if (shown || !adContentView.isCollapsed()) {
                if (adContentView.closed) {
                    adContentView.collapse();
                } else if (!transitioning) {
                    if (getAdContent() != null) {
                        if (shown) {
                            adContentView.expand();
                            refreshVisibility();
                        } else {
                            adContentView.collapse();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void openFullscreen() {
        Intent intent = new Intent(context, FullscreenActivity.class);
        // The registry id travels under "adcontent_id"; FLAG_ACTIVITY_NEW_TASK is required to
        // start an activity from a context that is not an Activity.
        intent.putExtra(FullscreenActivity.fullscreenTypeExtra, 3);
        intent.putExtra("adcontent_id", adContentId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onPlayerChange(boolean ready) {
        Logger.debug(TAG, "onPlayerChange surfaceAvailable: " + ready);
        // When the surface goes away, visible is reset without telling the content, so the next
        // refresh that finds it visible counts as a change and is forwarded.
        if (!ready) {
            visible = false;
        } else {
            refreshVisibility();
        }
    }

    protected boolean isViewVisible() {
        // Picks the expanded checks when shown and the container is taller than 1 px, otherwise
        // the collapsed ones, and a WebView or native variant; it uses a fixed threshold of 1 and
        // no offset, unlike checkVisibility.
        return shown && containerView.getHeight() > 1 ?
                containerType == AdContainerType.WebView ?
                        VisibilityChecker.isVisibleInWebView(adContentView, 1) :
                        VisibilityChecker.isVisibleBasicWithOffset(adContentView, 1, 0)
                : containerType == AdContainerType.WebView ?
                VisibilityChecker.isVisibleCollapsedWebView(display, adContentView, 1)
                : VisibilityChecker.isVisibleCollapsedWithOffset(display, adContentView, 1, 0);
    }

    public boolean isAdVisible() {
        return checkVisibility(0, false);
    }

    public boolean checkVisibility(int yOffset, boolean internal) {
        boolean visible = false;
        if (adContentView == null) {
            visible = false;
        } else if (adContentView.closed) {
            visible = false;
        } else if (internal) {
            // With no content and no height yet, a 16:9 height is estimated from the width, for
            // example width 1080 gives 1080 / 1.7777778 = 607.5, truncated to 607; content with a
            // selected asset takes the view's own optimal height.
            if (optimalHeight == 0 && getAdContent() == null) {
                optimalHeight = (int) (adContentView.getWidth() / 1.7777778F);
            } else if (getAdContent() != null && getAdContent().getAdData().getSelectedAsset() != null) {
                optimalHeight = adContentView.getOptimalHeight();
            }

            int threshold;
            if (getAdContent() == null) {
                // Without content the threshold falls back to 50; otherwise it comes from the ad's
                // settings.
                threshold = 50;
            } else {
                threshold = getAdContent().getAdData().getSettingsValues().getThreshold();
            }
            visible = containerType == AdContainerType.WebView ?
                    VisibilityChecker.isVisibleCollapsedWebViewInternal(display, adContentView, threshold, optimalHeight, optimalHeight) :
                    VisibilityChecker.isVisibleCollapsedInternal(display, adContentView, threshold, yOffset, optimalHeight, optimalHeight);
        } else if (getAdContent() != null && adContentView.getMediaContainer() != null) {

            // The external check needs content and a media container, stays false during an
            // animation, and is false for WebView content reported as not visible.
            if (!transitioning) {
                if (adContentView instanceof WebViewAdContentView
                        && !((WebViewAdContentView) adContentView).isContentVisible()) {
                    visible = false;
                } else {
                    // Same choice of checker as isViewVisible, but with the ad's threshold and the
                    // caller's yOffset.
                    visible = shown && containerView.getHeight() > 1 ?
                            containerType == AdContainerType.WebView ?
                                    VisibilityChecker.isVisibleInWebView(adContentView, getAdContent().getAdData().getSettingsValues().getThreshold()) :
                                    VisibilityChecker.isVisibleBasicWithOffset(adContentView, getAdContent().getAdData().getSettingsValues().getThreshold(), yOffset)
                            : containerType == AdContainerType.WebView ?
                            VisibilityChecker.isVisibleCollapsedWebView(display, adContentView, getAdContent().getAdData().getSettingsValues().getThreshold())
                            : VisibilityChecker.isVisibleCollapsedWithOffset(display, adContentView, getAdContent().getAdData().getSettingsValues().getThreshold(), yOffset);
                }
            }
        } else {
            visible = false;
        }
        return visible;
    }

    protected void refreshVisibility() {
        if (adContentView != null) {
            // The parallax location is refreshed only for display content that passes the
            // fixed-threshold check.
            if (getAdContent() != null && getAdContent() instanceof DisplayAdContent && isViewVisible()) {
                updateLocation();
            }
            // The internal check fires onVisible at most once until reset or clean clears
            // visibleNotified.
            if (checkVisibility(0, true) && !visibleNotified) {
                visibleNotified = true;
                listener.onVisible();
            }

            // Forwarding is skipped during animations and for fullscreen content; updateVisibility
            // itself drops unchanged values.
            if (getAdContent() != null && !transitioning && !getAdContent().isFullscreen()) {
                updateVisibility(isAdVisible(), false);
            }
        }
    }

    @Override
    public void onTouchRelease() {
        Logger.info(TAG, "onClick");
    }

    @Override
    public void onTouchMove() {
        refreshVisibility();
    }

    @Override
    public void onDelayedRefresh() {
        if (containerType == AdContainerType.WebView) {
            // Only WebView hosts re-check, 50 ms later, on a Handler bound to the calling thread's
            // Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshVisibility();
                }
            }, 50L);
        }
    }

    @Override
    public void onViewPaused() {
        // Only a WebView host re-applies its size when paused.
        if (containerType == AdContainerType.WebView) {
            updateContainerView();
        }
    }

    @Override
    public void onError(MelsadexError error) {
        // NoSlotAvailable is reported as state -1; other errors reach the listener only when
        // content is set.
        if (error.equals(MelsadexError.NoSlotAvailable)) {
            listener.onStateChanged(-1);
        } else {
            if (getAdContent() != null) {
                listener.onError(error);
            }
        }
    }

    @Override
    public void onAttached(View view) {
        // pendingShow is set so a later setAdContent wires listeners again if they were removed in
        // between, since setViewListener does nothing while listening.
        pendingShow = true;
        setViewListener();
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        pendingShow = false;
        this.savedState = savedState;

        // Listeners are removed and the content paused before deciding whether to keep or reset
        // the container.
        removeViewListener();

        if (getAdContent() != null) {
            getAdContent().pause();
        }

        if (getAdContent() != null && !getAdContent().isFullscreen() && !transitioning) {
            // Inline content that is not animating is kept as is when persistentDetached is set;
            // otherwise it is told it closed and the container is reset.
            if (configuration.persistentDetached) {
                Logger.debug(TAG, "persisentDetached");
                transitioning = false;
                if (scrollListener != null) {
                    scrollListener.unregister();
                }
            } else {
                getAdContent().onContainerClosed();

                resetAdContainer();
            }
        } else {
            // Fullscreen, animating or missing content only has the app visibility receiver
            // unregistered.
            if (scrollListener != null) {
                scrollListener.unregister();
            }
        }
    }

    @Override
    public void onViewReady() {
        Logger.debug(TAG, "viewReady");

        viewReady = true;

        // With content and a scroll host, the content is marked ready and WebView content not yet
        // attached is attached now; a WebView host without that becomes a scroll container and
        // reports state 1, for example when no content has been set yet.
        if (getAdContent() != null && scrollContainer) {
            getAdContent().setViewReady(true);
            switch (containerType) {
                case WebView:
                    if (getAdContent().getAttachedView() == null) {
                        Logger.debug(TAG, "viewReady setAdContentView");
                        setAdContentView();
                    }
                    break;
                case ScrollView:
                case NestedScrollView:
                    // Nothing to do
                    break;
            }
        } else if (containerType == AdContainerType.WebView && !scrollContainer) {
            scrollContainer = true;
            listener.onStateChanged(1);
        }
    }

    @Override
    public void onStop() {
    }

    protected void updateLocation() {
        // location[1] takes the host's top edge on screen; a WebView with WRAP_CONTENT height uses
        // its visible rectangle's top instead.
        if (scrollView != null) {
            scrollView.getLocationOnScreen(location);
        }
        if (webView != null) {
            if (webView.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                webView.getLocationOnScreen(location);
            } else {
                webView.getGlobalVisibleRect(visibleRect);
                location[1] = visibleRect.top;
            }
        }

        // The offset is applied only when the selected asset's mime type is "parallax".
        if (adContentView != null && getAdContent() != null && getAdContent().getAdData().getSelectedAsset().mimeType.equals("parallax")) {
            adContentView.setParallaxOffset(location[1]);
        }
    }
}
