package com.syrodex.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

/** The SDK's clock and the facts about the app and URLs that its screens ask for. */
public final class Clock {
	private static boolean hardwareLayerAllowed = true;

	private Clock() {
	}

	public static long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	/** Reads whether the app runs hardware accelerated. */
	public static void init(Context context) {
		hardwareLayerAllowed = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_HARDWARE_ACCELERATED) != 0;
	}

	public static boolean isHardwareLayerAllowed() {
		return hardwareLayerAllowed;
	}

	/** A link to an app store page, which the store app opens. */
	public static boolean isAppStoreUrl(String url) {
		Uri uri = Uri.parse(url);
		return "market".equals(uri.getScheme())
				|| "play.google.com".equals(uri.getHost()) && uri.getPath() != null && uri.getPath().startsWith("/store");
	}

	/** A link that no web page shows (mail, sms, intent, …): another app opens it. */
	public static boolean isExternalSchemeUrl(String url) {
		String scheme = Uri.parse(url).getScheme();
		return scheme != null && !scheme.equals("http") && !scheme.equals("https") && !scheme.equals("about")
				&& !scheme.equals("data") && !scheme.equals("javascript");
	}
}
