/*
 * Places an ad row inside a publisher's ListView or RecyclerView. The constructor wraps or adopts
 * the list's adapter so a row at the configured position can hold the ad; the row view arrives
 * through onAttached and leaves through onRestoreState. The row moves through close, opening, open
 * and closing states: showAdContainer and closeAdContainer start animations that end in
 * handleOpened and handleClosed. Layout, scroll, player and app-visibility callbacks lead to
 * updateViewState, which sizes the row, and to updateVisibility, which checks the on-screen
 * threshold. In landscape, assets with a width/height ratio below 0.95 set forceFullscreen and
 * keep the row collapsed.
 */
package tv.melsadex.sdk.adContainer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ListView;

import tv.melsadex.adserver.adData.AssetInfo;
import tv.melsadex.utils.Logger;
import tv.melsadex.sdk.adContainer.activity.FullscreenActivity;
import tv.melsadex.sdk.adContainer.adapter.BaseRecyclerViewAdapter;
import tv.melsadex.sdk.adContainer.adapter.GridSpanSizeLookup;
import tv.melsadex.sdk.adContainer.adapter.InsertableAdapter;
import tv.melsadex.sdk.adContainer.adapter.ListViewAdWrapperAdapter;
import tv.melsadex.sdk.adContainer.adapter.WrappingRecyclerViewAdapter;
import tv.melsadex.sdk.adContent.AdContent;
import tv.melsadex.sdk.adContent.countdown.CountDownCallback;
import tv.melsadex.sdk.adContent.display.DisplayAdContent;
import tv.melsadex.sdk.adContent.video.VideoAdContent;
import tv.melsadex.sdk.adContent.video.ui.player.PlayerView;
import tv.melsadex.sdk.adContent.views.AdapterAdContentView;
import tv.melsadex.sdk.adContent.views.componentView.CloseButtonView;
import tv.melsadex.sdk.publisher.RecyclerAdAdapter;
import tv.melsadex.sdk.publisher.MelsadexConfiguration;
import tv.melsadex.sdk.view.ApplicationVisibilityReceiver;
import tv.melsadex.sdk.view.VisibilityChecker;
import tv.melsadex.utils.ResourceUtils;
import tv.melsadex.utils.MelsadexError;

