package tv.melsadex.utils;

import android.util.Log;

/**
 * The SDK's log, on android.util.Log with the tag prefixed by "Melsadex/".
 */
public class Logger {

    private static String tag(String tag) {
        return "Melsadex/" + tag;
    }

    public static void verbose(String tag, String message) {
        Log.v(tag(tag), message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag(tag), message);
    }

    public static void debug(String tag, String message, Throwable t) {
        Log.d(tag(tag), message, t);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void log(String tag, String message, Throwable t) {
        debug(tag, message, t);
    }

    public static void info(String tag, String message) {
        Log.i(tag(tag), message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag(tag), message);
    }

    public static void warning(String tag, String message) {
        warn(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag(tag), message);
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag(tag), message, t);
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }

    public static void exception(String tag, String message, Throwable t) {
        error(tag, message, t);
    }
}
