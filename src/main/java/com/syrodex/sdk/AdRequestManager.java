/*
 * Runs one native ad session. A list of ad responses arrives through onAdsReceived, may be
 * registered in the asset cache, and is tried in list order, with each entry handed to a newly
 * created mediator. Two Handler timers run side by side: a response timer bounds the whole walk
 * through the list, and a mediation timer bounds each mediator attempt. A mediator failure or an
 * expired mediation timer moves adIndex on to the next candidate. The loadState field is read by
 * the callbacks so that results arriving after a load or a close are dropped, and closeAd releases
 * the timers, mediator, tracking task and video visibility tracker.
 */
package com.syrodex.sdk;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Handler;

import com.syrodex.util.AssetCache;
import com.syrodex.util.Logger;
import com.syrodex.util.ThreadPool;
import com.syrodex.util.TrackingUrlTask;
import com.syrodex.sdk.forensics.ForensicsReporter;
import com.syrodex.sdk.mediation.core.CustomMediator;
import com.syrodex.sdk.mediation.core.MediatorEvents;
import com.syrodex.sdk.mediation.core.VideoMediator;
import com.syrodex.sdk.vast.views.VastView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Future;

/**
 * Loads native ads from a list of ad responses, cycling through mediators
 * and managing the load timers of the ad session.
 */

public class AdRequestManager implements AdEventSink, MediatorEvents.Listener 
{

	/**
	 * Values of loadState. NONE holds while candidates are being tried, AD_LOADED is set once a
	 * mediator reports success or a cached ad is displayed, and AD_CLOSED is set by closeAd, after
	 * which most callbacks return early.
	 */
	private static final int LOAD_STATE_NONE = 0;
	private static final int LOAD_STATE_AD_LOADED = 1;
	private static final int LOAD_STATE_AD_CLOSED = 2;

	private final String logTag = "RFMNativeManager";
	private AdContext adContext=null;
	private AdLoader.Listener adListener=null;
	private AdResponse adResponse=null;
	/**
	 * Position of the next candidate in adCandidates. loadNextAd reads it and then increments it,
	 * so while entry 0 loads it already holds 1, and hasMoreAds compares it with the list size.
	 */
	private int adIndex=0;
	
	/**
	 * Responses from the latest onAdsReceived call, tried in list order.
	 */
	private List<AdResponse> adCandidates=null;
	/**
	 * Copied from the current response's tracking URL only when that URL is present, so a later
	 * response without one keeps the earlier value. It is fired from onAdDisplayed.
	 */
	private String impressionUrl;
	/**
	 * Holds the response's failure tracking URL. fireClickTracking fires it when a mediator
	 * request fails or its mediation timer expires.
	 */
	private String clickTrackingUrl;
	/**
	 * Set only in startBaseMediator, and only when issue or auto-redirect reporting is on.
	 * onMediatorAdLoaded subtracts it from the current time to get the creative load latency.
	 */
	private long requestStartTime=0;
	private String mediationType;
	private boolean adCached=false;
	private InterstitialAd.InterstitialEvents statusListener;
	
	/**
	 * Only the most recently submitted tracking task is kept here, so closeAd can cancel that one
	 * alone.
	 */
	private Future trackingFuture;
	/**
	 * The current mediator. It is destroyed and replaced each time a new candidate starts, and
	 * onRectChanged passes ad position updates to it.
	 */
	private MediatorEvents mediator;
	/**
	 * The mediation timer handler and task bound a single mediator attempt. The response timer
	 * pair below bounds the whole candidate list. Each no-argument Handler binds to the Looper of
	 * the thread that creates it.
	 */
	private Handler adTimeoutHandler;
	private Runnable adTimeoutTask;
	private Handler responseTimeoutHandler;
	private Runnable responseTimeoutTask;
	
	private int loadState =LOAD_STATE_NONE;
	public AdRequestManager(AdContext adContext,AdLoader.Listener listener){
		this.adContext=adContext;
		adListener=listener;
		loadState=LOAD_STATE_NONE;
	}
	
