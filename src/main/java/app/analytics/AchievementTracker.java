/*
 * Keeps usage counters and milestone flags in the app's default SharedPreferences and turns them
 * into one-time analytics events. Each increase method bumps its counter and then calls the
 * matching on method, which switches on the new exact count and may fire milestone events.
 * onNewAppSession does the same with the number of days since the stored install date. Every event
 * is guarded by a boolean flag stored under its own name, so each fires at most once per
 * preference store. The shared instance needs setContext before any other call, because every
 * method reads preferences through that context.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.config.AppConfig;
import app.log.AppLogger;

public class AchievementTracker {

    private static final String TAG = "a";
    /**
     * The single instance is created eagerly, and callers share it together with its context
     * field.
     */
    private static AchievementTracker instance = new AchievementTracker();
    /**
     * Null until setContext runs.
     */
    private Context context;

    /**
     * A day-only pattern, used both to store the install date and to strip the time from dates
     * before they are subtracted.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);


    public static AchievementTracker getInstance() {
        return instance;
    }

    /**
     * Returns whole days between the stored install day and today. With no stored date it uses
     * today and so returns 0. A parse failure also returns 0.
     */
    private int getDaysSinceInstall() {
        try {
            String initialInstallDateStr = getInitialInstallDate();
            // "-1" means no install date has been stored yet
            if (initialInstallDateStr.equals("-1")) {
                initialInstallDateStr = dateFormat.format(new Date());
            }
            Date initialInstallDate = dateFormat.parse(initialInstallDateStr);

            // Formatting and then parsing drops the time of day. A session at 23:59 and one at
            // 00:01 the next day therefore differ by exactly one day.
            String currentDateStr = dateFormat.format(new Date());
            Date currentDate = dateFormat.parse(currentDateStr);

            long diff = currentDate.getTime() - initialInstallDate.getTime();
            // Rounding rather than truncating keeps a 23- or 25-hour day across a daylight-saving
            // change counted as one day. For example, 23 hours gives 0.958, which rounds to 1.
            int daysPassed = (int) Math.round(diff / (1000.0 * 60 * 60 * 24));

            AppLogger.logInfo(TAG, "getTimeDifferenceInDays: Time Difference in days: " + daysPassed + " \n"
                    + "Start date: " + initialInstallDate + " \n"
                    + "Current Date: " + currentDate);

            return daysPassed;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Sends the named event once to each of the four AnalyticsManager channels, then sets a flag
     * keyed by the event name so that repeats are skipped. Unlike the logFb methods, it does not
     * check enrollment.
     */
    private void logEvent(String eventName) {
        if (!hasFlag(eventName)) {
            AppLogger.logInfo(TAG, "logNabdAnalyticsEvent: " + eventName);
            AnalyticsManager.getInstance().logFlurryEvent(eventName, AppConfig.buildUserMap(context));
            AnalyticsManager.getInstance().logFirebaseEvent(eventName, AppConfig.buildUserBundle(context));
            AnalyticsManager.getInstance().logFacebookEvent(eventName, AppConfig.buildVersionBundle(context));
            AnalyticsManager.getInstance().logAppsFlyerEvent(context, eventName, null);
            // The flag is set only after every send returns. If a send throws, the flag stays
            // unset and a later call can try again.
            setFlag(eventName);
        }
    }

    /**
     * Reacts to the share count that increaseShareArticleCount has just stored. Milestones must
     * match the count exactly, so each one is reached on a single call as the counter climbs by
     * one.
     */
    public void onShareArticle() {
        AppLogger.logInfo(TAG, "onShareArticle: ");
        int daysPassed = getDaysSinceInstall();
        // apply() updates the in-memory preferences at once, so this read sees the value written
        // just before.
        switch (getShareArticleCount()) {
            case 10:
                logEvent("UserShared10Articles");
                // For example, the 10th share on day 5 also fires the unlocked-achievement event
                // for an enrolled user. On day 8, only UserShared10Articles is logged.
                if (daysPassed <= 7) {
                    logFbUnlockedAchievement();
                }
                break;
            case 20:
                logEvent("UserShared20Articles");
                break;
            case 30:
                logEvent("UserShared30Articles");
                break;
            case 45:
                logEvent("UserShared45Articles");
                break;
            case 60:
                logEvent("UserShared60Articles");
                break;
            case 90:
                logEvent("UserShared90Articles");
                break;
            case 150:
                logEvent("UserShared150Articles");
                break;
            case 300:
                logEvent("UserShared300Articles");
                break;
            default:
                break;
        }
    }

    /**
     * Marks a key true with an asynchronous apply(); hasFlag in the same process sees it right
     * away.
     */
    public void setFlag(String key) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, true);
        editor.apply();
    }

    /**
     * Writes today's date only when no date is stored. Later calls find the stored value and leave
     * it, so the first day is kept.
     */
    public void setInitialInstallDate() {
        AppLogger.logInfo(TAG, "setInitialInstallDate: ");
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String initialInstallDate = sharedPref.getString("INITIAL_INSTALL_DATE_KEY", "-1");
        if (initialInstallDate.equals("-1")) {
            Date today = new Date();
            String todayStr = dateFormat.format(today);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("INITIAL_INSTALL_DATE_KEY", todayStr);
            AppLogger.logInfo(TAG, "Initial Install Date: " + todayStr);
            editor.apply();
        }
    }


    /**
     * Sets the enrollment flag that gates the logFb methods and onNewAppSession. No method here
     * clears it.
     */
    public void enrollInAchievements() {
        AppLogger.logInfo(TAG, "enrollInAchievementsCalculation: True");
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("ENROLL_IN_ACHIEVEMENTS_KEY", true);
        editor.apply();
    }



    /**
     * Returns the stored yyyy-MM-dd date, or "-1" before setInitialInstallDate has stored one.
     */
    public String getInitialInstallDate() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString("INITIAL_INSTALL_DATE_KEY", "-1");
    }

    public int getOpenArticleCount() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getInt("OPEN_ARTICLE_COUNT", 0);
    }

    public int getOpenArticlePushCount() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getInt("OPEN_ARTICLE_PUSH_COUNT", 0);
    }

    /**
     * The counter getters read 0 for a counter that has never been written.
     */
    public int getShareArticleCount() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getInt("SHARE_ARTICLE_COUNT", 0);
    }

    /**
     * Increments the article-open counter, starting from 0 when it is absent, and then lets
     * onOpenArticle check milestones.
     */
    public void increaseOpenArticleCount() {
        AppLogger.logInfo(TAG, "increaseOpenArticleCount: ");
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        int openArticleCount = sharedPref.getInt("OPEN_ARTICLE_COUNT", 0);
        openArticleCount += 1;
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("OPEN_ARTICLE_COUNT", openArticleCount);
        editor.apply();
        // Runs after apply(), so the milestone check reads the incremented count.
        onOpenArticle();
    }

    /**
     * Follows the same read, add one, write, then check order as the other counters, using the
     * push counter and onOpenArticlePush.
     */
    public void increaseOpenArticlePushCount() {
        AppLogger.logInfo(TAG, "increaseOpenArticlePushCount: ");
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        int openArticlePushCount = sharedPref.getInt("OPEN_ARTICLE_PUSH_COUNT", 0);
        openArticlePushCount += 1;
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("OPEN_ARTICLE_PUSH_COUNT", openArticlePushCount);
        editor.apply();
        onOpenArticlePush();
    }

    /**
     * Same pattern for shares. The first call stores 1, and the tenth stores 10, which
     * onShareArticle treats as its first milestone.
     */
    public void increaseShareArticleCount() {
        AppLogger.logInfo(TAG, "increaseShareArticleCount: ");
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        int shareArticleCount = sharedPref.getInt("SHARE_ARTICLE_COUNT", 0);
        shareArticleCount += 1;
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("SHARE_ARTICLE_COUNT", shareArticleCount);
        editor.apply();
        onShareArticle();
    }

    /**
     * Must run before any other method, since every preference access passes this context to
     * PreferenceManager.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isEnrolledInAchievements() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean("ENROLL_IN_ACHIEVEMENTS_KEY", false);
    }

    /**
     * Shared by logEvent and the logFb methods; a key absent from preferences reads as false.
     */
    public boolean hasFlag(String key) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean(key, false);
    }

    /**
     * Every logFb method follows one pattern. Only when the user is enrolled and the method's own
     * LOGGED flag is unset does it send one event through logFacebookEvent with null parameters.
     * It then sets that flag, so it fires at most once.
     */
    public void logFbAchieveLevel() {
        if (isEnrolledInAchievements() && !hasFlag("IS_FB_ACHIEVE_LEVEL_LOGGED")) {
            AppLogger.logInfo(TAG, "logFbAchieveLevel: ");
            AnalyticsManager.getInstance().logFacebookEvent("fb_mobile_level_achieved", null);
            setFlag("IS_FB_ACHIEVE_LEVEL_LOGGED");
        }
    }

    public void logFbCompleteRegistration() {
        if (isEnrolledInAchievements() && !hasFlag("IS_FB_COMPLETE_REGISTRATION_LOGGED")) {
            AppLogger.logInfo(TAG, "logFbCompleteRegistration: ");
            AnalyticsManager.getInstance().logFacebookEvent("fb_mobile_complete_registration", null);
            setFlag("IS_FB_COMPLETE_REGISTRATION_LOGGED");
        }
    }

    public void logFbCompleteTutorial() {
        if (isEnrolledInAchievements() && !hasFlag("IS_FB_COMPLETE_TUTORIAL_LOGGED")) {
            AppLogger.logInfo(TAG, "logFbCompleteTutorial: ");
            AnalyticsManager.getInstance().logFacebookEvent("fb_mobile_tutorial_completion", null);
            setFlag("IS_FB_COMPLETE_TUTORIAL_LOGGED");
        }
    }

    public void logFbRateUser() {
        if (isEnrolledInAchievements() && !hasFlag("IS_FB_RATE_USER_LOGGED")) {
            AppLogger.logInfo(TAG, "logFbRateUser: ");
            AnalyticsManager.getInstance().logFacebookEvent("fb_mobile_rate", null);
            setFlag("IS_FB_RATE_USER_LOGGED");
        }
    }

    public void logFbSearch() {
        if (isEnrolledInAchievements() && !hasFlag("IS_FB_SEARCH_LOGGED")) {
            AppLogger.logInfo(TAG, "logFbSearch: ");
            AnalyticsManager.getInstance().logFacebookEvent("fb_mobile_search", null);
            setFlag("IS_FB_SEARCH_LOGGED");
        }
    }

    public void logFbStartTrial() {
        if (isEnrolledInAchievements() && !hasFlag("IS_FB_START_TRIAL_LOGGED")) {
            AppLogger.logInfo(TAG, "logFbStartTrial: ");
            AnalyticsManager.getInstance().logFacebookEvent("StartTrial", null);
            setFlag("IS_FB_START_TRIAL_LOGGED");
        }
    }

    public void logFbSubscribe() {
        if (isEnrolledInAchievements() && !hasFlag("IS_FB_SUBSCRIBE_LOGGED")) {
            AppLogger.logInfo(TAG, "logFbSubscribe: ");
            AnalyticsManager.getInstance().logFacebookEvent("Subscribe", null);
            setFlag("IS_FB_SUBSCRIBE_LOGGED");
        }
    }

    /**
     * Called by onShareArticle at the tenth share within seven days of install.
     */
    public void logFbUnlockedAchievement() {
        if (isEnrolledInAchievements() && !hasFlag("IS_FB_UNLOCKED_ACHIEVEMENT_LOGGED")) {
            AppLogger.logInfo(TAG, "logFbUnlockedAchievement: ");
            AnalyticsManager.getInstance().logFacebookEvent("fb_mobile_achievement_unlocked", null);
            setFlag("IS_FB_UNLOCKED_ACHIEVEMENT_LOGGED");
        }
    }

    public void logFbViewContent() {
        if (isEnrolledInAchievements() && !hasFlag("IS_FB_VIEW_CONTENT_LOGGED")) {
            AppLogger.logInfo(TAG, "logFbViewContent: ");
            AnalyticsManager.getInstance().logFacebookEvent("fb_mobile_content_view", null);
            setFlag("IS_FB_VIEW_CONTENT_LOGGED");
        }
    }



    /**
     * Fires a day milestone when the session falls exactly on one of the listed days since
     * install. Unlike the counter handlers, this method does nothing at all for users who are not
     * enrolled.
     */
    public void onNewAppSession() {
        AppLogger.logInfo(TAG, "onNewAppSession: ");
        if (isEnrolledInAchievements()) {
            int daysPassed = getDaysSinceInstall();
            // For example, with an install date of the 1st, a session on the 4th gives 3 and logs
            // UserOpenedAppDay3 plus the rate event. A session on the 5th matches no case.
            switch (daysPassed) {
                case 1:
                    logEvent("UserOpenedAppDay1");
                    logFbAchieveLevel();
                    break;
                case 3:
                    logEvent("UserOpenedAppDay3");
                    logFbRateUser();
                    break;
                case 7:
                    logEvent("UserOpenedAppDay7");
                    break;
                case 14:
                    logEvent("UserOpenedAppDay14");
                    break;
                case 28:
                    logEvent("UserOpenedAppDay28");
                    break;
                case 60:
                    logEvent("UserOpenedAppDay60");
                    break;
                case 90:
                    logEvent("UserOpenedAppDay90");
                    break;
                case 120:
                    logEvent("UserOpenedAppDay120");
                    break;
                case 150:
                    logEvent("UserOpenedAppDay150");
                    break;
                case 180:
                    logEvent("UserOpenedAppDay180");
                    break;
                case 210:
                    logEvent("UserOpenedAppDay210");
                    break;
                case 240:
                    logEvent("UserOpenedAppDay240");
                    break;
            }
        }
    }

    /**
     * Checks the new open count against fixed milestones. Counts 3 and 10 add a logFb call
     * unconditionally, while counts 20 and 30 add one only within two or three days of install.
     */
    public void onOpenArticle() {
        AppLogger.logInfo(TAG, "onOpenArticle: ");
        int daysPassed = getDaysSinceInstall();
        switch (getOpenArticleCount()) {
            case 3:
                logEvent("UserOpened3Articles");
                logFbStartTrial();
                break;
            case 10:
                logEvent("UserOpened10Articles");
                logFbSearch();
                break;
            case 20:
                logEvent("UserOpened20Articles");
                // For example, the 20th open on day 2 passes (2 <= 2) and also logs the tutorial
                // event. On day 3, only UserOpened20Articles is logged.
                if (daysPassed <= 2) {
                    logFbCompleteTutorial();
                }
                break;
            case 30:
                logEvent("UserOpened30Articles");
                if (daysPassed <= 3) {
                    logFbViewContent();
                }
                break;
            case 45:
                logEvent("UserOpened45Articles");
                break;
            case 60:
                logEvent("UserOpened60Articles");
                break;
            case 90:
                logEvent("UserOpened90Articles");
                break;
            case 150:
                logEvent("UserOpened150Articles");
                break;
            case 300:
                logEvent("UserOpened300Articles");
                break;
            default:
                break;
        }
    }

    /**
     * Push-open milestones use no day check, and only count 10 adds a logFb call.
     */
    public void onOpenArticlePush() {
        AppLogger.logInfo(TAG, "onOpenArticlePush: ");
        switch (getOpenArticlePushCount()) {
            case 10:
                logEvent("UserOpened10Pushes");
                logFbSubscribe();
                break;
            case 20:
                logEvent("UserOpened20Pushes");
                break;
            case 30:
                logEvent("UserOpened30Pushes");
                break;
            case 45:
                logEvent("UserOpened45Pushes");
                break;
            case 60:
                logEvent("UserOpened60Pushes");
                break;
            case 90:
                logEvent("UserOpened90Pushes");
                break;
            case 150:
                logEvent("UserOpened150Pushes");
                break;
            case 300:
                logEvent("UserOpened300Pushes");
                break;
            default:
                break;
        }
    }
}
