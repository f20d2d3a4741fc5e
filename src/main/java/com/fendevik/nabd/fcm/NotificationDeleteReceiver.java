package com.fendevik.nabd.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notifications.NotificationStore;

/**
 * A posted notification was dismissed: its id leaves the store, so it no longer counts against
 * the limit of notifications on screen.
 */
public class NotificationDeleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationStore.getInstance().removeNotification(context, intent.getIntExtra("notificationId", -1));
    }
}
