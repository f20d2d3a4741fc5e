/*
 * Loads one AppLovin MAX banner or MREC view. doLoad picks the format from the model, creates a
 * MaxAdView and reports the load result to the inherited callback. Auto-refresh is stopped before
 * loading and again after both a successful and a failed load, so the view does not refresh on its
 * own.
 */
package app.ads.applovin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.model.max.BannerAlMaxAd;

import ads.AdLoader2;

public class AppLovinBannerLoader extends AdLoader2 {

    BannerAlMaxAd bannerMaxAd;

    @Override
    protected void doLoad(@NonNull Context context, @NonNull Ad ad) {
        this.bannerMaxAd = (BannerAlMaxAd) ad;
        MaxAdFormat adFormat = MaxAdFormat.BANNER;
        // Only a format equal to mrec, ignoring case, selects MREC; banner or any other value
        // keeps BANNER.
        if (!bannerMaxAd.getAdFormat().equalsIgnoreCase("banner") && bannerMaxAd.getAdFormat().equalsIgnoreCase("mrec"))
            adFormat = MaxAdFormat.MREC;
        MaxAdView adView = new MaxAdView(ad.getAdUnitId(), adFormat, context);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                callback.onLoaded(ad, adView);
                // Stopped after the view is handed over, so it keeps showing this ad instead of
                // rotating to a new one.
                adView.stopAutoRefresh();
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                callback.onLoadFailed(maxError.toString());
                adView.stopAutoRefresh();
            }

            // Display, hide, click, expand, collapse and display-failure events are ignored; only
            // load results reach the callback.
            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

            }
        });
        // This extra parameter lets the stopAutoRefresh call below take effect at once, before the
        // first load.
        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
        adView.stopAutoRefresh();
        adView.loadAd();
    }
}
