/*
 * Banner ad model with a Gson-mapped "ad_format" value that is "mrec" unless JSON or a setter
 * changes it. Its ad unit id comes back as an empty string instead of null.
 */
package com.fendevik.support.native_ads.model.max;

import com.google.gson.annotations.SerializedName;
import com.fendevik.support.native_ads.model.BannerAd;

public class BannerAlMaxAd extends BannerAd {

    @SerializedName("ad_format")
    private String adFormat = "mrec";

    public String getAdFormat() {
        return adFormat;
    }

    @Override
    public String getAdUnitId() {
        if (super.getAdUnitId() != null) {
            return super.getAdUnitId();
        } else {
            return "";
        }
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }
}
