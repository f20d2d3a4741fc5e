package com.syrodex.sdk;

/**
 * The listener interface for receiving ad view events.
 */
public interface AdViewListener extends AdEventListener {

	/**
	 * eventData carries the reason for the display failure as text.
	 */
	void didFailedToDisplayAd(AdView2 adView,String eventData);

	void onAdStateChangeEvent(AdView2 adView, AdStateEvent event);

	/**
	 * States reported through onAdStateChangeEvent. Callers should switch on these values, not on
	 * their order.
	 */
	public static enum AdStateEvent{
		FULL_SCREEN_AD_WILL_DISPLAY,
		FULL_SCREEN_AD_DISPLAYED,
		FULL_SCREEN_AD_WILL_DISMISS,
		FULL_SCREEN_AD_DISMISSED,
		RESIZED_AD_DISPLAYED,
		RESIZED_AD_DISMISSED,
		RESIZED_AD_FAILED,
		AD_DISMISSED,
		AD_AVAILABLE_FROMCACHE,
		AD_NOTAVAILABLE
	}


	/**
	 * An ad has been received.
	 *
	 * @param adView -- the view associated with the ad
	 */
	void onAdReceived(AdView2 adView);

	/**
	 * An ad could not be received.
	 *
	 * @param adView -- the view associated with the ad
	 */
	void onAdFailed(AdView2 adView);

	/**
	 * The ad has been resized.
	 *
	 * @param adView -- the view associated with the ad
	 * @param widthInPx -- width of resized ad in pixels
	 * @param heightInPx -- height of resized ad in pixels
	 */
	void onAdResized(AdView2 adView, int widthInPx, int heightInPx);

	/**
	 * The ad has been displayed.
	 *
	 * @param adView -- the view associated with the ad
	 */
	void didDisplayAd(AdView2 adView);



}