	/**
	 * Called when an ad could not be shown. Unless the session is closed, the mediation timer
	 * stops and the next candidate is tried. When the list is exhausted, the response timer stops,
	 * the status listener and adListener receive the failure, and the session closes if
	 * calledByRequest is true.
	 */
	@Override
	public void onAdDisplayFailed(String status,boolean calledByRequest)
	{
        if(Logger.isInfoEnabled())
        {
            Map<String, String> infoMap = new HashMap<String, String>();
            infoMap.put("type", "adload");
            infoMap.put("desc", "Ad display failed");
            infoMap.put("mediationtype", mediationType);
            infoMap.put("error", status);
            Logger.logEvent(logTag, "adRequestStatus",infoMap,3);
        }
		
		if(loadState==LOAD_STATE_AD_CLOSED)
		{
			if(Logger.isVerboseEnabled())
				Logger.logVerbose(logTag, "adRequestStatus", "Ad already has been cancelled ");
			
			return;
		}
		
        cancelMediationTimer();
		
		if(adContext==null){
			return;
		}
		
		if(hasMoreAds())
		{
			loadNextAd();
		}
		else
		{
			cancelResponseTimer();
			
			if(loadState != LOAD_STATE_AD_CLOSED)
			{
				if(statusListener!=null)
				{
					statusListener.onEvent(adContext.getAdRequest().getAppId(), status);
				}
			}
			
			if(loadState != LOAD_STATE_AD_CLOSED)
			{
				if(adListener!=null)
				{
					adListener.onAdFailed(adContext.getAdRequest().getAppId(), status);
				}
			}
			
			
			// calledByRequest decides whether this final failure also ends the session through
			// closeAd.
			if(calledByRequest)
			{
				closeAd();
			}
		}
		
	}
	
