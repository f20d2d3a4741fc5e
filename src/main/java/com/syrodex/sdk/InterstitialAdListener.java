package com.syrodex.sdk;

/**
 * The Interface InterstitialAdListener.
 */
public interface InterstitialAdListener extends AdViewListener{

		/**
		 * Interstitial ad dismissed.
		 *
		 * @param interstitialAd the interstitial ad
		 */
		public void onInterstitialAdDismissed(AdView2 interstitialAd);
		
		/**
		 * Interstitial ad will dismiss - Called as Interstitial ad is
		 * about to dismiss.
		 *
		 * @param interstitialAd
		 *            the interstitial ad
		 */
		public void onInterstitialAdWillDismiss(AdView2 interstitialAd);
}
