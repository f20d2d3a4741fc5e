package com.fendevik.nabd.client.application;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;

import app.analytics.AchievementTracker;
import app.analytics.AnalyticsManager;
import app.analytics.CommentBlocklist;
import app.log.CategoryUsageTracker;
import app.log.NightModeHelper;

import com.fendevik.adcore.AdCoreFacade;
import com.google.android.exoplayer2.util.Util;

import app.ads.manager.VideoManager2;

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
        VideoManager2.getInstance().init(this, false, null, getPackageName(), Util.getUserAgent(this, getPackageName()));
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
