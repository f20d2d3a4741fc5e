/*
 * Holds process-wide mutable state as public static fields: cached typefaces, ad objects, feature
 * flags, counters, and the last screen, URL, error and message. It also builds user attributes
 * from the default SharedPreferences in two shapes, a Bundle and a String map, with the same keys.
 * It returns the path and host lists, adding a default entry to each once. initWebView creates one
 * WebView on the application context and loads the start page built from the stored base URL. None
 * of the fields or lists is synchronized, so use from several threads needs outside coordination.
 */
package app.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.WebView;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.fendevik.nabd.model.CategoriesXML;
import com.fendevik.nabd.server.ApiUrlBuilder;

import ads.nativead.NativeAd2;

import app.util.FrontingUtils;
import app.web.ProxyWebViewClient;
import app.web.TrackingCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class AppConfig {
    private static String logTag = "p0.a";
    public static String lastScreen = "";
    public static String lastError = "";
    public static String lastUrl = "";
    public static String lastMessage = "";
    /**
     * These lists start empty; the getters below each add one default entry to them.
     */
    private static final ArrayList<String> allowedPaths = new ArrayList<>();
    private static final ArrayList<String> excludedPaths = new ArrayList<>();
    private static final ArrayList<String> ignoredPaths = new ArrayList<>();
    public static final ArrayList<String> allowedHosts = new ArrayList<>();
    public static WebView webViewInstance;
    public static WebView webView = null;
    public static Typeface typefaceRegular;
    public static Typeface typefaceBold;
    public static Typeface typefaceMedium;
    public static Typeface typefaceLight;
    /**
     * Each tab index is wrapped in a one-element array, so other code can change the value through
     * the shared array reference.
     */
    public static int[] tabIndexHome = new int[]{0};
    public static int[] tabIndexSearch = new int[]{1};
    public static int[] tabIndexFavorites = new int[]{2};
    public static int[] tabIndexProfile = new int[]{3};
    public static int[][] groupIndices = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {9, 10, 11}, {12, 13, 14}, {15, 16, 17}, {18, 19, 20}, {21, 22}, {23, 24}};
    public static int[][] rangePairs = {{4, 18}, {22, 32}, {36, 39}, {43, 57}, {61, 71}, {75, 78}, {82, 95}, {99, 109}, {113, 116}, {120, 134}, {138, 148}, {152, 155}, {159, 178}, {182, 189}, {193, 196}, {200, 222}, {226, 233}, {237, 240}, {244, 250}, {254, 263}, {267, 270}, {274, 278}, {282, 284}, {288, 292}, {296, 298}};
    /**
     * Starts at -1, outside any valid list index.
     */
    public static int pendingPosition = -1;
    public static boolean adsInitialized = false;
    public static boolean isAdInitFinished = false;

    // Preloads the app start page in a shared background WebView.
    public static void initWebView(Context context) {
        // The WebView is created only once, on the application context, so the static field holds
        // no Activity. Later calls reuse it.
        if (webView == null) {
            webView = new WebView(context.getApplicationContext());
            webView.getSettings().setLoadWithOverviewMode(false);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setSaveFormData(false);
        }
        // Unlike the WebView, a new client is made on every call and the start page is reloaded
        // each time, so calling this twice loads the page twice.
        ProxyWebViewClient client = new ProxyWebViewClient(context, new TrackingCallback() {
            @Override
            public void onResponse(String url) {
                Log.d(AppConfig.getLogTag(), "Loaded: " + url);
            }
        });
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The client settings and the start URL both use the base URL read from preferences, so a
        // changed base URL takes effect on the next call.
        client.loadSettings(context, FrontingUtils.getBaseUrl(prefs));
        webView.setWebViewClient(client);
        webView.loadUrl(ApiUrlBuilder.addCommonParams(FrontingUtils.getBaseUrl(prefs) + "/app/android_app_start.php?", context));
    }

    /**
     * These three Activity overloads delegate to the Context versions below, since an Activity is
     * a Context.
     */
    public static Bundle getUserBundle(Activity activity) {
        return buildUserBundle(activity);
    }

    public static Map<String, String> getUserMap(Activity activity) {
        return buildUserMap(activity);
    }

    public static Bundle getVersionBundle(Activity activity) {
        return buildVersionBundle(activity);
    }

    /**
     * Keys missing from preferences get defaults, "0" for age and user ID, so all six keys are
     * always present in the result. AppVersion is a constant and is not read from preferences.
     */
    public static Bundle buildUserBundle(Context context) {
        Bundle bundle = new Bundle();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        bundle.putString("Age", prefs.getString("AGE", "0"));
        bundle.putString("Gender", prefs.getString("GENDER", ""));
        bundle.putString("Nationality", prefs.getString("NATIONALITY", ""));
        bundle.putString("UserID", prefs.getString("USER_ID", "0"));
        bundle.putString("AppVersion", "4.9");
        bundle.putString("UrbanPushID", prefs.getString("U_PUSH_ID", ""));
        return bundle;
    }

    /**
     * Produces the same six entries as buildUserBundle, in a new HashMap, so any change to keys or
     * defaults belongs in both.
     */
    public static Map<String, String> buildUserMap(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        Map<String, String> map = new HashMap<>();
        map.put("Age", prefs.getString("AGE", "0"));
        map.put("Gender", prefs.getString("GENDER", ""));
        map.put("Nationality", prefs.getString("NATIONALITY", ""));
        map.put("UserID", prefs.getString("USER_ID", "0"));
        map.put("AppVersion", "4.9");
        map.put("UrbanPushID", prefs.getString("U_PUSH_ID", ""));
        return map;
    }

    /**
     * The context is not read; the result holds only the constant AppVersion entry.
     */
    public static Bundle buildVersionBundle(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("AppVersion", "4.9");
        return bundle;
    }

    public static class MatchEvents {
        public static String[] matchEvents = {"game_start",
                "second_half_start",
                "game_over",
                "first_half_over",
                "second_half_end",
                "fourth_half_end"};

        /**
         * This is an exact, case-sensitive match against matchEvents, so a null or unknown event
         * returns false. Arrays.asList wraps the array on each call, so edits to matchEvents take
         * effect at once.
         */
        public static boolean isMatchEvent(String event) {
            return Arrays.asList(matchEvents).contains(event);
        }
    }

    /**
     * Returns the shared live list, not a copy. The contains check stops repeated calls from
     * adding the default entry again, so it appears once.
     */
    public static ArrayList<String> getAllowedPaths() {
        if (!allowedPaths.contains("")) allowedPaths.add("");
        return allowedPaths;
    }

    /**
     * Same pattern: the default host is added only on the first call. Since the field is public,
     * entries added elsewhere persist alongside it.
     */
    public static ArrayList<String> getAllowedHosts() {
        if (!allowedHosts.contains("newsportal.example")) allowedHosts.add("newsportal.example");
        return allowedHosts;
    }

    public static ArrayList<String> getExcludedPaths() {
        if (!excludedPaths.contains("")) excludedPaths.add("");
        return excludedPaths;
    }

    public static ArrayList<String> getIgnoredPaths() {
        if (!ignoredPaths.contains("")) ignoredPaths.add("");
        return ignoredPaths;
    }


    static String getLogTag() {
        return logTag;
    }

    /**
     * Each table is final, but its inner arrays are not, so their entries can still be replaced at
     * run time.
     */
    public static final String[][] adUnitIds = {new String[]{"", "", "", ""}, new String[]{"", "", "", ""}, new String[]{"", "", "", ""}};
    public static final String[][] bannerAdUnits = {new String[]{"", ""}};
    public static final String[][] interstitialAdUnits = {new String[]{"", ""}};
    public static final String[][] rewardedAdUnits = {new String[]{"", ""}};
    public static final String[][] nativeAdUnits = {new String[]{"", ""}};
    public static final String[][] appOpenAdUnits = {new String[]{"", ""}};
    public static final String[][] mrecAdUnits = {new String[]{"", ""}};
    public static final String[][] splashAdUnits = {new String[]{"", ""}};
    public static final String[][] testAdUnits = {new String[]{"", ""}};
    public static String pushToken = null;
    public static int retryCount = 1;

    /**
     * These static references keep the ad objects, and the views built for them, alive across
     * screens until cleared. Each has a primary and a secondary slot.
     */
    public static MaxNativeAd maxNativeAd;
    public static MaxNativeAdView maxNativeAdView;

    public static MaxNativeAd maxNativeAdSecondary;
    public static MaxNativeAdView maxNativeAdViewSecondary;

    public static NativeAd2 interstitialAd;
    public static NativeAd2 rewardedAd;
    public static NativeAd nativeAd;

    public static NativeAd nativeAdSecondary;


    public static final String[] eeaCountryCodes = {"AT", "BE", "HR", "BG", "CY", "CH", "CZ", "DE", "DK", "EE", "FI", "FR", "GR", "HU", "IE", "IS", "LI", "IT", "LV", "LT", "LU", "MT", "NL", "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB"};
    public static int maxRetries = 2;
    public static int maxNetworkRetries = 2;
    public static int adLoadTimeoutSec = 10;
    public static int splashDelaySec = 15;
    public static int minimumAge = 21;
    public static int maximumAge = 26;
    public static int defaultAge = 41;
    public static int maxContentAge = 56;
    public static boolean adsEnabled = true;
    public static boolean debugMode = false;
    public static boolean isPremium = false;
    public static boolean isFirstLaunch = false;
    public static String youtubePackageName = "com.google.android.youtube";
    public static boolean isNotificationsEnabled = false;


    public static boolean isAdLoaded = false;
    public static boolean isBannerShown = false;
    public static boolean isInterstitialShown = false;
    public static boolean isRewardedShown = false;
    public static boolean isNativeShown = false;
    public static boolean isSplashShown = false;
    public static boolean isAppOpenShown = false;
    public static boolean isConsentGiven = false;
    public static boolean isTutorialShown = false;
    public static boolean isRated = false;
    public static boolean isSharing = false;
    public static boolean isLoggedIn = false;
    public static boolean isUpdateAvailable = false;
    public static boolean isOfflineMode = false;
    public static boolean isDarkTheme = false;
    public static boolean isVibrationOn = false;
    public static boolean isSoundOn = false;
    public static boolean isAutoPlay = true;
    public static boolean isRefreshing = false;
    public static boolean isLocked = false;
    public static boolean isBound = false;
    public static boolean isSubscribed = false;
    public static boolean isPaused = false;
    public static boolean isNetworkAvailable = false;
    public static int loadingCount = 0;
    public static boolean isCacheEnabled = true;
    public static boolean isWaiting = false;
    public static boolean isScrollable = true;
    public static boolean isVisible = true;
    public static boolean isClickable = true;
    public static boolean isDirty = false;
    public static boolean isFirstOpen = false;
    public static boolean isReady = false;

    /**
     * Stays null until other code assigns it, so readers must handle null.
     */
    public static CategoriesXML categories = null;
}
