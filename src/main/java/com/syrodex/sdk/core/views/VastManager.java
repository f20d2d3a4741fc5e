package com.syrodex.sdk.core.views;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.syrodex.sdk.AdSessionState;
import com.syrodex.sdk.vast.views.VastView;

/** A video ad full screen: plays the media file of extra "video_url" in a VastView. */
public class VastManager implements AdImplementation {
	private final Activity activity;
	private final Bundle extras;
	private VastView vastView;

	public VastManager(Activity activity, AdSessionState.ReadOnlyState adState, Bundle extras) {
		this.activity = activity;
		this.extras = extras == null ? new Bundle() : extras;
	}

	@Override
	public View createView() {
		vastView = new VastView(activity);
		return vastView;
	}

	@Override
	public void prepare() {
		String url = extras.getString("video_url");
		if (url != null) {
			vastView.setVideoURI(Uri.parse(url));
		}
	}

	@Override
	public void display() {
		vastView.start();
	}

	@Override
	public void destroy() {
		vastView.stopPlayback();
	}

	@Override
	public boolean isBackPressAllowed() {
		return true;
	}
}