	/**
	 * Called when a mediator fails to load an ad. The failure tracking URL fires before the state
	 * check, so it still goes out when a loaded or closed session then returns early.
	 */
	@Override
    public void onAdRequestFailed(String status,boolean calledByRequest)
    {
		if(Logger.isInfoEnabled())
        {
            Map<String, String> infoMap = new HashMap<String, String>();
            infoMap.put("type", "adload");
            infoMap.put("desc", "Ad request failed");
            infoMap.put("mediationtype", mediationType);
            infoMap.put("error", status);
            Logger.logEvent(logTag, "adRequestStatus",infoMap,3);
        }
		
		cancelMediationTimer();
		fireClickTracking();
		
		/* fires the failure tracking url,
		 * moves to the next mediator
		 * unless the ad has already loaded or been closed */
		
		if(loadState==LOAD_STATE_AD_CLOSED || loadState==LOAD_STATE_AD_LOADED)
		{
			if(Logger.isVerboseEnabled())
				Logger.logVerbose(logTag, "adRequestStatus", "Ad already has been cancelled ");
			
			return;
		}
		
		if(adContext==null)
		{
			return;
		}
		
		// Banner and interstitial requests move on to the next candidate, or finish through
		// handleTimeout when none remain. For example, with three candidates and adIndex at 3,
		// hasMoreAds is false and a timeout is reported.
		if (adContext.getSessionState().getRequestType() == AdSessionState.AdRequestType.BANNER_REQ || adContext.getSessionState().getRequestType() == AdSessionState.AdRequestType.INTERSTITIAL_REQ) 
		{
			if(hasMoreAds()) 
			{
				loadNextAd();
			} 
			else 
			{
				handleTimeout(calledByRequest);
			}
		} 
		else if(adContext.getSessionState().isCacheRequest())
		{
			// Cache requests are not retried. The session returns to INIT and the listener
			// receives this failure directly.
			adContext.setState(AdSessionState.AdRequestType.INIT, logTag);
			if (adListener != null) 
			{
				adListener.onAdFailed(adContext.getAdRequest().getAppId(), status);
			}
		}
    }
	
	
	/**
	 * called by mediator when ad is loaded successfully;
	 * moves the session to ready_to_display and passes the ad to the listener
	 */
	@Override
	public void onMediatorAdLoaded(String sender, Object adData) 
	{
		if(Logger.isVerboseEnabled())
        {
            Map<String, String> infoMap = new HashMap<String, String>();
            infoMap.put("desc", "OnMediatiorDidFinishLoadingAd , currentMediator = " + mediationType + " , received mediator = " + sender + " | Load state =  " +loadState);
            infoMap.put("mediationtype", mediationType);
            infoMap.put("type", "adload");
            Logger.logEvent(logTag, "adRequestStatus",infoMap,3);
        }
		
		// A second success after the first is ignored, so only one ad reaches the listener.
		if(loadState==LOAD_STATE_AD_LOADED){
			if(Logger.isVerboseEnabled())
				Logger.logVerbose(logTag, "adRequestStatus", "Ad already loaded, discarding ad from "+sender);
			
			return;
		}
		
		// A success that arrives after closeAd, for example after the response timer has closed
		// the session, becomes a timeout failure for banner and interstitial requests.
		if(loadState==LOAD_STATE_AD_CLOSED){
			if(Logger.isVerboseEnabled())
				Logger.logVerbose(logTag, "adRequestStatus", "Ad already has been cancelled, discarding ad from "+sender);
			
			if(adContext.getSessionState().isInterstitialRequest() || adContext.getSessionState().getRequestType()==AdSessionState.AdRequestType.BANNER_REQ)
			{
				if(adContext.getAdListener()!=null)
				{
					try
					{
						adContext.getAdListener().onAdFailed(adContext.getAdRequest().getAppId(), "Ad request timedout out");
					}
					catch (Exception e)
					{
						// If reading the app id throws, the failure is still reported, using a
						// placeholder id.
						adContext.getAdListener().onAdFailed("Unknown AppId", "Ad request timed out");
					}
				}	
			}
			
			
			return;
		}
		
		
		
		// The state is set first so that later callbacks see the ad as loaded. Both timers are
		// then cancelled so neither one triggers a retry or a timeout.
		setLoadState(LOAD_STATE_AD_LOADED);
		cancelMediationTimer();
		cancelResponseTimer();
		
		try 
		{
			// Uses requestStartTime, which is only set when a reporting option is on; otherwise it
			// is still 0.
			long creativeLoadLatency = System.currentTimeMillis() - requestStartTime;
			
			// At info level only a short record is logged. Latency and mediation type are added
			// only when info is off but verbose is on.
			if(Logger.isInfoEnabled())
			{
				Map<String, String> infoMap = new HashMap<String, String>();
				infoMap.put("desc", "Loaded Ad");
				infoMap.put("type", "adload");
				Logger.logEvent(logTag, "adRequestStatus",infoMap,3);
			}
			else if(Logger.isVerboseEnabled())
			{
				Map<String, String> infoMap = new HashMap<String, String>();
				infoMap.put("creativeloadlatency", Long.toString(creativeLoadLatency));
				infoMap.put("desc", "Loaded Ad");
				infoMap.put("mediationtype", mediationType);
				infoMap.put("type", "adload");
				Logger.logEvent(logTag, "adRequestStatus",infoMap,3);
			}
			
			if (adContext != null && adContext.getSessionState() != null)
			{
				if(adContext.isAdIssueReportingEnabled() || adContext.isAutoRedirectReportingEnabled())
				{
					adContext.addForensicsEvent(ForensicsReporter.EventType.CREATIVE_LATENCY, Long.toString(creativeLoadLatency));
				}	
				
				// The ad is delivered only for banner and interstitial sessions. The session
				// becomes READY_TO_DISPLAY before adData is cast to NativeAd2, so a payload of any
				// other type ends in the catch below.
				if ((adContext.getSessionState().isInterstitialRequest() || adContext.getSessionState().getRequestType() == AdSessionState.AdRequestType.BANNER_REQ)) 
				{
					adContext.setState(AdSessionState.AdRequestType.READY_TO_DISPLAY, logTag);	
					
					
					if(adContext.getAdListener()!=null)
					{
						NativeAd2 ad = (NativeAd2) adData;
			               
						adContext.getAdListener().onAdReceived(ad);

						// When the ad carries a video asset, its payload goes to startVastVideo,
						// which tracks it only if it is a VastView.
						if(ad!=null && ad.getVideoAsset()!=null)
							startVastVideo(ad.getVideoAsset().getPayload());
						
					}
				}
			}
		} 
		 catch (Exception e) 
		 {
			 // A failure here is only logged. loadState stays AD_LOADED and both timers are
			 // already cancelled, so no further candidates are tried.
			 e.printStackTrace();
			 if (Logger.isErrorEnabled()) 
			 {
				Map<String, String> infoMap = new WeakHashMap<String, String>();
				infoMap.put("error", e.toString());
				infoMap.put("desc", "failed to update ad state while loading Ad");
				infoMap.put("type", "state change");
				Logger.logEvent(logTag, "error",infoMap,1);
			}
		 } 
	}
	
	
	/**
	 * Tracks the VastView of a delivered video ad at a 50 percent threshold. It is replaced for
	 * each video and stopped in closeAd.
	 */
	VisibilityTracker visibilityTracker=null;
	/**
	 * called by mediator when ad is displayed;
	 * if the session is not in a displayed state yet it is set to displayed
	 * and the impression tracking url is fired
	 */
	@Override
	public void onAdDisplayed(String sender)
	{
		// In cache mode, a display also marks the ad as loaded and stops both timers, the same way
		// onMediatorAdLoaded does.
		if(adContext.isCacheMode())
		{
			setLoadState(LOAD_STATE_AD_LOADED);
			cancelMediationTimer();
			cancelResponseTimer();
		}
		
		
		// Once the session is in BANNER_DISP or INTERSTITIAL_DISP, repeated display callbacks
		// return here. This keeps the state change and the impression fire to once per displayed
		// state.
		if(adContext.getSessionState().getRequestType().name().equalsIgnoreCase(AdSessionState.AdRequestType.BANNER_DISP.name()) ||
				adContext.getSessionState().getRequestType().name().equalsIgnoreCase(AdSessionState.AdRequestType.INTERSTITIAL_DISP.name()))
		{
			if(Logger.isDebugEnabled())
				Logger.logDebug(logTag, "adRequestStatus", "Ad is displayed state, not delegating didDisplay callback");
			
			return;
		}
		
		// The display state follows the ad request's interstitial flag, not the session's request
		// type.
		if(adContext.getAdRequest().isInterstitial()){
			if(Logger.isInfoEnabled())
				Logger.logInfo(logTag, "adRequestStatus", "RFM Interstitial Ad displayed");
			
			adContext.setState(AdSessionState.AdRequestType.INTERSTITIAL_DISP, logTag);		
		}
		else
		{
			if(Logger.isInfoEnabled())
				Logger.logInfo(logTag, "adRequestStatus", "RFM Banner Ad displayed");
			
			adContext.setState(AdSessionState.AdRequestType.BANNER_DISP, logTag);
		}
		
		if(impressionUrl!=null && !impressionUrl.isEmpty())
		{
			fireTrackingUrl(impressionUrl);
		}
	}

