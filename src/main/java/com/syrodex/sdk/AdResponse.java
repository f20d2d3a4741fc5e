/*
 * Turns the ad server's JSON reply into a list of AdResponse objects, one per entry of its ads
 * array, through the static parseAds. The reply's top-level status must be ok. Reply-wide settings
 * from the config and rfmFl objects are read once and then copied onto each ad, so every ad of one
 * reply shares the same VastResponse and NativeMetadata instances. Per-ad fields get defaults when
 * missing, and mp or native creatives have their creative code parsed further. The remaining
 * methods expose what parseAds filled in.
 */
package com.syrodex.sdk;

import android.text.TextUtils;

import com.syrodex.util.Logger;
import com.syrodex.sdk.video.VastResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdResponse {
    /**
     * Creative code of the ad, wrapped in a new StringBuffer; stays null for an ad whose own
     * status is not ok.
     */
    private StringBuffer creative = null;
    /**
     * Filled only when creativeApi is mp and the creative code parses as a JSON object.
     */
    private MediationInfo mediationInfo;
    /**
     * Defaults to rfm when the ad omits it or sends an empty string. It is also forced to rfm when
     * a click URL is present or the data format is sjs.
     */
    private String creativeApi = null;
    private String creativeSubtype = null;
    private String customTrackingURL = null;
    /**
     * Reply-level data format copied onto every ad, defaulting to full. Unlike most fields, it is
     * set even for an ad whose status is not ok.
     */
    private String dataFormat = null;
    private String trackingURL = null;
    private String failureTrackingURL = null;
    private String clickURL = null;
    /**
     * html when absent or empty, image when reading it throws; set whatever the ad's status is.
     */
    private String contentType = null;
    private String type = null;
    private String status = null;
    private String landingPageUrl = null;
    private String adMarkup = null;
    /**
     * Milliseconds: the ad's expiry value is taken as seconds and multiplied by 1000, and is 0
     * when absent or unreadable.
     */
    private long expiry = 0L;
    private String forensicsServer = null;
    /**
     * True only when config sends the exact string true; any other text, including TRUE, leaves it
     * false.
     */
    private boolean forensicsEnabled = false;
    private boolean forensicsAB = false;
    /**
     * Kept as sent when between 0 and 30000, otherwise 10000; see parseAds.
     */
    private long timeout;
    /**
     * 30000 when absent, null, negative or unreadable; no upper bound is applied.
     */
    private long responseTimeout;
    private String rfmFlKey = null;
    private String rfmFlVal = null;
    /**
     * Set by the mere presence of a rewardedVideo object in config, even one without a reward key.
     */
    private boolean rewardedVideo = false;
    /**
     * The rewardedVideo config object serialized as a JSON string, kept only when it contains a
     * reward key.
     */
    private String rewardedVideoConfig;
    /**
     * Shared by every ad of the same reply; null when the reply had no config object.
     */
    private VastResponse vastResponse;
    /**
     * Built only when creativeApi is native.
     */
    private NativeAd2 nativeAd;
    /**
     * Shared across the reply's ads like vastResponse, and null without a config object.
     */
    private NativeMetadata nativeResponse;

    /**
     * Getter method for the creative
     *
     * @return the creative html string
     */
    public StringBuffer getCreative() {
        return creative;
    }

    /**
     * Getter method for the mediation info of an MP creative
     *
     * @return the mediation info, or null if none was parsed
     */
    public MediationInfo getMediationInfo() {
        return mediationInfo;
    }

    /**
     * Getter method to get creative api
     *
     * @return returns the creative creativeApi
     */
    public String getCreativeApi() {
        return creativeApi;
    }

    /**
     * Getter method to get creative subtype
     *
     * @return returns the creative subtype
     */
    public String getCreativeSubtype() {
        return creativeSubtype;
    }

    /**
     * Getter for the trackingURL
     *
     * @return the trackingurl string
     */
    public String getTrackingURL() {
        return trackingURL;
    }

    /**
     * Getter for the failure Tracking URL
     *
     * @return the failureTrackingURL string
     */
    public String getFailureTrackingURL() {
        return failureTrackingURL;
    }

    /**
     * Getter for the ad status
     *
     * @return the ad status as string
     */
    public String getStatus() {
        return status;
    }

    /**
     * Null unless config carried a non-empty forensicsServer.
     */
    public String getForensicsServer() {
        return forensicsServer;
    }

    public boolean isForensicsEnabled() {
        return forensicsEnabled;
    }

    public boolean isForensicsAB() {
        return forensicsAB;
    }

    /**
     * Null unless the reply's rfmFl object carried a non-empty rfmFlKey; the same holds for
     * rfmFlVal.
     */
    public String getRfmFlKey() {
        return rfmFlKey;
    }

    public String getRfmFlVal() {
        return rfmFlVal;
    }

    public boolean isRewardedVideo() {
        return rewardedVideo;
    }

    /**
     * Null unless the rewardedVideo object contained a reward key.
     */
    public String getRewardedVideoConfig() {
        return rewardedVideoConfig;
    }

    public long getTimeout() {
        return timeout;
    }

    public long getResponseTimeout() {
        return responseTimeout;
    }

    public VastResponse getVastResponse() {
        return vastResponse;
    }

    public String getClickURL() {
        return clickURL;
    }

    public String getAdMarkup() {
        return adMarkup;
    }

    public NativeAd2 getNativeAd() {
        return nativeAd;
    }

    /**
     * Sets adMarkup content
     *
     * @param adMarkup the ad markup
     */
    public void setAdMarkup(String adMarkup) {
        this.adMarkup = adMarkup;
    }

    /**
     * Sets landing page URL
     *
     * @param landingPageUrl the landing page URL
     */
    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    /**
     * Getter for expiry
     *
     * @return the expiry time in milliseconds
     */
    public long getExpiry() {
        return expiry;
    }

    /**
     * Parses the adResponse JSON string and creates a List of AdResponse.
     *
     * @param adResponseJsonString the ad response JSON string
     * @return the parsed ads, empty if none could be parsed
     */
    protected static List<AdResponse> parseAds(final String adResponseJsonString) {
        // Starting empty means every failure path returns an empty or partial list rather than
        // null.
        List<AdResponse> list = new ArrayList<>(0);
        if (null != adResponseJsonString) {
            try {
                String adRequestStatus;
                NativeMetadata nativeResponse = null;
                VastResponse vastResponse = null;
                // Any JSONException from here until the ads loop, such as a missing status or ads
                // key or a config value of the wrong type, jumps to the outer catch and yields an
                // empty list.
                final JSONObject jsonObj = new JSONObject(adResponseJsonString);
                adRequestStatus = jsonObj.getString("status");
                if (null != adRequestStatus && "ok".equalsIgnoreCase(adRequestStatus)) {

                    String forensicsServer = null;
                    String forensicsEnabled = null;
                    String forensicsAB = null;
                    String rewardedVideo = null;
                    String rewardedVideoConfig = null;

                    // Without a config object, the forensics and rewarded settings stay unset and
                    // each ad gets null vastResponse and nativeResponse rather than empty ones.
                    if(jsonObj.has("config")) {
                        JSONObject config = jsonObj.getJSONObject("config");

                        if(config.has("forensicsServer")) {
                            forensicsServer = config.getString("forensicsServer");
                        }

                        if(config.has("forensicsEnabled")) {
                            forensicsEnabled = config.getString("forensicsEnabled");
                        }

                        if(config.has("forensicsAB")) {
                            forensicsAB = config.getString("forensicsAB");
                        }

                        if(config.has("rewardedVideo")){
                            rewardedVideo = "true";
                            JSONObject rewardedVideoObj = config.getJSONObject("rewardedVideo");
                            if(rewardedVideoObj != null && rewardedVideoObj.has("reward")) {
                                rewardedVideoConfig = rewardedVideoObj.toString();
                            }
                        }

                        // When config exists, a missing vast or native section still yields a
                        // freshly constructed object instead of null.
                        if(config.has("vast")) {
                            vastResponse = VastResponse.parse(config.getJSONObject("vast"));
                        } else {
                            vastResponse = new VastResponse();
                        }

                        if(config.has("native")) {
                            nativeResponse = NativeMetadata.parse(config.getJSONObject("native"));
                        } else {
                            nativeResponse = new NativeMetadata();
                        }

                    }

                    String rfmFlKey = null;
                    String rfmFlVal = null;

                    // Either key may be absent on its own; a missing key leaves that value null.
                    if(jsonObj.has("rfmFl")) {
                        final JSONObject rfmFl = jsonObj.getJSONObject("rfmFl");
                        rfmFlKey = rfmFl.has("rfmFlKey") ? rfmFl.getString("rfmFlKey") : null;
                        rfmFlVal = rfmFl.has("rfmFlVal") ? rfmFl.getString("rfmFlVal") : null;
                    }

                    final JSONArray ads = jsonObj.getJSONArray("ads");
                    if (null != ads && ads.length() > 0) {
                        if (Logger.isDebugEnabled()) {
                            Logger.logDebug("AdResponse", "adRequestStatus", "Server responded with " + " " + ads.length() + " ads");
                        }
                        // An exception from one ad, such as a missing status or creativeCode, ends
                        // the loop; ads added before it stay in the returned list.
                        for (int i = 0; i < ads.length(); i++) {
                            AdResponse adResponse = new AdResponse();
                            final JSONObject ad = ads.getJSONObject(i);
                            final String adStatus = ad.getString("status");
                            final String resp = ad.getString("creativeCode");

                            // Read from the top-level object, not from the ad, so every ad of a
                            // reply gets the same value.
                            String dataFormat = "full";
                            if(jsonObj.has("dataFormat")) {
                                dataFormat = jsonObj.getString("dataFormat");
                            }
                            adResponse.dataFormat = dataFormat;

                            String creativeApi = null;
                            // A missing key throws and an empty value is caught by the length
                            // check, so both end up as rfm.
                            try {
                                creativeApi = ad.getString("creativeApi");
                                if (creativeApi == null || creativeApi.length() == 0) {
                                    creativeApi = "rfm";
                                }
                            } catch (JSONException je) {
                                creativeApi = "rfm";
                            }

                            String contentType = null;
                            try {
                                // An absent or empty contentType becomes html. Only an exception
                                // while reading it selects image and logs an adload error event.
                                if (ad.has("contentType"))
                                    contentType = ad.getString("contentType");
                                if (contentType == null || contentType.length() == 0) {
                                    contentType = "html";
                                }
                            } catch (JSONException je) {
                                contentType = "image";
                                if (Logger.isEventLoggingEnabled()) {
                                    Map<String, String> map = new WeakHashMap<String, String>();
                                    map.put("error", je.toString());
                                    map.put("type", "adload");
                                    Logger.logEvent("AdResponse", "error", map, 1);
                                }
                            }

                            adResponse.contentType = contentType;

                            // type stays html when the ad lacks it; tracking URLs below default to
                            // empty strings the same way.
                            String type = "html";
                            try {
                                type = ad.getString("type");
                            } catch (JSONException je) {

                            }
                            String tracking = "";
                            try {
                                tracking = ad.getString("trackingURL");
                            } catch (JSONException je) {

                            }

                            String failure_tracking = "";
                            try {
                                failure_tracking = ad.getString("failureTrackingURL");
                            } catch (JSONException je) {
                            }

                            String custom_tracking = "";
                            try {
                                custom_tracking = ad.getString("customTrackingURL");
                            } catch (JSONException je) {

                            }

                            String clickURL = "";
                            try {
                                clickURL = ad.getString("clickURL");
                                // This runs after creativeApi was settled, so it overrides it. For
                                // example, an ad with creativeApi mp and a non-empty clickURL ends
                                // up as rfm with type link, and the mp branch below is skipped.
                                // With the sjs data format the override applies even to an empty
                                // click URL, but only if the clickURL key exists.
                                if ((clickURL != null && clickURL.length() > 0) || dataFormat.equalsIgnoreCase("sjs")) {
                                    creativeApi = "rfm";
                                    type = "link";
                                }
                            } catch (JSONException je) {

                            }

                            long adTimeout = 0;
                            try {
                                // Seconds to milliseconds: an expiry of 300 becomes 300000.
                                adTimeout = ad.getLong("expiry") * 1000;
                            } catch (Exception e) {
                                /* do nothing */
                            }

                            // The request status is already known to be ok here, so the ad's own
                            // status decides. An ad that is not ok is still added below with only
                            // dataFormat and contentType set.
                            if ("ok".equalsIgnoreCase(adRequestStatus) && "ok".equalsIgnoreCase(adStatus)) {
                                adResponse.status = adStatus;
                                adResponse.creativeApi = creativeApi;
                                adResponse.creative = new StringBuffer(resp);
                                adResponse.clickURL = clickURL;
                                adResponse.customTrackingURL = custom_tracking;
                                adResponse.trackingURL = tracking;
                                adResponse.failureTrackingURL = failure_tracking;
                                adResponse.type = type;
                                adResponse.vastResponse = vastResponse;
                                adResponse.nativeResponse = nativeResponse;
                                adResponse.expiry = adTimeout;
                                // For mp, the creative code itself is expected to be a JSON
                                // object. If it fails to parse, mediationInfo stays null and a
                                // debug line is logged.
                                if (null != creativeApi && creativeApi.equalsIgnoreCase("mp")) {
                                    MediationInfo mediationInfo = null;
                                    JSONObject mpJsonInfo = null;
                                    try {
                                        mpJsonInfo = new JSONObject(resp);
                                    } catch (JSONException je) {
                                        if (Logger.isDebugEnabled()) {
                                            je.printStackTrace();
                                        }
                                    } catch (Exception e) {
                                        if (Logger.isDebugEnabled()) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (null != mpJsonInfo) {
                                        mediationInfo = MediationInfo.parse(mpJsonInfo);
                                    } else if (Logger.isDebugEnabled()) {
                                        Logger.logDebug("AdResponse", "adRequestStatus", "Failed to parse mediation info from ad response ");
                                    }
                                    adResponse.mediationInfo = mediationInfo;
                                }else if(adResponse.getCreativeApi().equalsIgnoreCase("native")){
                                    adResponse.nativeAd = NativeAd2.parse(resp);
                                    if (nativeResponse != null) {
                                        adResponse.nativeAd.setImpressionTrackers(nativeResponse.getImpressionTrackers());
                                        adResponse.nativeAd.setContent(nativeResponse.getContent());
                                        adResponse.nativeAd.setLink(nativeResponse.getLink());
                                    }
                                }

                                // Each reply-wide value is copied only when non-empty, so
                                // otherwise the field keeps its null or false default.
                                if (forensicsServer != null && !TextUtils.isEmpty(forensicsServer)) {
                                    adResponse.forensicsServer = forensicsServer;
                                }

                                if (forensicsEnabled != null && !TextUtils.isEmpty(forensicsEnabled)) {
                                    adResponse.forensicsEnabled = forensicsEnabled.equals("true");
                                }

                                if (forensicsAB != null && !TextUtils.isEmpty(forensicsAB)) {
                                    adResponse.forensicsAB = forensicsAB.equals("true");
                                }

                                if (rewardedVideo != null && !TextUtils.isEmpty(rewardedVideo)) {
                                    adResponse.rewardedVideo = true;
                                }

                                if(rewardedVideoConfig != null) {
                                    adResponse.rewardedVideoConfig = rewardedVideoConfig;
                                }

                                try {
                                    // isNull is true both for a missing key and an explicit JSON
                                    // null, so both fall back to 30000. A negative value does too,
                                    // e.g. -5 becomes 30000, while 90000 is kept.
                                    if(ad.isNull("responseTimeout")) {
                                        adResponse.responseTimeout = 30000L;/* default 30*/
                                    } else {
                                        adResponse.responseTimeout = ad.getLong("responseTimeout");
                                        if(adResponse.responseTimeout < 0) {
                                            adResponse.responseTimeout = 30000L;
                                        }
                                    }
                                } catch (JSONException je) {
                                    adResponse.responseTimeout = 30000L;
                                }

                                try {
                                    // Values outside 0..30000 fall back to 10000: 45000 becomes
                                    // 10000, 20000 is kept, and a missing or unreadable value also
                                    // gives 10000.
                                    if(ad.isNull("timeout")) {
                                        adResponse.timeout = 10000L;/* default 10*/
                                    } else {
                                        adResponse.timeout = ad.getLong("timeout");
                                        if(adResponse.timeout < 0 || adResponse.timeout > 30000L) {
                                            adResponse.timeout = 10000L;
                                        }
                                    }
                                } catch (JSONException je) {
                                    adResponse.timeout = 10000L;
                                }
                                if (rfmFlKey != null && !TextUtils.isEmpty(rfmFlKey)) {
                                    adResponse.rfmFlKey = rfmFlKey;
                                }

                                if (rfmFlVal != null && !TextUtils.isEmpty(rfmFlVal)) {
                                    adResponse.rfmFlVal = rfmFlVal;
                                }
                            }
                            // Logged for every ad, whatever its status, using the values after the
                            // clickURL override.
                            if (Logger.isDebugEnabled()) {
                                Map<String, String> map = new WeakHashMap<String, String>();
                                map.put("contenttype", type);
                                map.put("api", creativeApi);
                                map.put("adtracking", tracking);
                                map.put("adCustomTrackingURL", custom_tracking);
                                map.put("adclickthroughurl", clickURL);
                                map.put("type", "adload");
                                Logger.logEvent("AdResponse", "adRequestStatus", map, 5);
                            }
                            if ((adResponse != null)) {
                                list.add(adResponse);
                            }
                        }
                    }
                } else {
                    // A non-ok top-level status skips all ads, so the returned list is empty.
                    if (Logger.isErrorEnabled()) {
                        Logger.logError("AdResponse", "adRequestStatus", "Failed to fetch Ad response with status =" + adRequestStatus);
                    }
                }
            } catch (final JSONException e) {
                // Reached for malformed JSON or a missing required key; the list built so far is
                // returned.
                if (Logger.isEventLoggingEnabled()) {
                    Map<String, String> map = new WeakHashMap<String, String>();
                    map.put("error", e.toString());
                    map.put("desc", "Failed to parse ad response");
                    map.put("type", "adload");
                    Logger.logEvent("AdResponse", "error", map, 1);
                }

                if (Logger.isDebugEnabled()) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
}
