package com.syrodex.sdk;

/** The events that every ad listener of the host gets. */
public interface AdEventListener {

	/**
	 * An ad is being requested.
	 *
	 * @param url the request's URL
	 * @param cached whether the ad is requested to be cached ahead of display
	 */
	void onAdRequested(String url, boolean cached);
}
