/*
 * Chooses a renderer from the runtime type of the ad model and casts the raw SDK response to the
 * type that renderer takes. The checks run AdMob first, then Max, then AdCore, and any other Ad
 * yields null.
 */
package nativerender;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.model.adcore.NativeAdCore;
import com.fendevik.support.native_ads.model.admob.NativeAdMob;
import com.fendevik.support.native_ads.model.max.NativeAlMaxAd;

import ads.maxview.MaxNativeAdFactory;
import ads.nativeview.NativeAdFactory;
import norrario.AdCoreNativeViewRenderer;

public class NativeAdViewFactory {

    /**
     * nativeAdResponse must be the SDK object the matching branch casts to, or the cast throws
     * ClassCastException.
     */
    public View createView(@NonNull Context context, @NonNull Ad ad, @NonNull Object nativeAdResponse) {
        if (ad instanceof NativeAdMob)
            return new NativeAdFactory().createAdView(context, (NativeAdMob) ad, (NativeAd) nativeAdResponse);
        if (ad instanceof NativeAlMaxAd)
            return new MaxNativeAdFactory().createAdView(context, (NativeAlMaxAd) ad, (MaxAd) nativeAdResponse);
        if (ad instanceof NativeAdCore) {
            // AdCore Native Ad Factory
            return new AdCoreNativeViewRenderer().createView(context, (NativeAdCore) ad, (NativeAd) nativeAdResponse);

        }
        return null;
    }
}
