package com.syrodex.sdk;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * A receiver of the SDK's broadcasts for one ad: a broadcast carries the ad's id in the extra
 * "broadcast_id". Registered at run time with its own filter.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
	private final long broadcastId;

	protected BaseReceiver(long broadcastId) {
		this.broadcastId = broadcastId;
	}

	public abstract IntentFilter getIntentFilter();

	protected boolean matchesBroadcastId(Intent intent) {
		return intent.getLongExtra("broadcast_id", -1) == broadcastId;
	}
}
