/*
 * Hosts an ad inside a FrameLayout. Unlike the headless contexts of AdLoader and InterstitialAd,
 * its AdContext is given this view and a view callback. Whenever the context produces a view, that
 * view replaces all current children, filling the frame and centred. Every measure pass posts the
 * ad's position to AdEventBus, and becoming visible posts a display event once the ad is ready.
 * Forensics reporting is created lazily by setForensicServer, which also fixes the broadcast id
 * that upload receivers filter on.
 */
package com.syrodex.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrodex.sdk.core.mediation.TouchGesture;
import com.syrodex.sdk.forensics.ForensicsReporter;
import com.syrodex.sdk.forensics.ForensicsStatusListener;
import com.syrodex.sdk.vast.views.VastView;
import com.syrodex.util.Clock;
import com.syrodex.util.Logger;

import java.util.HashMap;
import java.util.WeakHashMap;

public class AdView2 extends FrameLayout {

	/**
	 * Log tag used by the visibility and debug messages below.
	 */
	private final String tag = "RFMAdView";
	private boolean fullScreenForInterstitial;
	private boolean initialized = false;
	private boolean disposed = false;
	private boolean hasDetectedUserTouch;
	private Context context;
	private TouchGesture touchGesture;
	private ForensicsStatusListener forensicsStatusListener;
	private ForensicsReporter forensicsReporter;
	/**
	 * Stays 0 until setForensicServer first runs initForensics, which stamps it with the current
	 * time.
	 */
	private long broadcastId;
	/**
	 * Created once in the constructor; most public methods delegate to it.
	 */
	private AdContext adContext;

	public AdView2(Context context) {
		this(context, null, null);
	}

	public AdView2(Context context, AttributeSet attrs, AdViewListener listener) {
		super(context, attrs);
		this.context = context;
		initAdCore(context, listener);
		configureView();
	}

	private void initAdCore(Context context, AdViewListener listener) {

		if(adContext == null){
			adContext = new AdContext(context,listener,this);
			adContext.setEnabled(true);

			// Views created by the context arrive here and are placed in this frame.
			adContext.setViewListener(new AdContext.AdCoreListener(){
				@Override
				public void onViewCreated(View addView) {
					if(addView!=null){
						try{
                            // Clears previous children first, so each new ad view replaces the old
                            // one instead of stacking. Failures are swallowed, with a stack trace
                            // only when debug logging is on.
                            removeAllViews();
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                            params.gravity = Gravity.CENTER;
							// This goes through the overridden addView below, so the VastView
							// layer handling applies here too.
							addView(addView,params);
						}catch (Exception e) {
							if(Logger.isDebugEnabled()) e.printStackTrace();
						}
					}
				}
			});
		}

	}


	/**
	 * Returns the Broadcast id for Ad Issue Upload Receiver, can be used to register receiver callback for uploading Ad Issues.
	 * @return the broadcast id
	 */
	public long getAdIssueReporterBroadcastId() {
		return broadcastId;
	}

	/**
	 * Runs its body once. The reporter gets the full-screen flag as it stands at this moment, so
	 * later calls to setFullScreenForInterstitial do not reach it.
	 */
	private void initForensics() {
		if(forensicsReporter == null) {
			broadcastId = Clock.currentTimeMillis();
			// The wrapper reads forensicsStatusListener each time a callback fires. A listener set
			// after initialisation still receives events, and a null one simply drops them.
			forensicsReporter = new ForensicsReporter(context, new ForensicsStatusListener(){

				@Override
				public void onStarted() {
					if(forensicsStatusListener!=null) {
						forensicsStatusListener.onStarted();
					}
				}

				@Override
				public void onFinished(boolean success, String message) {
					if(forensicsStatusListener!=null) {
						forensicsStatusListener.onFinished(success, message);
					}
				}
			
			}, isFullScreenForInterstitial(), broadcastId);
		}
	}

	/**
	 * Sets the forensic status listener.
	 * @param mForensicsListener the new status listener
	 */
	public void setRFMAdForensicsStatusListener(ForensicsStatusListener mForensicsListener) {
		forensicsStatusListener = mForensicsListener;
	}

	ForensicsReporter getForensicsReporter() {
		return forensicsReporter;
	}

	void setForensicServer(String serverUrl) {
		// Must run before setServerUrl, because forensicsReporter is null until initForensics
		// creates it.
		initForensics();
		forensicsReporter.setServerUrl(serverUrl);
	}

	/* (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	synchronized protected void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Runs on every measure pass, so the position report repeats each time layout is measured.
		reportAdPosition();

	}


	/**
	 * Report ad position.
	 */
	private void reportAdPosition() {

		Rect rect = new Rect();

		// getX and getY, which include translation, exist only from API level 11, so older
		// releases fall back to getLeft and getTop.
		if(Build.VERSION.SDK_INT < 11) {
			rect.set(getLeft(), getTop(), getWidth(), getHeight());
		}else{

			// The rect carries position then size: its left and top take x and y, while its right
			// and bottom slots take the view's width and height.
			rect.set((int)getX(), (int)getY(), getWidth(), getHeight());

		}
		HashMap<String, Object> data = new HashMap<String, Object>();

		data.put("AdPosition", rect);
		// Posted with event code 4, the view's AdContext and the rect under the key "AdPosition".
		AdEventBus.getInstance().post(4,adContext,data);

	}

	/**
	 * Sets the full screen for interstitial.
	 * @param fullScreenForInterstitial the new full screen for interstitial
	 */
	public void setFullScreenForInterstitial(boolean fullScreenForInterstitial) {
		this.fullScreenForInterstitial = fullScreenForInterstitial;
	}

