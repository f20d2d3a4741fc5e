/*
 * Loads one AdMob native ad. doLoad stores the model as NativeAdMob and picks the AdChoices corner
 * from AdsManager2. It then builds an AdLoader whose native-ad handler and failure listener report
 * to the inherited callback, and loads with a targeted request from AdsManager2.
 */
package app.ads.admob;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.model.admob.NativeAdMob;

import ad.manager.AdsManager2;
import ads.AdLoader2;

public class AdMobNativeLoader extends AdLoader2 {

    NativeAdMob nativeAd;

    private void onNativeAdLoaded(Ad ad, NativeAd nativeAd) {
        Log.d("NativeAds", "Loaded Admob");
        callback.onLoaded(ad, nativeAd);
    }

    @Override
    protected void doLoad(@NonNull Context context, @NonNull Ad ad) {
        this.nativeAd = (NativeAdMob) ad;
        // When AdsManager2 reports enabled, the AdChoices icon goes top-right; otherwise it goes
        // top-left.
        int adChoice = AdsManager2.getInstance().isEnabled() ? NativeAdOptions.ADCHOICES_TOP_RIGHT : NativeAdOptions.ADCHOICES_TOP_LEFT;
        // Inside forNativeAd, the lambda's nativeAd is the loaded NativeAd, not the field, and it
        // is passed on together with the original ad model.
        new AdLoader.Builder(context,nativeAd.getAdUnitId())
                .forNativeAd(nativeAd -> onNativeAdLoaded(ad, nativeAd))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.d("NativeAds", "Failure Admob");
                        // Only the numeric error code, as a string, reaches the callback.
                        callback.onLoadFailed(String.valueOf(error.getCode()));

                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(adChoice)
                        .build()).build().loadAd(AdsManager2.getInstance()
                        .buildNativeRequest(nativeAd.getCustomTarget())
                        .build());
    }
}
