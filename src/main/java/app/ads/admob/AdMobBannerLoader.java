/*
 * Loads one AdMob banner for an ad model. doLoad casts the model to BannerAdMob and builds an
 * AdView, sized either adaptively or from the model's width and height. A listener forwards
 * success or failure to the inherited callback, and the ad is then requested through the
 * AdsManager2 singleton. buildAdaptiveSize reads the bannerAd field, so it works only after doLoad
 * has stored it.
 */
package app.ads.admob;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.model.admob.BannerAdMob;

import ad.manager.AdsManager2;
import ads.AdLoader2;

public class AdMobBannerLoader extends AdLoader2 {
    BannerAdMob bannerAd;

    /**
     * The width is taken as pixels, divided by screen density and truncated to int; for example,
     * 1080 at density 3.0 gives a 360 dp anchored adaptive banner.
     */
    private AdSize buildAdaptiveSize(Context context) {
        // Convert the configured banner width from pixels to dp
        float density = context.getResources().getDisplayMetrics().density;

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (bannerAd.getWidth() / density));
    }

    @Override
    protected void doLoad(@NonNull Context context, @NonNull Ad ad) {
        this.bannerAd = (BannerAdMob) ad;
        AdView adView = new AdView(context);

        // Set ad size if adaptive banner is specified
        if (bannerAd.getAdSize() != null && bannerAd.getAdSize().equalsIgnoreCase(AdsManager2.ADAPTIVE_TYPE)) {
            // Chosen only when the size type equals ADAPTIVE_TYPE, ignoring case; a null type
            // takes the fixed-size branch below.
            adView.setAdSize(buildAdaptiveSize(context));
        } else {
            adView.setAdSize(new AdSize(bannerAd.getWidth(), bannerAd.getHeight()));
        }

        adView.setAdUnitId(bannerAd.getAdUnitId());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (callback != null)
                    callback.onLoadFailed(String.valueOf(loadAdError));
            }

            @Override
            public void onAdLoaded() {
                if (callback != null)
                    callback.onLoaded(bannerAd, adView);
            }
        });

        AdRequest adRequest = AdsManager2.getInstance()
                .buildBannerRequest(bannerAd.getCustomTarget(), bannerAd.getApSlotId(), bannerAd.getWidth(), bannerAd.getHeight())
                .build();
        adView.loadAd(adRequest);
    }
}
