/*
 * Decides whether to show a popup inviting the user to share the app, shows it, and launches the
 * chosen sharing target. The entry point is checkAndShowPrompt: it resets the counters when the
 * app version changes, counts one more use and runs the ordered checks in shouldShowPrompt. If
 * those pass and the device is online, fetchAppNameThenShow either starts ScreenNameTask to fetch
 * the share link or opens the popup at once. The counters, dates and declined/shared version
 * markers live in the default SharedPreferences under the iShare keys, and the getters re-read
 * them on each call. AppConfig.lastUrl and AppConfig.isPremium are static state shared with the
 * rest of the app. Set the app version and popup texts before calling checkAndShowPrompt.
 */
package app.share2;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsManager;

import app.config.AppConfig;

import app.locale.ContextExtensionsKtKt;

import app.log.AppLogger;

import app.util.FrontingUtils;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.safedk.android.utils.Logger;
import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.server.ConnectivityChecker;
import com.fendevik.quarafen.R;

import java.util.Date;

public class AppSharer {
    private static final String KEY_LAST_VERSION_USED = "iShareLastVersionUsed";
    private static final String KEY_FIRST_USED = "iShareFirstUsed";
    private static final String KEY_USE_COUNT = "iShareUseCount";
    private static final String KEY_LAST_REMINDED = "iShareLastReminded";
    private static final String KEY_DECLINED_VERSION = "iShareDeclinedVersion";
    private static final String KEY_SHARED_VERSION = "iShareSharedVersionChecked";
    private static final String TAG = "iShareAlertDialog";
    /**
     * Popup built by showSharingPopup; it is only assigned there, so dismissPopup relies on the
     * popup having been shown at least once.
     */
    Dialog dialog;
    /**
     * Cache of the persisted reminder time; getLastRemindedDate overwrites it from preferences on
     * every call.
     */
    private Date lastRemindedDate;
    private Date firstUsedDate;
    private String remindLaterText;
    private String description;
    private String cancelButtonText;
    private String title;
    private String appName;
    private String extraData;
    private String appVersion;
    private String shareText;
    /**
     * Thresholds are in days; shouldShowPrompt multiplies them by 86400 to compare them with
     * elapsed seconds.
     */
    private float minDaysSinceFirstUse;
    private float remindIntervalDays;
    private int minUseCount;
    private int useCount;
    /**
     * When false, a share recorded for any earlier version keeps the prompt from showing.
     */
    private boolean promptAgainForEachNewVersion;
    /**
     * In preview mode shouldShowPrompt always returns true and the button handlers persist
     * nothing, so the popup can be shown again and again.
     */
    private boolean previewMode;
    private boolean declinedForVersion;
    private boolean sharedForVersion;
    private boolean sharedForApp;
    /**
     * Becomes true once the dialog is shown; only dismissPopup and checkAndShowPrompt set it back
     * to false, not the button handlers.
     */
    private boolean popupShown;

    /**
     * Recreated on each shareOnFacebook call; showShareDialog uses it, so it must run after that
     * assignment.
     */
    ShareDialog facebookShareDialog;
    /**
     * Supplies the preferences context, resources and the Facebook callback manager;
     * ScreenNameTask reads it directly through package access.
     */
    SlidingMenuManagerActivity activity;

    /**
     * Construction has a persisted side effect: initDefaults records a first-use time if none is
     * stored yet.
     */
    public AppSharer(SlidingMenuManagerActivity activity) {
        this.activity = activity;
        initDefaults();

    }

    /**
     * An inner class, so every subclass instance needs an enclosing AppSharer; the base
     * doInBackground throws, so subclasses must override it.
     */
    class AbstractTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    private String getAppVersion() {
        return appVersion;
    }

    private String getCancelButtonText() {
        return cancelButtonText;
    }

    /**
     * Reads the stored count, adds one and writes it back; for example, a stored 9 becomes 10.
     */
    private void incrementUseCount() {
        setUseCount(getUseCount() + 1);
    }

    /**
     * Defaults: at least 10 uses and 10 days since first use, a 7 day wait after "remind later",
     * and a new prompt for each version. The first-use time is written only when preferences hold
     * none (stored 0 or absent).
     */
    private void initDefaults() {
        setPromptAgainForEachNewVersion(true);
        setMinUseCount(10);
        setMinDaysSinceFirstUse(10);
        if (getFirstUsedDate() == null) {
            setFirstUsedDate(new Date());
        }
        setRemindIntervalDays(7);
        setPreviewMode(false);
    }

