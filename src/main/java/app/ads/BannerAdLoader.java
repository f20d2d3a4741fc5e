/*
 * Loads one banner for an Ad that must be a BannerAdCore. It builds an AdView sized from the
 * core's width and height, tags it with the core's unit id, and reports the outcome through the
 * inherited callback. The load request carries the core's custom target, built by AdsManager2.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fendevik.adcore.AdError2;
import com.fendevik.adcore.AdListener2;
import com.fendevik.adcore.banner.AdView;
import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.model.adcore.BannerAdCore;

import ad.manager.AdsManager2;
import ads.AdLoader2;

public class BannerAdLoader extends AdLoader2 {

    BannerAdCore bannerAdCore;

    @Override
    protected void doLoad(@NonNull Context context, @NonNull Ad ad) {
        // Kept in a field so the listener can hand it to onLoaded; an Ad of any other type throws
        // ClassCastException here.
        bannerAdCore = (BannerAdCore) ad;
        final AdView adView = new AdView(context);
        adView.setAdSize(new com.fendevik.adcore.banner.AdSize2(bannerAdCore.getWidth(), bannerAdCore.getHeight()));

        adView.setAdZoneId(bannerAdCore.getAdUnitId());
        adView.setAdListener(new AdListener2() {

            @Override
            public void onAdFailed(@NonNull AdError2 errorCode) {
                if (callback != null) {
                    callback.onLoadFailed(errorCode.getErrorMessage());
                }

            }

            @Override
            public void onAdLoaded() {
                if (callback != null) {
                    callback.onLoaded(bannerAdCore, adView);
                }

            }
        });
        adView.loadAd(AdsManager2.getInstance().createRequestInfo(bannerAdCore.getCustomTarget()).build());
    }
}
