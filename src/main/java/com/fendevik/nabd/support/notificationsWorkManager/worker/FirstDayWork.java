package com.fendevik.nabd.support.notificationsWorkManager.worker;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fendevik.quarafen.R;

import app.notifications.NotificationStore;
import notifications.NotificationChannels;

/**
 * The first day's local notification that FirstDayNotifier schedules: its message, on the breaking
 * news channel, opening the app.
 */
public class FirstDayWork extends Worker {

    public FirstDayWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel("com.fendevik.nabd.BREAKING_NEWS") == null) {
            NotificationChannels.createChannel(context, manager, "com.fendevik.nabd.BREAKING_NEWS", "Son Dakika Haberleri", "Son Dakika Haber Bildirimleri");
        }
        PendingIntent open = PendingIntent.getActivity(context, 0, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.fendevik.nabd.BREAKING_NEWS")
                .setSmallIcon(R.drawable.settings_push)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(getInputData().getString("FIRST_DAY_LOCAL_NOTIFICATION_MSG_KEY"))
                .setContentIntent(open);
        Pair<NotificationCompat.Builder, Integer> notification = NotificationStore.getInstance()
                .prepareNotification(context, builder, (int) System.currentTimeMillis(), 0, -1, false);
        manager.notify(notification.second, notification.first.build());
        return Result.success();
    }
}
