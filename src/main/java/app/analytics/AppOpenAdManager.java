/*
 * Loads and shows app-open full-screen ads through a singleton. Its settings (mode, ad unit list,
 * expiration and minimum interval) come from an AppOpenAdData object kept as JSON in the default
 * preferences under "AppOpenAdManager". tryShowAd and loadAdIfNeeded read that JSON on their first
 * call, and saveAdData replaces it. Loading walks the ad unit list in order until one unit fills,
 * and showing checks screen, user and timing conditions before displaying the cached ad. The ad
 * callbacks share the current ad, the loading and showing flags and the load and show times, and
 * they clear the ad and start the next load once it closes.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.gson.Gson;
import com.fendevik.nabd.StartActivity;
import com.fendevik.nabd.client.activities.LoginActivity;
import com.fendevik.nabd.client.activities.WelcomeActivity;
import com.fendevik.nabd.client.application.GdprApplication;
import com.fendevik.nabd.model.AppOpenAdData;
import com.fendevik.quarafen.R;

import ad.manager.AdsManager2;
import app.config.AppConfig;
import app.log.AppLogger;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Class that handles creating, loading, and showing app open ads.
 */
public class AppOpenAdManager {

    /**
     * Run by showAdIfAllowed after the ad is dismissed or fails to show, so the caller can
     * continue its flow in either case.
     */
    public interface DismissCallback {
        void onFinished();
    }

    /**
     * Keep a reference to the current instance of AppOpenManager.
     */
    private static final AppOpenAdManager INSTANCE = new AppOpenAdManager();
    private final String TAG = "AppOpenAdManager";

    /**
     * Keep a reference to the current AppOpenAd.
     */
    private AppOpenAd appOpenAd = null;

    /**
     * Keep a reference to whether the ad is loading.
     */
    private boolean isLoading = false;

    /**
     * Keep a reference to whether the ad is showing.
     */
    public boolean isShowing = false;

    /**
     * Keep track of the time an ad was loaded.
     */
    private long loadTimestamp = 0;

    /**
     * Null until the first tryShowAd, loadAdIfNeeded or saveAdData call. That null check is what
     * triggers reading adData from storage, so once saveAdData has set it, the stored JSON is not
     * read again.
     */
    private SharedPreferences prefs;

    public AppOpenAdData adData = new AppOpenAdData();
    /**
     * Time in milliseconds when an ad last appeared on screen; 0 means never, so the interval
     * checks pass at once.
     */
    public long lastShownTime = 0;

