package com.syrodex.sdk.vast.views;

import android.app.Activity;
import android.os.Bundle;

import com.syrodex.sdk.AdSessionState;
import com.syrodex.sdk.core.views.VastManager;

/** A native ad's video full screen; it plays as a video ad's does. */
public class NativeVideoManager extends VastManager {

	public NativeVideoManager(Activity activity, AdSessionState.ReadOnlyState adState, Bundle extras) {
		super(activity, adState, extras);
	}
}
