/*
 * Obtains the Firebase Cloud Messaging token, caches it and reports it to the server. register is
 * the entry point: it reads the cached id through getRegistrationId, and if that is empty or a
 * send is forced, it hands the work to a background job. Otherwise it asks Firebase for the
 * current token, and only when it differs from the cache does it save it with storeRegistrationId
 * and send it with sendTokenToServer. The cache is a private preferences file keyed by app
 * version, and the token is also copied into the default preferences as PUSH_TOKEN.
 */
package com.fendevik.nabd.fcm;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.annotation.NonNull;

import app.log.AppLogger;
import app.net.RidUpdateTask;
import app.util.FormatUtils;
import app.util.FrontingUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fendevik.nabd.client.application.GdprApplication;

import java.util.Date;

/**
 * Obtains the FCM registration token, stores it in the SharedPreferences
 * and reports it to the server.
 */
public class FcmRegistrar {

    private static final String TAG = "a";
    /**
     * Holds its default of false unless assigned elsewhere, and while false checkPlayServices
     * skips the Play Services check entirely.
     */
    private static boolean playServicesRequired;


    static String getTag() {
        return TAG;
    }

    /**
     * Returns false only when the check is on and Play Services reports anything other than
     * SUCCESS; register then does nothing at all.
     */
    private static boolean checkPlayServices(Context context) {
        if (!playServicesRequired) return true;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                AppLogger.logInfo(TAG, "The user should upgrade his Google Play");
            } else {
                AppLogger.logInfo(TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * Get Application Version Code
     *
     * @param context the context
     * @return the app version code
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logInfo(TAG, "Could not get package name");
            return 0;
        }
    }