	/**
	 * The callbacks from here through onAdResized are accepted and ignored.
	 */
	@Override
	public void onVisibilityChanged(boolean hidden) {
		
	}
	@Override
	public void onClosedChanged(boolean hidden) { }

	@Override
	public void onExpandedChanged(boolean hidden) { }
	
	@Override
	public void onLoadingChanged(boolean hidden) {
		
	}

	@Override
	public void onAdClicked() {
	}
	
	@Override
	public void onAdExpanded() { }

	@Override
	public void onSizeChanged(int width, int height) {}

	@Override
	public void onAdCollapsed() { }
	
	@Override
	public void onEventFired(String eventName) {}
	
	@Override
	public void onAdLeftApp() {}
	
	@Override
	public void onUrlLoaded(String url) {}
	@Override
	public void onAdResized() {}
	
	@Override
	public void onAdTouched() 
	{
		if (Logger.isVerboseEnabled()) 
		{
			 Map<String, String> infoMap = new HashMap<String, String>();
			 infoMap.put("type", "ad touched");
			 Logger.logEvent(logTag, "userinteraction",
			 infoMap, 5);
		 }
		
		// Only the touched flag on the context is recorded.
		if (adContext != null) 
		{
			adContext.setTouched(true);
		}
	}
	@Override
    public void onAdVisible() 
	{
		// Issue reporting is sent when the ad becomes visible, but only if it is enabled on the
		// context.
		if(adContext.isAdIssueReportingEnabled())
		{
			reportAdIssues();
		}	
    }
    
	@Override
	public void onAutoRedirect(String autoRedirUrl)
	{
		
		if (Logger.isInfoEnabled()) 
		{
			Map<String, String> infoMap = new WeakHashMap<String, String>();
			infoMap.put("content", autoRedirUrl);
			Logger.logEvent(logTag, "autoRedirectBlock", infoMap, 3);
		}


		// The blocked redirect URL is always logged at info level. When auto-redirect reporting is
		// on, it is also added as a forensics event and reported right away.
		if (adContext.isAutoRedirectReportingEnabled()) 
		{
			adContext.addForensicsEvent(ForensicsReporter.EventType.AUTO_REPORTED_EVENT,autoRedirUrl);
			reportAdIssues();
		}
   }
	
	@Override
	public void onAdCloseRequested()
	{
		if(statusListener!=null)
		{
			// Passes a close request to the status listener with the app id.
			statusListener.onEvent(adContext.getAdRequest().getAppId());
		}
	}
	
	@Override
	public void onAdCompleted()
	{
		if(statusListener!=null)
		{
			// On completion, the status listener's onError receives the app id and the current
			// response's rewarded video config.
			statusListener.onError(adContext.getAdRequest().getAppId(), adResponse.getRewardedVideoConfig());
		}
	}
	
	
	/**
	 * updates current ad position for the mediator
	 * @param rect
	 */
	@Override
	public void onRectChanged(Rect rect)
	{	
		if(mediator!=null)
			mediator.updateAdPosition(rect);
	}
	
	@Override
	public boolean shouldSkipAd() 
	{		
		// This sink never asks for an ad to be skipped.
		return false;
	}

	

