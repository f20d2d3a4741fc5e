/*
 * Serializable record of OM tracking settings that Gson fills from snake_case JSON keys. Each
 * mapped string defaults to "0" or "", so a key missing from the JSON does not leave null. The
 * flags enable_om_tracking and is_video_ad stay strings, so callers compare text rather than
 * booleans. Two further booleans hold the exit behaviour and whether an impression has already
 * been recorded.
 */
package com.fendevik.support.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OmTrackingData implements Serializable {
    /**
     * Gson uses the implicit no-arg constructor, so these initializers run first and any key
     * absent from the JSON keeps its default.
     */
    @SerializedName("enable_om_tracking")
    private String enableOMTracking = "0";
    @SerializedName("is_video_ad")
    private String isVideoAd = "0";
    @SerializedName("om_js_resource_url")
    private String omJSResourceUrl = "";
    @SerializedName("om_parameters")
    private String omParameters = "";
    @SerializedName("om_vendor_key")
    private String omVendorKey = "";
    /**
     * Defaults to System.currentTimeMillis() as text, so two instances built within the same
     * millisecond get equal ids unless setId is called.
     */
    @Expose
    private String id = String.valueOf(System.currentTimeMillis());
    private boolean skipOnExit = true;
    private boolean isOmAdImpressionTracked = false;

    public String getEnableOMTracking() {
        return enableOMTracking;
    }

    public String getId() {
        return id;
    }

    public String getIsVideoAd() {
        return isVideoAd;
    }

    public String getOmJSResourceUrl() {
        return omJSResourceUrl;
    }

    public String getOmParameters() {
        return omParameters;
    }

    public String getOmVendorKey() {
        return omVendorKey;
    }

    public boolean isOmAdImpressionTracked() {
        return isOmAdImpressionTracked;
    }

    public boolean isSkipOnExit() {
        return skipOnExit;
    }

    public void setEnableOMTracking(String enableOMTracking) {
        this.enableOMTracking = enableOMTracking;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsVideoAd(String isVideoAd) {
        this.isVideoAd = isVideoAd;
    }

    public void setOmAdImpressionTracked(boolean omAdImpressionTracked) {
        isOmAdImpressionTracked = omAdImpressionTracked;
    }

    public void setOmJSResourceUrl(String omJSResourceUrl) {
        this.omJSResourceUrl = omJSResourceUrl;
    }

    public void setOmParameters(String omParameters) {
        this.omParameters = omParameters;
    }

    public void setOmVendorKey(String omVendorKey) {
        this.omVendorKey = omVendorKey;
    }

    public void setSkipOnExit(boolean skipOnExit) {
        this.skipOnExit = skipOnExit;
    }
}
