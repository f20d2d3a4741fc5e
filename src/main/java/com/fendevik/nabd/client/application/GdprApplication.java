package com.fendevik.nabd.client.application;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.facebook.drawee.backends.pipeline.Fresco;

import app.analytics.AchievementTracker;
import app.analytics.AppOpenAdManager;
import app.analytics.AnalyticsManager;
import app.analytics.CommentBlocklist;
import app.log.CategoryUsageTracker;
import app.log.NightModeHelper;
import app.util.ForegroundCheckTask;

import com.fendevik.adcore.AdCoreFacade;
import com.fendevik.nabd.model.AppOpenAdData;
import com.fendevik.support.core_ui.ConfigHolder;
import com.google.android.exoplayer2.util.Util;

import app.ads.manager.VideoManager2;

import ad.manager.AdsManager2;
import ad.manager.AppAdRequestConfig;
import ads.config.AdConfigHolder;
import app.log.NativeAdViewHolder;
import com.fendevik.nabd.fcm.FcmRegistrar;
import app.share.callbacks.AppUiBridge;
import store.ClassifiedStore;
import store.ConfigStore;

/**
 * The application: keeps the user's answer to the consent form, which decides what the app
 * sends and logs.
 */
public class GdprApplication extends NabdApplication {
    private static final String CONSENT_KEY = "gdpr_consent";
    /** Set while the app must not show an app-open ad. */
    public boolean suppressAppOpenAd;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
        AnalyticsManager.getInstance().init(this);
        if (hasUserConsent()) AnalyticsManager.getInstance().initAnalytics();
        AnalyticsManager.getInstance().setupFlurryUser();
        AnalyticsManager.getInstance().fetchInstallReferrer();
        AchievementTracker.getInstance().setContext(this);
        AchievementTracker.getInstance().setInitialInstallDate();
        AchievementTracker.getInstance().enrollInAchievements();
        AchievementTracker.getInstance().onNewAppSession();
        CommentBlocklist.INSTANCE.initialize(this);
        CategoryUsageTracker.getInstance().reset();
        NightModeHelper.reapplyNightMode(this);
        AdCoreFacade.init(this);
        Fresco.initialize(this);
        // The classified screens read their fonts, colours and sharing from the bridge, and reach
        // the server and the settings through the ad config
        ConfigHolder.INSTANCE.setFontProvider(new AppUiBridge(this));
        ConfigHolder.INSTANCE.init(this);
        AdConfigHolder.INSTANCE.setClassifier(new ClassifiedStore());
        AdConfigHolder.INSTANCE.setProvider(new ConfigStore());
        VideoManager2.getInstance().init(this, false, null, getPackageName(), Util.getUserAgent(this, getPackageName()));
        AdsManager2.getInstance().setRequestConfig(new AppAdRequestConfig(this));
        AdsManager2.getInstance().setViewFactory(new NativeAdViewHolder());
        FcmRegistrar.register(this, false);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            private int started;

            // Coming to the foreground, the app-open ad shows when its checks pass, else it loads
            @Override
            public void onActivityStarted(Activity activity) {
                if (started++ == 0) AppOpenAdManager.getInstance().tryShowAd(activity, AppOpenAdData.MODE.ALL);
            }

            // Leaving it (no screen started), the shared state is reset once the app is found in
            // the background, for the sections to reload on coming back
            @Override
            public void onActivityStopped(Activity activity) {
                if (--started == 0) new ForegroundCheckTask().execute(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /** True until the user has answered the consent form. */
    public boolean isConsentRequired() {
        return !prefs().contains(CONSENT_KEY);
    }

    public boolean hasUserConsent() {
        return prefs().getBoolean(CONSENT_KEY, false);
    }

    /** Keeps the user's answer to the consent form. */
    public void setUserConsent(boolean consent) {
        prefs().edit().putBoolean(CONSENT_KEY, consent).apply();
    }
}
