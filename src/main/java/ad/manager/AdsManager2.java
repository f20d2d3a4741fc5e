/*
 * Keeps one process-wide instance that builds requests for the Google ad SDK and the adcore SDK
 * under shared keyword, consent and publisher-id rules, and caches one AdMediator per page type
 * and slot index. getOrCreateMediator creates and starts a mediator only while its page type is
 * not being torn down. destroyMediators destroys every mediator of a page type, calls destroy on
 * the shared view factory and empties that page's map. Until setRequestConfig is called, requests
 * carry no app extras or publisher id and are marked non-personalized.
 */
package ad.manager;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.amazon.admob_adapter.APSAdMobCustomBannerEvent;
import com.amazon.admob_adapter.APSAdMobCustomInterstitialEvent;
import com.amazon.device.ads.DTBAdUtil;
import com.amazon.device.ads.DTBAdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.Adapter;
import com.fendevik.support.native_ads.model.Ad;

import ad.callback.AdCallback;
import ad.callback.AdRequestConfig;
import ad.callback.AdViewFactory;
import ad.mediator.AdMediator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class AdsManager2 {
    /**
     * Request kinds passed to buildRequest; only TYPE_BANNER and TYPE_INTERSTITIAL add Amazon bid
     * extras.
     */
    public static int TYPE_BANNER = 1;
    public static int TYPE_NATIVE = 2;
    public static int TYPE_INTERSTITIAL = 3;
    public static int TYPE_DEFAULT = 4;
    public static String ADMOB_NETWORK = "admob";
    public static String ALMAX_NETWORK = "alMax";
    public static String ADAPTIVE_TYPE = "adaptive";

    /**
     * Created when the class initialises; the private constructor keeps it the only instance.
     */
    private static final AdsManager2 INSTANCE = new AdsManager2();
    private boolean enabled;

    /**
     * While null, requests get no custom extras and no publisher id, and npa is 1.
     */
    private AdRequestConfig requestConfig;
    /**
     * Shared builder behind the four build*Request methods. With a non-empty ad unit it adds
     * Amazon bid extras for banners (sized by width and height) or interstitials (video or
     * display). It then copies each keyword into the extras bundle and lets the config edit
     * builder and bundle. Last it sets npa and attaches the same bundle for AdMobAdapter and the
     * mediation Adapter class.
     */
    private AdManagerAdRequest.Builder buildRequest(Map<String,String> keywords, String adUnit, int type, int width, int height,boolean isFullScreenVideo) {
        Bundle bundle = new Bundle();
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();


        // A null or empty ad unit skips Amazon extras; app-open and native requests always pass
        // null here.
        if (adUnit != null && !adUnit.isEmpty()) {
            // This empty bundle is replaced in both branches below; for any other type nothing is
            // added.
            Bundle bundleAPS = new Bundle();
            if (type == TYPE_BANNER) {
                bundleAPS = DTBAdUtil.createAdMobBannerRequestBundle(adUnit,width,height);
                builder.addCustomEventExtrasBundle(APSAdMobCustomBannerEvent.class, bundleAPS);

            } else if (type == AdsManager2.TYPE_INTERSTITIAL) {
                if(isFullScreenVideo){
                    bundleAPS = DTBAdUtil.createAdMobInterstitialVideoRequestBundle(adUnit);
                }else {
                    bundleAPS = DTBAdUtil.createAdMobInterstitialRequestBundle(adUnit);
                }
                builder.addCustomEventExtrasBundle(APSAdMobCustomInterstitialEvent.class, bundleAPS);
            }
        }


        // Each entry lands twice: {"section":"news"} puts section=news into the extras bundle and
        // adds the keyword "section=news". A null value is stored as null and becomes
        // "section=null".
        if (keywords != null && !keywords.isEmpty())
            for (String key: keywords.keySet()) {
                bundle.putString(key, keywords.get(key));
                builder.addKeyword(key + "=" + keywords.get(key));
            }


        // The config runs before npa is written, so any npa it puts in the bundle is overwritten
        // below.
        if (requestConfig != null) {
            requestConfig.applyToRequest(builder, bundle);
        }
        // npa=1 asks for non-personalized ads; it is set unless a config exists and reports
        // consent.
        if (requestConfig != null && requestConfig.hasUserConsent()) {
            bundle.putInt("npa", 0);
        } else {
            bundle.putInt("npa", 1);
        }

        // One bundle instance is registered for both adapter classes, so both see identical
        // extras.
        builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);

        builder.addNetworkExtrasBundle(Adapter.class, bundle);

        String publisherId = (requestConfig != null) ? requestConfig.getPublisherId() : null;

        if (publisherId != null && !publisherId.isEmpty()) {
            builder.setPublisherProvidedId(publisherId);
        }

        return builder;
    }
    private AdViewFactory viewFactory;

    /**
     * Created when the class initialises, on that thread's Looper; the no-argument constructor
     * throws if the thread has none.
     */
    private Handler handler = new Handler();

    /**
     * Per page type, true while destroyMediators runs for it; getOrCreateMediator starts and
     * caches no new mediator for a page marked true.
     */
    HashMap<String,Boolean> loadingStates = new HashMap<>();
    /**
     * Both levels are HashMaps keyed by String. Entries stay until destroyMediators clears them.
     */
    private HashMap<String, HashMap<String,AdMediator>> mediators = new HashMap<>();

    private AdsManager2() {

    }

    public static AdsManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Tears down every mediator cached for pageType. The page stays flagged in loadingStates
     * meanwhile, so getOrCreateMediator calls made during destroy3 neither load nor cache a
     * mediator. The flag is cleared at the end. An unknown page type returns without touching the
     * flags.
     */
    public void destroyMediators(String pageType) {

        if (mediators.get(pageType) == null) {
            return;
        }
        loadingStates.put(pageType,true);
        for (String keyAds:mediators.get(pageType).keySet()
        ) {
            AdMediator mediator = mediators.get(pageType).get(keyAds);
            if (mediator != null) {
                mediator.destroy3();
            }
        }
        // The view factory is shared across page types, so destroying any one page also destroys
        // it.
        AdViewFactory adViewFactory = AdsManager2.getInstance().getViewFactory();
        if(adViewFactory != null){
            adViewFactory.destroy();
        }
        // The inner map is emptied but kept, so getMediator for this page returns null rather than
        // a destroyed mediator.
        mediators.get(pageType).clear();
        loadingStates.put(pageType,false);
    }


    /**
     * Applies the same keyword, consent and publisher-id rules for the adcore SDK. Here the bundle
     * is the request's custom targeting.
     */
    public com.fendevik.adcore.AdRequest.AdRequestBuilder createRequestInfo(Map<String,String> keywords) {
        Bundle bundle = new Bundle();
        com.fendevik.adcore.AdRequest.AdRequestBuilder builder = new com.fendevik.adcore.AdRequest.AdRequestBuilder();

        if (keywords != null && !keywords.isEmpty())
            for (String key: keywords.keySet()) {
                bundle.putString(key, keywords.get(key));
                builder.addKeyword(key + "=" + keywords.get(key));
            }

        // As in buildRequest, the config edits the bundle before npa is written, and the bundle
        // becomes custom targeting only after that.
        if (requestConfig != null) {
            requestConfig.applyToRequestInfo(builder, bundle);
        }
        if (requestConfig != null && requestConfig.hasUserConsent()) {
            bundle.putInt("npa", 0);
        } else {
            bundle.putInt("npa", 1);
        }
        builder.setCustomTargeting(bundle);
        String publisherId = (requestConfig != null) ? requestConfig.getPublisherId() : null;

        if (publisherId != null && !publisherId.isEmpty()) {
            builder.setPublisherProviderId(publisherId);
        }

        return builder;
    }
    /**
     * App-open and native requests carry no ad unit, so they get keywords, consent and publisher
     * id but no Amazon extras.
     */
    public AdManagerAdRequest.Builder buildAppOpenRequest(Map<String,String> keywords) {
        return buildRequest(keywords,null, TYPE_DEFAULT,0,0,false);
    }
    /**
     * Width and height size only the Amazon banner bid bundle.
     */
    public AdManagerAdRequest.Builder buildBannerRequest(Map<String,String> keywords, String adunit, int width, int height) {
        return buildRequest(keywords, adunit, TYPE_BANNER,width,height,false);
    }

    /**
     * isFullScreenVideo picks the Amazon video interstitial bundle instead of the display one.
     */
    public AdManagerAdRequest.Builder buildInterstitialRequest(Map<String,String> keywords, String adUnit,boolean isFullScreenVideo) {
        return buildRequest(keywords, adUnit, TYPE_INTERSTITIAL,0,0,isFullScreenVideo);
    }
    public AdManagerAdRequest.Builder buildNativeRequest(Map<String,String> keywords) {
        return buildRequest(keywords,null, TYPE_NATIVE,0,0,false);
    }

    public AdViewFactory getViewFactory() {
        return viewFactory;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setViewFactory(AdViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Lookup only: it returns null for an unknown page type or slot and never creates anything.
     */
    public AdMediator getMediator(String type,String index){
        if (mediators.get(type) == null) {
            return null;
        }
        return mediators.get(type).get(index);
    }


    /**
     * Returns the cached mediator for (type, index) or makes a new one. An existing mediator is
     * returned as is, even if it failed or was destroyed, and the given ads and callback are then
     * ignored. While its page type is flagged, the caller gets a fresh mediator that is neither
     * loaded nor cached.
     */
    public AdMediator getOrCreateMediator(String type,String index,ArrayList<Ad> ads, AdCallback<View> callback){
        AdMediator mediator = null;
        if (mediators.get(type) == null) {
            mediators.put(type, new HashMap<>());
        }

        mediator = mediators.get(type).get(index);
        Log.d("AdsManager", "getMediator: " + (mediator != null));
        if (mediator == null) {
            mediator = new AdMediator();
            // The reference comparison with Boolean.FALSE works because autoboxed put(type, false)
            // yields the cached Boolean constant.
            if (loadingStates.get(type) == null || loadingStates.get(type) == Boolean.FALSE){

                mediator.load(ads,callback);
                // Cached even when load returned early (null context or empty list), leaving an
                // idle mediator in the slot.
                mediators.get(type).put(index, mediator);
            }
        }

        return mediator;
    }

    /**
     * Replacing the map also clears every page's loading flag.
     */
    public void setRequestConfig(@NonNull AdRequestConfig requestConfig) {
        this.loadingStates = new HashMap<>();
        this.requestConfig = requestConfig;
    }

    /**
     * Follows the first-child chain four levels down from the AdView to reach an Amazon DTBAdView.
     * If found, it clears the view's internal visible flag, then sets it VISIBLE and invalidates
     * it. A missing level or any other view type makes the call do nothing, and reflection errors
     * are printed while the later steps still run.
     */
    public void hideDtbAdView(AdView amazonLogo){
        if (amazonLogo.getChildCount() > 0 && amazonLogo.getChildAt(0) instanceof ViewGroup){
            View viewFullBanner = ((ViewGroup) amazonLogo.getChildAt(0)).getChildAt(0);
            if (viewFullBanner instanceof ViewGroup){
                View banner = ((ViewGroup) viewFullBanner).getChildAt(0);
                if (banner instanceof ViewGroup){
                    View dtbAdView = ((ViewGroup) banner).getChildAt(0);
                    if(dtbAdView instanceof DTBAdView){
                        // the visibility flag is private, so it is reset through reflection
                        try {
                            // getDeclaredMethod searches only the view's exact runtime class, so a
                            // DTBAdView subclass would end in NoSuchMethodException here.
                            Method method = ((DTBAdView) dtbAdView).getClass().getDeclaredMethod("setIsVisible", boolean.class);
                            method.setAccessible(true);
                            method.invoke(dtbAdView, false);
                        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        ((DTBAdView) dtbAdView).setVisibility(View.VISIBLE);
                        dtbAdView.invalidate();


                    }
                }
            }
        }
    }
}
