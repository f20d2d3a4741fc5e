/*
 * Runs the load cycle for one video ad placement. The constructor attaches device and SDK
 * parameters to the event tracker and the ad-server client. load() checks connectivity, creates a
 * FunnelTracker and arms the container. The container then reports slot availability through
 * onStateChanged, and a value of 1 leads to requestAd, whose callback builds the subclass's
 * AdContent through createAdContent and loads it. Content, container and video callbacks update
 * the shared flags isLoading, adDisplayed and needsReset, forward to the AdListener2 and send
 * tracking events. reset() clears the current ad so load() can run again, while clean() also drops
 * the container and activity, after which load, pause, resume and the slot callbacks do nothing.
 */
package tv.melsadex.sdk.publisher;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.Map;

import tv.melsadex.adserver.AdServerCallback;
import tv.melsadex.adserver.AdServerClient;
import tv.melsadex.adserver.FunnelTracker;
import tv.melsadex.adserver.RequestParamsProvider;
import tv.melsadex.adserver.StringCallback;
import tv.melsadex.adserver.adData.AdContentData;
import tv.melsadex.adserver.adData.DisplayAdContentData;
import tv.melsadex.adserver.parameter.ParameterManager;
import tv.melsadex.logger.EventTracker;
import tv.melsadex.utils.Logger;
import tv.melsadex.logger.TrackerEvent;
import tv.melsadex.logger.TrackerInitListener;
import tv.melsadex.network.NetworkCall;
import tv.melsadex.network.NetworkCallback;
import tv.melsadex.network.NetworkClient;
import tv.melsadex.network.NetworkFactory;
import tv.melsadex.network.NetworkResponse;
import tv.melsadex.network.ServerSettings;
import tv.melsadex.network.NetworkRequest.NetworkRequestBuilder;
import tv.melsadex.sdk.adContainer.AdContainerBase;
import tv.melsadex.sdk.adContainer.AdContainerListener;
import tv.melsadex.sdk.adContainer.InReadTopAdContainer;
import tv.melsadex.sdk.adContent.AdContent;
import tv.melsadex.sdk.adContent.AdContentListener;
import tv.melsadex.sdk.adContent.video.VideoAdListener;
import tv.melsadex.sdk.config.FeatureConfig;
import tv.melsadex.sdk.view.SdkSupport;
import tv.melsadex.teadsevent.EventManager;
import tv.melsadex.teadsevent.model.EventMessage;
import tv.melsadex.utils.DeviceUtils;
import tv.melsadex.utils.ResourceUtils;
import tv.melsadex.utils.MelsadexError;

/**
 * One object receives ad-server string messages, container events, content events and video
 * events. adContainer is only ever set to null here, and load and requestAd return early while it
 * is null, so a subclass must assign it before calling load().
 */
public abstract class AbstractMelsadexAd implements StringCallback, AdContainerListener, AdContentListener, VideoAdListener {
    public static final String TAG = AbstractMelsadexAd.class.getSimpleName();

    protected AdContainerBase adContainer;
    /**
     * Replaced by createAdContent on each ad response; null before the first response and again
     * after reset or clean.
     */
    protected AdContent adContent;

    /**
     * Set when a load finishes or fails and after playback errors; the next connected load()
     * resets the container first and then clears it.
     */
    protected boolean needsReset;
    /**
     * True from onAdDidLoad until collapse, failure, playback error, reset or clean; while true,
     * load and requestAd do nothing and onAdWindowUnfocused may hide the container.
     */
    protected boolean adDisplayed;
    /**
     * True from a connected load() until the result arrives; while true, a second load() call is
     * ignored.
     */
    protected boolean isLoading;

    /**
     * Created only when the support check passes, so it stays null on unsupported devices; reset
     * and clean test it for null, and requestAd is only reached after the same support check.
     */
    private AdServerClient adRequester;
    protected Activity activity;

