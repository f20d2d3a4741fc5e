/*
 * Drives a full-screen ad through a headless AdContext. The constructor creates the context, then
 * registers an internal listener that logs each event at debug level and forwards it to the public
 * listener set at that moment. loadAdRequest stamps request type "2" before loading. showAd asks
 * the context to display the ad and turns any exception into false. destroy tears down the context
 * and drops both listeners.
 */
package com.syrodex.sdk;

import android.content.Context;

import com.syrodex.util.Logger;

public class InterstitialAd
		
{
	/**
	 * Package-level event and error callbacks keyed by code strings, each with an optional
	 * message.
	 */
	interface InterstitialEvents{
		public void onEvent(String eventcode);

		public void onEvent(String eventcode, String message);

		public void onError(String eventcode);

		public void onError(String errcode, String message );
	}

	private AdContext adController;
	private InterstitialAdListener internalListener;
	/**
	 * The public listener may be null or replaced at any time; the internal listener reads it on
	 * every callback.
	 */
	private InterstitialAdListener listener;
	private final String tag = "RFMInterstitialAd";
	
	public InterstitialAd(Context context) {
		super();
		initAdController(context,null);
		// Must follow initAdController, because it registers on adController and would fail on a
		// null context.
		initInternalListener();
	}
	
	private void initAdController(Context context, AdViewListener listener){
		if(adController == null){
			adController = new AdContext(context,listener,null);
			adController.setEnabled(true);
			adController.setHeadless(true);
		}
		
	}

	public boolean loadAdRequest(AdRequest adRequest){
		if(adController == null){
			return false;
		}else{
			if(adRequest!=null)
			adRequest.setRequestType("2");
			return adController.loadAd(adRequest);
		}
	}
	
	public boolean showAd(){
		boolean success = false;
		if(adController!=null)
		{
			try{
			// Any exception from show is logged at error level and leaves success false.
			success = adController.show();
			}catch (Exception e) {
				if(Logger.isErrorEnabled()) Logger.error(tag, "adRequestStatus", "Failed to display Interstitial Ad");
			}
		}
		return success;
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}
	
	private void initInternalListener() {
		internalListener = new InterstitialAdListener(){

			@Override
			public void onAdRequested(String url, boolean cached) {
				if(Logger.isDebugEnabled()) Logger.debug(tag, "FullScreen Interstitial", "RFM Ad: Requesting Url:" + url);
				if(listener != null){
					listener.onAdRequested(url, cached);
				}
			}

			@Override
			public void onInterstitialAdDismissed(AdView2 adView) {
				if(Logger.isDebugEnabled()) Logger.debug(tag, "FullScreen Interstitial", "RFM Ad: Interstitial ad dismissed");
				if(listener != null){
					listener.onInterstitialAdDismissed(adView);
				}
			}

			@Override
			public void onAdReceived(AdView2 adView) {
				if(Logger.isDebugEnabled()) Logger.debug(tag, "FullScreen Interstitial", "RFM Ad: Received");
				if(listener != null){
					listener.onAdReceived(adView);
				}
			}

			@Override
			public void onAdFailed(AdView2 adView) {
				if(Logger.isDebugEnabled()) Logger.debug(tag, "FullScreen Interstitial", "RFM Ad: Failed");
				if(listener != null){
					listener.onAdFailed(adView);
				}
			}

			@Override
			public void onInterstitialAdWillDismiss(AdView2 adView) {
				if(Logger.isDebugEnabled()) Logger.debug(tag, "FullScreen Interstitial", "RFM Ad: Interstitial will dismiss");
				if(listener != null){
					listener.onInterstitialAdWillDismiss(adView);
				}
			}

			@Override
			public void onAdResized(AdView2 adView, int widthInPx, int heightInPx) {
				if(Logger.isDebugEnabled()) Logger.debug(tag, "FullScreen Interstitial", "RFM Ad: Resized");
				if(listener != null){
					listener.onAdResized(adView, widthInPx, heightInPx);
				}
			}

			@Override
			public void didDisplayAd(AdView2 adView) {
				if(Logger.isDebugEnabled()) Logger.debug(tag, "FullScreen Interstitial", "RFM Ad: Into didDisplayAd");
				if(listener != null){
					listener.didDisplayAd(adView);
				}
			}

			@Override
			public void didFailedToDisplayAd(AdView2 adView, String eventData) {
				if(Logger.isDebugEnabled()) Logger.debug(tag, "FullScreen Interstitial", "RFM Ad: Failed to display Ad");
				if(listener != null){
					listener.didFailedToDisplayAd(adView,eventData);
				}	
			}

			// State-change events stop here and never reach the public listener.
			@Override
			public void onAdStateChangeEvent(AdView2 adView, AdStateEvent event) {
				
			}
			
			
		};
		
		// The context only ever holds this wrapper, never the public listener directly.
		adController.setListener(internalListener);
	}
	
	public void destroy(){
		if(adController!=null){
			adController.destroy();
		}
		
		// With listener cleared, any late callback through the wrapper finds null and goes no
		// further.
		listener = null;
		internalListener = null;
	}
}
