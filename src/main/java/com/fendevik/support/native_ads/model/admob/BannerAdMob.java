package com.fendevik.support.native_ads.model.admob;

import com.google.gson.annotations.SerializedName;
import com.fendevik.support.native_ads.model.BannerAd;

/**
 * An AdMob banner; adSize "adaptive" sizes it to the slot's width, and apSlotId adds an Amazon APS
 * bid to the request.
 */
public class BannerAdMob extends BannerAd {

    @SerializedName("ad_size")
    private String adSize;

    @SerializedName("ap_slot_id")
    private String apSlotId;

    public String getAdSize() {
        return adSize;
    }

    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    public String getApSlotId() {
        return apSlotId;
    }

    public void setApSlotId(String apSlotId) {
        this.apSlotId = apSlotId;
    }
}
