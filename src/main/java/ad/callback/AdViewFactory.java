/*
 * Renders a loaded native ad as a displayable View, with one method per ad network, each taking
 * the model object plus that network's own native object. AdMediator.createView picks the method
 * by the model's class and falls back to NativeAdViewFactory when the result is null.
 */
package ad.callback;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.android.gms.ads.nativead.NativeAd;
import com.fendevik.support.native_ads.model.adcore.NativeAdCore;
import com.fendevik.support.native_ads.model.admob.NativeAdMob;
import com.fendevik.support.native_ads.model.max.NativeAlMaxAd;

import ads.nativead.NativeAd2;

public abstract class AdViewFactory {

    /**
     * Called by AdsManager2.destroyMediators after a page's mediators are destroyed; the factory
     * is shared by every page type.
     */
    public abstract void destroy();

    public abstract View createNativeAdMobView(@NonNull Context context,
                                               @NonNull NativeAdMob nativeAd,
                                               @NonNull NativeAd nativeAdm);

    public abstract View createMaxNativeView(@NonNull Context context,
                                             @NonNull NativeAlMaxAd nativeAd,
                                             @NonNull MaxNativeAdView adNativeView);

    /**
     * Unlike the other two create methods, the model and ad parameters here carry no non-null
     * annotation.
     */
    public abstract View createNativeAdCoreView(@NonNull Context context,
                                                NativeAdCore nativeAdCore,
                                                NativeAd2 ad);

    public abstract MaxNativeAdViewBinder getMaxBinder();

}
