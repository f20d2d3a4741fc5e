/*
 * Five static logging entry points that take a tag and a message; every body is empty, so calls
 * have no effect.
 */
package app.log;

public class AppLogger {
    public static void logInfo(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logWarning(String tag, String message) {
    }

    public static void logError(String tag, String message) {
    }

    public static void logVerbose(String tag, String message) {
    }

}
