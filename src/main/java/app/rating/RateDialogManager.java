/*
 * Decides whether to ask the user to rate the app and shows that prompt, keeping its counters in
 * the default shared preferences of the application context. A caller builds it with an activity,
 * which stores defaults and a first-use date, then sets the version, texts and package, then calls
 * checkAndShowRate on each use. That method resets the counters when the stored version changes,
 * bumps the use count and runs shouldShowRate, whose checks use getters that reload preferences.
 * When a prompt is due and the device is online, showRateDialog starts the in-app review or a
 * three-button dialog that records rated, declined or remind-later state.
 */
package app.rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsManager;
import app.config.AppConfig;
import app.log.AppLogger;

import com.safedk.android.utils.Logger;
import com.fendevik.nabd.server.ConnectivityChecker;
import com.fendevik.quarafen.R;

import java.util.Date;

public class RateDialogManager {
    /**
     * Shared by both in-app review paths in showRateDialog; ReviewHelper reports through it
     * whether the review flow succeeded, and onReviewFinished turns that into rated state and
     * analytics events.
     */
    private final ReviewHelper.RateResultCallback reviewCallback = finished -> onReviewFinished(finished);
    private String version;
    private String title;
    private String message;
    private String appName;
    private String neutralButtonText;
    private String positiveButtonText;
    private String negativeButtonText;
    private String packageName;
    private String subtitle;
    /**
     * Caches of the stored dates; getFirstUsedDate and getLastRemindedDate overwrite them from
     * preferences on each call, so every check works on the stored value.
     */
    private Date lastRemindedDate;
    private Date firstUsedDate;

    /**
     * Both day thresholds are floats and are turned into seconds in shouldShowRate, so fractions
     * work: 0.5 becomes 43200 seconds.
     */
    private float daysUntilPrompt;
    private float daysBeforeReminder;
    /**
     * Minimum stored use count for a prompt; it includes the current call because checkAndShowRate
     * increments before checking.
     */
    private int minUseCount;
    private Activity activity;
    private boolean versionDeclined;
    /**
     * When true, shouldShowRate passes without any other check, and the button handlers and
     * onReviewFinished store no rating state, though analytics events are still logged.
     */
    private boolean previewMode;
    /**
     * When false, a stored rated version of any kind blocks the prompt, not only a rating of the
     * current version.
     */
    private boolean promptAgainForNewVersion;
    private boolean appRated;
    private boolean versionRated;
    private int useCount;
    /**
     * Returned by isInAppReviewShown; set true when a prompt is started and false when
     * checkAndShowRate shows none or dismissDialog runs.
     */
    private boolean inAppReviewShown;

    /**
     * Assigned only on the popup path; it stays null when the in-app review is used, which
     * dismissDialog allows for.
     */
    AlertDialog dialog;

    /**
     * The activity is kept for the object's whole life: every preference access goes through its
     * application context, and the dialog and intents use it directly. initDefaults runs here, so
     * a first-use date is stored before the first check.
     */
    public RateDialogManager(Activity activity) {
        this.activity = activity;
        initDefaults();
    }

    private boolean isPreviewMode() {
        return previewMode;
    }

    private boolean isPromptAgainForNewVersion() {
        return promptAgainForNewVersion;
    }

    /**
     * Any stored rated version other than the "0" sentinel counts as the app being rated, whatever
     * version it was; for example a stored "1.2" counts while running "1.3".
     */
    private boolean checkAppRated() {
        Context context = activity.getApplicationContext();

        String PREFKEY_RATED_VER_CHECKED = "iRateRatedVersionChecked";
        String ratedVersion = PreferenceManager.getDefaultSharedPreferences(context).getString(PREFKEY_RATED_VER_CHECKED, "0");
        if (ratedVersion.equals("0")) {
            setAppRated(false);
            return appRated;
        }
        setAppRated(true);
        return appRated;
    }

    /**
     * Compares the stored rated version with the current one ignoring case; a null current version
     * never matches.
     */
    private boolean checkVersionRated() {
        Context context = activity.getApplicationContext();
        String PREFKEY_RATED_VER_CHECKED = "iRateRatedVersionChecked";
        String ratedVersion = PreferenceManager.getDefaultSharedPreferences(context).getString(PREFKEY_RATED_VER_CHECKED, "0");
        versionRated = ratedVersion.equalsIgnoreCase(getVersion());
        return versionRated;
    }