    /**
     * May be null; every forward below checks it first, so events are then only logged and
     * tracked.
     */
    private AdListener2 listener;
    protected String placementId;
    protected MelsadexConfiguration configuration;
    /**
     * Recreated on each connected load() and dropped by reset and clean; funnel calls test it for
     * null, so they are skipped when no load is in progress.
     */
    protected FunnelTracker slotManager;
    /**
     * This class only reads it, passing it to AdContent.load, so it stays false unless a subclass
     * sets it.
     */
    protected boolean autoPlay;

    /**
     * Static, so the two tracker listeners below are registered once per class loader, by the
     * first instance constructed, and they keep that instance's application context.
     */
    private static boolean trackerListenersAdded;

    /**
     * The activity must be non-null, because its application context is read at once.
     * ServerSettings, the event tracker and the feature config are initialized with that context
     * before any request is built.
     */
    protected AbstractMelsadexAd(final Activity activity, String placementId, AdListener2 listener, MelsadexConfiguration configuration) {
        this.activity = activity;
        this.placementId = placementId;
        this.configuration = configuration;
        this.listener = listener;
        // Only used as the enable value in the VPAID feature tracking events.
        boolean isFeatureVpaidEnabled = false;

        final Context context = activity.getApplicationContext();
        // Resolved by name at runtime through ResourceUtils; sent as sdkType in both tracker
        // events and ad requests.
        final String sdkFlavor = context.getString(ResourceUtils.getResourceId(context, "string", "melsadex_flavor_name"));

        ServerSettings.load(context);
        EventTracker.getInstance(context);
        FeatureConfig.getInstance(context);
        // On a successful response the fetched JSON is applied to both the event tracker and the
        // feature config in the callback; failures are only logged.
        loadRemoteConfig(context);

        if (!trackerListenersAdded) {
        trackerListenersAdded = true;
        // The init listener contributes only appId; the params listener below adds the device and
        // SDK fields.
        EventTracker.getInstance(context).addInitListener(new TrackerInitListener() {
            @Override
            public void fillEvent(TrackerEvent e) {
                e.params.put("appId", DeviceUtils.getAppId(context));
            }
        });

        EventTracker.getInstance(context).addParamsListener(new TrackerInitListener() {
            @Override
            public void fillEvent(TrackerEvent e) {
                e.params.put("appVersion", DeviceUtils.getAppVersion(context));
                // Carrier is added only when non-empty, so events from devices without a carrier
                // lack the key rather than carrying an empty value.
                if (!TextUtils.isEmpty(DeviceUtils.getCarrier(context))) {
                    e.params.put("carrier", DeviceUtils.getCarrier(context));
                }
                e.params.put("country", DeviceUtils.getCountry(context));
                e.params.put("locale", DeviceUtils.getLocale(context));
                e.params.put("network", DeviceUtils.getNetwork(context));
                e.params.put("sdkVersion", "2.4.2");
                e.params.put("deviceType", DeviceUtils.getDeviceType());
                e.params.put("deviceFamily", DeviceUtils.getDeviceFamily(context));
                e.params.put("deviceModel", DeviceUtils.getDeviceModel());
                e.params.put("osVersion", DeviceUtils.getOsVersion());
                e.params.put("service", "sdk");
                e.params.put("sdkType", sdkFlavor);
            }
        });
        }

        // On unsupported devices the constructor only tracks and logs, leaving adRequester null;
        // load, reset, clean and requestAd each repeat the support check and do nothing.
        if(!SdkSupport.isSupported()){
            EventTracker.getInstance(activity.getApplicationContext()).track("unsupported", Boolean.TRUE, "pid", placementId, "type", this.getClass().getSimpleName());
            Logger.error(TAG, "This android version is not supported by Acme Android SDK (<16)");
        }else{
            String vpaidEnabled = "";
            // With VPAID on, "application/javascript" is passed to the client next to the video
            // pattern; otherwise the value stays as initialized. Both branches send the same
            // feature event and differ only in the enable value.
            if(FeatureConfig.getInstance(context).isFeatureEnabled("VPAID")){
                vpaidEnabled = "application/javascript";
                isFeatureVpaidEnabled = true;
                EventTracker.getInstance(activity.getApplicationContext()).track("feature", Boolean.FALSE,
                        "pid", placementId,
                        "enable", isFeatureVpaidEnabled,
                        "featureName", "VPAID",
                        "type", getClass().getSimpleName());
            }else{
                EventTracker.getInstance(activity.getApplicationContext()).track("feature", Boolean.FALSE,
                        "pid", placementId,
                        "enable", isFeatureVpaidEnabled,
                        "featureName", "VPAID",
                        "type", getClass().getSimpleName());
            }


            // In the third argument (?i) switches on case-insensitive matching only from its own
            // position, so the "video/" prefix must match exactly while "MP4" or "WebM" match the
            // container name.
            this.adRequester = new AdServerClient(context, this, 7000, "video/.*(?i)(mp4|webm|matroska)", vpaidEnabled, "parallax|classic");
            // Reads this.activity on every call instead of the captured context, so it always uses
            // whatever activity the field holds at that moment.
            adRequester.setParamsProvider(new RequestParamsProvider() {
                @Override
                public void addParams(Map<String, String> params) {
                    params.put("appId", DeviceUtils.getAppId(AbstractMelsadexAd.this.activity.getApplicationContext()));
                    params.put("appVersion", DeviceUtils.getAppVersion(AbstractMelsadexAd.this.activity.getApplicationContext()));
                    if (!TextUtils.isEmpty(DeviceUtils.getCarrier(AbstractMelsadexAd.this.activity.getApplicationContext()))) {
                        params.put("carrier", DeviceUtils.getCarrier(AbstractMelsadexAd.this.activity.getApplicationContext()));
                    }
                    params.put("country", DeviceUtils.getCountry(AbstractMelsadexAd.this.activity.getApplicationContext()));
                    params.put("locale", DeviceUtils.getLocale(AbstractMelsadexAd.this.activity.getApplicationContext()));
                    params.put("network", DeviceUtils.getNetwork(AbstractMelsadexAd.this.activity.getApplicationContext()));

                    // Location is added only when ParameterManager holds a non-empty value; the
                    // other keys are always present.
                    if(!TextUtils.isEmpty(ParameterManager.location)){
                        params.put("location", ParameterManager.location);
                    }

                    params.put("sdkVersion", "2.4.2");
                    params.put("deviceType", DeviceUtils.getDeviceType());
                    params.put("deviceFamily", DeviceUtils.getDeviceFamily(AbstractMelsadexAd.this.activity.getApplicationContext()));
                    params.put("deviceModel", DeviceUtils.getDeviceModel());
                    params.put("osVersion", DeviceUtils.getOsVersion());
                    params.put("service", "sdk");
                    params.put("sdkType", sdkFlavor);
                    params.put("userId", ParameterManager.advertisingId);
                    params.put("os", "Android");
                    // Screen height and width are sent as decimal strings of the pixel counts, for
                    // example "1920" and "1080".
                    params.put("screenHeight", String.valueOf(DeviceUtils.getScreenMetrics(AbstractMelsadexAd.this.activity.getApplicationContext()).heightPixels));
                    params.put("screenWidth", String.valueOf(DeviceUtils.getScreenMetrics(AbstractMelsadexAd.this.activity.getApplicationContext()).widthPixels));
                    params.put("env", DeviceUtils.getEnvironment());
                }
            });
            // Binds this client to the placement and the native video ad type for all later
            // requests.
            adRequester.setParams(this.placementId, AdContent.PlacementAdType.PlacementAdTypeNativeVideo.toString());
        }
    }

