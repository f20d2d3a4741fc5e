package com.syrodex.sdk.mediation.core;

import android.graphics.Rect;

import com.syrodex.sdk.AdContext;
import com.syrodex.sdk.AdResponse;
import com.syrodex.sdk.ui.mediator.NativeApiMediator;

/**
 * A mediator: loads one candidate of the ad server's answer and reports to its Listener (the
 * request's AdRequestManager). create picks the one for a creative API.
 */
public abstract class MediatorEvents {

	/**
	 * What a mediator, or a full-screen screen through MediatorEventReceiver, reports. The events
	 * after shouldSkipAd are those of full-screen and resized ads; a listener takes those it needs.
	 */
	public interface Listener {
		void onMediatorAdLoaded(String sender, Object adData);

		void onAdRequestFailed(String status, boolean calledByRequest);

		void onAdDisplayed(String sender);

		void onAdDisplayFailed(String status, boolean calledByRequest);

		void onVisibilityChanged(boolean hidden);

		void onClosedChanged(boolean hidden);

		void onExpandedChanged(boolean hidden);

		void onLoadingChanged(boolean hidden);

		void onAdClicked();

		void onAdExpanded();

		void onSizeChanged(int width, int height);

		void onAdCollapsed();

		void onEventFired(String eventName);

		void onAdLeftApp();

		void onUrlLoaded(String url);

		void onAdResized();

		void onAdTouched();

		void onAdVisible();

		void onAutoRedirect(String autoRedirUrl);

		void onAdCloseRequested();

		void onAdCompleted();

		boolean shouldSkipAd();

		default void onFullScreenAdWillPresent(boolean isModal) {
		}

		default void onFullScreenAdPresented(boolean isModal) {
		}

		default void onFullScreenAdWillDismiss(boolean isModal) {
		}

		default void onFullScreenAdDismissed(boolean isModal) {
		}

		default void onInterstitialAdWillDismiss() {
		}

		default void onInterstitialAdDismissed() {
		}

		default void onBrowserDisplayed() {
		}

		default void onBrowserDismissed() {
		}

		default void onResizedAdDismissed() {
		}

		default void onResizedAdFailed(String error) {
		}

		default void onResponseMessage(String message) {
		}

		default void onGestureDetected() {
		}

		default void onVideoAdStarted() {
		}
	}

	/** The settings of the loaded ad. */
	public static class AdSettings {
		private long expiry;

		/** How long the ad may wait for display, in milliseconds (0: no limit). */
		public void setExpiry(long expiry) {
			this.expiry = expiry;
		}
	}

	protected Listener listener;
	protected AdContext adContext;
	private final AdSettings adSettings = new AdSettings();

	/** The mediator of a creative API: "rfm" (HTML) and "native"; null for any other. */
	public static MediatorEvents create(String creativeApi) {
		if ("rfm".equalsIgnoreCase(creativeApi) || "native".equalsIgnoreCase(creativeApi)) {
			return new NativeApiMediator(creativeApi);
		}
		return null;
	}

	public void init(Listener listener, AdContext adContext) {
		this.listener = listener;
		this.adContext = adContext;
	}

	public abstract void loadAd(AdResponse adResponse);

	public AdSettings getAdSettings() {
		return adSettings;
	}

	/** The ad's view has moved; a mediator that places views of its own follows it. */
	public void updateAdPosition(Rect rect) {
	}

	public void destroy() {
		listener = null;
	}
}