    /**
     * Gets the application's Shared Preferences.
     *
     * @param context the context
     * @return the shared preferences
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("FCM_SHARED_PREFERENCES_TAG", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" whenever a new registration is needed, which is when no id is cached or the app
     * version has changed since it was stored. On success it also writes PUSH_TOKEN and clears
     * U_PUSH_ID in the default preferences, so each call has a side effect.
     */
    public static String getRegistrationId(Context context) {
        SharedPreferences stored = getPreferences(context);
        String registrationId = stored.getString("registration_id", "");

        if (registrationId.equals("")) {
            AppLogger.logInfo(TAG, "Registration not found in the SharedPreferences.");
            return "";
        }

        // A missing key yields Integer.MIN_VALUE, which never equals a real version, so an id
        // stored without a version counts as stale.
        int storedAppVersion = stored.getInt("appVersion", Integer.MIN_VALUE);

        int currentVersion = getAppVersion(context);

        // Example: an id stored at version 41 and read at version 42 returns "", which makes
        // register request a fresh token.
        if (currentVersion != 0 && storedAppVersion != currentVersion) {
            AppLogger.logInfo(TAG, "App version changed. I'll request for a new registration ID.");
            return "";
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PUSH_TOKEN", registrationId);
        editor.putString("U_PUSH_ID", "");
        editor.apply();

        return registrationId;

    }

    /**
     * Passing sendTokenToServer as true forces the job path even when a valid cached id exists.
     * Any exception thrown while setting up the work is caught and only printed.
     */
    public static void register(final Context context, boolean sendTokenToServer) {
        try {
            if (checkPlayServices(context)) {
                String regId = getRegistrationId(context);

                if (regId == null || regId.equals("") || sendTokenToServer) {
                    AppLogger.logInfo(TAG, "Firing RegistrationJobIntentService intent");
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        ComponentName jobService = new ComponentName(context, FCMReconnectJobService.class);
                        // The fixed job id 555 makes a second schedule replace a pending job
                        // rather than queue another, and NETWORK_TYPE_ANY holds the job until some
                        // network is connected.
                        JobInfo jobInfo = new JobInfo.Builder(555, jobService)
                                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                .build();
                        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                        if(jobScheduler != null) {
                            if (jobScheduler.schedule(jobInfo) == JobScheduler.RESULT_SUCCESS) {
                                AppLogger.logInfo(TAG, "FCMReconnectJobService scheduled successfully!");
                            }
                        }
                    }
                    else {
                        // Before Android O the work runs as an enqueued job intent, tagged with
                        // the FCMRegistration trigger extra.
                        Intent registrationIntent = new Intent(context, RegistrationJobIntentService.class);
                        registrationIntent.putExtra("intentTrigger", "FCMRegistration");
                        RegistrationJobIntentService.enqueue(context, registrationIntent);
                    }
                } else {
                    AppLogger.logInfo(TAG, "I have a registration id: " + regId);
                    // Both listeners are attached, so a failed task is logged by the complete
                    // listener and also recorded to Crashlytics by the failure listener.
                    FirebaseMessaging.getInstance().getToken()
                            .addOnCompleteListener(new OnCompleteListener<String>() {
                                @Override
                                public void onComplete(@NonNull Task<String> task) {
                                    if (!task.isSuccessful() || task.getResult() == null) {
                                        AppLogger.logInfo(getTag(), "getInstanceId failed " + task.getException());
                                        return;
                                    }

                                    String ridToken = task.getResult();

                                    AppLogger.logInfo(getTag(), "New Token: " + ridToken);

                                    // Storing and sending only on change keeps repeated launches
                                    // with the same token from sending a new request each time.
                                    if (isTokenChanged(context, ridToken)) {
                                        // Save on disk
                                        storeRegistrationId(context, ridToken);
                                        // send to your server
                                        sendTokenToServer(context, ridToken);
                                    }


                                }
                            }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("NewApi")
    static void sendTokenToServer(final Context context, String regId) {
        try {
            String androidId = 	Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

            String userId = pref.getString("USER_ID", "0");

            if(!userId.equals("0")) {

                // The millisecond timestamp sent as r makes each request URL different.
                long r = new Date().getTime();

                // The hash is the hex MD5 of userId, then androidId, then a fixed suffix,
                // concatenated in that order, and it goes out with the request.
                String hash = FormatUtils.md5Hex(userId + androidId + "7ayak");

                StringBuilder strBuilder = new StringBuilder();
                strBuilder.append(FrontingUtils.getBaseUrl(pref)).append("/app/android_update_gcm.php?user_id=").append(userId)
                        .append("&u_id=").append("").append("&token=").append(regId)
                        .append("&hash=").append(hash).append("&r=").append(r).append("&app_version=4.9");

                // ANDROID_ID is appended as sn only with the user's consent.
                if(((GdprApplication)context.getApplicationContext()).hasUserConsent()){
                    strBuilder.append("&sn=").append(androidId);
                }

                // Runs on the shared thread pool executor, so it does not wait behind other
                // AsyncTasks; it receives the URL and the application context.
                new RidUpdateTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,strBuilder.toString(),context.getApplicationContext());
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * A null token never counts as changed. Because the comparison goes through getRegistrationId,
     * a token cached under an older app version also counts as changed. The method is synchronized
     * on the class, as storeRegistrationId is, so a check and a store do not interleave.
     */
    private static synchronized boolean isTokenChanged(Context context, String regId) {
        boolean changed = false;
        if (regId != null && !regId.equals(getRegistrationId(context.getApplicationContext()))) {
            changed = true;
        }

        return changed;
    }

    /**
     * Stores the registration ID and the app versionCode in the
     * application's {@code SharedPreferences}.
     *
     * @param context the application's context
     */
    static synchronized void storeRegistrationId(Context context, String registrationId) {
        try {
            final SharedPreferences prefs = getPreferences(context);

            int appVersion = getAppVersion(context);
            AppLogger.logInfo(TAG, "Saving regId on app version " + appVersion);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("registration_id", registrationId);
            editor.putString("PUSH_TOKEN", registrationId);
            editor.putString("U_PUSH_ID", "");
            editor.putInt("appVersion", appVersion);
            editor.apply();

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor edit = pref.edit();
            edit.putString("PUSH_TOKEN", registrationId);
            edit.putString("U_PUSH_ID", "");
            // REQUEST_FOR_RID is reset to 0 once a token has been stored.
            edit.putInt("REQUEST_FOR_RID", 0);
            edit.apply();

            AppLogger.logInfo(TAG, "Done saving the registration id into the SharedPreferences");
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }
}
