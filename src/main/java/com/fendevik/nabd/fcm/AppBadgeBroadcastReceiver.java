/*
 * Keeps the launcher icon badge in step with a count in the "Settings" preferences. On boot, if
 * SHOW_APP_BADGE is "1", it arms a daily repeating alarm back to this receiver with the APP_BADGE
 * action. Each alarm then reads APP_BADGE_COUNT again and applies it through ShortcutBadger.
 */
package com.fendevik.nabd.fcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.log.AppLogger;

import java.util.Calendar;

import me.leolin.shortcutbadger.ShortcutBadger;

public class  AppBadgeBroadcastReceiver extends BroadcastReceiver {
    /**
     * Reassigned on every onReceive, so it carries no state between broadcasts.
     */
    SharedPreferences prefs;
    private static final String TAG = AppBadgeBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logInfo(TAG, "onReceive: " + intent.getAction());

        prefs = context.getSharedPreferences(
                "Settings", Context.MODE_PRIVATE);

        // AlarmManager alarms do not survive a reboot, so the daily alarm is armed again here.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            AlarmManager alarmMgr;
            PendingIntent alarmIntent;

            alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent alarmReceiver = new Intent(context, AppBadgeBroadcastReceiver.class);
            alarmReceiver.setAction("com.fendevik.nabd.APP_BADGE");
            // Request code 0 and the fixed action yield the same PendingIntent on every boot, so
            // setting the alarm again replaces the earlier one instead of adding a second.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            alarmIntent = PendingIntent.getBroadcast(context, 0, alarmReceiver, flags);

            String show = prefs.getString("SHOW_APP_BADGE", "0");
            String badgeCount = prefs.getString("APP_BADGE_COUNT", "0");
            String hourVal_ = prefs.getString("APP_BADGE_TIME", "0");
            // A stored hour that is not a number throws here; the default "0" means midnight.
            int hour = Integer.parseInt(hourVal_);
            if (show.equals("1")) {
                // Schedule the daily badge update at the configured hour
                Calendar calendar = Calendar.getInstance();
                Calendar now = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                // Example: hour 9 and a boot at 14:30 give today at 09:00:00, which has already
                // passed, so the first alarm moves to tomorrow at 09:00.
                if (now.after(calendar)) {
                    AppLogger.logInfo(TAG, "showAppBadge: hour passed, added a day");

                    calendar.add(Calendar.DATE, 1);
                }

                alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY, alarmIntent);
                AppLogger.logInfo(TAG, "showAppBadge: Alarms set for everyday at Hour: " + hour);
            }
        } else if (intent.getAction().equals("com.fendevik.nabd.APP_BADGE")) {
            String badgeCount = prefs.getString("APP_BADGE_COUNT", "0");
            AppLogger.logWarning(TAG, "showAppBadge ");
            //Shortcut badge
            try {
                // The count is trimmed first; text that does not parse as an integer falls into
                // the catch, which sets the badge to 0.
                ShortcutBadger.applyCount(context, Integer.parseInt(badgeCount.trim()));
            } catch (Exception e) {
                e.printStackTrace();
                ShortcutBadger.applyCount(context, 0);
            }
        }
    }
}
