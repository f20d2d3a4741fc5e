package com.syrodex.sdk.forensics;

/** Follows the upload of an ad issue report. */
public interface ForensicsStatusListener {
	void onStarted();

	void onFinished(boolean success, String message);
}
