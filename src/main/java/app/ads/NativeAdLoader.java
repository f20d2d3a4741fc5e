package app.ads;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fendevik.adcore.AdError;
import com.fendevik.adcore.AdListener;
import com.fendevik.adcore.NativeLoader;
import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.model.adcore.NativeAdCore;

import adloader.AdLoader;
import admanager.AdsManager;
import nativead.NativeAd;
import nativead.NativeAdOptions;

public class NativeAdLoader extends AdLoader {

    NativeAdCore nativeAdCore;


    /**
     * Forwards the loaded native ad paired with the Ad that requested it.
     */
    private void requestAd(Ad ad,NativeAd nativeAd) {
        callback.onAdLoaded(ad,nativeAd);
    }

    @Override
    protected void doLoad(@NonNull Context context, @NonNull Ad ad) {
        // Only NativeAdCore models may be passed here; any other Ad type throws ClassCastException
        // before a request is built.
        nativeAdCore = (NativeAdCore) ad;
        // The placement passed to the options builder is 1 when AdsManager reports enabled,
        // otherwise 0.
        int nativeAdPos = AdsManager.getInstance().isEnabled() ? 1 : 0;
        new NativeLoader.Builder(context, nativeAdCore.getAdUnitId())
                .setNativeAdLoadedListener(nativeAd -> requestAd(ad,nativeAd))
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdFailed(AdError errorCode) {
                        Log.d("NativeAds","Failure Admob");
                        // Native failures report the numeric error code as a string.
                        callback.onAdFailed(String.valueOf(errorCode.getErrorCode()));
                    }
                }).setNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(nativeAdPos).build())
                .build().load(AdsManager.getInstance().createRequestInfo(nativeAdCore.getCustomTarget()).build());
    }
}
