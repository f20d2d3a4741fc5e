package com.syrodex.sdk.vast.views;

import android.content.Context;
import android.widget.VideoView;

import com.syrodex.sdk.VisibilityTracker;

/** A video ad's player: it plays while enough of it is on screen and pauses when not. */
public class VastView extends VideoView implements VisibilityTracker.VisibilityListener {

	public VastView(Context context) {
		super(context);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		if (visible && !isPlaying()) {
			start();
		} else if (!visible && isPlaying()) {
			pause();
		}
	}
}
