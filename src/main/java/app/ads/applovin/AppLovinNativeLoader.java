/*
 * Loads one AppLovin MAX native ad into a view built from the binder that AdsManager2's view
 * factory supplies. doLoad creates a MaxNativeAdLoader. On success its listener stores the native
 * ad on the NativeAlMaxAd model and passes the filled view to the inherited callback; on failure
 * it passes the error message.
 */
package app.ads.applovin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.model.max.NativeAlMaxAd;

import ad.manager.AdsManager2;
import ads.AdLoader2;

public class AppLovinNativeLoader extends AdLoader2 {

    NativeAlMaxAd nativeMaxAd;

    @Override
    protected void doLoad(@NonNull Context context, @NonNull Ad ad) {
        this.nativeMaxAd = (NativeAlMaxAd) ad;
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(ad.getAdUnitId(), context);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(MaxAd ad) {
                super.onNativeAdClicked(ad);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                super.onNativeAdLoadFailed(adUnitId, error);
                callback.onLoadFailed(error.getMessage());
            }

            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd maxAd) {
                super.onNativeAdLoaded(nativeAdView, maxAd);
                // A load without a native ad object returns here, so the callback hears neither
                // success nor failure.
                if (maxAd.getNativeAd() == null) return;
                ((NativeAlMaxAd) ad).setMaxNativeAd(maxAd.getNativeAd());
                callback.onLoaded(ad, nativeAdView);
            }
        });

        MaxNativeAdViewBinder nativeAdViewBinder = AdsManager2.getInstance().getViewFactory().getMaxBinder();
        // A fresh view is created for each load and filled in by the loader.
        nativeAdLoader.loadAd(new MaxNativeAdView(nativeAdViewBinder, context));
    }
}
