/*
 * Builds a native video ad on top of AbstractMelsadexAd. The Builder gathers the activity,
 * placement id, host view, container type, listener and configuration, and its build() calls the
 * private constructor. The constructor picks an ad container class from the container type and the
 * host view's class, then logs an "init" event through EventTracker. createAdContent picks display
 * or video content from the loaded data and registers this ad as its listener, while resume and
 * pause forward the background state to the current content. When SdkSupport reports the SDK
 * unsupported, the constructor creates no container and clean does nothing.
 */
package tv.melsadex.sdk.publisher;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ListView;

import tv.melsadex.adserver.adData.AdContentData;
import tv.melsadex.adserver.adData.DisplayAdContentData;
import tv.melsadex.utils.Logger;
import tv.melsadex.logger.EventTracker;
import tv.melsadex.sdk.adContainer.ExpandableAdapterAdContainer;
import tv.melsadex.sdk.adContainer.InReadAdContainer;
import tv.melsadex.sdk.adContainer.InReadTopAdContainer;
import tv.melsadex.sdk.adContainer.SimpleAdContainer;
import tv.melsadex.sdk.adContent.AdContent;
import tv.melsadex.sdk.adContent.video.VideoAdContent;
import tv.melsadex.sdk.adContent.display.DisplayAdContent;
import tv.melsadex.sdk.adContent.views.BaseInReadTopAdView;
import tv.melsadex.sdk.view.SdkSupport;

/**
 * This class is the public API for displaying Native Video Ad in a ViewGroup.
 * <p/>
 * Recommended container : {@link ViewGroup} <br/>
 * Supported : {@link ListView}, {@link RecyclerView}<br/>
 */
public class NativeVideoAd extends AbstractMelsadexAd {

    private static String TAG3 = NativeVideoAd.class.getSimpleName();
    private AdContainerType containerType;

    private boolean loadingPending;

    private NativeVideoAd(Activity activity, ViewGroup container, String pid, AdContainerType containerType, AdListener2 l, MelsadexConfiguration config, WebViewClient webViewClient, ViewGroup secondaryContainer, ViewGroup topContainer) {
        super(activity, pid, l, config);
        // Ads play on their own by default; only the inReadTop case below turns this off.
        autoPlay = true;
        this.containerType = containerType;
        if (SdkSupport.isSupported()) {
            Context context = activity.getApplicationContext();
            loadingPending = false;

            // Only the custom type may come without a host view, because the custom case attaches
            // a view only when one is given.
            if (container == null && this.containerType != AdContainerType.custom) {
                throw new NullPointerException("Given view/FrameLayout is null");
            }

            // A null containerType throws NullPointerException: at the check above when the
            // container is also null, otherwise at this switch.
            switch (this.containerType) {
                case inRead:
                    Logger.info(TAG3, "New inReadAdContainer");
                    // ListView and RecyclerView hosts get ExpandableAdapterAdContainer; every
                    // other ViewGroup gets InReadAdContainer, the only container that also
                    // receives the web view client and the two extra containers.
                    if (container instanceof ListView || container instanceof RecyclerView) {
                        adContainer = new ExpandableAdapterAdContainer(context, this, container, configuration);
                    } else {
                        adContainer = new InReadAdContainer(context, this, container, configuration, webViewClient, secondaryContainer, topContainer);
                    }
                    break;
                case inReadTop:
                    autoPlay = false;
                    Logger.info(TAG3, "New InReadTopAdContainer");
                    // inReadTop needs a BaseInReadTopAdView host; any other view class, such as a
                    // plain FrameLayout, ends construction with IllegalArgumentException.
                    if (container instanceof BaseInReadTopAdView) {
                        adContainer = new InReadTopAdContainer(context, this, (BaseInReadTopAdView) container, configuration);
                    } else {
                        throw new IllegalArgumentException("Unable to use inReadTop Sticky with this view class. Try using tv.melsadex.sdk.publisher.LiteAdContentVideoView");
                    }

                    break;
                case custom:
                    Logger.info(TAG3, "New SimpleAdContainer");
                    adContainer = new SimpleAdContainer(context, this, configuration);
                    // A view given for the custom type must be a MelsadexView, or this cast throws
                    // ClassCastException.
                    if (container != null) {
                        ((SimpleAdContainer) adContainer).setMelsadexView((MelsadexView) container);
                    }
                    break;
                default:
                    throw new NullPointerException("Null NativeVideo container type.");
            }

            // The event is critical and carries the placement id under "pid" and the container's
            // own type under "container2"; EventTracker turns them into query parameters once it
            // knows its log address.
            if (adContainer != null) {
                EventTracker.getInstance(activity.getApplicationContext()).track("init", true, "pid", this.placementId, "container2", adContainer.getContainerType());
            }
        }
    }

