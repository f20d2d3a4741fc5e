/*
 * Picks the network loader for one ad description by its model class and starts it, passing the
 * listener through so the loader reports onAdLoaded or onError straight to it. AdMediator calls it
 * for each waterfall step. A null context or ad, or an unrecognised ad class, is reported as an
 * error at once, which in AdMediator moves on to the next entry.
 */
package ad.mediator;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ads.admob.AdMobBannerLoader;
import app.ads.admob.AdMobNativeLoader;
import app.ads.applovin.AppLovinBannerLoader;
import app.ads.applovin.AppLovinNativeLoader;
import app.ads.BannerAdLoader;
import app.ads.NativeAdLoader;

import ad.callback.AdCallback;
import ads.AdLoader2;

import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.model.adcore.BannerAdCore;
import com.fendevik.support.native_ads.model.adcore.NativeAdCore;
import com.fendevik.support.native_ads.model.admob.BannerAdMob;
import com.fendevik.support.native_ads.model.admob.NativeAdMob;
import com.fendevik.support.native_ads.model.max.BannerAlMaxAd;
import com.fendevik.support.native_ads.model.max.NativeAlMaxAd;

public class AdMediatorFactory {

    /**
     * Holds the loader of the most recent load call; each call replaces it, along with the ad and
     * listener fields.
     */
    private AdLoader2 loader;
    private Ad ad;
    private AdCallback listener;

    public void load(@NonNull Context context,
                     Ad ad,
                     AdCallback listener) {
        // Checked despite the non-null annotation, which enforces nothing at runtime.
        if (context == null || ad == null) {
            if (listener != null)
                listener.onError("Ad object is not handled");
            return;
        }

        this.ad = ad;
        this.listener = listener;

        // An ad matching none of these classes leaves loader null.
        if (ad instanceof NativeAdMob)
            loader = new AdMobNativeLoader();
        else if (ad instanceof NativeAlMaxAd)
            loader = new AppLovinNativeLoader();
        else if (ad instanceof BannerAdMob)
            loader = new AdMobBannerLoader();
        else if (ad instanceof BannerAlMaxAd)
            loader = new AppLovinBannerLoader();
        else if (ad instanceof BannerAdCore)
            loader = new BannerAdLoader();
        else if (ad instanceof NativeAdCore)
            loader = new NativeAdLoader();
        else
            loader = null;

        // Reported synchronously, so with AdMediator as listener the next waterfall entry starts
        // before this call returns.
        if (loader == null) {
            if (listener != null)
                listener.onError("Ad object is not handled");
            return;
        }

        loader.start(context, ad, listener);
    }

}