    /**
     * Constructor.
     */
    private AppOpenAdManager() {
        // Set your test devices.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList(new String[]{"8731E811E447523FC07D5B52F3A0ADD2"}))
                        .build());
    }

    public static AppOpenAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Check if ad exists and can be shown.
     */
    private boolean isAdAvailable() {
        // An ad counts as usable only while it is younger than the configured expiration. An
        // expired ad stays in the field but is reported as unavailable, so loadAdIfNeeded replaces
        // it.
        return appOpenAd != null && adData != null && wasLoadedWithin(adData.getExpirationMinutes());
    }

    /**
     * Empty DismissCallback used by showAd when nothing needs to know that the ad closed.
     */
    private static void doNothing(){
    }

    /**
     * Tries ad units one at a time starting at adPos, moving to the next index from the failure
     * callback. With three units where the first two fail, the calls go 0, 1, 2; if unit 2 also
     * fails, the call with index 3 finds the list exhausted and only clears isLoading. An empty
     * unit list clears it at once.
     */
    private void loadAd(Context context, int adPos) {
        if( adPos >= adData.getAdUnits().size() ){
            isLoading = false;
            return;
        }
        AdManagerAdRequest.Builder builder = AdsManager2.getInstance().buildAppOpenRequest(null);
        // Orientation: 2 = landscape, 1 = portrait
        AppOpenAd.load(context, adData.getAdUnits().get(adPos), builder.build(),
                context.getResources().getBoolean(R.bool.isLandscape) ? 2 : 1,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd startAdvert) {
                        // The loaded ad replaces the field and stamps loadTimestamp, which
                        // isAdAvailable measures expiration from.
                        appOpenAd = startAdvert;
                        isLoading = false;
                        loadTimestamp = (new Date()).getTime();
                        AppLogger.logInfo(TAG, "onAdLoaded.");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        loadAd(context, adPos+1);
                        AppLogger.logInfo(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                    }
                });
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    private void showAd(@NonNull Activity activity) {
        showAdIfAllowed(activity, AppOpenAdManager::doNothing );
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    private void showAdIfAllowed(@NonNull Activity activity, @NonNull DismissCallback dismissCallback) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()) ;

        // Do not show the ad if it is already showing or showing is not allowed right now.
        if (isShowing || AppOpenAdData.MODE.DISABLED.value.equalsIgnoreCase(adData.getMode()) ||
                prefs.getString("USER_ID","0").equals("0") ||
                activity instanceof StartActivity ||
                activity instanceof LoginActivity ||
                activity instanceof WelcomeActivity || AppConfig.debugMode || AppConfig.isFirstLaunch || AppConfig.isPremium || ((GdprApplication) activity.getApplication()).suppressAppOpenAd ||
                (new Date()).getTime() - lastShownTime < TimeUnit.MINUTES.toMillis(adData.getInterval())) {
            // Every blocking condition logs this same message. The conditions are: an ad is
            // already showing, the mode is disabled, no user id is stored, the screen is the
            // start, login or welcome activity, the debug, first-launch or premium flag is set,
            // the application suppresses the ad, or fewer than the interval minutes have passed
            // since lastShownTime.
            AppLogger.logInfo(TAG, "The app open ad is already showing.");
            return;
        }

        // Without a fresh ad this call shows nothing; it only starts a load, so the ad can appear
        // on a later call.
        if (!isAdAvailable()) {
            AppLogger.logInfo(TAG, "The app open ad is not ready yet.");
            loadAdIfNeeded(activity);
            return;
        }

        AppLogger.logInfo(TAG, "Will show ad.");

        AppConfig.isClickable = false;

        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        // Dismissal and failure both drop the used ad, clear isShowing, run the
                        // caller's callback and start loading the next ad, so a cached ad is shown
                        // at most once.
                        isShowing = false;
                        AppLogger.logInfo(TAG, "onAdDismissedFullScreenContent.");
                        dismissCallback.onFinished();
                        loadAdIfNeeded(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        appOpenAd = null;
                        isShowing = false;
                        AppLogger.logInfo(TAG, "onAdFailedToShowFullScreenContent: "
                                + adError.getMessage());
                        dismissCallback.onFinished();
                        loadAdIfNeeded(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The interval is measured from when the ad actually appears, not from
                        // when show was requested.
                        lastShownTime = (new Date()).getTime();
                        AppLogger.logInfo(TAG, "onAdShowedFullScreenContent.");
                    }
                });
        // Set before show, so a second call that arrives while the ad opens is rejected by the
        // check above.
        isShowing = true;
        appOpenAd.show(activity);
    }

    /**
     * Utility method to check if ad was loaded less than n minutes ago.
     */
    private boolean wasLoadedWithin(long n) {
        // Compares the age of the loaded ad with n minutes in milliseconds. For n = 60 the limit
        // is 3,600,000 ms, so an ad loaded 50 minutes ago passes and one loaded 61 minutes ago
        // does not. While loadTimestamp is still 0 the age equals the whole epoch time, so the
        // check fails.
        long dateDifference = (new Date()).getTime() - loadTimestamp;
        long numMilliSeconds = TimeUnit.MINUTES.toMillis(n);
        boolean withinNMinutes = (dateDifference < (n * numMilliSeconds));
        AppLogger.logInfo(TAG, "wasLoadTimeLessThanNMinutesAgo: "  + withinNMinutes);
        return dateDifference < numMilliSeconds;
    }

    public boolean shouldShowAd(AppOpenAdData.MODE mode) {
        // Checks only the interval and the mode: the mode must be the ALL value or equal the
        // requested one, compared without case. With an interval of 30, an ad shown 20 minutes ago
        // blocks until 1,800,000 ms have passed.
        return ( (new Date()).getTime() - lastShownTime >= TimeUnit.MINUTES.toMillis(adData.getInterval()) ) &&
                ( adData.getMode().equalsIgnoreCase(AppOpenAdData.MODE.ALL.value) ||
                        adData.getMode().equalsIgnoreCase(mode.value) );
    }

    public void tryShowAd(Activity activity, AppOpenAdData.MODE mode) {
        // The first call reads the saved settings and parses "{}" when nothing is stored.
        if( prefs == null ) {
            prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            adData = (new Gson()).fromJson(prefs.getString("AppOpenAdManager", "{}"), AppOpenAdData.class);
        }
        if( shouldShowAd(mode) ) {
            // Calls through the singleton, which is this same object, and showAdIfAllowed checks
            // the interval again along with the other conditions.
            AppOpenAdManager.getInstance().showAd(activity);
        }
    }

    /** Request an ad. */
    public void loadAdIfNeeded(Context context) {
        if( prefs == null ) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            adData = (new Gson()).fromJson(prefs.getString("AppOpenAdManager", "{}"), AppOpenAdData.class);
        }
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoading || isAdAvailable() || adData.getMode().equals(AppOpenAdData.MODE.DISABLED.value)) {
            AppLogger.logInfo(TAG,"Don't load app open ad");
            return;
        }

        // isLoading is set before the first request and cleared only by a successful load or by
        // running out of ad units, so overlapping calls do not start parallel chains.
        isLoading = true;
        loadAd(context, 0);
    }

    /**
     * Updates the in-memory settings and persists them as JSON. Because this also initializes
     * prefs, a later tryShowAd or loadAdIfNeeded keeps this object instead of rereading storage.
     */
    public void saveAdData(Context context, AppOpenAdData adData) {
        this.adData = adData;
        if( prefs == null ) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        }
        prefs.edit().putString("AppOpenAdManager", (new Gson()).toJson(adData)).apply();
    }
}