	/**
	 * Checks if is full screen for interstitial.
	 * @return true, if is full screen for interstitial
	 */
	public boolean isFullScreenForInterstitial() {
		return this.fullScreenForInterstitial;
	}


	/**
	 * Clean up.
	 */
	public void cleanUp() {
		if(Logger.isInfoEnabled())Logger.info("RFMAdView", "cleanUp", "Clean up Ad View");
		destroyAd();
	}


	/**
	 * Register a listener for ad state callbacks.
	 *
	 * @param listener
	 */
	public void setRFMAdViewListener(AdViewListener listener) {

		// Both overloads end in the same private setter, since InterstitialAdListener extends
		// AdViewListener.
		setmRFMAdViewListener(listener);
	}

	public void setRFMAdViewListener(InterstitialAdListener listener) {
		setmRFMAdViewListener(listener);
	}

	/**
	 * Sets the forensic touch gesture.
	 * @param gesture the new forensic touch gesture
	 */
	public void setRFMAdForensicsTouchGesture(TouchGesture gesture) {
		touchGesture = gesture;
	}

	/**
	 * Gets the forensics touch gesture.
	 * @return the forensics touch gesture
	 */
	public TouchGesture getRFMAdForensicsTouchGesture() {
		return touchGesture;
	}

	/**
	 * Set the ad request to be served.
	 *
	 * @param adRequest
	 */
	public void setRFMAdRequest(AdRequest adRequest) {

		if(adContext!=null)
			adContext.setAdRequest(adRequest);
	}


	public AdRequest getAdRequest(){

		return adContext != null?adContext.getAdRequest():null;
	}

	/**
	 * Load ad.
	 *
	 * @param adRequest the ad request
	 * @return true, if successful
	 */
	public boolean loadAdRequest(AdRequest adRequest){

		// The request goes straight to the context. Any view it produces is added through the
		// callback set in initAdCore.
		return adContext.loadAd(adRequest);
	}

	/**
	 * init the Ad View and some configuration
	 */

	private void configureView(){

		this.setBackgroundColor(Color.TRANSPARENT);
		this.setScrollbarFadingEnabled(true);
		this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		this.setFocusable(true);

	}

	@TargetApi(11)
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// On API 11 and later, adding a VastView first switches this container to LAYER_TYPE_NONE.
		// All four addView overloads repeat the same check, so every add path applies it.
		if(child instanceof VastView && android.os.Build.VERSION.SDK_INT >= 11) {
			setLayerType(View.LAYER_TYPE_NONE, null);
		}
		super.addView(child, index, params);

	}


	@TargetApi(11)
	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		if(child instanceof VastView && android.os.Build.VERSION.SDK_INT >= 11) {

			setLayerType(View.LAYER_TYPE_NONE, null);
		}
		super.addView(child, params);

	}

	@TargetApi(11)
	@Override
	public void addView(View child, int index) {
		if(child instanceof VastView && android.os.Build.VERSION.SDK_INT >= 11) {

			setLayerType(View.LAYER_TYPE_NONE, null);
		}
		super.addView(child, index);

	}

	@TargetApi(11)
	@Override
	public void addView(View child) {
		// Unlike the other overloads, this one silently skips a null child.
		if(child!=null){
			if(child instanceof VastView && android.os.Build.VERSION.SDK_INT >= 11) {

				setLayerType(View.LAYER_TYPE_NONE, null);
			}
			super.addView(child);
		}

	}

    private void destroyAd(){
        adContext.cleanUp();
    }

	
	public Context getmContext() {
		return context;
	}


	public String getCurrentRequestServerUrl(){
		return adContext.getCurrentRequestServerUrl();
	}



	protected AdViewListener getRFMAdViewListener(){
		// The cast holds for both setter overloads, because each listener type is an
		// AdViewListener.
		return (AdViewListener)adContext.getListener();
	}

	private void setmRFMAdViewListener(AdViewListener mRFMAdEvtListener) {
		adContext.setListener(mRFMAdEvtListener);
	}


	/* (non-Javadoc)
	 * @see android.view.View#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}




	void setHasDetectedUserTouch(boolean hasDetectedUserTouch) {
		this.hasDetectedUserTouch = hasDetectedUserTouch;
	}

	@Override
	public void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		
		if(Logger.isDebugEnabled()) {
			WeakHashMap whm =  new WeakHashMap();
			
			whm.put("type", "visibility");
			whm.put("desc", "Visibility changed: "+visibility+" from Class = "+changedView.getClass().getName());
			
			Logger.log(tag, "error", whm, 5);
		}

		// Video ad requests and any change to a non-visible state are ignored. Only a plain ad
		// becoming visible goes on to the readiness check.
		if((adContext.getAdRequest() != null && adContext.getAdRequest().isVideoAd())||(visibility!= View.VISIBLE)){

			//do not handling on video loading
		}else{
			if(adContext.getAdState().isReadyForDisplay() ){
				// Event code 1 is posted only when the ad state reports it is ready for display.
				// Otherwise a debug message is logged and nothing is posted.
				AdEventBus.getInstance().post(1,adContext,null);
			}else{
				if(Logger.isDebugEnabled()) Logger.debug(tag, "adEvent", "onVisibilityChanged: Could not display, Ad is not in ready state");
			}
		}
	}



	public String getSDKVersion(){
		return SdkInfo.getVersion();
	}

	public AdSessionState.ReadOnlyState getAdStateRO(){
        return adContext==null?null:adContext.getAdState();
    }


}
