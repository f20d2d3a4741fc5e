/*
 * Turns one JSON ad entry into playable ad content and reports the outcome through an
 * AdContentListener. load parses the entry's XML with a MediaPicker and XmlProcessor chosen by
 * AdContentDataFactory. loadParsedContent then picks a media asset, checks that it answers, lets
 * the subclass read its fields through applyParsedContent, collects tracking events and loads
 * settings through loadSettings. Parse and media failures are mapped to numeric codes, which are
 * logged, sent to the ad's error URLs and passed to the listener inside a MelsadexError. Tracking
 * only works after load, because tracking events, error URLs and the selected asset are all filled
 * during it.
 */
package tv.melsadex.adserver.adData;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.melsadex.adserver.parameter.ParameterManager;
import tv.melsadex.adserver.adData.setting.AdValues;
import tv.melsadex.adserver.adData.setting.BehaviorSettings;
import tv.melsadex.adserver.adData.setting.ComponentSettings;
import tv.melsadex.adserver.parser.AdResponseFetcher;
import tv.melsadex.adserver.parser.json.JsonAdData;
import tv.melsadex.adserver.parser.json.jsonSettings.JsonAdSettings;
import tv.melsadex.adserver.parser.xml.MediaPicker;
import tv.melsadex.adserver.parser.xml.XmlModel;
import tv.melsadex.adserver.parser.xml.XmlParserError;
import tv.melsadex.adserver.parser.xml.XmlProcessor;
import tv.melsadex.logger.EventTracker;
import tv.melsadex.utils.Logger;
import tv.melsadex.network.NetworkResponse;
import tv.melsadex.utils.DeviceUtils;
import tv.melsadex.utils.MelsadexError;

public abstract class AdContentData {
    private static String logTag = "AdContentData";

    // MACROS CONFIGURATION //
    public static final String[] cacheBusterMacros = {"[RANDOM]", "[TIMESTAMP]", "[CACHE_BREAKER]", "[RND]", "[CACHEBUSTING]"};
    ////////////////////////////

    protected AssetInfo selectedAsset;
    private AdContentListener listener;

    protected String pid;
    protected JsonAdData adData;
    protected String creativeUrl;
    /**
     * Keyed by event name, filled from the model in loadTrackingEvents and looked up by
     * trackEvent, so names passed to trackEvent must match the model's keys exactly.
     */
    protected HashMap<String, TrackingEvent> trackingEvents;
    protected CreativeDataType creativeType;
    /**
     * Stays null until a model has been parsed; while it is null, trackErrorCode neither logs nor
     * sends anything.
     */
    protected List<String> errorUrls;
    /**
     * Set by a subclass in applyParsedContent and read right after by loadTrackingEvents; it stays
     * null for subclasses that never set it.
     */
    protected Long duration;

    /* LOADED SETTINGS PART */
    protected AdValues settingsValues;
    protected BehaviorSettings settingsBehavior;
    protected ComponentSettings settingsComponents;


    public AdContentData(String pid, JsonAdData adData, AdContentListener listener) {
        this.pid = pid;
        this.adData = adData;
        this.listener = listener;

        this.trackingEvents = new HashMap<>();
    }

    /**
     * Fills placeholders with String.replace, so every occurrence of a token is replaced and
     * unknown tokens are left untouched. [ACTION], [PID] and [ASSETURI] are replaced only when
     * their argument is non-null, and [DEVICEID] only once ParameterManager holds an advertising
     * id; otherwise the token stays in the URL as written.
     */
    public static String expandMacros(Context context, String url, String action, String pid, AssetInfo asset) {
        if (url == null) {
            return null;
        }
        if (action != null) {
            url = url.replace("[ACTION]", action);
        }
        url = url.replace("[DOMAIN]", DeviceUtils.getPackageName(context)).replace("[BANDWIDTH]", DeviceUtils.getBandwidth(context)).replace("[BUNDLEID]", DeviceUtils.getPackageName(context)).replace("[ENV]", DeviceUtils.getEnvironment());
        if (pid != null) {
            url = url.replace("[PID]", pid);
        }
        if (asset != null) {
            url = url.replace("[ASSETURI]", asset.getUri().toString());
        }

        // Integer division drops the milliseconds, e.g. a clock of 12345678 ms gives "12345" for
        // every cache-buster token.
        String ts = (Long.valueOf(System.currentTimeMillis() / 1000)).toString();
        // All cache-buster placeholders in one URL get the same value.
        for (String macro : cacheBusterMacros) {
            url = url.replace(macro, ts);
        }

        if (ParameterManager.advertisingId != null) {
            url = url.replace("[DEVICEID]", ParameterManager.advertisingId);
        }

        return url;
    }

