/*
 * Native ad model that holds an AppLovin MaxNativeAd beside the parent's data. A null ad unit id
 * comes back as an empty string, so callers need no null check.
 */
package com.fendevik.support.native_ads.model.max;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.fendevik.support.native_ads.model.NativeAd;

public class NativeAlMaxAd extends NativeAd {

    private MaxNativeAd maxNativeAd;

    @Override
    public String getAdUnitId() {
        if (super.getAdUnitId() != null) {
            return super.getAdUnitId();
        } else {
            return "";
        }
    }

    public MaxNativeAd getMaxNativeAd() {
        return maxNativeAd;
    }

    public void setMaxNativeAd(MaxNativeAd maxNativeAd) {
        this.maxNativeAd = maxNativeAd;
    }
}
