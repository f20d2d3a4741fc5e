/*
 * Runs a waterfall over a list of ad descriptions for one slot: it loads the first through
 * AdMediatorFactory, and each error drops that entry and tries the next, until one loads or the
 * list runs out. As the loaders' AdCallback, its onError and onAdLoaded drive the waterfall and
 * forward the result to the caller's callback, with the View built through the shared
 * AdViewFactory. destroy3 releases the loaded network object and makes the mediator inert, so
 * load, createView and both callbacks return immediately afterwards.
 */
package ad.mediator;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.safedk.android.internal.special.SpecialsBridge;
import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.model.BannerAd;
import com.fendevik.support.native_ads.model.adcore.BannerAdCore;
import com.fendevik.support.native_ads.model.adcore.NativeAdCore;
import com.fendevik.support.native_ads.model.admob.BannerAdMob;
import com.fendevik.support.native_ads.model.admob.NativeAdMob;
import com.fendevik.support.native_ads.model.max.BannerAlMaxAd;
import com.fendevik.support.native_ads.model.max.NativeAlMaxAd;

import ad.callback.AdCallback;
import ad.callback.AdViewFactory;
import ad.manager.AdsManager2;
import ads.nativead.NativeAd2;
import app.ads.manager.VideoManager2;
import nativerender.NativeAdViewFactory;

import java.util.ArrayList;

/**
 * Implemented without a type argument, so loaders hand back the network's own object as an Object
 * view, kept in currentView until createView converts it.
 */
public class AdMediator implements AdCallback {

    /**
     * Created on the first load and reused for every later entry of the waterfall.
     */
    private AdMediatorFactory mediatorFactory;

    /**
     * The mediator's own copy of the waterfall; index 0 is the entry currently loading.
     */
    private ArrayList<Ad> ads;
    private AdCallback<View> callback;


    /**
     * Model of the loaded ad plus the network object it came with; the casts in createView and
     * destroy3 depend on the two matching.
     */
    private Ad currentAd;
    private Object currentView;
    private boolean active = true;


    /**
     * failed becomes true only after the last entry errors, and destroy3 leaves it unchanged.
     */
    private boolean loaded = false;
    private boolean advancing = false;
    private boolean failed = false;
    /**
     * When false, a successful load is stored but the caller is not told; createView can build the
     * view later.
     */
    private boolean notifyOnLoad = true;

    /**
     * Always loads ads.get(0) with the context from the caller's callback, so both a non-empty
     * list and a callback are needed.
     */
    private void loadNextAd() {
        if (mediatorFactory == null)
            mediatorFactory = new AdMediatorFactory();
        mediatorFactory.load(callback.getContext(), ads.get(0), this);

    }

    /**
     * Drops the failed head entry and loads the next. With [A, B], an error from A leaves [B] and
     * starts B; an error from B leaves [] and passes B's message to the caller before destroying
     * the mediator.
     */
    @Override
    public void onError(String errorMessage) {
        // destroy3 empties the list, so this guard also keeps remove(0) from throwing on callbacks
        // that arrive late.
        if (!active)
            return;

        ads.remove(0);
        if (ads.size() > 0) {

            loaded = false;
            advancing = true;
            loadNextAd();
        }
        else {
            advancing = false;
            failed = true;

            if (callback != null)
                callback.onError(errorMessage);

            destroy3();
        }
    }

    /**
     * Called by the loader that succeeded; nothing calls loadNextAd after this, so the waterfall
     * stops here.
     */
    @Override
    public void onAdLoaded(@NonNull Ad ad, @NonNull Object view) {

        if (!active)
            return;

        loaded = true;

        currentAd = ad;
        currentView = view;

        // The caller receives a View built by createView, not the raw network object.
        if (notifyOnLoad && callback != null)
            callback.onAdLoaded(currentAd, createView());
    }

