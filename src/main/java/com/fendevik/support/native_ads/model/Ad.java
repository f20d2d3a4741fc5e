package com.fendevik.support.native_ads.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * One entry of an ad slot's waterfall: the network's unit id and the custom targeting sent with
 * the request. The concrete class picks the network and format.
 */
public abstract class Ad {

    @SerializedName("ad_unit_id")
    private String adUnitId;

    @SerializedName("custom_target")
    private Map<String, String> customTarget;

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public Map<String, String> getCustomTarget() {
        return customTarget;
    }

    public void setCustomTarget(Map<String, String> customTarget) {
        this.customTarget = customTarget;
    }
}
