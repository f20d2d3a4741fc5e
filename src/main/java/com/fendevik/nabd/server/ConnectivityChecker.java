/*
 * Reports whether the device has a connected active network through ConnectivityManager; the two
 * entry points differ only in their guards.
 */
package com.fendevik.nabd.server;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChecker {

	/**
	 * A null or finishing activity yields false without asking the system.
	 */
	public static boolean isNetworkAvailable(Activity activity) {
		if (activity == null || activity.isFinishing()) {
			return false;
		}

		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * True when the device has an active network that is connected.
	 */
	public static boolean isConnected(Context context) {
		// Unlike isNetworkAvailable, this has no null or finishing check, so context must be
		// non-null.
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
