/*
 * Loads one native ad for an Ad cast to NativeAdCore. A builder gets the unit id, a
 * loaded-listener that forwards the ad to the inherited callback, a failure listener and
 * choices-placement options. Loading then starts with a request carrying the core's custom target.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fendevik.adcore.AdError2;
import com.fendevik.adcore.AdListener2;
import com.fendevik.adcore.NativeAdLoader.NativeAdLoaderBuilder;
import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.model.adcore.NativeAdCore;

import ad.manager.AdsManager2;
import ads.AdLoader2;
import ads.nativead.NativeAd2;
import ads.nativead.NativeAdOptions2;

public class NativeAdLoader extends AdLoader2 {

    NativeAdCore nativeAdCore;


    private void requestAd(Ad ad,NativeAd2 nativeAd) {
        callback.onLoaded(ad,nativeAd);
    }

    @Override
    protected void doLoad(@NonNull Context context, @NonNull Ad ad) {
        nativeAdCore = (NativeAdCore) ad;
        // The placement passed below is 1 when AdsManager2 reports enabled and 0 otherwise.
        int nativeAdPos = AdsManager2.getInstance().isEnabled() ? 1 : 0;
        new NativeAdLoaderBuilder(context, nativeAdCore.getAdUnitId())
                .setNativeAdLoadedListener(nativeAd -> requestAd(ad,nativeAd))
                .setAdListener(new AdListener2() {
                    @Override
                    public void onAdFailed(AdError2 errorCode) {
                        Log.d("NativeAds","Failure Admob");
                        // Failures pass on the numeric error code as text rather than an error
                        // message.
                        callback.onLoadFailed(String.valueOf(errorCode.getErrorCode()));
                    }
                }).setNativeAdOptions(new NativeAdOptions2.Builder().setAdChoicesPlacement(nativeAdPos).build())
                .build().load(AdsManager2.getInstance().createRequestInfo(nativeAdCore.getCustomTarget()).build());
    }
}
