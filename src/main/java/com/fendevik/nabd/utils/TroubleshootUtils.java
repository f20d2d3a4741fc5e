/*
 * Checks whether push notifications can reach the user and opens the system screens where each
 * problem is fixed. needsTroubleshooting chains the checks; the open methods build
 * API-level-specific intents and all route them through startActivity. Two enums describe
 * troubleshooting states and the rows of a troubleshooting list with their resources.
 */
package com.fendevik.nabd.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.safedk.android.utils.Logger;
import com.fendevik.quarafen.R;

import notifications.NotificationChannels;

public class TroubleshootUtils {

    /**
     * The int values don't follow declaration order (SUCCESS is 1, FAILURE is 0), so use value,
     * not ordinal(), when an int is needed.
     */
    public enum TROUBLESHOOTING_STATE{
        IDlE(2),
        RUNNING(3),
        SUCCESS(1),
        FAILURE(0),
        ;
        public  int value ;
        TROUBLESHOOTING_STATE(int value){
            this.value = value;
        }
    }

    /**
     * Each row holds title, icon, type, hint and action-text values; -1 marks an absent icon, hint
     * or action, so callers must test for -1 before resolving a resource. Type numbers are unique
     * but not in declaration order: PROTECTED_APPS is 9, placed before 7 and 8.
     */
    public enum NOTIFICATION_TROUBLESHOOTING{
        APP_SETTINGS(R.string.app_notifications_settings, -1,0,R.string.app_notifications_settings_hint,R.string.tap_app_notifications_settings),
        PLAY_SERVICES(R.string.google_play_services,-1,1,R.string.google_play_services_hint,R.string.tap_here_to_activate),
        DEVICE_SETTINGS(R.string.device_notification_settings,-1,2,R.string.device_notification_settings_hint,R.string.tap_here_to_activate),
        TOKEN_REGISTRATION(R.string.push_notification_token, -1,3,R.string.push_notification_token_hint,R.string.tap),
        TEST_NOTIFICATION(R.string.test_notification,-1,4,R.string.test_notification_hint,R.string.tap_retry),
        NOTIFICATION_POLICY(R.string.dont_disturb, -1,5,R.string.dont_disturb_hint,R.string.tap),
        BATTERY_SETTINGS(R.string.battery_settings, -1,6,R.string.battery_settings_hint,R.string.tap),
        /**
         * Title and hint are fixed once, when the enum is initialised: Android O and newer get the
         * app-launch strings, older systems the protected-apps strings.
         */
        PROTECTED_APPS((Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)?R.string.app_launch_settings:R.string.protected_apps,R.drawable.baseline_info,9,(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)?R.string.app_launch_hint:R.string.protected_apps_hint,R.string.tap),
        MORE_DETAILS(R.string.more_details, R.drawable.baseline_open_in_browser_white,7, -1,-1),
        REPORT_ISSUE(R.string.report_issue,R.drawable.baseline_error_white,8,-1,-1)
        ;
        public int title ;
        public int image ;
        public int type ;
        public int hint ;
        public int action ;
        NOTIFICATION_TROUBLESHOOTING(int title, int image, int type, int hint, int action){
            this.title= title;
            this.image= image;
            this.type= type;
            this.hint= hint;
            this.action = action;
        }
    }
    /**
     * Does nothing below M, where setInterruptionFilter doesn't exist; otherwise lets every
     * notification interrupt again.
     */
    @TargetApi(23)
    public static void allowAllInterruptions(NotificationManager notificationManager){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
        }
    }
    @TargetApi(23)
    public static void resetInterruptionFilter(Context context){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            allowAllInterruptions((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        }
    }

    /**
     * Acts only when needsBatteryOptimizationFix reports the app is still optimized; that test
     * already requires M, so the inner version check always passes once reached.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public static void openBatteryOptimizationSettings(Activity activity){
        if(needsBatteryOptimizationFix(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Intent intent=new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                startActivity(activity, intent);
            }
        }
    }

    /**
     * True only when Play Services reports SUCCESS. Otherwise, if showDialog is set and the user
     * can resolve the error, Google's dialog is shown with request code 2204, which the activity
     * sees again in onActivityResult; the result is false whether or not a dialog appeared.
     */
    public static boolean checkPlayServices(Activity activity, boolean showDialog){
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            if (showDialog && googleAPI.isUserResolvableError(result)) {
                Dialog dialog = googleAPI.getErrorDialog(activity, result, 2204);
                if (dialog != null) {
                    dialog.show();
                }
            }
            return false;
        }
        return true;
    }
    public static boolean isNotificationsEnabled(Context context){
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
    /**
     * True only on M or newer, on a non-Oppo device, while the app is still battery-optimized; the
     * version test runs before isIgnoringBatteryOptimizations, which exists only from M.
     */
    public static boolean needsBatteryOptimizationFix(Context context){
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        String packageName = context.getPackageName();
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isNotOppoDevice() && !powerManager.isIgnoringBatteryOptimizations(packageName));
    }

    /**
     * Below M access counts as granted. When access is granted, the interruption filter is also
     * reset to allow everything, so merely running this check can turn do-not-disturb off.
     */
    public static boolean isDoNotDisturbAccessMissing(Context context){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            boolean result =  !notificationManager.isNotificationPolicyAccessGranted();
            if(!result){
                allowAllInterruptions(notificationManager);
            }
            return result;
        }
        return false;
    }
    public static boolean isNotOppoDevice(){
        return !android.os.Build.BRAND.equalsIgnoreCase("oppo") && !android.os.Build.MANUFACTURER.equalsIgnoreCase("oppo");
    }

    /**
     * From O with a non-null id, an empty id gives false and an existing channel counts as enabled
     * unless its importance is IMPORTANCE_NONE; below O, or for a null id, the app-wide
     * notification switch decides.
     */
    @TargetApi(26)
    public static boolean isChannelEnabled(Context context, @Nullable String channelId){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channelId!=null){
            if(TextUtils.isEmpty(channelId)){
                return false;
            }
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            // A missing channel creates the breaking-news channel and reports true without
            // checking it.
            if(notificationChannel == null){
                NotificationChannels.createChannel(context,notificationManager,"com.fendevik.nabd.BREAKING_NEWS","Son Dakika Haberleri","Son Dakika Haber Bildirimleri");
                return true;
            } else {
                return notificationChannel.getImportance()!= NotificationManager.IMPORTANCE_NONE;
            }
        }else{
            return isNotificationsEnabled(context);
        }
    }

    /**
     * From O, a non-null channelId opens that channel's page, null opens the app page; P also adds
     * the new-task flag. N_MR1 and LOLLIPOP send the app page with "app_package" and "app_uid"
     * extras, N_MR1 adding EXTRA_APP_PACKAGE too; older systems get the app details screen
     * addressed by a package: URI.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static  void openNotificationSettings(@NonNull Activity appContext , @Nullable String channelId){
        Intent intent=new Intent();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(channelId!=null) {
                intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
            } else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            }
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, appContext.getPackageName());
        } else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            if(channelId!=null) {
                intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
            } else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            }
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, appContext.getPackageName());
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N_MR1) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, appContext.getPackageName());
            intent.putExtra("app_uid", appContext.getApplicationInfo().uid);
            intent.putExtra("app_package", appContext.getPackageName());
        } else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", appContext.getPackageName());
            intent.putExtra("app_uid", appContext.getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + appContext.getPackageName()));
        }
        startActivity(appContext, intent);
    }

    /**
     * Opens the screen where do-not-disturb access is granted, the access
     * isDoNotDisturbAccessMissing looks for.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void openNotificationPolicySettings(Activity activity) {
        startActivity(activity, new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
    }

    /**
     * Checks run left to right and stop at the first failure, so later side effects happen only
     * when earlier checks pass: the breaking-news channel may be created, granted do-not-disturb
     * access resets the interruption filter, and Play Services, checked last, may show its dialog.
     */
    public static boolean needsTroubleshooting(Activity activity){
        return !(isNotificationsEnabled(activity) && isChannelEnabled(activity, "com.fendevik.nabd.BREAKING_NEWS")
                && !needsBatteryOptimizationFix(activity) && !isDoNotDisturbAccessMissing(activity)
                && checkPlayServices(activity,true));
    }

    // Logs the call and skips a null intent.
    public static void startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // The log line is written before this test, so it appears even when nothing is started.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
