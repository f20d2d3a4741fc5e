package com.syrodex.sdk;

import android.content.Context;
import android.content.ContextWrapper;

/** Wraps the base context of the SDK's screens, so that what the ad's views keep is not the app's own. */
final class ContextWrapperFactory {
	private ContextWrapperFactory() {
	}

	static Context wrap(Context base) {
		return new ContextWrapper(base);
	}
}
