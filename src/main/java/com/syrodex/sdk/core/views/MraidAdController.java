package com.syrodex.sdk.core.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syrodex.sdk.AdSessionState;

/**
 * An interstitial's markup (extra "creative") in a BaseWebView full screen; its display and its
 * dismissal are broadcast with the ad's "broadcast_id" to the ad's MediatorEventReceiver.
 */
public class MraidAdController implements AdImplementation {
	private final Activity activity;
	private final Bundle extras;
	private BaseWebView webView;

	public MraidAdController(Activity activity, AdSessionState.ReadOnlyState adState, AdSessionState requestState,
			boolean requestedAdKey, Bundle extras) {
		this.activity = activity;
		this.extras = extras == null ? new Bundle() : extras;
	}

	@Override
	public View createView() {
		webView = new BaseWebView(activity);
		return webView;
	}

	@Override
	public void prepare() {
		webView.loadDataWithBaseURL(null, extras.getString("creative"), "text/html", "UTF-8", null);
	}

	@Override
	public void display() {
		broadcast("on_mediator_did_displayed_ad");
	}

	@Override
	public void destroy() {
		broadcast("on_mediator_will_dismiss_interstitial_ad");
		webView.destroy();
		broadcast("on_mediator_did_dismiss_interstitial_ad");
	}

	@Override
	public boolean isBackPressAllowed() {
		return true;
	}

	private void broadcast(String action) {
		activity.sendBroadcast(new Intent(action).setPackage(activity.getPackageName())
				.putExtra("broadcast_id", extras.getLong("broadcast_id", -1)).putExtra("mediator_type", "MRAID"));
	}
}