	/**
	 * Arms the timer that bounds the whole walk through the candidate list. When it expires,
	 * handleTimeout(true) reports the failure and closes the session, unless an ad has already
	 * loaded. Each call replaces the handler and task with new ones.
	 */
	private void startResponseTimer()
	{
		// falls back to 30 seconds when the response carries no timeout
		responseTimeoutHandler = new Handler();
		responseTimeoutTask = new Runnable() 
		{
			@Override
			public void run() 
			{
				if(Logger.isDebugEnabled())
				{
					Map<String, String> infoMap = new WeakHashMap<String, String>();
					infoMap.put("type", "timeout");
					infoMap.put("desc", "Failed to load mediaton " + mediationType + " in 30000  milliseconds");
					Logger.logEvent(logTag, "adRequestStatus",infoMap,4);
				}
				
				handleTimeout(true);
			} 
		};
		
		
		if(Logger.isVerboseEnabled())
        {
            Logger.logVerbose(logTag, "adRequestStatus","Started Ad Response timer for all mediations at " + new Date(System.currentTimeMillis()).toString());
        }
		
		
		// Called from prepareLoad before loadNextAd assigns adResponse, so the delay comes from the
		// first candidate of the current list, or is 30000 ms when there is none.
		AdResponse firstResponse = (adCandidates!=null && adIndex<adCandidates.size()) ? adCandidates.get(adIndex) : null;
		if(firstResponse!=null)
		{
			// The response timeout goes straight to postDelayed as milliseconds. For example, a
			// value of 5000 closes the session 5 seconds after loading starts if nothing has
			// loaded by then.
			responseTimeoutHandler.postDelayed(responseTimeoutTask, firstResponse.getResponseTimeout());
		}
		else
		{
			responseTimeoutHandler.postDelayed(responseTimeoutTask, 30000L);
		}
	}
	
	/**
	 * timer for ad loading
	 */
	private void startMediationTimer()
	{
		// A new handler and task are made for each attempt. The delay is the current response's
		// timeout in milliseconds, or 10000 ms without a response. When it expires,
		// onMediationTimeout moves on to the next candidate.
		adTimeoutHandler = new Handler();
		adTimeoutTask = new Runnable() 
		{
			@Override
			public void run() 
			{
				if(Logger.isDebugEnabled())
				{
					Map<String, String> infoMap = new WeakHashMap<String, String>();
					infoMap.put("type", "timeout");
					infoMap.put("desc", "Ad timer, Failed to load ad from mediation  " +mediationType + " in 10000  milliseconds");
					Logger.logEvent(logTag, "adRequestStatus",infoMap,4);
				}
				onMediationTimeout();
			} 
		};
		
		
		if(Logger.isVerboseEnabled())
        {
            Logger.logVerbose(logTag, "adRequestStatus","Started Ad Mediation timer at " + new Date(System.currentTimeMillis()).toString());
        }
		
		if(adResponse!=null)
		{
			adTimeoutHandler.postDelayed(adTimeoutTask, adResponse.getTimeout());
		}
		else
		{
			adTimeoutHandler.postDelayed(adTimeoutTask, 10000L);
		}
	}
	
	/**
	 * cancels the response timer,
	 * reports a timeout unless the ad has loaded or been closed,
	 * closes the ad when requested
	 */
	synchronized private void handleTimeout(boolean calledByRequest)
	{
		cancelResponseTimer();
		
		// A loaded ad turns the timeout into a no-op, but the response timer is still cancelled
		// first.
		if(loadState==LOAD_STATE_AD_LOADED)
		{
			return;
		}
				
		if(loadState != LOAD_STATE_AD_CLOSED)
		{
			if(adListener!=null)
			{
				 adContext.getAdListener().onAdFailed(adContext.getAdRequest().getAppId(), "timeout");
			}
		}
		
		if(calledByRequest)
		{
			closeAd();
		}
	}
	
	
	private void cancelResponseTimer()
	{
		if(responseTimeoutHandler!=null)
		{
			responseTimeoutHandler.removeCallbacks(responseTimeoutTask);
		}
	}

	
	/**
	 * mediation timer for individual mediation tasks
	 * moves to the next available mediation,
	 * reports a timeout when none is left
	 */
	private void onMediationTimeout() 
	{
		
		cancelMediationTimer();
		
		// If the ad loaded just before the timer fired, nothing happens. Otherwise the failure
		// tracking URL fires and the next candidate or the final timeout follows, so a list of two
		// that both time out ends in handleTimeout after the second.
		if (loadState!=LOAD_STATE_AD_LOADED)
		{
			fireClickTracking();
			if(hasMoreAds())
			{
				loadNextAd();
			}
			else
			{
				handleTimeout(true);
			}
		}
	}


