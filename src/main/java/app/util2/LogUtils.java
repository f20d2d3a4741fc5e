/*
 * Writes an info-level message to the Android log only when VideoManager2 reports logging enabled
 * and the message is non-null and not blank; all three methods apply identical checks.
 */
package app.util2;

import android.util.Log;

import app.ads.manager.VideoManager2;

public class LogUtils {
    public static void logInfo(String tag,String str) {
        if (VideoManager2.isLoggingEnabled() && str!=null && str.trim().length()>0)
            Log.i(tag, str);
    }

    public static void logInfoIfEnabled(String tag,String str) {
        if (VideoManager2.isLoggingEnabled() && str!=null && str.trim().length()>0)
            Log.i(tag, str);
    }

    public static void logInfoChecked(String tag,String str) {
        if (VideoManager2.isLoggingEnabled() && str!=null && str.trim().length()>0)
            Log.i(tag, str);
    }
}
