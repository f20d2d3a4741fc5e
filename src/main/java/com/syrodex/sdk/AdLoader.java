/*
 * Loads native ads with no view attached. It owns a headless AdContext, and each request is forced
 * to disable refresh and caching and to use request type "3". The request and the current listener
 * are then handed to the context. destroy tears down the context and drops the listener.
 */
package com.syrodex.sdk;

import android.content.Context;

public class AdLoader{
	
	private AdContext adController;
	private Listener listener;
	
	public AdLoader(Context context) {
		this(context, null);
	}

	public AdLoader(Context context, Listener listener) {
		super();
		initAdController(context);
		this.listener = listener;
	}
	
	private void initAdController(Context context){
		if(adController == null){
			adController = new AdContext(context,null,null);
			adController.setEnabled(true);
			adController.setHeadless(true);
		}
		
	}
	
	public void setListener(Listener listener) {
		this.listener = listener;
	}
	
	public boolean loadAdRequest(StringAdRequest stringAdRequest){
		boolean success = false;
		
		if(adController == null){
			success = false;
		}else{
			configureRequest(stringAdRequest);
			
			// The listener is pushed to the context on every load, so a setListener call takes
			// effect at the next loadAdRequest.
			adController.setListener(listener);
			
			success = adController.loadAd(stringAdRequest);
		}
		
		return success;
	}

	/**
	 * A null request skips these settings but is still passed on to loadAd.
	 */
	private void configureRequest(StringAdRequest stringAdRequest) {
		if(stringAdRequest!=null){
			stringAdRequest.setRefreshEnabled(false);
			stringAdRequest.setCachingEnabled(false);
			stringAdRequest.setRequestType("3");
		}
	}
	
	public void destroy(){
		
		if(adController!=null){
			adController.destroy();
		}
		
		if(listener!=null){
			listener = null;
		}
	}
	
	public interface Listener extends AdEventListener{
		
		void onAdReceived(NativeAd2 nativeAd2);
		
		void onAdFailed(String tag,String message);

		@Override
		void onAdRequested(String url, boolean cached);

	}
}