	private void cancelMediationTimer()
	{
		if(adTimeoutHandler!=null)
		{
			adTimeoutHandler.removeCallbacks(adTimeoutTask);
		}
	}

	
	/**
	 * loads individual ad from adresponse
	 * starts the mediator that fits the response or reports why it can't
	 * tracking urls are kept if available
	 * @param adRes reponse
	 */
	private boolean loadAdResponse(AdResponse adRes)
	{
		// The response is stored before it is checked, so the timers, onAdCompleted and
		// startCustomMediator read this one. The method returns false only in the unknown-format
		// branch.
		adResponse=adRes;
		
		// A null response or a creative subtype of "false" ends the session in INIT with a
		// failure, and the rest of the list is not tried.
		if(adResponse==null || "false".equals(adResponse.getCreativeSubtype()))
		{
    		if(Logger.isInfoEnabled())
            {
                Map<String, String> infoMap = new WeakHashMap<String, String>();
                infoMap.put("reason", "Invalid json response from server");
                infoMap.put("desc", "No Ads available");
                infoMap.put("type", "ad request error");
                Logger.logEvent(logTag, "error",infoMap,3);
            }
			cancelResponseTimer();
			adContext.setState(AdSessionState.AdRequestType.INIT, logTag);			
			
    		if(adListener!=null)
    		{
    			adListener.onAdFailed(adContext.getAdRequest().getAppId(), "Invalid server response, no Ads available");
    		}
    
    		return true;
		}
		
		// An "mp" creative api goes to the custom mediator whatever the status or creative. The
		// tracking URLs are copied only when present.
		if("mp".equalsIgnoreCase(adResponse.getCreativeApi()))
		{

			if(adResponse.getTrackingURL()!=null)
			{
				impressionUrl=adResponse.getTrackingURL();
			}
			if(adResponse.getFailureTrackingURL()!=null)
			{
				clickTrackingUrl=adResponse.getFailureTrackingURL();
			}

			startCustomMediator();
		}
		else if("error".equals(adResponse.getStatus()) || adResponse.getCreative()==null)
		{	
            // A status of "error" or a missing creative also ends the session in INIT, and the
            // remaining candidates are not tried.
            if(Logger.isInfoEnabled())
            {
                Map<String, String> infoMap = new WeakHashMap<String, String>();
                infoMap.put("reason", "Creative data missing from server response");  
                infoMap.put("desc", "No Ads available");
                infoMap.put("type", "ad request error");
                Logger.logEvent(logTag, "error",infoMap,3);
            }
			cancelResponseTimer();
			adContext.setState(AdSessionState.AdRequestType.INIT, logTag);
			if(adListener!=null)
			{
				adListener.onAdFailed(adContext.getAdRequest().getAppId(), "Creative data missing from RFM Server");
			}
		}	
		else if("ok".equals(adResponse.getStatus()) && adResponse.getCreativeApi()!=null && adResponse.getCreative()!=null)
		{
			// For an ok response, the click URL becomes the landing page and the creative's string
			// form becomes the ad markup before the base mediator for its creative api starts.
			adResponse.setLandingPageUrl(adResponse.getClickURL());
			adResponse.setAdMarkup(adResponse.getCreative().toString());
			if(adResponse.getTrackingURL()!=null)
			{
				impressionUrl=adResponse.getTrackingURL();
			}
			if(adResponse.getFailureTrackingURL()!=null)
			{
				clickTrackingUrl=adResponse.getFailureTrackingURL();
			}
			
			startBaseMediator(adResponse.getCreativeApi(), adResponse); 
		}
		else
		{
			if(Logger.isDebugEnabled())
				Logger.logDebug(logTag, "adRequestStatus", "Unknown response format from server");
			
			// Any other status also stops the walk; the response timer is cancelled and the
			// session returns to INIT.
			cancelResponseTimer();
			adContext.setState(AdSessionState.AdRequestType.INIT, logTag);
			
			if(adListener!=null)
			{
				adListener.onAdFailed(adContext.getAdRequest().getAppId(), "Unknown response format from server");
			}
			
			return false;
		}
		return true;
	}
	

	


	@Override
	public void onAdsReceived(String ifaAppId, List<AdResponse> ads) 
	{
		// The new list replaces any previous one, and loading starts through cacheAds.
		adCandidates = ads;
		cacheAds(ifaAppId);
		
	}


	/**
	 * registers the received ads in the asset cache when the session caches ads,
	 * then starts loading
	 */
	private void cacheAds(String ifaAppId)
	{
		if(adContext.isCacheMode())
		{	
			String uuid=adContext.getAdRequest().getAppId();
			
			// In cache mode, a null or empty list fails at once without arming any timer.
			if(adCandidates==null || adCandidates.size()<=0)
			{
				adContext.setState(AdSessionState.AdRequestType.INIT, logTag);
				
				if(adListener!=null)
				{
					adListener.onAdFailed(adContext.getAdRequest().getAppId(), "No Ads to cache");
				}
			}
			else
			{
				AssetCache.getInstance(adContext.getContext()).register(uuid,ifaAppId);
				prepareLoad();
				adCached = true;
			}
		}
		else
		{
			prepareLoad();
		}
	}


	private void prepareLoad()
	{
		// Resets the state and the index so a new list starts from its first entry. The response
		// timer is armed before loadNextAd, so its delay comes from entry 0. An empty list goes
		// straight to handleTimeout(true), which reports the failure and closes the session.
		loadState=LOAD_STATE_NONE;
		adIndex=0;
		
		if(adCandidates!=null && adCandidates.size()>0)
		{
			startResponseTimer();
			loadNextAd();
		}
		else
		{
			handleTimeout(true);
		}
	}
	

