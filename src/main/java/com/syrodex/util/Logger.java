package com.syrodex.util;

import android.util.Log;

import java.util.Map;

/**
 * The SDK's log: android.util.Log under the tag "Syrodex", so its levels follow that tag's setting
 * (errors, warnings and info by default; `setprop log.tag.Syrodex VERBOSE` turns on the rest).
 * Event levels run from 1 (critical) to 5 (verbose).
 */
public final class Logger {
	private static final String TAG = "Syrodex";
	private static final int[] PRIORITY = {Log.ERROR, Log.ERROR, Log.WARN, Log.INFO, Log.DEBUG, Log.VERBOSE};

	private Logger() {
	}

	public static boolean isCriticalEnabled() {
		return Log.isLoggable(TAG, Log.ERROR);
	}

	public static boolean isErrorEnabled() {
		return Log.isLoggable(TAG, Log.ERROR);
	}

	public static boolean isWarningEnabled() {
		return Log.isLoggable(TAG, Log.WARN);
	}

	public static boolean isInfoEnabled() {
		return Log.isLoggable(TAG, Log.INFO);
	}

	public static boolean isEventLoggingEnabled() {
		return Log.isLoggable(TAG, Log.INFO);
	}

	public static boolean isDebugEnabled() {
		return Log.isLoggable(TAG, Log.DEBUG);
	}

	public static boolean isVerboseEnabled() {
		return Log.isLoggable(TAG, Log.VERBOSE);
	}

	public static void error(String tag, String type, String message) {
		print(Log.ERROR, tag, type, message);
	}

	public static void warn(String tag, String type, String message) {
		print(Log.WARN, tag, type, message);
	}

	public static void info(String tag, String type, String message) {
		print(Log.INFO, tag, type, message);
	}

	public static void debug(String tag, String type, String message) {
		print(Log.DEBUG, tag, type, message);
	}

	public static void logError(String tag, String type, String message) {
		error(tag, type, message);
	}

	public static void logInfo(String tag, String type, String message) {
		info(tag, type, message);
	}

	public static void logDebug(String tag, String type, String message) {
		debug(tag, type, message);
	}

	public static void logVerbose(String tag, String type, String message) {
		print(Log.VERBOSE, tag, type, message);
	}

	/** Logs the fields of an event at its level (1 to 5). */
	public static void logEvent(String tag, String type, Map<?, ?> fields, int level) {
		print(PRIORITY[Math.max(0, Math.min(level, 5))], tag, type, String.valueOf(fields));
	}

	public static void log(String tag, String type, Map<?, ?> fields, int level) {
		logEvent(tag, type, fields, level);
	}

	private static void print(int priority, String tag, String type, String message) {
		if (!Log.isLoggable(TAG, priority)) {
			return;
		}
		Log.println(priority, TAG, tag + " [" + type + "] " + message);
	}
}