    /**
     * Subclass hook called from the ad response callback with the current activity and
     * configuration; a null result skips loading and success tracking for that response.
     */
    protected abstract AdContent createAdContent(Activity activity, MelsadexConfiguration configuration, AdContentData adContentData);

    /*
     * IMPL START
     */

    private void requestAd() {
        // Only reached from onStateChanged(1). A displayed ad or a cleaned container blocks
        // the request.
        if (!adDisplayed && SdkSupport.isSupported() && adContainer != null) {
            // This log line is written only once the adDisplayed, support and container checks
            // have all passed.
            Logger.info(TAG, "requestAd");
            if (activity != null) {
                EventTracker.getInstance(activity.getApplicationContext()).track("requestAd", Boolean.FALSE, "pid", placementId,
                        "type", getClass().getSimpleName());
            }
            this.adRequester.requestAd(new AdServerCallback() {
                @Override
                public void onAdLoaded(final AdContentData response) {
                    // The callback checks adContainer and activity again, because reset or clean
                    // may have set them to null before the response arrives.
                    if (adContainer != null) {
                        // display responses are rejected with error 405 in this container type
                        if (adContainer instanceof InReadTopAdContainer && response != null && response instanceof DisplayAdContentData) {
                            // The container is closed before any reporting. The response gets code
                            // 405, the funnel gets an InternalError carrying "405", and
                            // onLoadingFailed then tells the listener.
                            adContainer.closeAdContainer();

                            if (activity != null) {
                                response.trackErrorCode(activity.getApplicationContext(), 405);
                            }
                            MelsadexError error = MelsadexError.InternalError;
                            error.setAdditionalError("405");
                            if (activity != null && slotManager != null) {
                                slotManager.trackError(activity.getApplicationContext(), placementId, error);
                            }
                            onLoadingFailed(error);
                            return;
                        }

                        if (activity != null) {
                            // A fresh AdContent replaces any previous one for each accepted
                            // response.
                            adContent = createAdContent(activity, configuration, response);
                        }
                        if (adContent != null) {
                            // Success is tracked here, right after load starts, before the content
                            // reports onAdDidLoad.
                            adContent.load(response, autoPlay);

                            if (activity != null && slotManager != null) {
                                slotManager.trackAdAvailable(activity.getApplicationContext(), placementId);
                            }

                            // The adRequestResult success event is sent only when the response
                            // selected an asset; its mime type and the asset itself are recorded.
                            if (activity != null && response != null && response.getSelectedAsset() != null) {
                                EventTracker.getInstance(activity.getApplicationContext()).track("adRequestResult", Boolean.FALSE, "pid", placementId,
                                        "mediaType", response.getSelectedAsset().mimeType,
                                        "type", AbstractMelsadexAd.this.getClass().getSimpleName(),
                                        "success", Boolean.TRUE,
                                        "mediafile", response.getSelectedAsset());
                            }
                        }
                    }
                }

                @Override
                public void onError(MelsadexError error) {
                    // Clears both flags and closes the container before reporting, so a failed
                    // request leaves nothing shown.
                    Logger.info(TAG, "Fail to load the Ad : " + error.toString());

                    isLoading = false;
                    adDisplayed = false;

                    if (adContainer != null) {
                        adContainer.closeAdContainer();
                    }

                    // The funnel error is recorded only while a load is active; after reset
                    // slotManager is null and only the listener path below runs.
                    if (activity != null && slotManager != null) {
                        slotManager.trackError(activity.getApplicationContext(), placementId, error);
                    }

                    onLoadingFailed(error);
                }
            });
        }
    }