    /**
     * Display data gets DisplayAdContent with this ad as its listener; any other data, null
     * included, gets VideoAdContent, which reports to this ad both as video listener and as
     * general listener.
     */
    @Override
    protected AdContent createAdContent(Activity activity, MelsadexConfiguration config, AdContentData data) {
        AdContent adContent;
        if (data instanceof DisplayAdContentData) {
            DisplayAdContent displayAdContent = new DisplayAdContent(activity, config);
            adContent = displayAdContent;
            displayAdContent.setListener(this);
        } else {
            VideoAdContent videoAdContent = new VideoAdContent(activity, config);
            adContent = videoAdContent;
            videoAdContent.setVideoListener(this);
            videoAdContent.setListener(this);
        }
        return adContent;
    }

    @Override
    public void resume() {
        // super.resume runs first; adContent is null until content has been created, so the
        // background flag is forwarded only when it exists.
        super.resume();
        if (adContent != null) {
            adContent.setInBackground(false);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (adContent != null) {
            adContent.setInBackground(true);
        }
    }

    @Override
    public void clean() {
        // On unsupported devices the constructor built nothing, so cleaning skips super.clean as
        // well.
        if (SdkSupport.isSupported()) {
            loadingPending = false;
            super.clean();
        }
    }

    /**
     * The builder to construct {@link NativeVideoAd}.
     */
    public static class Builder {
        private ViewGroup containerView;
        private AdContainerType containerType;
        private AdListener2 listener;
        private MelsadexConfiguration configuration;
        private WebViewClient webViewClient;

        private Activity activity;
        private String pid;

        /**
         * build passes these two public fields as the constructor's secondaryContainer and
         * topContainer respectively, and only the inRead path with a non-list host uses them.
         */
        public ViewGroup container;
        public ViewGroup secondaryContainer;

        /**
         * The parameters are :
         * <ul>
         * <li>The given {@link Activity}
         * <li>The given pid for Melsadex placement id
         * </ul>
         *
         * @param activity The given {@link Activity}
         * @param pid      The given pid for Melsadex placement id
         */
        public Builder(Activity activity, String pid) {
            this.activity = activity;
            this.pid = pid;
            // A default configuration is set here so build works without setConfiguration.
            this.configuration = new MelsadexConfiguration();
        }

        /**
         * Sets the container {@link ViewGroup}
         */
        public Builder setContainerView(ViewGroup containerView) {
            this.containerView = containerView;
            return this;
        }

        /**
         * Sets the container type
         */
        public Builder setContainerType(AdContainerType containerType) {
            this.containerType = containerType;
            return this;
        }

        /**
         * Sets the {@link NativeVideoAd} {@link AdListener2} listener.
         */
        public Builder setListener(AdListener2 listener) {
            this.listener = listener;
            return this;
        }

        public Builder setConfiguration(MelsadexConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        public NativeVideoAd build() {
            // setConfiguration(null) is allowed; build replaces it with a fresh default.
            if (this.configuration == null) {
                this.configuration = new MelsadexConfiguration();
            }
            return new NativeVideoAd(this.activity,
                    this.containerView, this.pid, this.containerType, this.listener, this.configuration, webViewClient, container, secondaryContainer);
        }

    }

}