	/**
	 * starts custom mediation
	 */
	private void startCustomMediator()
	{
		if (adResponse != null) 
		{
			// The previous mediator is destroyed before it is replaced.
			if(mediator!=null)
				mediator.destroy();
			
			mediator = new CustomMediator();
			
			if (Logger.isDebugEnabled())
			 {
				 Map<String, String> infoMap = new WeakHashMap<String, String>();
				 infoMap.put("desc",
				 "Requesting Ad with Custom Mediator " +
				 mediator.getClass().getCanonicalName());
				 infoMap.put("type", "ad load");
				 Logger.logEvent(logTag, "adRequestStatus", infoMap, 5);
			 }

			try 
			{
				mediationType= adResponse.getMediationInfo().getName();
			} 
			catch (Exception e) 
			{
				// Without mediation info, the candidate index becomes the name. Because adIndex
				// has already been incremented, the first candidate is named "1".
				mediationType=Integer.toString(adIndex);
			}

			// The timer starts before loadAd, so a result that arrives during loadAd finds a
			// running timer to cancel.
			mediator.init(this, adContext);

			startMediationTimer();

			mediator.loadAd(adResponse); 
		}
	}
	
	/**
	 * loads the base mediator for the given creative api
	 * @param baseAPI
	 * @param bAdResponse
	 */
	private void startBaseMediator(String baseAPI, AdResponse bAdResponse)
	{
		
		if(bAdResponse==null)
		{
			return;
		}
		
		
		if(mediator!=null)
			mediator.destroy();

		mediator = MediatorEvents.create(baseAPI);

		// When no mediator is created for the api, the next candidate is tried directly without
		// firing the failure tracking URL. On the last candidate this ends in handleTimeout(true).
		if (mediator == null) 
		{
			if (Logger.isDebugEnabled()) 
			{
				Map<String, String> infoMap = new WeakHashMap<String, String>();
				infoMap.put("desc", "Failed to get mediation type to handle ad creative, type:" + baseAPI);
				infoMap.put("type", "ad load");
				Logger.logEvent(logTag, "adRequestStatus", infoMap, 4);
			}
			loadNextAd();
		} 
		else 
		{
			if (Logger.isVerboseEnabled()) 
			{
				Map<String, String> infoMap = new WeakHashMap<String, String>();
				infoMap.put("desc","Loading Ad with Base Mediator class " + mediator.getClass().getCanonicalName());
				infoMap.put("type", "ad load");
				Logger.logEvent(logTag, "adRequestStatus", infoMap, 5);
			}
			
			// The start time and the ad and creative info are recorded only when a reporting
			// option is on.
			if(adContext.isAdIssueReportingEnabled() || adContext.isAutoRedirectReportingEnabled())
			{
				requestStartTime = System.currentTimeMillis();
				adContext.setAdInfo(adContext.getAdRequest(),bAdResponse);
				adContext.setCreativeInfo("native", bAdResponse.getCreative().toString());
			}
			
			
			// This path uses a fixed class name as mediationType, not the mediation info name used
			// by the custom path.
			mediationType="com.syrodex.sdk.ui.mediator.NativeApiMediator";

			mediator.init(this, adContext);

			startMediationTimer();

			// Expiry is set after init and the timer start but before loadAd. The forensics
			// settings from the response are applied only after loadAd returns.
			mediator.getAdSettings().setExpiry(bAdResponse.getExpiry());

			mediator.loadAd(bAdResponse);
			
			applyAdSettings(bAdResponse);
		}
	}


	/**
	 * Copies the forensics server and its two flags from the response to the context.
	 */
	private void applyAdSettings(AdResponse adRes)
	{
		if(adContext!=null && adRes!=null)
		{
			adContext.setForensicsServer(adRes.getForensicsServer());
			adContext.setForensicsEnabled(adRes.isForensicsEnabled());
			adContext.setForensicsAB(adRes.isForensicsAB());
		}
	}

	/**
	 * whether ad responses are left to try
	 */
	private synchronized boolean hasMoreAds()
	{
		// For example, adIndex 2 in a list of 3 means one entry remains.
		return adIndex<adCandidates.size();
	}
	
	/**
	 * load next adresponse from list,
	 * reports a timeout when all of them have been tried
	 */
	private synchronized void loadNextAd() 
	{
		try 
		{		
			if(Logger.isVerboseEnabled())
			{
				Logger.logVerbose(logTag, "adRequestStatus", "Ads from server: "+adCandidates.size()+", working on Ad at position " + adIndex );
			}
			// The load state resets to NONE for each attempt. Because of the post-increment,
			// adIndex already points past this entry while it loads.
			if(adIndex<adCandidates.size()){
				setLoadState(LOAD_STATE_NONE);
				loadAdResponse(adCandidates.get(adIndex++));
			}
			else
			{
				handleTimeout(true);
			}
		} catch (Exception e) 
		{
			// Any exception is only printed, and only at verbose level. The outcome is then left
			// to whichever timers are armed.
			if (Logger.isVerboseEnabled()) 
			{
				e.printStackTrace();
			}
		}
	}

	