    /**
     * Delegates only when content exists, since before an ad response there is nothing to pause.
     */
    public void pause() {
        if (adContent != null && adContainer != null) {
            adContainer.pause();
        }
    }


    /**
     * Same rule as pause: resume is sent only once content exists.
     */
    public void resume() {
        if (adContent != null && adContainer != null) {
            adContainer.resume();
        }
    }

    /**
     * This does not request an ad itself. It starts the funnel and arms the container's view
     * listener, and the ad request follows only when onStateChanged reports 1.
     */
    public void load() {
        if (!isLoading && !adDisplayed && SdkSupport.isSupported()) {

            // Returns without telling the listener when the activity or container is missing;
            // isLoading stays false, so a later call can retry.
            if (activity == null) {
                return;
            }
            if (adContainer == null) {
                return;
            }

            // getActiveNetworkInfo returns null when there is no active network, and that case is
            // reported like a disconnected one.
            final ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo == null || !networkInfo.isConnected()) {
                // The failure goes through onLoadingFailed, which also sets needsReset, so the
                // next successful load resets the container first.
                this.onLoadingFailed(MelsadexError.ConnectionError);
            } else {
                Logger.info(TAG, "Load...");
                // Clears the previous ad from the container before reuse once a load has finished
                // or failed.
                if (needsReset) {
                    adContainer.resetAdContainer();
                    needsReset = false;
                }
                // A new tracker is made per load, so funnel events from an earlier load are not
                // mixed into this one.
                this.slotManager = new FunnelTracker(this);

                isLoading = true;

                slotManager.trackPlacementCall(activity, placementId);
                adContainer.setViewListener();

                // The load event is sent only on the connected path; the offline path reports
                // through onLoadingFailed instead.
                EventTracker.getInstance(activity.getApplicationContext()).track("load", Boolean.FALSE, "pid", placementId,
                        "type", getClass().getSimpleName());
            }
        }
    }

    /**
     * Unlike clean, keeps the activity, container and listener, so load() can run again
     * afterwards.
     */
    public void reset() {
        if (SdkSupport.isSupported() && adContainer != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("reset # hash ").append(this.hashCode());
            // The log shows the container's content id, or a note when it has none.
            if (adContainer.getAdContentId() == null) {
                builder.append(" #not in registry");
            } else {
                builder.append(" #").append(adContainer.getAdContentId());
            }

            Logger.debug(TAG, builder.toString());

            // Cancels any request in flight and stops content before resetting the container, then
            // clears the per-load state and flags.
            if (this.adRequester != null) {
                this.adRequester.cancel();
            }
            if (this.adContent != null) {
                this.adContent.stop();
            }
            if (adContainer != null) {
                adContainer.resetAdContainer();
            }
            this.adContent = null;
            this.slotManager = null;
            this.isLoading = false;
            this.adDisplayed = false;
        }
    }


    /**
     * A terminal teardown: afterwards activity and adContainer are null, so load, pause, resume
     * and the slot callbacks become no-ops, while the listener still hears onAdCleaned.
     */
    public void clean() {
        if (SdkSupport.isSupported() && adContainer != null) {
            // Read only to decide whether to write the debug line.
            AdContent ad = adContainer.getAdContent();
            if (ad != null) {
                Logger.debug(TAG, "clean hash #" + this.hashCode());
            }

            this.slotManager = null;
            if (SdkSupport.isSupported()) {
                if (adRequester != null) {
                    adRequester.cancel();
                }
                if (adContent != null) {
                    adContent.stop();
                }

                if (adContainer != null) {
                    adContainer.clean();
                }

                this.adContainer = null;
                this.adContent = null;
                this.isLoading = false;
                this.adDisplayed = false;
                this.activity = null;

                onAdCleaned();
            }
        }
    }


    @Override
    public void onAdWillLoad() {
        Logger.info(TAG, "adWillLoad");
        if (listener != null) {
            listener.onAdWillLoad();
        }
    }

    @Override
    public void onAdDidLoad() {
        Logger.info(TAG, "adDidLoad");

        isLoading = false;
        needsReset = true;
        adDisplayed = true;

        if (adContent != null && adContainer != null) {
            // Installs this object's content only if the container does not already hold one.
            if (adContainer.getAdContent() == null) {
                adContainer.setAdContent(adContent);
            }

            StringBuilder builder = new StringBuilder();
            builder.append("didLoad registry #").append(adContainer.getAdContentId()).append(" hash:")
                    .append(this.hashCode());
            Logger.debug(TAG, builder.toString());

            if (listener != null) {
                listener.onAdDidLoad();
            }
        }
    }

    @Override
    public void onAdReady() {
        // Makes the container visible once the content reports it is ready.
        if (adContainer != null) {
            adContainer.setVisible(true);
        }
    }

    /**
     * Called from request errors, the display rejection, the offline check and a slot value of -1.
     * The listener hears first, then the event is tracked while activity and container exist;
     * codeError carries the additional error, for example "405".
     */
    public void onLoadingFailed(final MelsadexError error) {
        Logger.info(TAG, "adLoadingFailed");

        isLoading = false;
        adDisplayed = false;
        needsReset = true;

        if (listener != null) {
            listener.onLoadingFailed(error);
        }

        if (activity != null && adContainer != null) {
            EventTracker.getInstance(activity.getApplicationContext()).track("adRequestResult", Boolean.FALSE, "pid", placementId,
                    "type", getClass().getSimpleName(),
                    "success", Boolean.FALSE,
                    "error", error.getName(),
                    "codeError", error.getAdditionalError(),
                    "desc", error);
        }
    }

    @Override
    public void onBrowserOpened() {
        Logger.info(TAG, "acmeVideoDidOpenBrowser");
        if (listener != null) {
            listener.onBrowserOpened();
        }

        // Browser open and close events are tracked only while the activity and container are
        // still held.
        if (activity != null && adContainer != null) {
            EventTracker.getInstance(activity.getApplicationContext()).track("browser", Boolean.FALSE, "pid", placementId,
                    "type", getClass().getSimpleName(),
                    "state", "open");
        }
    }

    @Override
    public void onBrowserClosed() {
        Logger.info(TAG, "acmeVideoDidCloseBrowser");
        if (listener != null) {
            listener.onBrowserClosed();
        }

        if (activity != null && adContainer != null) {
            EventTracker.getInstance(activity.getApplicationContext()).track("browser", Boolean.FALSE, "pid", placementId,
                    "type", getClass().getSimpleName(),
                    "state", "close");
        }
    }

    @Override
    public void onAdWillExpand() {
        Logger.info(TAG, "adWillExpand");
        if (listener != null) {
            listener.onAdWillExpand();
        }
    }

    @Override
    public void onAdDidExpand() {
        Logger.info(TAG, "adDidExpand");
        if (listener != null) {
            listener.onAdDidExpand();
        }

        // The show event is sent on expand, not on load.
        if (activity != null && adContainer != null) {
            EventTracker.getInstance(activity.getApplicationContext()).track("show", Boolean.FALSE, "pid", placementId,
                    "type", getClass().getSimpleName());
        }
    }

    @Override
    public void showContainer() {
        Logger.info(TAG, "acmeVideoRequestShowContainer");
        if (adContainer != null) {
            // The content asks, and the container performs the show; the hide request below closes
            // it the same way.
            adContainer.showAdContainer();
        }
    }

    @Override
    public void hideContainer() {
        Logger.info(TAG, "acmeVideoRequestHideContainer");
        if (adContainer != null) {
            adContainer.closeAdContainer();
        }
    }

    @Override
    public void onAdWillCollapse() {
        Logger.info(TAG, "adWillCollapse");
        if (listener != null) {
            listener.onAdWillCollapse();
        }
    }

    @Override
    public void onAdCollapsed(final int playbackTime) {
        Logger.info(TAG, "adDidCollapse");
        // Resets the container and clears adDisplayed but leaves needsReset alone; the hide event
        // records how long playback ran.
        if (adContainer != null) {
            adContainer.resetAdContainer();
        }

        adDisplayed = false;

        if (listener != null) {
            listener.onAdCollapsed();
        }

        if (activity != null && adContainer != null) {
            EventTracker.getInstance(activity.getApplicationContext()).track("hide", Boolean.FALSE, "pid", placementId,
                    "type", getClass().getSimpleName(),
                    "playbackTime", playbackTime);
        }
    }

    /**
     * Public and also called by clean() as its last step, after every field has been cleared.
     */
    public void onAdCleaned() {
        Logger.info(TAG, "acmeAdDidClean");
        if (listener != null) {
            listener.onAdCleaned();
        }
    }

    @Override
    public void onPlaybackError(final Exception exception) {
        Logger.info(TAG, "videoDidFailPlayingVideo");
        // Sets the same flags as onLoadingFailed but calls the listener directly with
        // InternalError and no additional error, so no adRequestResult event is sent. The error
        // event's message is empty when the exception is null.
        if (adContainer != null) {
            adContainer.closeAdContainer();
        }

        isLoading = false;
        adDisplayed = false;
        needsReset = true;

        if (listener != null) {
            MelsadexError error = MelsadexError.InternalError;
            error.setAdditionalError(null);
            listener.onLoadingFailed(error);
        }

        if (activity != null && adContainer != null) {
            EventTracker.getInstance(activity.getApplicationContext()).track("error", Boolean.TRUE, "pid", placementId,
                    "type", getClass().getSimpleName(),
                    "method", "DidFailReadMedia",
                    "message", exception != null ? exception.getMessage() : "");
        }
    }

    @Override
    public void onAdWindowUnfocused() {
        // Hides the container only while an ad is displayed and both container and content exist.
        if (adDisplayed && adContainer != null && adContent != null) {
            adContainer.setVisible(false);
        }
    }

    @Override
    public void onAdStarted() {
        Logger.info(TAG, "acmeAdDidStart");
        if (listener != null) {
            listener.onAdStarted();
        }
    }

    @Override
    public void onAdWillStop() {
        Logger.info(TAG, "acmeAdWillStop");
        if (listener != null) {
            listener.onAdWillStop();
        }
    }

    @Override
    public void onAdStopped() {
        Logger.info(TAG, "acmeAdDidStop");
        if (listener != null) {
            listener.onAdStopped();
        }
    }

    @Override
    public void onAdPaused() {
        Logger.info(TAG, "acmeAdDidPause");
        if (listener != null) {
            listener.onAdPaused();
        }
    }

    @Override
    public void onAdResumed() {
        Logger.info(TAG, "acmeAdDidResume");
        if (listener != null) {
            listener.onAdResumed();
        }
    }

    @Override
    public void onAdMuted() {
        Logger.info(TAG, "acmeAdDidMute");
        if (listener != null) {
            listener.onAdMuted();
        }
    }

    @Override
    public void onAdUnmuted() {
        Logger.info(TAG, "acmeAdDidUnmute");
        if (listener != null) {
            listener.onAdUnmuted();
        }
    }

    @Override
    public void onFullscreenWillEnter() {
        Logger.info(TAG, "videoWillEnterFullscreen");
        // The container switches to fullscreen before the listener is told, so listeners see the
        // fullscreen state already in place.
        if (adContainer != null) {
            adContainer.openFullscreen();
        }
        if (listener != null) {
            listener.onFullscreenWillEnter();
        }
    }

    @Override
    public void onFullscreenEntered() {
        Logger.info(TAG, "videoDidEnterFullscreen");
        if (listener != null) {
            listener.onFullscreenEntered();
        }

        if (activity != null && adContainer != null) {
            EventTracker.getInstance(activity.getApplicationContext()).track("fullscreen", Boolean.FALSE, "pid", placementId,
                    "type", getClass().getSimpleName(),
                    "state", "open");
        }
    }

    @Override
    public void onFullscreenWillDismiss() {
        Logger.info(TAG, "acmeAdWillDismissFullscreen");
        if (listener != null) {
            listener.onFullscreenWillDismiss();
        }
    }

    @Override
    public void onFullscreenDismissed(final boolean isFullscreen) {
        Logger.info(TAG, "acmeAdDidDismissFullscreen");
        // When the dismissal leaves fullscreen off, the content view is put back into the
        // container before the listener is told.
        if (!isFullscreen && adContainer != null) {
            adContainer.setAdContentView();
        }
        if (listener != null) {
            listener.onFullscreenDismissed();
        }

        if (activity != null && adContainer != null) {
            EventTracker.getInstance(activity.getApplicationContext()).track("fullscreen", Boolean.FALSE, "pid", placementId,
                    "type", getClass().getSimpleName(),
                    "state", "close");
        }
    }

    @Override
    public void onSkip() {
        Logger.info(TAG, "acmeVideoDidSkip");
        if (listener != null) {
            listener.onSkip();
        }
    }

    /**
     * Container errors are only logged and tracked; the listener is not told and the flags stay
     * unchanged.
     */
    @Override
    public void onError(final MelsadexError error) {
        Logger.error(TAG, "onContainerError: " + error);
        if (activity != null && adContainer != null) {
            EventTracker.getInstance(activity.getApplicationContext()).track("error", Boolean.TRUE, "pid", placementId,
                    "type", getClass().getSimpleName(),
                    "error", error);
        }
    }

    /*
 * Funnel Reporting and slot manager
 */

    // availability: 1 = slot available, 0 = slot will be requested, -1 = slot not available
    @Override
    public void onStateChanged(int availability) {

        // Ignored after clean or before a container is set, so late availability reports start no
        // request.
        if (activity == null || adContainer == null) {
            return;
        }


        String availText = "";
        if (availability == 1) {
            availText += "onSlotAvailability" + " SLOT_AVAILABLE";
        } else if (availability == 0) {
            availText += "onSlotAvailability" + " SLOT_WILL_REQUEST";
        } else {
            availText += "onSlotAvailability" + " SLOT_NOT_AVAILABLE";
        }
        Logger.debug(TAG, availText);

        // A value of 0 only tracks requestSlot and waits for a later report.
        if (availability == 0) {

            EventTracker.getInstance(activity.getApplicationContext()).track("requestSlot", Boolean.FALSE, "pid", placementId,
                    "type", getClass().getSimpleName());

        } else {

            // Any value other than 0 records found, true only for 1; a value such as 2 tracks
            // found=false and then does nothing more.
            EventTracker.getInstance(activity.getApplicationContext()).track("found", Boolean.FALSE, "pid", placementId,
                    "type", getClass().getSimpleName(), "found", availability == 1 ? Boolean.TRUE : Boolean.FALSE);

            if (availability == 1) {
                // The request starts before the slot is recorded; for the in-read top container
                // the slot then also counts as visible at once through onVisible.
                requestAd();
                if (slotManager != null) {
                    slotManager.trackSlot(activity.getApplicationContext(), placementId, true);
                    if (adContainer instanceof InReadTopAdContainer) {
                        this.onVisible();
                    }
                }
            } else if (availability == -1) {
                // The listener gets onLoadingFailed with NoSlotAvailable first, then
                // onSlotNotAvailable.
                onLoadingFailed(MelsadexError.NoSlotAvailable);

                if (listener != null) {
                    listener.onSlotNotAvailable();
                }

                if (slotManager != null) {
                    slotManager.trackSlot(activity.getApplicationContext(), placementId, false);
                }
            }
        }
    }

    @Override
    public void onVisible() {

        // The funnel ad call is recorded only during a load; slotReached is tracked whenever
        // activity and container exist.
        if (slotManager != null && activity != null) {
            slotManager.trackAdCall(activity.getApplicationContext(), placementId);
        }


        if (activity != null && adContainer != null) {
            EventTracker.getInstance(activity.getApplicationContext()).track("slotReached", Boolean.FALSE, "pid", placementId,
                    "type", getClass().getSimpleName());
        }
    }


    /*
     * SLOT MANAGER END
     */

    @Override
    public void onMessage(String message) {
        // Each message is wrapped unchanged in an EventMessage and handed to the event manager;
        // after clean it is dropped.
        if (activity != null) {
            EventManager.getInstance().storeAndSend(
                    activity.getApplicationContext(),
                    new EventMessage(message));
        }
    }


    /**
     * Each constructed instance fetches the config again; when the factory gives no client or
     * builder, nothing is fetched and nothing is logged.
     */
    private void loadRemoteConfig(final Context context){
        final String remoteFileUrl = "https://cdn.acme.example/media/sdk/1.0.3/remote_config.json";

        NetworkFactory factory = new NetworkFactory();
        NetworkClient client = factory.createClient();
        NetworkRequestBuilder builder = factory.createRequestBuilder();

        if(builder != null && client != null) {
            client.newCall(builder
                    .url(remoteFileUrl)
                    .build()).enqueue(new NetworkCallback() {
                @Override
                public void onFailure(NetworkCall call, Exception exception) {
                    Logger.error(TAG, "Could not load remote config: " + exception);
                }

                @Override
                public void onResponse(NetworkCall call, NetworkResponse response) {
                    // checked exceptions from reading or closing the body are passed on unchanged
                    try {
                        // A successful body is read once and the same string feeds both the event
                        // tracker and the feature config; otherwise the body is only closed.
                        if (response.isSuccessful()) {
                            String config = response.getBody().string();
                            EventTracker.getInstance(context).setConfig(config);
                            FeatureConfig.getInstance(context).update(config);
                        } else {
                            response.getBody().close();
                        }
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                }

                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        }
    }

}