    /**
     * Copies the model's events for this duration into trackingEvents; a name already present is
     * overwritten, and a null map from the model adds nothing.
     */
    private void loadTrackingEvents(Long duration, XmlModel model) {
        HashMap<String, TrackingEvent> events = model.getTrackingEvents(duration);
        if (events != null) {
            for (Map.Entry<String, TrackingEvent> entry : events.entrySet()) {
                trackingEvents.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /////////////////
    // XML Process //
    /////////////////
    private boolean loadParsedContent(Context context, XmlModel model) {
        // Returns true only when an asset was chosen, fetched successfully and settings loaded;
        // every false path reports an error to the listener before returning.
        boolean success = false;

        List<AssetInfo> mediaList = model.getMediaFiles();
        if (mediaList != null && !mediaList.isEmpty()) {
            selectedAsset = model.getMediaFile();
            // A non-empty media list can still yield no selected asset; that case and an asset
            // without a URI are both reported as 403.
            if (selectedAsset == null || selectedAsset.uri == null) {
                trackErrorCode(context, 403);
                // MelsadexError values are enum constants, so the detail set here stays on the shared
                // constant, for this thread, until it is set again.
                MelsadexError error = MelsadexError.XmlError;
                error.setAdditionalError(String.valueOf(403));
                listener.onError(error);
                return success;
            }
            // The selected asset is requested before anything else is accepted, so an unreachable
            // media file fails the whole load.
            NetworkResponse resp = AdResponseFetcher.fetch(selectedAsset);
            if (resp == null || !resp.isSuccessful()) {
                MelsadexError error = MelsadexError.XmlError;
                // Fetch outcomes map as follows: HTTP 408 or 503 gives 402, 404 gives 401, and any
                // other failing status or a null response gives 400; e.g. a 500 reply ends as 400.
                if (resp != null && (resp.getCode() == 408 || resp.getCode() == 503)) { // TIMEOUT
                    trackErrorCode(context, 402);
                    error.setAdditionalError(String.valueOf(402));
                } else if (resp != null && resp.getCode() == 404) { // NOT FOUND
                    trackErrorCode(context, 401);
                    error.setAdditionalError(String.valueOf(401));
                } else {
                    trackErrorCode(context, 400);
                    error.setAdditionalError(String.valueOf(400));
                }
                listener.onError(error);
                return success;
            }
            // Must run before loadTrackingEvents, because this is where a subclass sets duration,
            // which is passed to the model to build the events. It must also run before
            // loadSettings, which may read values set here, such as the VAST skip offset.
            applyParsedContent(model);
            loadTrackingEvents(duration, model);

            // Settings come from the JSON entry rather than the XML; a failure here is reported as
            // WrongSettings and no error code is tracked.
            if (!loadSettings(adData.getSettings())) {
                MelsadexError error = MelsadexError.WrongSettings;
                error.setAdditionalError("Failed to load settings");
                listener.onError(error);
            } else {
                listener.onLoaded();
                success = true;
            }
        } else {
            trackErrorCode(context, 300);
            MelsadexError error = MelsadexError.XmlError;
            error.setAdditionalError(String.valueOf(300));
            listener.onError(error);
        }
        return success;
    }

    private void loadErrorUrls(XmlModel model) {
        if (model != null) {
            errorUrls = model.getErrorUrls();
        }
    }

    /* Services */

    public CreativeDataType getType() {
        return creativeType;
    }

    /**
     * onLoading is reported first, then exactly one of onError or onLoaded through the branches
     * below.
     */
    public void load(Context context) {
        listener.onLoading();

        // The factory chooses picker and processor from this object's runtime class; a subclass
        // the factory does not know yields null and ends as InternalError with no error code
        // tracked.
        MediaPicker mediaPicker = AdContentDataFactory.createMediaPicker(this, context.getResources().getDisplayMetrics());
        if (mediaPicker == null) {
            MelsadexError.InternalError.setAdditionalError("Unable to create a mediaPicker");
            listener.onError(MelsadexError.InternalError);
        } else {
            XmlProcessor xmlProcessor = AdContentDataFactory.createProcessor(this, mediaPicker);
            if (xmlProcessor == null) {
                MelsadexError.InternalError.setAdditionalError("Unable to create a mediaPicker");
                listener.onError(MelsadexError.InternalError);
            } else {
                XmlParserError xmlError = xmlProcessor.process(adData.getContent());
                XmlModel model = xmlProcessor.getModel();
                if (model == null) { // invalid xml
                    // Error URLs come only from a model, so on a first load errorUrls is still
                    // null here and this call logs and sends nothing.
                    trackErrorCode(context, 100);
                    MelsadexError error = MelsadexError.XmlError;
                    error.setAdditionalError(String.valueOf(100));
                    listener.onError(error);
                } else {
                    // Loaded before any error is tracked, so the codes below reach the ad's error
                    // URLs.
                    loadErrorUrls(model);
                    // PostValidation counts as a successful parse and goes on to load the media.
                    if (xmlError != XmlParserError.None && xmlError != XmlParserError.PostValidation) {
                        MelsadexError error = MelsadexError.XmlError;
                        Logger.debug(logTag, "Error with xml Parsing : " + xmlError.toString());
                        switch (xmlError) {
                            case Timeout:
                                trackErrorCode(context, 301);
                                error.setAdditionalError(String.valueOf(301));
                                break;
                            case XmlOpenOrDead:
                                trackErrorCode(context, 300);
                                error.setAdditionalError(String.valueOf(300));
                                break;
                            case XmlParse:
                                trackErrorCode(context, 100);
                                error.setAdditionalError(String.valueOf(100));
                                break;
                            case SchemaValidation:
                                trackErrorCode(context, 101);
                                error.setAdditionalError(String.valueOf(101));
                                break;
                            case ExceededWrapperLimit:
                                trackErrorCode(context, 302);
                                error.setAdditionalError(String.valueOf(302));
                                break;
                            default:
                                trackErrorCode(context, 900);
                                error.setAdditionalError(String.valueOf(900));
                        }
                        listener.onError(error);
                    } else {
                        /* Parsed */
                        loadParsedContent(context, model);
                    }
                }
            }
        }
    }

    /**
     * Logs a "ve" event with the pid, the code and the selected asset's URI and MIME type ("-"
     * where unknown), then sends every non-empty error URL with [ERRORCODE] set to the code.
     * sendUrl fills the remaining macros, so for code 402 a URL "...?e=[ERRORCODE]&t=[RND]"
     * becomes "...?e=402&t=" followed by the current seconds.
     */
    public void trackErrorCode(Context context, int errorCode) {
        if (errorUrls != null) {
            Logger.debug(logTag, "trackErrorCode errorCode:" + errorCode);
            // UPDATE EVENT LOG //
            try {

                // Any exception from the event logger is swallowed here, so the error URLs below
                // are still sent.
                EventTracker.getInstance(context).track("ve", true,
                        "pid", pid,
                        "er", errorCode,
                        "mdf", selectedAsset != null && selectedAsset.uri != null ? selectedAsset.uri : "-",
                        "mdt", selectedAsset != null && !TextUtils.isEmpty(selectedAsset.mimeType) ? selectedAsset.mimeType : "-");
            }
            catch (Exception e) {
                // ignored
            }
            /////////////////////
            for (String errorUrl : errorUrls) {
                if (!TextUtils.isEmpty(errorUrl)) {
                    sendUrl(context, errorUrl.replace("[ERRORCODE]", Integer.toString(errorCode)));
                }
            }
        }
    }

    /**
     * Unknown event names are ignored, and a known event with no URLs only logs. Each URL is
     * resolved through the overridable getResolvedUrl and handed to the listener, which makes the
     * request. Events are not removed after firing, so a second call sends the URLs again.
     */
    protected void trackEvent(Context context, String evtName) {
        TrackingEvent event = trackingEvents.get(evtName);
        if (event != null) {
            List<String> trackingUrls = event.getUrls();
            if (trackingUrls.isEmpty()) {
                Logger.log(logTag, "sendTrackingEvent: event " + event.getEventName() + " does not exist.");
            } else {
                for (String url : trackingUrls) {
                    url = getResolvedUrl(context, url);
                    Logger.log(logTag, "sendTrackingEvent: " + event.getEventName() + " " + url);
                    listener.onTrackingUrl(url);
                }
            }
        }
    }

    /**
     * Sends URLs that are not registered as events; a null or empty list sends nothing.
     */
    protected void trackUrls(Context context, List<String> urls) {
        if (urls != null && !urls.isEmpty()) {
            for (String url : urls) {
                sendUrl(context, url);
            }
        }
    }

    protected abstract void applyParsedContent(XmlModel model);
    protected abstract boolean loadSettings(JsonAdSettings jsonSettings);
    public AssetInfo getSelectedAsset() {
        return selectedAsset;
    }

    /**
     * Single-URL version of the trackEvent path; macros are expanded here, so callers pass the URL
     * with its placeholders intact.
     */
    protected void sendUrl(Context context, String url) {
        if (url != null) {
            Logger.log(logTag, "sendUrlEvent: " + url);
            listener.onTrackingUrl(getResolvedUrl(context, url));
        }
    }

    /* Getters */
    public String getCreativeUrl() {
        return creativeUrl;
    }

    /**
     * Overridable, so a subclass's extra expansion, such as the VAST playhead, applies to every
     * URL sent by trackEvent and sendUrl.
     */
    public String getResolvedUrl(Context context, String url) {
        return url != null ? expandMacros(context, url, null, pid, selectedAsset) : null;
    }

    public AdValues getSettingsValues() {
        return settingsValues;
    }

    public BehaviorSettings getSettingsBehavior() {
        return settingsBehavior;
    }

    public ComponentSettings getSettingsComponents() {
        return settingsComponents;
    }

    public enum CreativeDataType {
        CreativeDataVast,
        CreativeDataDisplay,
    }
}
