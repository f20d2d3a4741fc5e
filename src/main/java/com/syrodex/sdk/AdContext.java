package com.syrodex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.syrodex.sdk.forensics.ForensicsReporter;
import com.syrodex.util.Logger;
import com.syrodex.util.ThreadPool;
import com.syrodex.util.TrackingUrlTask;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The core of one ad (an AdView2's, or a headless InterstitialAd's or AdLoader's): asks the ad
 * server for a request's candidates and hands them to a new AdRequestManager, keeps the ad's
 * state, shows a loaded interstitial in RFMActivity, keeps what ad issue reports tell, and passes
 * the ad's events on to the host's listener.
 */
public class AdContext {
	private static final String TAG = "RFMAdContext";

	/** Receives the view of each creative that the ad shows. */
	public interface AdCoreListener {
		void onViewCreated(View view);
	}

	private final Context context;
	private final AdView2 adView;
	private final AdSessionState sessionState = new AdSessionState();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final int key;
	private final Map<String, String> forensicsData = new HashMap<>();
	private AdEventListener listener;
	private AdCoreListener viewListener;
	private AdRequest adRequest;
	private AdRequestManager requestManager;
	private MediatorEventReceiver screenReceiver;
	private String currentRequestServerUrl;
	private String fullScreenCreative;
	private boolean enabled;
	private boolean headless;
	private boolean forensicsEnabled;
	private boolean forensicsAB;

	/** A manager reports to an AdLoader's listener as it is; to an ad view's listener through this. */
	private final AdLoader.Listener viewEvents = new AdLoader.Listener() {
		@Override
		public void onAdReceived(NativeAd2 nativeAd) {
			if (listener instanceof AdViewListener) {
				((AdViewListener) listener).onAdReceived(adView);
			}
		}

		@Override
		public void onAdFailed(String tag, String message) {
			if (listener instanceof AdViewListener) {
				((AdViewListener) listener).onAdFailed(adView);
			}
		}

		@Override
		public void onAdRequested(String url, boolean cached) {
			if (listener != null) {
				listener.onAdRequested(url, cached);
			}
		}
	};

	public AdContext(Context context, AdEventListener listener, AdView2 adView) {
		this.context = context;
		this.listener = listener;
		this.adView = adView;
		this.key = AdEventBus.getInstance().register(this);
	}

	public Context getContext() {
		return context;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setHeadless(boolean headless) {
		this.headless = headless;
	}

	/** No view of the host shows the ad (an interstitial's or a native ad's). */
	public boolean isHeadless() {
		return headless;
	}

	public void setListener(AdEventListener listener) {
		this.listener = listener;
	}

	public AdEventListener getListener() {
		return listener;
	}

	public AdLoader.Listener getAdListener() {
		return listener instanceof AdLoader.Listener ? (AdLoader.Listener) listener : viewEvents;
	}

	public void setViewListener(AdCoreListener viewListener) {
		this.viewListener = viewListener;
	}

	public void setAdRequest(AdRequest adRequest) {
		this.adRequest = adRequest;
	}

	public AdRequest getAdRequest() {
		return adRequest;
	}

	public String getCurrentRequestServerUrl() {
		return currentRequestServerUrl;
	}

	public boolean isCacheMode() {
		return adRequest != null && adRequest.isCachingEnabled();
	}

	public AdSessionState getSessionState() {
		return sessionState;
	}

	public AdSessionState.ReadOnlyState getAdState() {
		return sessionState.getReadOnlyState();
	}

	AdRequestManager getRequestManager() {
		return requestManager;
	}

	public void setState(AdSessionState.AdRequestType type, String tag) {
		if (Logger.isVerboseEnabled()) {
			Logger.logVerbose(TAG, "state", tag + ": " + sessionState.getRequestType() + " -> " + type);
		}
		sessionState.setRequestType(type);
		if ((type == AdSessionState.AdRequestType.BANNER_DISP || type == AdSessionState.AdRequestType.INTERSTITIAL_DISP)
				&& listener instanceof AdViewListener) {
			((AdViewListener) listener).didDisplayAd(adView);
		}
	}

	public void resetState(String tag) {
		setState(AdSessionState.AdRequestType.INIT, tag);
	}

	/**
	 * Asks the ad server for the request's candidates (off the main thread) and hands them to a
	 * new manager on the main thread; the previous request's ad is closed.
	 */
	public boolean loadAd(final AdRequest request) {
		if (!enabled || request == null) {
			return false;
		}
		closeFullScreen();
		if (requestManager != null) {
			requestManager.closeAd();
		}
		adRequest = request;
		setState(!request.isInterstitial() ? AdSessionState.AdRequestType.BANNER_REQ
				: request.isCachingEnabled() ? AdSessionState.AdRequestType.CACHE_REQ
				: AdSessionState.AdRequestType.INTERSTITIAL_REQ, TAG);
		final AdRequestManager manager = new AdRequestManager(this, getAdListener()) {
			@Override
			public void onInterstitialAdWillDismiss() {
				if (listener instanceof InterstitialAdListener) {
					((InterstitialAdListener) listener).onInterstitialAdWillDismiss(adView);
				}
			}

			@Override
			public void onInterstitialAdDismissed() {
				closeFullScreen();
				closeAd();
				if (listener instanceof InterstitialAdListener) {
					((InterstitialAdListener) listener).onInterstitialAdDismissed(adView);
				}
			}
		};
		requestManager = manager;
		final String url = currentRequestServerUrl = request.getRequestUrl(context);
		if (listener != null) {
			listener.onAdRequested(url, isCacheMode());
		}
		ThreadPool.getInstance().getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				String answer = null;
				try {
					answer = TrackingUrlTask.send(url, null);
				} catch (IOException e) {
					Logger.logError(TAG, "adRequestStatus", "Ad request failed: " + e);
				}
				final List<AdResponse> ads = AdResponse.parseAds(answer);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (manager == requestManager) {
							manager.onAdsReceived(request.getAppId(), ads);
						}
					}
				});
			}
		});
		return true;
	}

	/** Adds the view of a creative to the ad's view. */
	public void showView(View view) {
		if (viewListener != null) {
			viewListener.onViewCreated(view);
		}
	}

	/** Keeps the markup of a loaded interstitial for its full-screen screen. */
	public void setFullScreenCreative(String creative) {
		fullScreenCreative = creative;
	}

	/** Displays a loaded ad at once when its view is on screen (else AdView2 does when it shows). */
	public void displayIfShown() {
		if (adView != null && adView.isShown() && getAdState().isReadyForDisplay()) {
			AdEventBus.getInstance().post(AdEventBus.AD_DISPLAYED, this, null);
		}
	}

	/**
	 * Shows a loaded interstitial in RFMActivity, which reports its display and dismissal through
	 * a MediatorEventReceiver to the request's manager.
	 */
	public boolean show() {
		if (adRequest == null || !adRequest.isInterstitial() || !getAdState().isReadyForDisplay()) {
			return false;
		}
		closeFullScreen();
		screenReceiver = new MediatorEventReceiver(requestManager, key);
		ContextCompat.registerReceiver(context, screenReceiver, screenReceiver.getIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
		Intent intent = new Intent(context, RFMActivity.class)
				.putExtra("creativeType", "MRAID")
				.putExtra("adkey", key)
				.putExtra("broadcast_id", (long) key)
				.putExtra("creative", fullScreenCreative);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}

	private void closeFullScreen() {
		if (screenReceiver != null) {
			context.unregisterReceiver(screenReceiver);
			screenReceiver = null;
		}
	}

	/** Closes the ad; the host may load another. */
	public void destroy() {
		closeFullScreen();
		if (requestManager != null) {
			requestManager.closeAd();
		}
		requestManager = null;
	}

	public void cleanUp() {
		destroy();
	}

	public void setTouched(boolean touched) {
		forensicsData.put("touched", Boolean.toString(touched));
	}

	public void setAdInfo(AdRequest request, AdResponse response) {
		forensicsData.put("appId", request.getAppId());
		forensicsData.put("creativeApi", response.getCreativeApi());
	}

	public void setCreativeInfo(String creativeType, String creative) {
		forensicsData.put("creativeType", creativeType);
		forensicsData.put("creative", creative);
	}

	public void addForensicsEvent(ForensicsReporter.EventType type, String value) {
		forensicsData.put(type.name(), value);
	}

	/** The server that ad issue reports go to, for the ad view's reporter. */
	public void setForensicsServer(String serverUrl) {
		if (adView != null && serverUrl != null) {
			adView.setForensicServer(serverUrl);
		}
	}

	public void setForensicsEnabled(boolean forensicsEnabled) {
		this.forensicsEnabled = forensicsEnabled;
	}

	/** Whether blocked auto-redirects ("auto-block") are reported. */
	public void setForensicsAB(boolean forensicsAB) {
		this.forensicsAB = forensicsAB;
	}

	public boolean isAdIssueReportingEnabled() {
		return forensicsEnabled;
	}

	public boolean isAutoRedirectReportingEnabled() {
		return forensicsAB;
	}

	/** Sends what is known of the ad to the ad view's forensics server. */
	public void reportIssues() {
		ForensicsReporter reporter = adView == null ? null : adView.getForensicsReporter();
		if (reporter != null) {
			reporter.report(new HashMap<>(forensicsData));
		}
	}
}
