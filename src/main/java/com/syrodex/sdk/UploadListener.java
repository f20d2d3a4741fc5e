package com.syrodex.sdk;

/**
 * Upload event listener.
 */
public interface UploadListener {
	
	/**
	 * On upload started.
	 */
	void onUploadStarted();
	
	/**
	 * On upload success.
	 */
	void onUploadSuccess();
	
    /**
     * On upload failure.
     */
	void onUploadFailure();
}
