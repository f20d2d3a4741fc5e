package com.syrodex.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrodex.sdk.AdRequest;
import com.syrodex.sdk.AdView2;
import com.syrodex.sdk.InterstitialAd;
import com.syrodex.sdk.InterstitialAdListener;

/**
 * Example host of the bundled ad SDK (com.syrodex): a banner in an AdView2 at the bottom of the
 * screen, and an interstitial that is shown as soon as it has loaded. The ad server is the
 * setting "syrodex_ad_server" of the app's default preferences.
 */
public class AdExampleActivity extends Activity implements InterstitialAdListener {
	private static final String APP_TOKEN = "example-app";
	private static final String TOKEN_SECRET = "example-secret";

	private AdView2 bannerView;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		bannerView = new AdView2(this);
		int bannerHeight = (int) (50 * getResources().getDisplayMetrics().density);
		root.addView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight, Gravity.BOTTOM));
		setContentView(root);
		bannerView.loadAdRequest(new AdRequest(APP_TOKEN, "news", TOKEN_SECRET));

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setListener(this);
		interstitialAd.loadAdRequest(new AdRequest(APP_TOKEN, "news", TOKEN_SECRET));
	}

	@Override
	protected void onDestroy() {
		bannerView.cleanUp();
		interstitialAd.destroy();
		super.onDestroy();
	}

	@Override
	public void onAdReceived(AdView2 adView) {
		interstitialAd.showAd();
	}

	@Override
	public void onAdRequested(String url, boolean cached) {
	}

	@Override
	public void onAdFailed(AdView2 adView) {
	}

	@Override
	public void onAdResized(AdView2 adView, int widthInPx, int heightInPx) {
	}

	@Override
	public void didDisplayAd(AdView2 adView) {
	}

	@Override
	public void didFailedToDisplayAd(AdView2 adView, String eventData) {
	}

	@Override
	public void onAdStateChangeEvent(AdView2 adView, AdStateEvent event) {
	}

	@Override
	public void onInterstitialAdWillDismiss(AdView2 adView) {
	}

	@Override
	public void onInterstitialAdDismissed(AdView2 adView) {
	}
}