    /**
     * Converts the stored network object into a View. Native ads of the AdMob, MAX and adcore
     * kinds go through the shared AdViewFactory when one is set, and banners are already Views.
     * When that yields null (no factory, another model class or a null result),
     * NativeAdViewFactory builds the view. Returns null once destroyed or before anything has
     * loaded.
     */
    public View createView() {
        if (!active)
            return null;

        if (currentAd == null)
            return null;
        if (currentView == null)
            return null;


        AdViewFactory adViewFactory = AdsManager2.getInstance().getViewFactory();
        // Uses VideoManager2's context when there is no callback or the callback gives no context.
        Context context = getContext()!=null?getContext():VideoManager2.getInstance().getContext();
        View view = null;
        // Each branch casts currentView to one network type, so a mismatched model and object
        // throw ClassCastException.
        if (currentAd instanceof NativeAdMob && adViewFactory != null) {
            view = adViewFactory.createNativeAdMobView(context, (NativeAdMob) currentAd, (NativeAd) currentView);
        }
        else if (currentAd instanceof NativeAlMaxAd && adViewFactory != null) {
            view = adViewFactory.createMaxNativeView(context, (NativeAlMaxAd) currentAd, (MaxNativeAdView) currentView);
        }
        else if (currentAd instanceof BannerAd) {
            view = (View) currentView;
        }

        else if (currentAd instanceof NativeAdCore && adViewFactory != null) {
            view = adViewFactory.createNativeAdCoreView(context, (NativeAdCore) currentAd, (NativeAd2) currentView);
        }

        if(view == null) {
            NativeAdViewFactory nativeFactory = new NativeAdViewFactory();
            view = nativeFactory.createView(context, currentAd, currentView);
        }

        return view;
    }

    /**
     * Marks the mediator inactive first, so callbacks arriving during or after teardown are
     * ignored. It then releases the network object according to the model class. Errors from the
     * release are printed and swallowed so the fields are still reset.
     */
    public void destroy3() {
        active = false;
        if(ads != null)
        ads.clear();

        try {
            if (currentView != null && currentAd != null) {
                if (currentAd instanceof NativeAdMob) {
                    NativeAd nativeAd = (NativeAd) currentView;
                    nativeAd.destroy();
                } else if (currentAd instanceof NativeAlMaxAd) {
                    MaxNativeAdView nativeAd = (MaxNativeAdView) currentView;
                    nativeAd.recycle();
                } else if (currentAd instanceof NativeAdCore) {
                    NativeAd2 nativeAdCore = (NativeAd2) currentView;
                    nativeAdCore.report();
                } else if (currentAd instanceof BannerAdMob) {
                    AdView adView = (AdView) currentView;
                    adView.destroy();
                } else if (currentAd instanceof BannerAlMaxAd) {
                    MaxAdView adView = (MaxAdView) currentView;
                    SpecialsBridge.maxAdViewDestroy(adView);
                } else if (currentAd instanceof BannerAdCore) {
                    com.fendevik.adcore.banner.AdView adView = (com.fendevik.adcore.banner.AdView) currentView;
                    adView.destroy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        currentAd = null;

        loaded = false;
        advancing = false;

        currentView = null;

        callback = null;

    }

    public Ad getCurrentAd() {
        return currentAd;
    }

    public Object getCurrentView() {
        return currentView;
    }

    public boolean isFailed() {
        return failed;
    }


    @Override
    public Context getContext() {
        return callback != null ? callback.getContext() : null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Starts a waterfall over a copy of ads. It refuses to start, printing a stack trace instead
     * of throwing, when the mediator was destroyed, the callback or its context is null, or the
     * list is empty. A destroyed mediator therefore cannot be reloaded.
     */
    public void load(@NonNull ArrayList<Ad> ads, @NonNull AdCallback<View> callback) {
        if (!active)
            return;
        if (callback == null || callback.getContext() == null) {
            new RuntimeException("Context can not be null").printStackTrace();
            return;
        }
        if (ads == null || ads.size() == 0) {
            new RuntimeException("No ads to create").printStackTrace();
            return;
        }

        active = true;

        // A copy, so the waterfall never empties the caller's list and the slot can load again.
        this.ads = new ArrayList<>(ads);
        this.callback = callback;

        loadNextAd();
    }

    /**
     * Takes effect on the next onAdLoaded, so set it before load to suppress the notification.
     */
    public void setNotifyOnLoad(boolean notifyOnLoad) {
        this.notifyOnLoad = notifyOnLoad;
    }

    /**
     * Replaces the callback without reloading; with null, getContext returns null and results are
     * no longer forwarded.
     */
    public void setCallback(AdCallback<View> callback) {
        this.callback = callback;
    }
}