	/**
	 * fires tracking urls
	 * fires url in a new thread
	 * @param urls
	 */
	@SuppressLint("NewApi")
	private void fireTrackingUrl(String urls)
	{	
		if (Logger.isDebugEnabled()) 
		{
			Logger.logDebug(logTag, "adTracking","Fire tracking URL" + urls);
		}
		
		TrackingUrlTask trackTask=new TrackingUrlTask(urls,null,null);
		try
		{
			// Submitted to the shared thread pool. Only this latest future is stored, and a
			// rejected submission is logged.
			trackingFuture=ThreadPool.getInstance().getExecutor().submit(trackTask);
		}
		catch (Exception e) 
		{
			Logger.logError(logTag, "adTracking","Failed to firing tracking URLs" + e.getMessage() + e.getCause());
		}
	}

	/**
	 *  clears timers/mediator/tracking/listeners,
	 *  clears cached video and stops visibility tracking.
	 *  sets state to closed.
	 */

	@Override
	public synchronized void closeAd()
	{
		cancelMediationTimer();
		cancelResponseTimer();
		
		// CLOSED is set after both timers are cancelled. After this, later mediator results are
		// dropped, except that a late success is reported to the context listener as a timeout.
		loadState = LOAD_STATE_AD_CLOSED;
		
		if(mediator!=null)
			mediator.destroy();

		if (trackingFuture!=null) 
		{
			trackingFuture.cancel(true);
		}
		
		adResponse=null;
		
		adContext.resetState(logTag);
		
		// Cached video is cleared only in cache mode, and only when the current mediator is a
		// VideoMediator.
		if(adContext.isCacheMode())
		{
			if (Logger.isDebugEnabled()) 
			{
				Map<String, String> infoMap = new WeakHashMap<String, String>();
				infoMap.put("type", "close ad");
				infoMap.put("desc", "Clear cached data closed");
				Logger.logEvent(logTag, "userinteraction",
				infoMap, 4);
			}
			
			clearVideoCache();
		}

		// Paths that check adListener skip their callbacks after this.
		adListener = null;
		if (visibilityTracker != null) 
		{
			visibilityTracker.stop();
			visibilityTracker = null;
		}
		
	}

	@Override
	public AdContext getAdContext() {
		return adContext;
	}
	
	private void reportAdIssues() 
	{
		// Both callers check a reporting flag on the context before calling this.
		if (Logger.isVerboseEnabled()) 
		{
			Logger.logVerbose(logTag, "adReporting", "Reporting AQIssues");
		}
		adContext.reportIssues();
	}
	
	private void fireClickTracking()
	{
		// Fires the failure tracking URL of the latest response that had one. A null or empty
		// value fires nothing.
		if(clickTrackingUrl!=null && !clickTrackingUrl.isEmpty())
		{
			fireTrackingUrl(clickTrackingUrl);
		}
	}
	
	/**
	 * Synchronized on this manager, the same lock used by closeAd, handleTimeout, hasMoreAds and
	 * loadNextAd.
	 */
	private  synchronized void setLoadState(int state) {
		this.loadState = state;
	}
	

	private boolean clearVideoCache()
	{
		
		try
		{
			// Clears the assets for the app id, then returns the result of remove called with the
			// app id and 1. It returns false when the mediator is not a VideoMediator or when the
			// cache throws.
			if(mediator instanceof VideoMediator)
			{
				if (Logger.isDebugEnabled()) 
				{
					Logger.logDebug(logTag, "cache", "Attempt to clear video from cache ");
				}
				
				
				AssetCache.getInstance(adContext.getContext()).clearAssets(adContext.getAdRequest().getAppId());
				return AssetCache.getInstance(adContext.getContext()).remove(adContext.getAdRequest().getAppId(),1);
			}
		}catch (Exception e) 
		{
			if (Logger.isVerboseEnabled())
			{
				Logger.logVerbose(logTag, "vast","Clear Vast Video from Cache");
			}
		}	

		return false;
	}
	
	private void startVastVideo(Object videoView){
		if(videoView!=null){
			if(videoView instanceof VastView){
				// Any existing tracker is stopped first so that only one runs. The VastView is
				// both the tracked view and an added listener.
				if(visibilityTracker!=null)
					visibilityTracker.stop();
				visibilityTracker = VisibilityTracker.create((VastView)videoView, 50);
				visibilityTracker.addListener((VastView)videoView);
			}
		}
	}
	
}
