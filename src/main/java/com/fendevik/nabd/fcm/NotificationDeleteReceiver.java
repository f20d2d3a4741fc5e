package com.fendevik.nabd.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notifications.NotificationStore;

/**
 * Told when the user swipes a notification away (its delete intent): the notification's id leaves
 * the store's list, so it no longer counts towards the limit.
 */
public class NotificationDeleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationStore.getInstance().removeNotification(context, intent.getIntExtra("notificationId", -1));
    }
}