    /**
     * Case-insensitive match between the stored declined version and the current one. For example,
     * stored "3.1" with version "3.1" gives true, but after an upgrade to "3.2" it gives false, so
     * a decline lasts only for the version it was made in.
     */
    private boolean isDeclinedForVersion() {
        declinedForVersion = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getString(KEY_DECLINED_VERSION, "0").equalsIgnoreCase(getAppVersion());
        return declinedForVersion;
    }

    private boolean isPreviewMode() {
        return previewMode;
    }

    private boolean isPromptAgainForEachNewVersion() {
        return promptAgainForEachNewVersion;
    }

    /**
     * True once any version has been stored as shared, meaning the shared key holds anything but
     * the "0" sentinel that setSharedForVersion(false) writes. It reads the same key as
     * isSharedForVersion.
     */
    private boolean checkSharedForApp() {
        if (PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getString(KEY_SHARED_VERSION, "0").equals("0")) {
            setSharedForApp(false);
        } else {
            setSharedForApp(true);
        }
        return sharedForApp;
    }

    /**
     * Unlike checkSharedForApp, this matches the stored shared version against the current version
     * only.
     */
    private boolean isSharedForVersion() {
        sharedForVersion = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getString(KEY_SHARED_VERSION, "0").equalsIgnoreCase(getAppVersion());
        return sharedForVersion;
    }

    private float getMinDaysSinceFirstUse() {
        return minDaysSinceFirstUse;
    }

