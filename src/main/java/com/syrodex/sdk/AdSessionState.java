package com.syrodex.sdk;

/**
 * Where an AdContext's ad stands: requested (banner, interstitial, or interstitial to cache),
 * ready to display, displayed, or back at INIT.
 */
public class AdSessionState {

	public enum AdRequestType {
		INIT,
		BANNER_REQ,
		INTERSTITIAL_REQ,
		CACHE_REQ,
		READY_TO_DISPLAY,
		BANNER_DISP,
		INTERSTITIAL_DISP
	}

	/** The state as the ad's screens may read it. */
	public class ReadOnlyState {
		public boolean isReadyForDisplay() {
			return requestType == AdRequestType.READY_TO_DISPLAY;
		}
	}

	private volatile AdRequestType requestType = AdRequestType.INIT;
	private final ReadOnlyState readOnlyState = new ReadOnlyState();

	public AdRequestType getRequestType() {
		return requestType;
	}

	void setRequestType(AdRequestType requestType) {
		this.requestType = requestType;
	}

	public boolean isInterstitialRequest() {
		return requestType == AdRequestType.INTERSTITIAL_REQ || requestType == AdRequestType.CACHE_REQ;
	}

	public boolean isCacheRequest() {
		return requestType == AdRequestType.CACHE_REQ;
	}

	ReadOnlyState getReadOnlyState() {
		return readOnlyState;
	}
}
