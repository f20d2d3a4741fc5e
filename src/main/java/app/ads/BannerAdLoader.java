package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fendevik.adcore.AdError;
import com.fendevik.adcore.AdListener;
import com.fendevik.adcore.banner.AdView;
import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.model.adcore.BannerAdCore;

import adloader.AdLoader;
import admanager.AdsManager;

public class BannerAdLoader extends AdLoader {

    BannerAdCore bannerAdCore;

    @Override
    protected void doLoad(@NonNull Context context, @NonNull Ad ad) {
        // Only BannerAdCore models may be passed here; any other Ad type throws
        // ClassCastException.
        bannerAdCore = (BannerAdCore) ad;
        final AdView adView = new AdView(context);
        // Width and height are taken from the model unchanged.
        adView.setAdSize(new com.fendevik.adcore.banner.AdSize(bannerAdCore.getWidth(), bannerAdCore.getHeight()));

        adView.setAdZoneId(bannerAdCore.getAdUnitId());
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailed(@NonNull AdError errorCode) {
                // Both listener methods report nothing when callback is null.
                if (callback != null) {
                    // Banner failures report the error message, while native failures report the
                    // numeric code.
                    callback.onAdFailed(errorCode.getErrorMessage());
                }

            }

            @Override
            public void onAdLoaded() {
                if (callback != null) {
                    callback.onAdLoaded(bannerAdCore, adView);
                }

            }
        });
        adView.loadAd(AdsManager.getInstance().createRequestInfo(bannerAdCore.getCustomTarget()).build());
    }
}
