/*
 * Runs a RidRequest off the main thread and records the outcome in the default shared preferences
 * under REQUEST_FOR_RID. params[0] supplies the request address through toString, and params[1]
 * must be a Context. Only a reply of exactly "1" counts as success and stores 0; failure stores 1.
 */
package com.fendevik.nabd.network.startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.fendevik.nabd.network.parser.RidRequest;

public class RidRequestTask extends AsyncTask<Object, Void, Boolean> {

	private Context context;

	@Override
	protected Boolean doInBackground(Object... params) {
		return requestRid(params);
	}

	protected void onPostExecute(Boolean result) {
		saveRidPreference(result);
	}

	protected Boolean requestRid(Object... params) {
		// The Context is taken here on the background thread and read later by saveRidPreference
		// on the main thread.
		context = (Context) params[1];
		RidRequest request = new RidRequest(params[0].toString(), null);
		String result = request.request();
		return result.equals("1");
	}

	/**
	 * A null result is treated like a failure; with no Context, nothing is saved.
	 */
	protected void saveRidPreference(Boolean result) {
		super.onPostExecute(result);
		if (context == null) {
			return;
		}
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if (result != null) {
			if (result) {
				editor.putInt("REQUEST_FOR_RID", 0);
			} else {
				editor.putInt("REQUEST_FOR_RID", 1);
			}
		} else {
			editor.putInt("REQUEST_FOR_RID", 1);
		}
		editor.commit();
	}
}