    /**
     * Show step after checkAndShowPrompt. When AppConfig.lastUrl is null or empty, it first
     * fetches the link; ScreenNameTask's onPostExecute then opens the popup. Otherwise the cached
     * link is used at once.
     */
    public void fetchAppNameThenShow() {
       /*
       Skip everything when the activity is already finishing
       */
        if (activity != null && !activity.isFinishing()) {
           if(AppConfig.lastUrl==null || AppConfig.lastUrl.equals("")) {
               AsyncTask<String, Void, String> task = new ScreenNameTask(this);
               SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
               // THREAD_POOL_EXECUTOR lets the fetch run in parallel instead of queueing behind
               // other AsyncTasks on the default serial executor.
               task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, FrontingUtils.getBaseUrl(prefs) + "/app/v1.3/print_nabd_screen_name.php?");
           }else
           {
               showSharingPopup();
           }
        }

    }

    /**
     * Stores the current version or the "0" sentinel. apply writes to disk in the background, but
     * later reads through the same preferences see the new value at once.
     */
    private void setDeclinedForVersion(boolean declined) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                (activity.getApplicationContext())
                .edit();
        if (declined) {
            editor.putString(KEY_DECLINED_VERSION, getAppVersion());
        } else {
            editor.putString(KEY_DECLINED_VERSION, "0");
        }
        editor.apply();
        declinedForVersion = declined;
    }

    /**
     * Stored as epoch milliseconds. getFirstUsedDate treats 0 as "no date", so a date exactly at
     * the epoch would read back as null.
     */
    private void setFirstUsedDate(Date date) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                (activity.getApplicationContext())
                .edit();
        editor.putLong(KEY_FIRST_USED, date.getTime());
        editor.apply();
        firstUsedDate = date;
    }

    private void setLastRemindedDate(Date date) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                (activity.getApplicationContext())
                .edit();
        // A null date is stored as 0, which getLastRemindedDate reads back as null, so the
        // reminder-interval check in shouldShowPrompt is skipped.
        editor.putLong(KEY_LAST_REMINDED, date == null ? 0 : date.getTime());
        editor.apply();
        lastRemindedDate = date;
    }

    /**
     * Only updates the field; the persisted shared marker is written by setSharedForVersion.
     */
    private void setSharedForApp(boolean shown) {
        this.sharedForApp = shown;
    }

    /**
     * Same scheme as setDeclinedForVersion: false writes "0", and that also makes
     * checkSharedForApp return false afterwards.
     */
    private void setSharedForVersion(boolean shown) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                (activity.getApplicationContext())
                .edit();
        if (shown) {
            editor.putString(KEY_SHARED_VERSION, getAppVersion());
        } else {
            editor.putString(KEY_SHARED_VERSION, "0");
        }
        editor.apply();
        this.sharedForVersion = shown;
    }


    private void setUseCount(int count) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                (activity.getApplicationContext())
                .edit();
        editor.putInt(KEY_USE_COUNT, count);
        editor.apply();
        useCount = count;
    }

    /**
     * The message/rfc822 type limits the chooser to mail-capable apps; the subject comes from a
     * resource and the body is shareText. If no app can handle the intent the exception is
     * ignored, and the analytics events are logged either way.
     */
    private void shareViaEmail() {

        try {
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    activity.getResources().getString(R.string.facebook_sharing_description));
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    shareText);
            startActivitySafely(activity, Intent.createChooser(emailIntent,
                    "Sending e-mail ..."));

        } catch (ActivityNotFoundException ignored) {

        }
        // Analytics sit in their own try block, so a failure there cannot undo or interrupt the
        // share that was already launched.
        try {
            //Flurry
            AnalyticsManager.getInstance().logFlurryEvent("ShareAppFromPopupViaMailClick", AppConfig.getUserMap
                    (activity));
            AnalyticsManager.getInstance().logFirebaseEvent("ShareAppFromPopupViaMailClick",
                    AppConfig.getUserBundle(activity));
            AnalyticsManager.getInstance().logFacebookEvent("ShareAppFromPopupViaMailClick",
                    AppConfig.getVersionBundle(activity));

            //AppsFlyer
            AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "ShareAppFromPopupViaMail", null);
        } catch (Exception ignored) {

        }
    }

    private void shareViaSms() {

        try {
            // An "sms:" URI with no number opens the messaging app without a recipient; the
            // sms_body extra pre-fills the message text.
            Uri uri = Uri.parse("sms:");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra("sms_body", shareText);
            startActivitySafely(activity, intent);
        } catch (ActivityNotFoundException e) {
        }
        try {
            //Flurry
            AnalyticsManager.getInstance().logFlurryEvent("ShareAppFromPopupViaSMSClick", AppConfig.getUserMap
                    (activity));
            AnalyticsManager.getInstance().logFirebaseEvent("ShareAppFromPopupViaSMSClick",
                    AppConfig.getUserBundle(activity));
            AnalyticsManager.getInstance().logFacebookEvent("ShareAppFromPopupViaSMSClick",
                    AppConfig.getVersionBundle(activity));

            //AppsFlyer
            AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "ShareAppFromPopupViaSMS", null);
        } catch (Exception ignored) {

        }
    }

    /**
     * Facebook share results come back through the activity's callback manager. Success and cancel
     * do nothing; on error the dialog is shown again in WEB mode.
     */
    private void shareOnFacebook() {
        facebookShareDialog = new ShareDialog(activity);

        // A null mode makes showShareDialog call the single-argument show, which leaves the choice
        // of mode to the SDK.
        ShareDialog.Mode facebookShareMode = null;
        facebookShareDialog.registerCallback(activity.facebookHelper.callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showShareDialog(shareText, ShareDialog.Mode.WEB);
            }
        });

        showShareDialog(shareText, facebookShareMode);
        //Flurry
        AnalyticsManager.getInstance().logFlurryEvent("ShareAppFromPopupOnFacebookClick", AppConfig.getUserMap
                (activity));
        AnalyticsManager.getInstance().logFirebaseEvent("ShareAppFromPopupOnFacebookClick",
                AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logFacebookEvent("ShareAppFromPopupOnFacebookClick",
                AppConfig.getVersionBundle(activity));

        //AppsFlyer
        AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "ShareAppFromPopupOnFacebook", null);

    }

    /**
     * The loading toast appears before the launch. setPackage sends the intent only to that one
     * app, so if it is not installed startActivity throws ActivityNotFoundException and the error
     * toast is shown.
     */
    private void shareOnTelegram() {
        FrontingUtils.showCustomToast(activity.getResources().getString(R.string.loading_in_progress), activity);
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage("org.telegram.messenger");
            intent.putExtra(Intent.EXTRA_TITLE, "");
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivitySafely(activity, intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            FrontingUtils.showCustomToast(activity.getResources().getString(R.string.telegram_not_installed_error_msg)
                    , activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //Flurry
            AnalyticsManager.getInstance().logFlurryEvent("ShareAppFromPopupOnTelegramClick", AppConfig.getUserMap
                    (activity));
            AnalyticsManager.getInstance().logFirebaseEvent("ShareAppFromPopupOnTelegramClick",
                    AppConfig.getUserBundle(activity));
            AnalyticsManager.getInstance().logFacebookEvent("ShareAppFromPopupOnTelegramClick",
                    AppConfig.getVersionBundle(activity));

            //AppsFlyer
            AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "ShareAppFromPopupOnTelegram", null);
        } catch (Exception ignored) {

        }
    }

    /**
     * The app-specific URI scheme is tried first. On ActivityNotFoundException the same intent is
     * reused with the web URL; if that also fails, a retry toast is shown. Uri.encode
     * percent-encodes the text, for example a space becomes %20.
     */
    private void shareOnTwitter() {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        String text = shareText;
        try {
            intent.setData(Uri.parse("twitter://post?message=" + Uri.encode(text)));
            startActivitySafely(activity, intent); // 1st attempt


        } catch (ActivityNotFoundException e1) {
            try {
                intent.setData(Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text))); // 2nd attempt
                startActivitySafely(activity, intent);

            } catch (Exception e2) {
                e1.printStackTrace();
                FrontingUtils.showCustomToast(activity.getResources().getString(R.string.try_again_error_msg),
                        activity);

            }
        }
        //Flurry
        AnalyticsManager.getInstance().logFlurryEvent("ShareAppFromPopupOnTwitterClick", AppConfig.getUserMap
                (activity));
        AnalyticsManager.getInstance().logFirebaseEvent("ShareAppFromPopupOnTwitterClick",
                AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logFacebookEvent("ShareAppFromPopupOnTwitterClick",
                AppConfig.getVersionBundle(activity));

        //AppsFlyer
        AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "ShareAppFromPopupOnTwitter", null);
    }

    /**
     * The install check comes first. If the app is missing, an info dialog is shown instead of an
     * intent that would fail; any exception on either path shows the error toast instead.
     */
    private void shareOnViber() {
        try {
            if (!FrontingUtils.isPackageInstalled("com.viber.voip", activity)) {
                AlertDialog.Builder alertDialogBuilder;

                alertDialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                // Not cancelable, so the user must press the single neutral button to close it.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setMessage(activity.getResources().getString(R.string.viber_not_installed_msg));
                alertDialogBuilder.setNeutralButton(activity.getResources().getString(R.string.alert_continue),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                ContextExtensionsKtKt.forceLTR(alertDialog.getWindow());
                // Styling follows show() because an AlertDialog builds its message view and
                // buttons only when it is shown; before that, these lookups return null.
                alertDialog.show();
                TextView messageView = alertDialog.findViewById(android.R.id.message);
                TextView buttonView = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);

                if (messageView != null) {
                    messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    messageView.setTypeface(AppConfig.typefaceRegular);
                    messageView.setPaintFlags(messageView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                }

                buttonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                buttonView.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
                buttonView.setPaintFlags(buttonView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.viber.voip");
                intent.putExtra(Intent.EXTRA_TITLE, "");
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivitySafely(activity, intent);
            }
        } catch (Exception e) {
            FrontingUtils.showCustomToast(activity.getResources().getString(R.string.viber_not_installed_error_msg),
                    activity);
        }
        try {
            //Flurry
            AnalyticsManager.getInstance().logFlurryEvent("ShareAppFromPopupOnViberClick", AppConfig.getUserMap
                    (activity));
            AnalyticsManager.getInstance().logFirebaseEvent("ShareAppFromPopupOnViberClick",
                    AppConfig.getUserBundle(activity));
            AnalyticsManager.getInstance().logFacebookEvent("ShareAppFromPopupOnViberClick",
                    AppConfig.getVersionBundle(activity));

            //AppsFlyer
            AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "ShareAppFromPopupOnViber", null);
        } catch (Exception ignored) {

        }
    }

    /**
     * Same install-check, dialog and send-intent flow as shareOnViber, aimed at a different
     * package and messages.
     */
    private void shareOnWhatsApp() {
        try {
            if (!FrontingUtils.isPackageInstalled("com.whatsapp", activity)) {
                AlertDialog.Builder alertDialogBuilder;

                alertDialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setMessage(activity.getResources().getString(R.string.whatsapp_not_installed_msg));
                alertDialogBuilder.setNeutralButton(activity.getResources().getString(R.string.alert_continue),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                ContextExtensionsKtKt.forceLTR(alertDialog.getWindow());
                alertDialog.show();
                TextView messageView = alertDialog.findViewById(android.R.id.message);
                TextView buttonView = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);

                if (messageView != null) {
                    messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    messageView.setTypeface(AppConfig.typefaceRegular);
                    messageView.setPaintFlags(messageView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                }

                buttonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                buttonView.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
                buttonView.setPaintFlags(buttonView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TITLE, "");
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivitySafely(activity, intent);
            }
        } catch (Exception e) {
            FrontingUtils.showCustomToast(activity.getResources().getString(R.string.whatsapp_not_installed_error_msg)
                    , activity);
        }
        try {
            //Flurry
            AnalyticsManager.getInstance().logFlurryEvent("ShareAppFromPopupOnWhatsAppClick", AppConfig.getUserMap
                    (activity));
            AnalyticsManager.getInstance().logFirebaseEvent("ShareAppFromPopupOnWhatsAppClick",
                    AppConfig.getUserBundle(activity));
            AnalyticsManager.getInstance().logFacebookEvent("ShareAppFromPopupOnWhatsAppClick",
                    AppConfig.getVersionBundle(activity));

            //AppsFlyer
            AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "ShareAppFromPopupOnWhatsApp", null);
        } catch (Exception ignored) {

        }
    }

    /**
     * The checks run in order and the first match decides. With the defaults, the elapsed-time
     * check turns 10 days into 864000 seconds: an app first used 3 days ago (259200 s) fails it.
     * With 9 stored uses against a minimum of 10, the use-count check fails. Reminder waits are 7
     * × 86400 = 604800 seconds.
     */
    private boolean shouldShowPrompt() {
        if (isPreviewMode()) {
            AppLogger.logInfo(TAG, "iShare preview mode is enabled - make sure you disable this for release");
            return true;
        } else if (isSharedForVersion()) {
            AppLogger.logInfo(TAG,
                    "iShare did not prompt for sharing because the user has already shared this version");
            return false;
        } else if (!isPromptAgainForEachNewVersion() && checkSharedForApp()) {
            AppLogger.logInfo(TAG,
                    "iShare did not prompt for sharing because the user has already shared this app, and promptAgainForEachNewVersion is disabled");
            return false;
        } else if (isDeclinedForVersion()) {
            AppLogger.logInfo(TAG,
                    "iShare did not prompt for sharing because the user has declined to share this version");
            return false;
        } else if (getMinDaysSinceFirstUse() > 0 && getFirstUsedDate() == null) {
            AppLogger.logInfo(TAG,
                    "iShare did not prompt for sharing because this is the first time the app has been launched");
            return false;
        } else if (getFirstUsedDate() != null && ((new Date().getTime() - getFirstUsedDate().getTime()) / 1000)
                < getMinDaysSinceFirstUse() * 86400) {
            AppLogger.logInfo(TAG,
                    "iShare did not prompt for sharing because the app was first used less than " +
                            getMinDaysSinceFirstUse()
                            + " days ago");
            return false;
        } else if (getUseCount() < getMinUseCount()) {
            AppLogger.logInfo(TAG,
                    "iShare did not prompt for sharing because the app has only been used "
                            + getUseCount() + " times");
            return false;
        } else if (getLastRemindedDate() != null &&
                ((new Date().getTime() - getLastRemindedDate().getTime()) / 1000) < getRemindIntervalDays() * 86400) {
            AppLogger.logInfo(TAG,
                    "iShare did not prompt for sharing because the user last asked to be reminded less than " +
                            getRemindIntervalDays() + " days ago");
            return false;
        }
        return true;
    }

    /**
     * Does nothing when the SDK reports that link content cannot be shown. The content is a fixed
     * link URL, and mode null selects the SDK's automatic mode.
     */
    private void showShareDialog(String text, ShareDialog.Mode mode) {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("https://bit.ly/1RHKSlt"))
                    .build();
            AppLogger.logInfo(TAG, "Publishing the post using the Share Dialog");
            if (mode == null) {
                facebookShareDialog.show(linkContent);
            } else {
                facebookShareDialog.show(linkContent, mode);
            }
        }
    }

    /**
     * Returns early when there is no activity or it is finishing, so the dialog is never attached
     * to an activity that is going away.
     */
    final void showSharingPopup() {
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }
        } else {
            return;
        }

        // Built from AppConfig.lastUrl, so the link must already be fetched or cached. Layout:
        // body1 and the link, a blank line, body2, then the Android label with its link and the
        // iOS label with its link.
        shareText = activity.getResources().getString(R.string.app_sharing_message_body1) +
                " " + AppConfig.lastUrl + " \n\n" +
                activity.getResources().getString(R.string.app_sharing_message_body2) + "\n" +
                activity.getResources().getString(R.string.app_sharing_message_body_for_android) + " " +
                activity.getResources().getString(R.string.app_sharing_message_body_android_link) + " \n" +
                activity.getResources().getString(R.string.app_sharing_message_for_ios) + " " +
                activity.getResources().getString(R.string.app_sharing_message_body_ios_link);


        // A title-less dialog over the custom layout, sized to its content, with the background
        // dimmed.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.app_sharing_popup, null, false);

        dialog.setContentView(root);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // A dimAmount of 0.5 takes effect only together with FLAG_DIM_BEHIND, which is added
        // below.
        lp.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams
                .WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.sharing_popup_background);

        //elements
        TextView sharingTitleTextView = (TextView) dialog.findViewById(R.id.sharing_title);
        TextView shareAppPopUpMessageTextView = (TextView) dialog.findViewById(R.id.share_app_popup_message);
        Button remindButton = (Button) dialog.findViewById(R.id.remind_later_btn);
        Button noButton = (Button) dialog.findViewById(R.id.cancel_btn);


        //Fonts
        sharingTitleTextView.setTypeface(AppConfig.typefaceBold);
        shareAppPopUpMessageTextView.setTypeface(AppConfig.typefaceRegular);
        remindButton.setTypeface(AppConfig.typefaceRegular);
        noButton.setTypeface(AppConfig.typefaceRegular);

        //Subpixel text rendering
        sharingTitleTextView.setPaintFlags(sharingTitleTextView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        shareAppPopUpMessageTextView.setPaintFlags(shareAppPopUpMessageTextView.getPaintFlags() | Paint
                .SUBPIXEL_TEXT_FLAG);
        remindButton.setPaintFlags(remindButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        noButton.setPaintFlags(noButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        //Button text colors
        remindButton.setTextColor(activity.getResources().getColor(R.color.alert_dialog_button_text_color));
        noButton.setTextColor(activity.getResources().getColor(R.color.alert_dialog_button_text_color));


        //Share buttons
        ImageView closeButton;
        ImageView shareInstagramButton;
        ImageView shareFacebookButton;
        ImageView shareTwitterButton;
        ImageView shareWhatsappButton;
        ImageView shareViberButton;
        ImageView shareSMSButton;
        ImageView shareMailButton;
        ImageView shareTelegramButton;


        shareInstagramButton = (ImageView) dialog.findViewById(R.id.sharing_instagram);
        closeButton = (ImageView) dialog.findViewById(R.id.sharing_close_btn);
        shareFacebookButton = (ImageView) dialog.findViewById(R.id.sharing_facebook);
        shareTwitterButton = (ImageView) dialog.findViewById(R.id.sharing_twitter);
        shareWhatsappButton = (ImageView) dialog.findViewById(R.id.sharing_whatsapp);
        shareViberButton = (ImageView) dialog.findViewById(R.id.sharing_viber);
        shareSMSButton = (ImageView) dialog.findViewById(R.id.sharing_sms);
        shareMailButton = (ImageView) dialog.findViewById(R.id.sharing_mail);
        shareTelegramButton = (ImageView) dialog.findViewById(R.id.sharing_telegram);

        // These texts come from the public setters; a null value shows as empty text in a
        // TextView.
        sharingTitleTextView.setText(getTitle());
        shareAppPopUpMessageTextView.setText(getDescription());
        remindButton.setText(getRemindLaterText());
        noButton.setText(getCancelButtonText());


        // Each share button closes the popup before launching the target. It then marks the
        // current version as shared unless in preview mode, even when the target app was missing
        // or the launch failed.
        shareInstagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareOnInstagram();
                if (!isPreviewMode()) {
                    setSharedForVersion(true);
                }
            }
        });

        shareTwitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareOnTwitter();
                if (!isPreviewMode()) {
                    setSharedForVersion(true);
                }
            }
        });

        shareFacebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareOnFacebook();
                if (!isPreviewMode()) {
                    setSharedForVersion(true);
                }
            }
        });
        shareTelegramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareOnTelegram();
                if (!isPreviewMode()) {
                    setSharedForVersion(true);
                }
            }
        });

        shareWhatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareOnWhatsApp();
                if (!isPreviewMode()) {
                    setSharedForVersion(true);
                }
            }
        });

        shareViberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareOnViber();
                if (!isPreviewMode()) {
                    setSharedForVersion(true);
                }
            }
        });

        shareMailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareViaEmail();
                if (!isPreviewMode()) {
                    setSharedForVersion(true);
                }
            }
        });

        shareSMSButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareViaSms();
                if (!isPreviewMode()) {
                    setSharedForVersion(true);
                }
            }
        });


        // Saving "now" makes shouldShowPrompt wait remindIntervalDays before the next prompt.
        // Clearing AppConfig.isPremium undoes the flag set when the popup was shown.
        remindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPreviewMode() == false) {
                    AppLogger.logInfo(TAG, "Remind me later.");
                    setLastRemindedDate(new Date());
                }
                dialog.dismiss();
                AppConfig.isPremium = false;


            }
        });

        // Records a decline for the current version only, so the prompt can come back after the
        // version changes.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPreviewMode() == false) {
                    AppLogger.logInfo(TAG, "I don't want to rate.");
                    setDeclinedForVersion(true);
                }
                dialog.dismiss();
                AppConfig.isPremium = false;
            }
        });

        // Closing the popup counts the same as declining.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPreviewMode() == false) {
                    setDeclinedForVersion(true);
                }
                dialog.dismiss();
                AppConfig.isPremium = false;
            }
        });


        // Only the remind, cancel and close handlers and dismissPopup set AppConfig.isPremium back
        // to false; the share buttons leave it true.
        dialog.show();
        popupShown = true;
        AppConfig.isPremium = true;


    }

    /**
     * Re-reads preferences on each call; a stored 0 means no first-use time and gives null.
     */
    private Date getFirstUsedDate() {
        long firstUsedTime = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getLong(KEY_FIRST_USED, 0);
        if (firstUsedTime == 0) {
            firstUsedDate = null;
        } else {
            firstUsedDate = new Date(firstUsedTime);
        }
        return firstUsedDate;
    }

    /**
     * Same 0-means-null rule as getFirstUsedDate, for the reminder time.
     */
    private Date getLastRemindedDate() {
        long lastRemindedTime = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getLong(KEY_LAST_REMINDED, 0);
        if (lastRemindedTime == 0) {
            lastRemindedDate = null;
        } else {
            lastRemindedDate = new Date(lastRemindedTime);
        }
        return lastRemindedDate;
    }

    private String getDescription() {
        return description;
    }

    private String getTitle() {
        return title;
    }

    private String getRemindLaterText() {
        return remindLaterText;
    }

    private float getRemindIntervalDays() {
        return remindIntervalDays;
    }

    /**
     * Always returns the persisted count, refreshing the cached field.
     */
    private int getUseCount() {
        useCount = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getInt(KEY_USE_COUNT, 0);
        return useCount;
    }

    public int getMinUseCount() {
        return minUseCount;
    }

    public boolean isPopupShown() {
        return popupShown;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Compared as a string with the stored version markers; a different value makes
     * checkAndShowPrompt reset the counters.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCancelButtonText(String cancelButtonText) {
        this.cancelButtonText = cancelButtonText;
    }

    public void setMinDaysSinceFirstUse(float minDaysSinceFirstUse) {
        this.minDaysSinceFirstUse = minDaysSinceFirstUse;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Turning this on bypasses every check in shouldShowPrompt.
     */
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    public void setPromptAgainForEachNewVersion(boolean promptAgainForEachNewVersion) {
        this.promptAgainForEachNewVersion = promptAgainForEachNewVersion;
    }

    public void setRemindLaterText(String remindLaterText) {
        this.remindLaterText = remindLaterText;
    }

    public void setRemindIntervalDays(float remindIntervalDays) {
        this.remindIntervalDays = remindIntervalDays;
    }

    public void setMinUseCount(int minUseCount) {
        this.minUseCount = minUseCount;
    }

    /**
     * Shares a bundled image through an android.resource URI, sent only to one package. Like the
     * other targets, it shows an info dialog when the app is not installed. The finally block logs
     * whether or not the launch succeeded.
     */
    public void shareOnInstagram() {

        if (!FrontingUtils.isPackageInstalled("com.instagram.android", activity)) {
            AlertDialog.Builder alertDialogBuilder;

            alertDialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage(activity.getResources().getString(R.string.instagram_not_installed_msg));
            alertDialogBuilder.setNeutralButton(activity.getResources().getString(R.string.alert_continue),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            ContextExtensionsKtKt.forceLTR(alertDialog.getWindow());
            alertDialog.show();
            TextView messageView = alertDialog.findViewById(android.R.id.message);
            TextView buttonView = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);

            if (messageView != null) {
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                messageView.setTypeface(AppConfig.typefaceRegular);
                messageView.setPaintFlags(messageView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            }

            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            buttonView.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
            buttonView.setPaintFlags(buttonView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        } else {
            try {

                Uri imageUri = Uri.parse("android.resource://com.fendevik.quarafen/drawable/instagram_app_sharing_img");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setPackage("com.instagram.android");
                startActivitySafely(activity, shareIntent);
            } catch (Exception e) {

                e.printStackTrace();
                FrontingUtils.showCustomToast(activity.getResources().getString(R.string.network_loading_error_msg),
                        activity);

            } finally {
                AppLogger.logInfo("Instagram", " Finishing and Dismissing");
            }
        }

        //Flurry
        AnalyticsManager.getInstance().logFlurryEvent("ShareAppFromPopupOnInstagramClick", AppConfig.getUserMap
                (activity));
        AnalyticsManager.getInstance().logFirebaseEvent("ShareAppFromPopupOnInstagram",
                AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logFacebookEvent("ShareAppFromPopupOnInstagramClick",
                AppConfig.getVersionBundle(activity));

        //AppsFlyer
        AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "ShareAppFromPopupOnInstagram", null);
    }


    /**
     * Call once per app use. A new version is stored, and the counters are reset: first use
     * becomes now, the count becomes 0 and the reminder is cleared. The count is then incremented,
     * so the first call after an update leaves it at 1. With the defaults, the earliest prompt is
     * on the tenth call at least 10 days after the update. Returns true only when the
     * fetch-or-show path starts; the popup itself may appear later.
     */
    public boolean checkAndShowPrompt() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity
                .getApplicationContext());
        String lastVersionUsed = sharedPreferences.getString(KEY_LAST_VERSION_USED, "0");
        AppLogger.logInfo(TAG, "Application version: " + getAppVersion());
        if (!lastVersionUsed.equals(getAppVersion())) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_LAST_VERSION_USED, getAppVersion());
            editor.apply();

            editor.putInt(KEY_USE_COUNT, 0);
            editor.putLong(KEY_LAST_REMINDED, 0);
            setFirstUsedDate(new Date());
            setUseCount(0);
            setLastRemindedDate(null);

            AppLogger.logInfo(TAG, "Resetting counts succeeded!");
        }


        // Counted on every call, whether or not the prompt is shown.
        incrementUseCount();

        if (shouldShowPrompt()) {
            if (ConnectivityChecker.isConnected(activity)) {
                fetchAppNameThenShow();
                return true;
            } else {
                AppLogger.logInfo(TAG, "iShare rating process failed because of Internet connectivity");
                // When offline, the shared marker is reset to "0" for this attempt and false is
                // returned without showing anything.
                setSharedForVersion(false);
                popupShown = false;
                return false;
            }

        } else {
            popupShown = false;
        }
        return false;
    }

    /**
     * Closes the popup and clears both flags that showSharingPopup set.
     */
    public void dismissPopup() {
        popupShown = false;
        dialog.dismiss();
        AppConfig.isPremium = false;
    }

    /**
     * Logs a marker line, ignores a null intent and otherwise calls startActivity directly.
     * ActivityNotFoundException therefore reaches the caller, which is why the share methods catch
     * it.
     */
    public static void startActivitySafely(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        

        if (intent == null) return; 

         context.startActivity(intent);}
}