    /**
     * Receives the in-app review outcome; success stores the current version as rated, so
     * checkVersionRated blocks later prompts for it. Either outcome logs one event name to the
     * three analytics sinks, skipped when no activity is held.
     */
    private void onReviewFinished(boolean succes) {
        if (succes) {
            if (!isPreviewMode()) {
                AppLogger.logInfo("iRateAlertDialog", "Rate now.");
                setVersionRated(true);
            }
        }
        if (activity != null) {
            AnalyticsManager.getInstance().logFlurryEvent(succes ? "LaunchInAppReview" : "FailedInAppReview", AppConfig.getUserMap(activity));
            AnalyticsManager.getInstance().logFirebaseEvent(succes ? "LaunchInAppReview" : "FailedInAppReview", AppConfig.getUserBundle(activity));
            AnalyticsManager.getInstance().logFacebookEvent(succes ? "LaunchInAppReview" : "FailedInAppReview", AppConfig.getVersionBundle(activity));
        }
    }

    /**
     * Opens the store listing for the configured package name; when no app handles the market
     * scheme, ActivityNotFoundException is only printed and the user sees nothing.
     */
    private void openStore() {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + this.getPackageName()));
            startActivityWithLog(activity, intent);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showRateDialog() {
        // Nothing is shown over an activity that is closing.
        if (activity != null && activity.isFinishing()) return;

        // The "inApp" style skips the dialog and goes straight to the review flow on API 21 and
        // up; on older devices, and for every other style including the default "popup", the
        // dialog below is built.
        if (ReviewHelper.getRateStyle(activity).equals("inApp") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ReviewHelper.requestReview(activity, reviewCallback);
        } else {
            AlertDialog.Builder adb = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View titleView = inflater.inflate(R.layout.alert_dialog_title_view, null);
            TextView titleTextView = titleView.findViewById(R.id.alert_dialog_title_text_view);
            titleTextView.setTypeface(AppConfig.typefaceBold);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            titleTextView.setPaintFlags(titleTextView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            titleTextView.setText(getTitle());
            adb.setCustomTitle(titleTextView);
            // Not cancelable, so back or an outside tap cannot close it; the user must pick one of
            // the three buttons, or dismissDialog must be called.
            adb.setMessage(getMessage())
                    .setCancelable(false)
                    .setPositiveButton(getPositiveButtonText(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    // Stores the current version as rated before anything opens,
                                    // unless in preview mode; with "popupInApp" on API 21 and up
                                    // the review flow follows and its callback marks it rated
                                    // again on success, otherwise the store page opens.
                                    if (!isPreviewMode()) {
                                        AppLogger.logInfo("iRateAlertDialog", "Rate now.");
                                        setVersionRated(true);
                                    }
                                    dialog.dismiss();
                                    AppConfig.debugMode = false;
                                    AnalyticsManager.getInstance().logFlurryEvent("RateAppBtnClick", AppConfig.getUserMap(activity));
                                    AnalyticsManager.getInstance().logFirebaseEvent("RateAppBtnClick", AppConfig.getUserBundle(activity));
                                    AnalyticsManager.getInstance().logFacebookEvent("RateAppBtnClick", AppConfig.getVersionBundle(activity));
                                    if (ReviewHelper.getRateStyle(activity).equals("popupInApp") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        ReviewHelper.requestReview(activity, reviewCallback);
                                    } else {
                                        openStore();
                                    }
                                }
                            }
                    ).setNegativeButton(getNegativeButtonText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    // Stores now as the last reminder, so shouldShowRate stays quiet for
                    // daysBeforeReminder days; the default of 7 means 604800 seconds.
                    if (!isPreviewMode()) {
                        AppLogger.logInfo("iRateAlertDialog", "Remind me later.");
                        setLastRemindedDate(new Date());
                    }
                    dialog.dismiss();
                    AppConfig.debugMode = false;
                    AnalyticsManager.getInstance().logFlurryEvent("RemindLaterForRatingBtnClick", AppConfig.getUserMap(activity));
                    AnalyticsManager.getInstance().logFirebaseEvent("RemindLaterForRatingBtnClick", AppConfig.getUserBundle(activity));
                    AnalyticsManager.getInstance().logFacebookEvent("RemindLaterForRatingBtnClick", AppConfig.getVersionBundle(activity));
                }
            })
                    .setNeutralButton(getNeutralButtonText(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            // Stores the current version as declined, which blocks prompts until
                            // the version string changes.
                            if (!isPreviewMode()) {
                                AppLogger.logInfo("iRateAlertDialog", "I don't want to rate.");
                                setVersionDeclined(true);
                            }
                            dialog.dismiss();
                            AppConfig.debugMode = false;
                            AnalyticsManager.getInstance().logFlurryEvent("CancelRateBtnClick", AppConfig.getUserMap(activity));
                            AnalyticsManager.getInstance().logFirebaseEvent("CancelRateBtnClick", AppConfig.getUserBundle(activity));
                            AnalyticsManager.getInstance().logFacebookEvent("CancelRateBtnClick", AppConfig.getVersionBundle(activity));
                        }
                    });
            dialog = adb.create();
            dialog.show();
            // Styling follows show() because AlertDialog creates its message view and buttons only
            // when shown; before that getButton returns null.
            TextView textView = dialog.findViewById(android.R.id.message);
            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);

            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTypeface(AppConfig.typefaceRegular);
                textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            }
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            neutralButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            positiveButton.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
            negativeButton.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
            neutralButton.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);

            positiveButton.setPaintFlags(positiveButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            negativeButton.setPaintFlags(negativeButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            neutralButton.setPaintFlags(neutralButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            // Marks the prompt as visible and raises the shared debugMode flag; each button
            // handler and dismissDialog lower it again.
            inAppReviewShown = true;
            AppConfig.debugMode = true;
        }

    }

    /**
     * Stores the current version as declined, or the "0" sentinel to clear it; apply writes to
     * disk asynchronously while the field changes at once.
     */
    private void setVersionDeclined(boolean declined) {
        Context context = activity.getApplicationContext();

        String PREFKEY_DECLINED_VER = "iRateDeclinedVersion";
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (declined) {
            prefs.putString(PREFKEY_DECLINED_VER, getVersion());
        } else {
            prefs.putString(PREFKEY_DECLINED_VER, "0");
        }
        prefs.apply();
        versionDeclined = declined;
    }

    /**
     * Stored as epoch milliseconds; a stored 0 is read back as no date by getFirstUsedDate.
     */
    private void setFirstUsedDate(Date date) {
        Context context = activity.getApplicationContext();
        String PREFKEY_FIRST_USED = "iRateFirstUsed";
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putLong(PREFKEY_FIRST_USED, date.getTime());
        prefs.apply();

        firstUsedDate = date;
    }

    /**
     * A null date is stored as 0, which getLastRemindedDate reads as no reminder, so the reminder
     * delay no longer applies.
     */
    private void setLastRemindedDate(Date date) {
        Context context = activity.getApplicationContext();
        String PREFKEY_LAST_REMINDED = "iRateLastReminded";
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putLong(PREFKEY_LAST_REMINDED, (date == null ? 0 : date.getTime()));
        prefs.apply();

        lastRemindedDate = date;
    }

    private void setAppRated(boolean appRated) {
        this.appRated = appRated;
    }

    /**
     * Rated state lives in one key holding either a version string or "0"; clearing it also makes
     * checkAppRated report not rated.
     */
    private void setVersionRated(boolean rated) {
        Context context = activity.getApplicationContext();
        String PREFKEY_RATED_VER_CHECKED = "iRateRatedVersionChecked";
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (rated) {
            prefs.putString(PREFKEY_RATED_VER_CHECKED, getVersion());
        } else {
            prefs.putString(PREFKEY_RATED_VER_CHECKED, "0");
        }
        prefs.apply();
        versionRated = rated;
    }

    private void setUseCount(int count) {
        Context context = activity.getApplicationContext();
        String PREFKEY_USE_COUNT = "iRateUseCount";
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putInt(PREFKEY_USE_COUNT, count);
        prefs.apply();

        useCount = count;
    }

    /**
     * Checks run in a fixed order and the first failing one logs its reason and returns false;
     * preview mode passes before any of them.
     */
    private boolean shouldShowRate() {
        if (isPreviewMode()) {
            AppLogger.logInfo("iRateAlertDialog", "iRate preview mode is enabled - make sure you disable this for release");
            return true;
        }

        if (checkVersionRated()) {
            AppLogger.logInfo("iRateAlertDialog", "iRate did not prompt for rating because the user has already rated this version");
            return false;
        }

        // Only consulted when prompting again per version is off; with the default true only a
        // rating of the current version blocks.
        if (!isPromptAgainForNewVersion() && checkAppRated()) {
            AppLogger.logInfo("iRateAlertDialog", "iRate did not prompt for rating because the user has already rated this app, and promptAgainForEachNewVersion is disabled");
            return false;
        }

        if (isVersionDeclined()) {
            AppLogger.logInfo("iRateAlertDialog", "iRate did not prompt for rating because the user has declined to rate this version");
            return false;
        }

        // With a positive delay a missing first-use date blocks the prompt; with a delay of 0 it
        // falls through to the use count check.
        if (getDaysUntilPrompt() > 0 && getFirstUsedDate() == null) {
            AppLogger.logInfo("iRateAlertDialog", "iRate did not prompt for rating because this is the first time the app has been launched");
            return false;
        }

        if (getFirstUsedDate() != null) {
            Date currentDate = new Date();
            long firstUsedMilis = getFirstUsedDate().getTime();
            long currentDateMilis = currentDate.getTime();
            // Elapsed time in whole seconds, not days. Example: first use 3 days ago gives 259200,
            // below 864000 for the default 10 days, so no prompt.
            long usedForDays = (currentDateMilis - firstUsedMilis) / 1000;

            float requiredMinimumSeconds = 60 * 60 * 24 * this.getDaysUntilPrompt();
            if (usedForDays < requiredMinimumSeconds) {
                AppLogger.logInfo("iRateAlertDialog", "iRate did not prompt for rating because the app was first used less than " + getDaysUntilPrompt() + " days ago");
                return false;
            }
        }

        // Example: with the default minimum of 10, stored counts 1 to 9 are rejected, so the tenth
        // call of checkAndShowRate for this version is the first that can prompt.
        if (getUseCount() < getMinUseCount()) {
            AppLogger.logInfo("iRateAlertDialog", "iRate did not prompt for rating because the app has only been used " + getUseCount() + " times");
            return false;
        }

        if (getLastRemindedDate() != null) {
            Date currentDate = new Date();
            // Seconds since the last remind-later tap; with the default 7 days, a tap 2 days ago
            // gives 172800, under 604800, so no prompt.
            long lastReminded = (currentDate.getTime() - getLastRemindedDate().getTime()) / 1000;
            float requiredMinimumSeconds = 60 * 60 * 24 * this.getDaysBeforeReminder();
            if (lastReminded < requiredMinimumSeconds) {
                AppLogger.logInfo("iRateAlertDialog", "iRate did not prompt for rating because the user last asked to be reminded less than " + getDaysBeforeReminder() + " days ago");
                return false;
            }
        }
        return true;
    }

    private String getVersion() {
        return version;
    }

    private String getNeutralButtonText() {
        return neutralButtonText;
    }

    private float getDaysUntilPrompt() {
        return daysUntilPrompt;
    }

    /**
     * Reloads from preferences on each call and refreshes the cached field; a stored 0 or a
     * missing key means unset.
     */
    private Date getFirstUsedDate() {
        Context context = activity.getApplicationContext();
        String PREFKEY_FIRST_USED = "iRateFirstUsed";
        long firstUsedMilis = PreferenceManager.getDefaultSharedPreferences(context).getLong(PREFKEY_FIRST_USED, 0);
        if (firstUsedMilis == 0) {
            firstUsedDate = null;
        } else {
            firstUsedDate = new Date(firstUsedMilis);
        }
        return firstUsedDate;
    }

    private Date getLastRemindedDate() {
        Context context = activity.getApplicationContext();
        String PREFKEY_LAST_REMINDED = "iRateLastReminded";
        long lastRemindedMilis = PreferenceManager.getDefaultSharedPreferences(context).getLong(PREFKEY_LAST_REMINDED, 0);
        if (lastRemindedMilis == 0) {
            lastRemindedDate = null;
        } else {
            lastRemindedDate = new Date(lastRemindedMilis);
        }
        return lastRemindedDate;
    }

    private String getMessage() {
        return message;
    }

    private String getTitle() {
        return title;
    }

    private String getPackageName() {
        return packageName;
    }

    private String getPositiveButtonText() {
        return positiveButtonText;
    }

    private String getNegativeButtonText() {
        return negativeButtonText;
    }

    private float getDaysBeforeReminder() {
        return daysBeforeReminder;
    }

    /**
     * Reads the stored value each call, so the count survives restarts and is the same for every
     * instance using the same preferences.
     */
    private int getUseCount() {
        Context context = activity.getApplicationContext();
        String PREFKEY_USE_COUNT = "iRateUseCount";
        useCount = PreferenceManager.getDefaultSharedPreferences(context).getInt(PREFKEY_USE_COUNT, 0);
        return useCount;
    }

    /**
     * Read-modify-write of the stored count; a stored 4 becomes 5.
     */
    private void incrementUseCount() {
        setUseCount(this.getUseCount() + 1);
    }

    /**
     * Defaults a caller can override through the public setters afterwards: prompt again per
     * version, 10 uses, 10 days before the first prompt, 7 days between reminders, preview off.
     * The first-use date is stored only when none exists, so it carries over between instances.
     */
    private void initDefaults() {
        this.setPromptAgainForNewVersion(true);
        this.setMinUseCount(10);
        this.setDaysUntilPrompt(10f);
        if (this.getFirstUsedDate() == null) {
            this.setFirstUsedDate(new Date());
        }

        this.setDaysBeforeReminder(7f);
        this.setPreviewMode(false);
    }

    /**
     * Same comparison as checkVersionRated against the declined key; the default "0" is kept when
     * nothing was declined.
     */
    private boolean isVersionDeclined() {
        Context context = activity.getApplicationContext();
        String PREFKEY_DECLINED_VER = "iRateDeclinedVersion";
        String declinedVersion = PreferenceManager.getDefaultSharedPreferences(context).getString(PREFKEY_DECLINED_VER, "0");
        versionDeclined = declinedVersion.equalsIgnoreCase(getVersion());
        return versionDeclined;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setNeutralButtonText(String neutralButtonText) {
        this.neutralButtonText = neutralButtonText;
    }

    public void setDaysUntilPrompt(float daysUntilPrompt) {
        this.daysUntilPrompt = daysUntilPrompt;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    public void setPromptAgainForNewVersion(boolean promptAgainForNewVersion) {
        this.promptAgainForNewVersion = promptAgainForNewVersion;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public void setDaysBeforeReminder(float daysBeforeReminder) {
        this.daysBeforeReminder = daysBeforeReminder;
    }

    public void setMinUseCount(int minUseCount) {
        this.minUseCount = minUseCount;
    }

    /**
     * Entry point for each use, returning true only when a prompt was started. setVersion must
     * have run first, because the stored last version is compared with it and a mismatch resets
     * the counters.
     */
    public boolean checkAndShowRate() {

        Context context = activity.getApplicationContext();
        String PREFKEY_LAST_VERSION_USED = "iRateLastVersionUsed";
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        String defaultStringIfEmpty = "0";
        String lastVersion = pref.getString(PREFKEY_LAST_VERSION_USED, defaultStringIfEmpty);

        AppLogger.logInfo("iRateAlertDialog", "Application version: " + getVersion());
        // A first run or a version change restarts the cycle: first use becomes now, the count 0
        // and no reminder. The increment below then makes the count 1, so under the default
        // minimum nine more calls are needed. Rated and declined keys keep the old version string
        // and stop matching the new one on their own.
        if (!lastVersion.equals(getVersion())) {
            SharedPreferences.Editor prefs = pref.edit();

            String PREFKEY_USE_COUNT = "iRateUseCount";

            prefs.putString(PREFKEY_LAST_VERSION_USED, getVersion());
            prefs.apply();//resetvalues
            prefs.putInt(PREFKEY_USE_COUNT, 0);

            String PREFKEY_LAST_REMINDED = "iRateLastReminded";
            prefs.putLong(PREFKEY_LAST_REMINDED, 0);
            setFirstUsedDate(new Date());
            setUseCount(0);
            setLastRemindedDate(null);
            AppLogger.logInfo("iRateAlertDialog", "Resetting counts successedded!");
        }

        // Counts every call, whether or not a prompt follows.
        this.incrementUseCount();

        if (shouldShowRate()) {
            // Prompting needs a connection; offline, the stored rated version is reset to "0" and
            // false is returned.
            boolean connected = ConnectivityChecker.isConnected(activity);

            if (connected) {
                this.showRateDialog();
                // Set here even when showRateDialog returned early for a finishing activity or
                // handed over to the in-app review.
                this.inAppReviewShown = true;
                return true;
            }
            AppLogger.logInfo("iRateAlertDialog", "iRate rating process failed because of Internet connectivity");

            this.setVersionRated(false);
        }
        inAppReviewShown = false;
        return false;
    }

    /**
     * Safe to call when no dialog was built; it also lowers debugMode, which showRateDialog
     * raised.
     */
    public void dismissDialog() {
        inAppReviewShown = false;
        if (dialog != null) {
            dialog.dismiss();
        }
        AppConfig.debugMode = false;
    }

    public int getMinUseCount() {
        return minUseCount;
    }

    public boolean isInAppReviewShown() {
        return inAppReviewShown;
    }

    // logs the call, then starts the activity unless the intent is null
    public static void startActivityWithLog(Activity activity, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
