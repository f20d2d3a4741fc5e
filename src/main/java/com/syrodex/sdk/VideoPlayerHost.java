package com.syrodex.sdk;

import android.view.View;

/** The screen that a VideoPlayerController plays in. */
interface VideoPlayerHost {
	void onSetContentView(View view);

	void onFinish();
}