/**
 * Acts as its own listener for window attach-state, countdown and player events, so all of those
 * callbacks read and update the same state, adView and forceFullscreen fields.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class ExpandableAdapterAdContainer extends FormatAdContainer implements View.OnAttachStateChangeListener, AdContainerFlags, CountDownCallback,
        PlayerView.PlayerListener
{
    /**
     * The ad row's view while it is attached: set in onAttached and nulled in onRestoreState, so
     * code that uses it checks for null first.
     */
    protected AdapterAdContentView adView;
    /**
     * Either a ListView or a RecyclerView; the constructor throws ClassCastException for any other
     * view type.
     */
    protected ViewGroup containerView;
    /**
     * Parent of the row's media container, captured in onAttached; canShowAd treats a height of 1
     * pixel or less here as collapsed when it picks a visibility check.
     */
    protected View mediaContainerParent;
    /**
     * Opening and closing last only while an expand or collapse animation runs; several update
     * paths return early or report not visible in those two states.
     */
    public int state = STATE_CLOSE;
    /**
     * True between onAttached and the detach handling in onRestoreState; setViewListener reads it
     * to decide whether onVisible may fire.
     */
    public boolean attached = false;
    /**
     * Both heights take adView.getOptimalHeight() when the row detaches while not force-collapsed;
     * savedWidth takes the row's width at the same moment.
     */
    protected int savedHeight;
    protected int savedVideoContainerHeight;
    protected int savedWidth;
    /**
     * Set by updateRatioState. When true, the inline row stays collapsed and showAdContainer does
     * nothing.
     */
    protected boolean forceFullscreen;
    /**
     * Created lazily in setAdContentView when configuration.trackApplicationVisibility is set;
     * resetAdContainer and unregisterViewListener unregister it and null it so a later bind
     * creates a fresh one.
     */
    protected ApplicationVisibilityReceiver visibilityTracker;
    /**
     * Starts at 0, which matches no portrait or landscape configuration, so the first
     * onLayoutChanged always runs updateRatioState.
     */
    private int orientation;
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the container's y position used as the
     * parallax offset.
     */
    protected int[] screenLocation = new int[ 2 ];
    /**
     * Guards registerViewListener so the scroll and layout listeners are added once per attached
     * view.
     */
    private boolean viewListenerSet;
    /**
     * Kept as one instance so the same object can be removed from the view tree observer before it
     * is added again or on unregister.
     */
    protected ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Adapter position of the ad row, copied from configuration.adPosition before setupAdapter
     * reads it for the grid span lookup.
     */
    protected int adSlot;
    /**
     * Either a wrapper around the publisher's adapter or the publisher's own adapter when it
     * already implements the ad adapter type; it controls whether the ad row is inserted.
     */
    protected InsertableAdapter adapterWrapper;


    /**
     * Create an AdContainer for advertising.
     *
     * @param context  An Android context, typically the current Activity  @see Context
     * @param listener An AdContainerListener @see AdContainerListener
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public ExpandableAdapterAdContainer(Context context, AdContainerListener listener, ViewGroup containerView, MelsadexConfiguration configuration)
    {
        super(context, listener, configuration);
        // The window manager and default display are needed by the collapsed-row visibility checks
        // in canShowAd and isAdVisibleAllowed.
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        if (containerView instanceof ListView || containerView instanceof RecyclerView)
        {
            this.containerView = containerView;
        }
        else
        {
            throw new ClassCastException("The view given to Example SDK is not an compatible view for this format");
        }

        // adSlot must be set before setupAdapter, because the grid span lookup there reads the
        // field, not the parameter.
        adSlot = configuration.adPosition;
        setupAdapter(adSlot);

        // Detaching the list from its window ends in onViewDetachedFromWindow, which stops the
        // content and cleans this container.
        this.containerView.addOnAttachStateChangeListener(this);
        // With scrollContainer set, setViewListener also reports state 1 and may fire onVisible.
        scrollContainer = true;
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                onLayoutChanged();
            }
        };
    }

    @Override
    public String getContainerType()
    {
        // The constructor admits only these two types, so anything that is not a RecyclerView is a
        // ListView here.
        return containerView instanceof RecyclerView ? "RecyclerView" : "ListView";
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public void clean()
    {
        // Base cleanup runs first; the rest releases listeners, the tracker and the row view
        // before resetting state.
        super.clean();
        if (adContentId != null)
        {
            Logger.debug("ExpandableAdapterAdContainer", "#" + Integer.toString(adContentId) + " cleanAdContainer");
        }
        else
        {
            Logger.debug("ExpandableAdapterAdContainer", "# null adContentId");
        }

        unregisterViewListener();
        if (visibilityTracker != null)
        {
            visibilityTracker.unregister();
        }
        if (adView != null)
        {
            adView.release();
        }
        Logger.debug("ExpandableAdapterAdContainer", "cleanAdContainer to STATE_CLOSE");
        state = STATE_CLOSE;

        // Marking the row as not inserted and then notifying the adapter makes the list drop the
        // ad row from its data.
        adapterWrapper.setInserted(false);
        adapterWrapper.notifyAdDataChanged();
        adapterWrapper.notifyAdDataInvalidated();

        // Content is cleaned before being removed so it can still reach this container while it
        // stops.
        if (getAdContent() != null)
        {
            getAdContent().clean();
            removeAdContent();
        }
        // Removing the attach-state listener prevents a later window detach from calling clean
        // again.
        if (containerView != null)
        {
            containerView.removeOnAttachStateChangeListener(this);
        }
    }

    @Override
    public void setAdContent(AdContent adContent)
    {
        super.setAdContent(adContent);
        // With no row view yet, nothing is bound here; onAttached calls setAdContentView once the view
        // exists.
        if (adView != null)
        {
            // For a ListView the row receives data, max height and ratio here; setAdContentView
            // repeats this for non-fullscreen content.
            if (containerView instanceof ListView)
            {
                if (getAdContent() != null)
                {
                    adView.setAdData(getAdContent().getAdData());
                    adView.setMaxHeight(configuration.maxHeight);
                    adView.setRatio(getAdContent().getAdData().getSelectedAsset());
                }
            }

            setAdContentView();
            // The row is marked inserted only once a view exists to show it.
            adapterWrapper.setInserted(true);

            // The layout listener is set once per row view; a view that already has one keeps it.
            if (adView.getLayoutListener() == null)
            {
                adView.setLayoutListener(this, false);
            }
        }
    }

    @Override
    public void setAdContentView()
    {
        if (adView == null)
        {
            Logger.debug("ExpandableAdapterAdContainer", "setView null layout mState:" + state);
        }
        else
        {
            Logger.debug("ExpandableAdapterAdContainer", "setView");
            // Fullscreen content is not attached to the inline row; only the row's size state is
            // refreshed.
            if (getAdContent() != null && !getAdContent().isFullscreen())
            {
                if (adView != null)
                {
                    // The sound button is shown again only for video content whose sound button
                    // was active before the view was rebound.
                    boolean showSound = getAdContent().isSoundButtonActive();
                    adView.setAdData(getAdContent().getAdData());
                    adView.setMaxHeight(configuration.maxHeight);
                    adView.setRatio(getAdContent().getAdData().getSelectedAsset());

                    if (showSound)
                    {
                        if (getAdContent() instanceof VideoAdContent)
                        {
                            ((VideoAdContent) getAdContent()).showSoundButton();
                        }
                    }
                }
                // The row is sized for the current state before the content attaches to it.
                updateViewState();
                getAdContent().attachView(adView);
            }
            else
            {
                updateViewState();
            }
            updateVisibility();

            // A view rebound while the row is open gets its close-button countdown and controls
            // registered again.
            if (state == STATE_OPEN)
            {
                registerControls();
            }
            // At most one tracker exists at a time: returning to the foreground rechecks
            // visibility and going to the background pauses the content.
            if (visibilityTracker == null && configuration.trackApplicationVisibility)
            {
                visibilityTracker = new ApplicationVisibilityReceiver(context, new ApplicationVisibilityReceiver.VisibilityListener()
                {
                    @Override
                    public void onForeground()
                    {
                        updateVisibility();
                    }

                    @Override
                    public void onBackground()
                    {
                        if (getAdContent() != null)
                        {
                            getAdContent().pause();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showAdContainer()
    {
        // Does nothing with no content, while already opening or open, or while forced to
        // fullscreen; a call during closing is accepted and handleClosed then yields to it.
        if (getAdContent() != null && state != STATE_OPEN && state != STATE_OPENING && forceFullscreen == false)
        {
            final AdContent adContent = getAdContent();
            Logger.debug("ExpandableAdapterAdContainer", "showAdContainer");
            // The expand animation runs only with a row view and an attached adapter; otherwise
            // the state jumps to open, and onAttached later expands the row when its view is
            // bound.
            if (adView != null && adapterWrapper.isAttached())
            {
                state = STATE_OPENING;
                adapterWrapper.setInserted(true);
                // Controls stay hidden while the row expands; handleOpened makes them visible at
                // the end.
                adView.setControlVisibility(View.INVISIBLE);
                registerViewListener();
                adView.expandAnimated(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                        adContent.onContainerOpening();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        // If the row detached during the animation, adView is null and
                        // handleOpened is skipped; the detach handling has already moved opening
                        // to open.
                        if (adView != null)
                        {
                            handleOpened();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {

                    }
                });
            }
            else
            {
                state = STATE_OPEN;
                adapterWrapper.setInserted(true);
                adContent.onContainerOpening();
                handleOpened();
            }
        }
    }

    @Override
    public void closeAdContainer()
    {
        // Without a row view nothing happens and the state stays as it is.
        if (adView != null)
        {
            // The row is marked not inserted before the collapse so the adapter stops counting it.
            adapterWrapper.setInserted(false);
            state = STATE_CLOSING;
            // A force-fullscreen row is already collapsed, so the closing steps run at once
            // without an animation.
            if (forceFullscreen)
            {
                if (getAdContent() != null)
                {
                    getAdContent().onContainerClosing();
                }
                if (visibilityTracker != null)
                {
                    visibilityTracker.unregister();
                }
                handleClosed();
            }
            else
            {
                adView.collapseAnimated(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                        Logger.debug("ExpandableAdapterAdContainer", "closeAdContainer start");
                        if (getAdContent() != null)
                        {
                            getAdContent().onContainerClosing();
                        }
                        if (visibilityTracker != null)
                        {
                            visibilityTracker.unregister();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        Logger.debug("ExpandableAdapterAdContainer", "closeAdContainer end");
                        // handleClosed runs only at the end of the collapse, so the state stays
                        // closing for the whole animation.
                        handleClosed();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }
                });
            }
        }
    }

    private void handleOpened()
    {
        // The state becomes open even without a view; view work such as controls and content
        // callbacks runs only when adView exists.
        state = STATE_OPEN;
        if (adView != null)
        {
            registerControls();
            Logger.debug("ExpandableAdapterAdContainer", "onOpen");
            updateViewState();
            updateVisibility();
            adView.setControlVisibility(View.VISIBLE);
            if (getAdContent() != null)
            {
                getAdContent().onContainerOpened();
            }
        }
    }

    private void handleClosed()
    {
        // If showAdContainer started during the collapse, the state is opening and this close is
        // dropped so the open proceeds.
        if (state != STATE_OPENING)
        {
            state = STATE_CLOSE;
            if (adView != null)
            {
                adView.collapse();
            }
            if (getAdContent() != null)
            {
                Logger.debug("ExpandableAdapterAdContainer", "getAdContent.adContainerDidClose");
                getAdContent().onContainerClosed();
            }
        }
    }

    private void updateRatioState()
    {
        // Display content never forces fullscreen; only other content types look at their asset
        // ratio.
        if (getAdContent() != null && !(getAdContent() instanceof DisplayAdContent))
        {
            try
            {
                boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                AssetInfo assetInfo = getAdContent().getAdData().getSelectedAsset();
                // For example, a 720x1280 asset gives a ratio below 0.95, so forceFullscreen is
                // true in landscape and false in portrait; ratios of 0.95 or more never force it.
                float ratio = assetInfo.width / assetInfo.height;
                boolean isHorizontalRatio = ratio < 0.95f;
                if (isHorizontalRatio)
                {
                    forceFullscreen = isLandscape;
                }
                else
                {
                    forceFullscreen = false;
                }
            }
            catch (NullPointerException e)
            {
                // When the asset data is missing, forceFullscreen keeps its previous value.
                Logger.warn("ExpandableAdapterAdContainer", "Unable to get ratio from adContent");
            }
        }
    }

    @Override
    public void resetAdContainer()
    {
        if (adContentId != null)
        {
            Logger.debug("ExpandableAdapterAdContainer", "#" + Integer.toString(adContentId) + " resetAdContainer");
        }
        // Listeners are dropped before the view collapses and the content resets.
        unregisterViewListener();

        if (adView != null)
        {
            // The row view is deactivated and collapsed but kept, so it can take new content.
            adView.setActive(false);
            adView.collapse();
        }
        if (getAdContent() != null)
        {
            getAdContent().reset();
            removeAdContent();
        }
        Logger.debug("ExpandableAdapterAdContainer", "resetAdContainer to STATE_CLOSE");
        state = STATE_CLOSE;

        if (visibilityTracker != null)
        {
            visibilityTracker.unregister();
            // Nulling the tracker lets the next setAdContentView create a new one.
            visibilityTracker = null;
        }
        // Clearing the flag lets the next attach or setViewListener fire onVisible again.
        visibleNotified = false;
    }

    protected void updateParallaxPosition()
    {
        // Applies only to display content with a row and container present.
        if (getAdContent() != null && getAdContent() instanceof DisplayAdContent && adView != null && containerView != null && getAdContent() != null)
        {
            // Only assets whose mimeType is "parallax" move; the offset is the container's y
            // position on screen.
            if (getAdContent().getAdData().getSelectedAsset().mimeType.equals("parallax"))
            {
                containerView.getLocationOnScreen(screenLocation);
                adView.setParallaxOffset(screenLocation[ 1 ]);
            }
        }
    }


    private void setupAdapter(int adPosition)
    {
        // A ListView adapter must be a BaseAdapter; a cast failure is logged and rethrown, and a
        // missing adapter throws NullPointerException.
        if (containerView instanceof ListView)
        {
            BaseAdapter adapter;
            try
            {
                adapter = (BaseAdapter) ((ListView) containerView).getAdapter();
            }
            catch (ClassCastException e)
            {
                Logger.error("ExpandableAdapterAdContainer", "The ListView adapter is not compatible with the Example SDK. Please contact support@sdk.example");
                throw e;
            }
            if (adapter == null)
            {
                throw new NullPointerException("The ListView does not have an adapter");
            }
            // The wrapper takes the publisher's adapter and replaces it on the list, so the list
            // asks the wrapper for rows and the ad row can be inserted.
            adapterWrapper = new ListViewAdWrapperAdapter(context, adapter, (ListView) containerView);
            ((ListView) containerView).setAdapter((ListViewAdWrapperAdapter) adapterWrapper);
        }
        else if (containerView instanceof RecyclerView)
        {
            RecyclerView.Adapter adapter = ((RecyclerView) containerView).getAdapter();
            // An adapter that already is a RecyclerAdAdapter is used directly and not wrapped.
            if (adapter instanceof RecyclerAdAdapter)
            {
                //Fail fast
                try
                {
                    adapterWrapper = (RecyclerAdAdapter) adapter;
                }
                catch (ClassCastException e)
                {
                    Logger.error("ExpandableAdapterAdContainer", "You need to extends your RecyclerView.Adapter from MelsadexRecyclerViewAdapter or BaseRecyclerViewAdapter");
                    throw e;
                }
            }
            else
            {
                if (adapter == null)
                {
                    throw new NullPointerException("The RecyclerView does not have an adapter");
                }
                // Any other adapter is wrapped and the wrapper replaces it on the RecyclerView; a
                // missing adapter throws NullPointerException first.
                adapterWrapper = new WrappingRecyclerViewAdapter(this, adapter);
                ((RecyclerView) containerView).setAdapter((RecyclerView.Adapter) adapterWrapper);
            }

            RecyclerView.LayoutManager layoutManager = ((RecyclerView) containerView).getLayoutManager();
            // A grid gets a span lookup that wraps its existing lookup and knows the ad slot; a
            // staggered grid is rejected with IllegalArgumentException.
            if (layoutManager instanceof GridLayoutManager)
            {
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridSpanSizeLookup((GridLayoutManager) layoutManager,
                                ((GridLayoutManager) layoutManager).getSpanSizeLookup(), adSlot)
                );
            }
            else if (layoutManager instanceof StaggeredGridLayoutManager)
            {
                throw new IllegalArgumentException("The StaggeredGridLayoutManager is not compatible with the Example SDK. Please contact support@sdk" +
                        ".example");
            }
        }
        // BaseRecyclerViewAdapter instances receive this container as their flags listener.
        if (adapterWrapper instanceof BaseRecyclerViewAdapter)
        {
            ((BaseRecyclerViewAdapter) adapterWrapper).setListener((AdContainerFlags) this);
        }
        // Both adapter paths end with the container and the ad position set on the chosen adapter.
        adapterWrapper.setContainer(this);
        adapterWrapper.setAdPosition(adPosition);
    }


    public void onLayoutChanged()
    {
        // Layout changes are ignored with no content or with fullscreen content.
        if (getAdContent() == null || getAdContent().isFullscreen())
        { return; }

        // The previous value lets a change in forced fullscreen trigger a resize below even when
        // the row is closed.
        boolean previousForceFullscreen = forceFullscreen;

        // The ratio check is redone only when the orientation actually changes.
        if (orientation != context.getResources().getConfiguration().orientation)
        {
            orientation = context.getResources().getConfiguration().orientation;
            updateRatioState();
        }

        if (adView != null)
        {
            // forceCollapsed mirrors forceFullscreen, and updateViewState collapses the row when
            // either is set.
            adView.forceCollapsed = forceFullscreen;

            if (forceFullscreen)
            {
                adView.collapse();
                // A forced row skips the resize and the visibility update.
                return;
            }
        }

        // For example, rotating to portrait with a tall asset turns forceFullscreen from true to
        // false, so the row is resized even while closed.
        if (state == STATE_OPEN || previousForceFullscreen != forceFullscreen)
        {
            if (adView != null)
            {
                updateViewState();
            }
        }
        updateVisibility();
    }


    @Override
    public void onPlayerChange(boolean surfaceAvailable)
    {
        Logger.debug("ExpandableAdapterAdContainer", "onPlayerChange surfaceAvailable: " + surfaceAvailable);
        // A surface change can alter what is on screen, so visibility is checked again.
        updateVisibility();
    }

    public boolean isReadyToDisplay()
    {
        // Uses no offset and leaves the view state unchanged.
        return canShowAd(0, false);
    }

    public boolean canShowAd(int offset, boolean triggerUpdateState)
    {
        // Returns false when content, data, views or the media parent are missing, while
        // animating, while forced to fullscreen, or while the adapter is detached; a null adapter
        // counts as attached.
        if (getAdContent() != null
                && getAdContent().getAdData() != null
                && adView != null
                && mediaContainerParent != null
                && adView.getMediaContainer() != null
                && state != STATE_OPENING
                && state != STATE_CLOSING
                && !forceFullscreen
                && (adapterWrapper == null || adapterWrapper.isAttached())
                )
        {
            // A closed row, or an open one whose media parent is 1 pixel high or less, uses the
            // collapsed check against the display; otherwise the basic check; both use the
            // threshold from the ad's settings plus offset.
            if (state == STATE_CLOSE || mediaContainerParent.getHeight() <= 1)
            {
                return VisibilityChecker.isVisibleCollapsedWithOffset(display, adView, getAdContent().getAdData().getSettingsValues().getThreshold(), offset);
            }
            else
            {
                return VisibilityChecker.isVisibleBasicWithOffset(adView, getAdContent().getAdData().getSettingsValues().getThreshold(), offset);
            }
        }
        else
        {
            return false;
        }
    }

    protected boolean isAdVisibleAllowed()
    {
        // Same guard as canShowAd, but it skips the data and media-parent checks and uses a fixed
        // threshold of 1.
        if (getAdContent() == null || adView == null || adView.getMediaContainer() == null || state == STATE_OPENING || state == STATE_CLOSING || forceFullscreen || (adapterWrapper !=
                null &&
                !adapterWrapper.isAttached())
                )
        {
            return false;
        }

        if (state == STATE_CLOSE)
        {
            return VisibilityChecker.isVisibleCollapsed(display, adView, 1);
        }
        else
        {
            return VisibilityChecker.isVisibleBasic(adView, 1);
        }
    }

    @Override
    public void openFullscreen()
    {
        Intent intent = new Intent(context, FullscreenActivity.class);
        // The content id lets the activity find this content; FLAG_ACTIVITY_NEW_TASK lets a
        // non-Activity context start it.
        intent.putExtra(FullscreenActivity.fullscreenTypeExtra, 3);
        intent.putExtra("adcontent_id", adContentId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    protected void updateVisibility()
    {
        // The parallax offset moves only while the row may be visible.
        if (isAdVisibleAllowed())
        {
            updateParallaxPosition();
        }

        // Outside animations, the ratio is recomputed before each visibility check, so
        // forceFullscreen is current when isReadyToDisplay reads it.
        if (getAdContent() != null && !getAdContent().isFullscreen() && adView != null && state != STATE_CLOSING && state != STATE_OPENING)
        {
            updateRatioState();
            updateVisibility(isReadyToDisplay(), false);
        }
    }

    @Override
    public void setViewListener()
    {
        // Reports state 0 first and then, for scroll containers, state 1.
        listener.onStateChanged(0);
        if (scrollContainer)
        {
            listener.onStateChanged(1);
            // onAdVisible fires once per attached view. A call made while no view is attached clears
            // visibleNotified, so the next qualifying call fires again.
            if (adView != null && attached && !visibleNotified)
            {
                visibleNotified = true;
                listener.onVisible();
            }
            else if (adView == null || !attached)
            {
                visibleNotified = false;
            }
        }
    }

    public void registerViewListener()
    {
        // Needs a row view; without one nothing is registered and the flag stays false.
        if (adView != null)
        {
            if (viewListenerSet)
            {
                Logger.debug("ExpandableAdapterAdContainer", "ViewListener already set");
            }
            else
            {
                Logger.debug("ExpandableAdapterAdContainer", "setViewListener");
                // The row is told which scrolling container it sits in and that this container
                // receives its touch and scroll callbacks.
                adView.setScrollableView(containerView, this);
                ViewTreeObserver vto = adView.getViewTreeObserver();
                // Removing the listener before adding it keeps it registered once on this
                // observer; removeOnGlobalLayoutListener exists from API 16, older versions use
                // the older name.
                if (vto.isAlive())
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    {
                        vto.removeOnGlobalLayoutListener(globalLayoutListener);
                    }
                    else
                    {
                        vto.removeGlobalOnLayoutListener(globalLayoutListener);
                    }
                    vto.addOnGlobalLayoutListener(globalLayoutListener);
                }
                viewListenerSet = true;
            }
        }
    }

    protected void unregisterViewListener()
    {
        // Does nothing unless registerViewListener succeeded, so repeated calls are harmless.
        if (viewListenerSet)
        {
            Logger.debug("ExpandableAdapterAdContainer", "removeViewListener");
            // The app-visibility tracker is dropped with the view listeners, so setAdContentView
            // creates a fresh one on the next bind.
            if (visibilityTracker != null)
            {
                visibilityTracker.unregister();
                visibilityTracker = null;
            }

            // The layout listener can be removed only while the row view is still known, so this
            // must run before adView is nulled.
            if (adView != null)
            {
                ViewTreeObserver vto = adView.getViewTreeObserver();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    vto.removeOnGlobalLayoutListener(globalLayoutListener);
                }
                else
                {
                    vto.removeGlobalOnLayoutListener(globalLayoutListener);
                }
            }
            viewListenerSet = false;
        }
    }


    protected void updateViewState()
    {
        if (adView != null)
        {
            // Forced collapse overrides every state, including open.
            if (adView.forceCollapsed || forceFullscreen)
            {
                adView.collapse();
            }
            else
            {
                // During animations the animation owns the row's size.
                if (state == STATE_OPENING || state == STATE_CLOSING)
                {
                    return;
                }
                if (state == STATE_OPEN)
                {
                    // An open row is sized to the container and then expanded.
                    adView.updateSize(containerView);
                    adView.expand();
                }
                else
                {
                    // A closed row is resized only once its ratio is known, then collapsed.
                    if (adView.getRatio() != null)
                    {
                        adView.updateSize(containerView);
                    }
                    adView.collapse();
                }
            }
        }
    }

    protected void registerControls()
    {
        Logger.info("ExpandableAdapterAdContainer", "registerControls");
        // The close button is looked up by resource name; its countdown is registered only when
        // content exists.
        CloseButtonView close = (CloseButtonView) adView.findViewById(ResourceUtils.getResourceId(context, "id", "melsadex_close_button"));
        if (close != null && getAdContent() != null)
        {
            Logger.info("ExpandableAdapterAdContainer", "registerSkipTextView");
            getAdContent().registerCountDown(close.getCountDownView(), this);
        }
        adView.setControlVisibility(View.VISIBLE);
        // Controls become visible and the view listeners are registered, guarded against repeats.
        registerViewListener();
    }

    @Override
    public void onError(MelsadexError error)
    {
        // NoSlotAvailable is reported as state -1 and not as an error; other errors reach the
        // listener only while content exists.
        if (error.equals(MelsadexError.NoSlotAvailable))
        {
            listener.onStateChanged(-1);
        }
        else if (getAdContent() != null)
        {
            listener.onError(error);
        }
    }

    @Override
    public void onPlayerReady()
    {
        updateVisibility();
    }

    @Override
    public void onPlayerPaused()
    {
        // A pause updates the row's size state but not its visibility.
        updateViewState();
    }

    @Override
    public void onStop()
    {

    }

    @Override
    public void onTouchMove()
    {
        // During animations only the parallax offset follows the touch; otherwise the full
        // visibility update runs.
        if (state == STATE_OPENING || state == STATE_CLOSING)
        {
            updateParallaxPosition();
        }
        else
        {
            updateVisibility();
        }
    }

    @Override
    public void onSurfaceAvailable()
    {
        if (adView != null)
        {
            // Tells the row that the player surface now exists.
            adView.setSurfaceAvailable(true);
        }
    }

    @Override
    public void onTouchRelease()
    {

    }

    @Override
    public void onViewReady()
    {

    }

    @Override
    public void onAttached(View view)
    {
        // onVisible fires on attach only when it has not already fired.
        if (!visibleNotified)
        {
            visibleNotified = true;
            listener.onVisible();
        }
        attached = true;
        adView = (AdapterAdContentView) view;
        // The media container's parent is stored for the height check in canShowAd.
        mediaContainerParent = (View) adView.getMediaContainer().getParent();
        String viewAttachedMsg = "viewAttached";
        adView.setVisibility(View.VISIBLE);

        adView.setContainerView(containerView);
        // Binds the content to the new view before the state decides how the row is shown.
        setAdContentView();
        // With no content or forced fullscreen the row stays collapsed, but listeners are
        // registered so layout changes can clear the force later.
        if (getAdContent() == null || forceFullscreen)
        {
            viewAttachedMsg += " setCollapsed";
            adView.collapse();
            registerViewListener();
            Logger.debug("ExpandableAdapterAdContainer", viewAttachedMsg);
            return;
        }
        // Fullscreen content leaves the inline row as it is and registers no listeners.
        if (getAdContent().isFullscreen())
        { return; }
        registerViewListener();
        // An open row is expanded again; an opening or closing animation that the view lost is
        // finished at once, and a finished close still tells the content through
        // onContainerClosed.
        switch (state)
        {
            case STATE_OPEN:
                viewAttachedMsg += " STATE_OPEN";
                Logger.debug("ExpandableAdapterAdContainer", "setHeight : mSavedHeight: " + savedHeight + " mSavedVideoContainerHeight:" + savedVideoContainerHeight);
                adView.expand();
                break;
            case STATE_OPENING:
                viewAttachedMsg += " STATE_OPENING";
                state = STATE_OPEN;
                viewAttachedMsg += " to STATE_OPEN";
                break;
            case STATE_CLOSING:
                viewAttachedMsg += " STATE_CLOSING";
                state = STATE_CLOSE;
                viewAttachedMsg += " to STATE_CLOSE";
                if (getAdContent() != null)
                {
                    getAdContent().onContainerClosed();
                }
                viewAttachedMsg += " call adContainerDidClose";
                break;
            case STATE_CLOSE:
                viewAttachedMsg += " STATE_CLOSE";
                break;
            default:
                break;
        }
        Logger.debug("ExpandableAdapterAdContainer", viewAttachedMsg);
    }

    @Override
    public void onRestoreState(Bundle inState)
    {
        Logger.debug("ExpandableAdapterAdContainer", "viewDetached");
        // The detach steps run once per attach, because attached is cleared below.
        if (attached)
        {
            String viewDetachedMsg = "viewDetached";
            // Sizes are saved only when the row isn't force-collapsed.
            if (adView != null && !adView.forceCollapsed)
            {
                savedHeight = adView.getOptimalHeight();
                savedVideoContainerHeight = adView.getOptimalHeight();
                savedWidth = adView.getWidth();
            }
            // Listeners are removed before adView is nulled, because removal needs the row's view
            // tree observer.
            unregisterViewListener();
            adView = null;
            mediaContainerParent = null;
            attached = false;
            switch (state)
            {
                case STATE_OPEN:
                    viewDetachedMsg += " STATE_OPEN";
                    break;
                case STATE_OPENING:
                    viewDetachedMsg += " STATE_OPENING";
                    // An interrupted open is completed as open and reported to the two-argument
                    // updateVisibility as not visible.
                    state = STATE_OPEN;
                    viewDetachedMsg += " to STATE_OPEN";
                    updateVisibility(false, true);
                    break;
                case STATE_CLOSING:
                    viewDetachedMsg += " STATE_CLOSING";
                    // An interrupted close is completed as closed and the content is told it
                    // closed.
                    state = STATE_CLOSE;
                    if (getAdContent() != null)
                    {
                        getAdContent().onContainerClosed();
                    }
                    viewDetachedMsg += " to STATE_CLOSE";
                    break;
                case STATE_CLOSE:
                    viewDetachedMsg += " STATE_CLOSE";
                    break;
                default:
                    break;
            }
            Logger.debug("ExpandableAdapterAdContainer", viewDetachedMsg);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v)
    {
    }

    @Override
    public void onViewDetachedFromWindow(View v)
    {
        // When the list leaves the window, the content is stopped and then the whole container is
        // cleaned; with no content nothing happens.
        if (getAdContent() != null)
        {
            getAdContent().stop();
            clean();
        }
    }

}
