/*
 * Turns ad-issue upload broadcasts into UploadListener calls. The constructor makes sure the
 * shared action filter exists. onReceive then maps the started, success and failure actions to the
 * matching callback, but only for intents whose broadcast id matches this receiver's.
 */
package com.syrodex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The Class AdIssueUploadReceiver.
 */
public class AdIssueUploadReceiver extends BaseReceiver {

	private final UploadListener listener;

	/**
	 * Built lazily on first use and shared by every instance, since all instances accept the same
	 * three actions.
	 */
	private static IntentFilter actionFilter;

	/**
	 * Instantiates a new ad issue upload receiver.
	 * @param listener the listener
	 * @param broadcastId the broadcast id
	 */
	public AdIssueUploadReceiver(UploadListener listener, long broadcastId) {
		super(broadcastId);
		this.listener = listener;
		// Called only for its side effect of building the shared filter; the result is not kept.
		getIntentFilter();
	}
	
	/* (non-Javadoc)
	 * @see com.syrodex.sdk.BaseReceiver#getIntentFilter()
	 */
	@Override
	public IntentFilter getIntentFilter()
	{
		if (actionFilter == null) {
			actionFilter = new IntentFilter();
			actionFilter.addAction("on_ad_issue_upload_started");
			actionFilter.addAction("on_ad_issue_upload_success");
			actionFilter.addAction("on_ad_issue_upload_failure");
		}
		
		return actionFilter;
	}
	
	/* (non-Javadoc)
	 * @see com.syrodex.sdk.BaseReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Nothing is dispatched if no listener was given or if matchesBroadcastId rejects the
		// intent. Actions other than the three are ignored.
		if (listener != null && matchesBroadcastId(intent)) {
			String action = intent.getAction();

			if ("on_ad_issue_upload_started".equals(action)) {
				listener.onUploadStarted();
			} else if ("on_ad_issue_upload_success".equals(action)) {
				listener.onUploadSuccess();
			} else if ("on_ad_issue_upload_failure".equals(action)) {
				listener.onUploadFailure();
			}
		}
	}
}
