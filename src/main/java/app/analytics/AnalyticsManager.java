/*
 * Acts as the process-wide entry point for analytics. init stores the context, gets Firebase
 * Analytics and starts AppsFlyer, while initAnalytics separately starts the Facebook and Flurry
 * loggers. Each event method forwards to one backend and does nothing while that backend is not
 * set up; the Facebook and Flurry paths also need the user's consent. fetchInstallReferrer reads
 * the Play install referrer, builds a signed GET URL from it and hands it to ReferrerSender, whose
 * result sets a preference flag that decides whether later calls try again. Methods that read the
 * stored context need init to have run first, since context starts out null.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fendevik.nabd.client.application.GdprApplication;
import com.fendevik.nabd.client.application.NabdApplication;

import app.log.AppLogger;
import app.util.FormatUtils;
import app.util.FrontingUtils;
import app.xmlparse.StatusParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;

public class AnalyticsManager {
    private static final String TAG = "g";

    /**
     * Eagerly created singleton; there is no explicit constructor, so the instance has no context
     * and no backends until init is called.
     */
    private static AnalyticsManager INSTANCE = new AnalyticsManager();
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Set only by init; getGdprApplication, fetchInstallReferrer and the init methods dereference
     * it, so calling them before init throws NullPointerException.
     */
    private Context context;
    /**
     * Stays null until initFacebook succeeds, which is how logFacebookEvent tells whether Facebook
     * logging is available.
     */
    private AppEventsLogger appEventsLogger;

    static String getTag() {
        return TAG;
    }

    /**
     * Casts the application context, so the application class must extend GdprApplication or this
     * throws ClassCastException; every consent check below goes through it.
     */
    private GdprApplication getGdprApplication() {
        return (GdprApplication) context.getApplicationContext();
    }

    public static AnalyticsManager getInstance(){
        return INSTANCE;
    }

    /**
     * Reports successfully at most once per installation. The flag read here becomes true only
     * when ReferrerSender gets the state "1" back, so a failed or unsent report is tried again on
     * the next call.
     */
    public void fetchInstallReferrer() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        boolean isReferrerDetailsSentToServer = prefs.getBoolean("isReferrerDetailsSentToServer", false);
        if( !isReferrerDetailsSentToServer ) {
            try{
                // Failures while building the client or starting the connection are caught by the
                // outer catch and recorded as non-fatal Crashlytics exceptions; the callback below
                // runs later, outside that try block.
                final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
                client.startConnection(new InstallReferrerStateListener() {
                    @Override
                    public void onInstallReferrerSetupFinished(int responseCode) {
                        // Only OK leads to a report, the two listed failure codes close the
                        // connection, and any other code is ignored.
                        switch (responseCode) {
                            case InstallReferrerClient.InstallReferrerResponse.OK:
                                String response, referrerUrl;
                                try {
                                    response = "";
                                    // getInstallReferrer can throw RemoteException; that skips
                                    // building and sending the report, but the connection is still
                                    // ended below.
                                    ReferrerDetails referrerDetails = client.getInstallReferrer();
                                    referrerUrl = referrerDetails.getInstallReferrer();
                                    long referrerClickTime = referrerDetails.getReferrerClickTimestampSeconds();
                                    long appInstallTime = referrerDetails.getInstallBeginTimestampSeconds();
                                    boolean instantExperienceLaunched = referrerDetails.getGooglePlayInstantParam();
                                    AppLogger.logInfo(AnalyticsManager.getTag(), "IRAPI: referrerUrl: " + referrerUrl);
                                    AppLogger.logInfo(AnalyticsManager.getTag(), "IRAPI: referrerClickTime: " + referrerClickTime);
                                    AppLogger.logInfo(AnalyticsManager.getTag(), "IRAPI: appInstallTime: " + appInstallTime);
                                    AppLogger.logInfo(AnalyticsManager.getTag(), "IRAPI: instantExperienceLaunched: " + instantExperienceLaunched);

                                    try {
                                        // The same millisecond timestamp goes into the hash input
                                        // and the r parameter, and the device id goes into both
                                        // the hash input and sn, so the hash is computed over
                                        // values that are also sent in the query.
                                        String time = "" + (new Date()).getTime();
                                        String md5data = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + time + "YOUR_HASH_SALT";
                                        String hash = FormatUtils.md5Hex(md5data);

                                        // Missing values are sent as empty parameters. A null
                                        // referrer URL becomes "", a zero click or install
                                        // timestamp becomes "" rather than "0" (giving for example
                                        // "&r_click="), and the instant flag becomes "1" or "0".
                                        // Each value is URL-encoded as UTF-8.
                                        response =
                                                FrontingUtils.getBaseUrl(prefs) +
                                                        "/app/v1.3/android_first.php?" +
                                                        "hash=" + hash +
                                                        "&r=" + time +
                                                        "&sn=" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) +
                                                        "&r_url=" + URLEncoder.encode(referrerUrl == null ? "" : referrerUrl, "UTF-8") +
                                                        "&r_click=" + URLEncoder.encode(referrerClickTime == 0 ? "" : String.valueOf(referrerClickTime), "UTF-8") +
                                                        "&r_install=" + URLEncoder.encode(appInstallTime == 0 ? "" : String.valueOf(appInstallTime), "UTF-8") +
                                                        "&exp=" + URLEncoder.encode(instantExperienceLaunched ? "1" : "0", "UTF-8");
                                        // Runs on the shared thread pool, so the network request
                                        // happens off the main thread and can run alongside other
                                        // AsyncTasks; the preference flag is written later by
                                        // onPostExecute.
                                        new ReferrerSender().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);

                                    } catch (UnsupportedEncodingException e) {
                                        // UTF-8 is a charset every Java platform must support, so
                                        // this branch is not expected to run; if it did, nothing
                                        // is sent and the flag stays false.
                                        e.printStackTrace();
                                        AppLogger.logInfo(AnalyticsManager.getTag(), " Unsupported Encoding Exception");
                                    }
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                                // Ends the connection after success and after RemoteException
                                // alike, because the referrer details are read only once per call.
                                client.endConnection();
                                break;
                            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                                client.endConnection();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onInstallReferrerServiceDisconnected() {
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Takes the full request URL as its only parameter and returns the state string that
     * StatusParser fetches for it; it reads the outer class's context, so init must have run.
     */
    private class ReferrerSender extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return (new StatusParser(params[0], context)).fetchState();
        }

        @Override
        protected void onPostExecute(String state) {
            super.onPostExecute(state);

            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();

            // Only the exact string "1" marks success. Any other state stores false explicitly,
            // which leaves fetchInstallReferrer free to try again on its next call.
            if (state.equals("1")) {
                editor.putBoolean("isReferrerDetailsSentToServer", true);
                AppLogger.logInfo(TAG, "Referrer Details sent to server Successfully!");
            } else {
                editor.putBoolean("isReferrerDetailsSentToServer", false);
                AppLogger.logInfo(TAG, "An error occurred while sending referrer data to server!");
            }

            // apply writes to disk asynchronously, but the in-memory preferences hold the new
            // value at once, so the next fetchInstallReferrer call reads it.
            editor.apply();
        }
    }

    /**
     * Stores the context the other methods depend on, creates the Firebase instance that
     * logFirebaseEvent checks for, and starts AppsFlyer. Facebook and Flurry are started
     * separately through initAnalytics.
     */
    public void init(Context context) {
        this.context = context;
        //Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        initAppsFlyer();
    }

    /**
     * Registers a listener whose four callbacks only log the conversion or attribution data key by
     * key, then starts tracking against the application object. The application context must be a
     * NabdApplication, or the casts throw ClassCastException.
     */
    public void initAppsFlyer() {
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData)
            {
                for (String attrName : conversionData.keySet())
                {
                    AppLogger.logInfo("AppsFlyer", "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                AppLogger.logInfo("AppsFlyer", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData)
            {
                for (String attrName : conversionData.keySet())
                {
                    AppLogger.logInfo("AppsFlyer", "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                AppLogger.logInfo("AppsFlyer", "error onAttributionFailure : " + errorMessage);
            }
        };

        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, (NabdApplication)context.getApplicationContext());
        AppsFlyerLib.getInstance().start((NabdApplication)context.getApplicationContext());
        AppsFlyerLib.getInstance().setDebugLog(false);
    }

    /**
     * Activates app-event tracking for the application, then keeps a logger for logFacebookEvent.
     * If either call throws, the exception is printed and appEventsLogger keeps its previous
     * value, which is null if it was never set.
     */
    public void initFacebook() {
        try {
            AppEventsLogger.activateApp((NabdApplication) context.getApplicationContext());
            AppEventsLogger facebookLogger = AppEventsLogger.newLogger(context);
            appEventsLogger = facebookLogger;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the Flurry agent with location reporting on, its own logging and uncaught-exception
     * capture off, and a listener that only logs the session start. Any setup exception is printed
     * and ignored.
     */
    public void initFlurry() {
        try {
            FlurryAgent.setReportLocation(true);
            new FlurryAgent.Builder()
                    .withLogEnabled(false)
                    .withLogLevel(Log.VERBOSE)
                    .withCaptureUncaughtExceptions(false)
                    .withListener(new FlurryAgentListener() {
                        @Override
                        public void onSessionStarted() {
                            AppLogger.logInfo(TAG, "onfFlurrySessionStarted: ");
                        }
                    })
                    .build(context, "YOUR_FLURRY_API_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts Facebook and then Flurry; each catches its own exceptions, so a Facebook failure does
     * not stop Flurry from starting.
     */
    public void initAnalytics() {
        initFacebook();
        initFlurry();
    }

    /**
     * The field is read once into a local, so the null check and the call see the same logger. The
     * event is dropped without notice when there is no logger or no consent.
     */
    public void logFacebookEvent(String name, Bundle bundle){
        AppEventsLogger facebookLogger = appEventsLogger;
        if( facebookLogger!=null && getGdprApplication().hasUserConsent() )
            facebookLogger.logEvent(name, bundle);
    }

    /**
     * The annotations document a name length of 1 to 40 characters but are not enforced at run
     * time here; before init the field is null and the event is dropped.
     */
    public final void logFirebaseEvent(@NonNull @Size(min = 1L, max = 40L) String name, Bundle params) {
        if( firebaseAnalytics != null ) {
            firebaseAnalytics.logEvent(name, params);
        }
    }

    /**
     * Consent is the only check; Flurry is called whether or not initFlurry ran.
     */
    public void logFlurryEvent(String name, Map<String, String> params) {
        if( getGdprApplication().hasUserConsent() )
            FlurryAgent.logEvent(name, params);
    }

    /**
     * Does nothing without consent. The user id falls back to "0" when none is stored, and the
     * version name comes from the package manager; a lookup failure is printed, and the setters
     * that already ran stay applied.
     */
    public void setupFlurryUser() {
        if( getGdprApplication().hasUserConsent() ) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            try {
                FlurryAgent.setReportLocation(true);
                FlurryAgent.setUserId(prefs.getString("USER_ID", "0"));
                FlurryAgent.setVersionName(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the caller's context rather than the stored one and applies no consent check.
     */
    public void logAppsFlyerEvent(Context context, String eventName,  Map<String, Object> eventValues) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues);
    }

}
