package com.fendevik.nabd.fcm;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import app.log.AppLogger;

/**
 * Fetches a fresh FCM token, stores it and reports it to the server. Without Firebase (no token to
 * hand out) the registration fails here and the cached state stays as it was.
 */
public class RegistrationJobIntentService extends JobIntentService {

    /**
     * Queues the registration work.
     */
    public static void enqueue(Context context, Intent intent) {
        enqueueWork(context, RegistrationJobIntentService.class, 556, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            String token = Tasks.await(FirebaseMessaging.getInstance().getToken());
            FcmRegistrar.storeRegistrationId(this, token);
            FcmRegistrar.sendTokenToServer(this, token);
        } catch (Exception e) {
            AppLogger.logInfo(FcmRegistrar.getTag(), "Registration failed " + e);
        }
    }
}
