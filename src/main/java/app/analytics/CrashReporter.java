/*
 * Reports a connection problem to Crashlytics as a non-fatal exception, after setting the custom
 * key "countryConn" to the given server so that the report carries it.
 */
package app.analytics;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashReporter {
    private static CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void reportConnectionIssue(Context context, String server){
        FirebaseCrashlytics.getInstance().setCustomKey("countryConn", server);
        FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Report Issue"));
    }
}
