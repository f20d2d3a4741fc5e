/*
 * Translates mediator broadcasts into MediatorEvents.Listener calls. Each instance is bound to a
 * broadcast id through BaseReceiver, and the shared action filter lists the actions it accepts.
 * onReceive reads every extra up front, then calls the one listener method whose action matches.
 * Extras missing from an intent fall back to defaults, and unlisted actions are ignored.
 */
package com.syrodex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.syrodex.sdk.mediation.core.MediatorEvents;

/**
 * Mediator event receiver.
 */
public class MediatorEventReceiver extends BaseReceiver {
	private final MediatorEvents.Listener listener;
	/**
	 * Built on first use and shared by all instances. An action added here needs a matching branch
	 * in onReceive before it can reach the listener.
	 */
	private static IntentFilter actionFilter;
	
	/**
	 * Instantiates a new mediator event receiver.
	 * @param listener the listener
	 * @param broadcastId the broadcast id
	 */
	public MediatorEventReceiver(MediatorEvents.Listener listener, long broadcastId)
	{
		super(broadcastId);
		this.listener = listener;
		// Called only for its side effect of building the shared filter.
		getIntentFilter();
	}
	
	/* (non-Javadoc)
	 * @see com.syrodex.sdk.BaseReceiver#getIntentFilter()
	 */
	@Override
	public IntentFilter getIntentFilter()
	{
		if (actionFilter == null) {
			actionFilter = new IntentFilter();
			actionFilter.addAction("on_mediator_did_fail_to_load_ad"); 
			actionFilter.addAction("on_mediator_did_finish_loading_ad"); 
			actionFilter.addAction("on_mediator_did_displayed_ad"); 
			actionFilter.addAction("on_mediator_did_failed_to_display_ad"); 
			actionFilter.addAction("on_mediator_will_present_full_screen_ad"); 
			actionFilter.addAction("on_mediator_did_present_full_screen_ad");
			actionFilter.addAction("on_mediator_will_dismiss_full_screen_ad");
			actionFilter.addAction("on_mediator_did_dismiss_full_screen_ad");
			actionFilter.addAction("on_mediator_will_dismiss_interstitial_ad");
			actionFilter.addAction("on_mediator_did_dismiss_interstitial_ad");
			actionFilter.addAction("on_browser_dismissed");
			actionFilter.addAction("on_browser_display");
			actionFilter.addAction("on_mediator_did_resized");
			actionFilter.addAction("on_mediator_resized_ad_dismissed");
			actionFilter.addAction("on_mediator_resized_ad_failed");
			actionFilter.addAction("on_mediator_response_message");
			actionFilter.addAction("on_ad_touched");
			actionFilter.addAction("on_gesture_detected");
			actionFilter.addAction("on_auto_redirect_blocked");			
			actionFilter.addAction("on_video_ad_started"); // This is message to notify video ad has been started
			actionFilter.addAction("on_video_ad_complete"); // This is message to notify video ad has been completed
		}
		return actionFilter;
	}
	
	/* (non-Javadoc)
	 * @see com.syrodex.sdk.BaseReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent){
		// Intents are dropped when there is no listener or when matchesBroadcastId rejects them.
		if (listener != null && matchesBroadcastId(intent)) {
			String action = intent.getAction();
			// This extra carries failure text and is also used as the payload for response
			// messages.
			String errorMsg = intent.getStringExtra("error_message");
			// Defaults to true when absent, so a failure broadcast without this extra asks for a
			// reset.
			boolean reset = intent.getBooleanExtra("reset_ad", true);
			String type = intent.getStringExtra("mediator_type");
			// Defaults to false. It is used only by the four full-screen present and dismiss
			// actions.
			boolean isModel = intent.getBooleanExtra("is_model", false);
			// These size defaults apply only to the resize action. A resize broadcast without
			// width or height extras reports 320 by 480.
			int width = intent.getIntExtra("width", 320);
			int height = intent.getIntExtra("height", 480);
			// Null when the extra is absent; it is used only by the auto-redirect action.
			String blockedUrl = intent.getStringExtra("blocked_url");
			
			if ("on_mediator_did_fail_to_load_ad".equals(action)) { 
				listener.onAdRequestFailed(errorMsg, reset);
			}
			else if ("on_mediator_did_finish_loading_ad".equals(action)) {
				// The loaded callback always receives null as its second argument here.
				listener.onMediatorAdLoaded(type, null);
			}
			else if ("on_mediator_did_displayed_ad".equals(action)) { 
				listener.onAdDisplayed(type);
			}
			else if ("on_mediator_did_failed_to_display_ad".equals(action)) { 
				listener.onAdDisplayFailed(errorMsg, reset);
			}
			else if ("on_mediator_will_present_full_screen_ad".equals(action)) { 
				listener.onFullScreenAdWillPresent(isModel);
			}
			else if ("on_mediator_did_present_full_screen_ad".equals(action))  { 
				listener.onFullScreenAdPresented(isModel);
			}
			else if ("on_mediator_will_dismiss_full_screen_ad".equals(action)) { 
				listener.onFullScreenAdWillDismiss(isModel);
			}
			else if ("on_mediator_did_dismiss_full_screen_ad".equals(action))  { 
				listener.onFullScreenAdDismissed(isModel);
			}
			else if ("on_mediator_will_dismiss_interstitial_ad".equals(action)) {
				listener.onInterstitialAdWillDismiss();
			}
			else if ("on_mediator_did_dismiss_interstitial_ad".equals(action)) { 
				listener.onInterstitialAdDismissed();
			}
			else if ("on_browser_dismissed".equals(action)) { 
				listener.onBrowserDismissed();
			}
			else if ("on_browser_display".equals(action)) { 
				listener.onBrowserDisplayed();
			}
			else if ("on_mediator_did_resized".equals(action)) { 
				listener.onSizeChanged(width, height);
			}
			else if ("on_mediator_resized_ad_dismissed".equals(action)) { 
				listener.onResizedAdDismissed();
			}
			else if ("on_mediator_resized_ad_failed".equals(action)) { 
				listener.onResizedAdFailed(errorMsg);
			}
			else if ("on_mediator_response_message".equals(action)) { 
				// The response text travels in the error_message extra.
				listener.onResponseMessage(errorMsg);
			}
			else if ("on_ad_touched".equals(action)) { 
				listener.onAdTouched();
			}	
			else if ("on_gesture_detected".equals(action)) { 
				listener.onGestureDetected();
			}	
			else if ("on_auto_redirect_blocked".equals(action)) { 
				listener.onAutoRedirect(blockedUrl);
			}	
			else if ("on_video_ad_started".equals(action)) { 
				listener.onVideoAdStarted();
			}	
			else if ("on_video_ad_complete".equals(action)) { 
				// The video-complete action is delivered as the generic onAdCompleted.
				listener.onAdCompleted();
			}	
		}
	}
}
