package com.syrodex.sdk.core.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syrodex.sdk.HTMLBrowserView;

/**
 * The SDK's web view. As an ad's view (not a browser view) it reports when its page has loaded,
 * opens a link that the user has tapped in HTMLBrowserView, and blocks one that the page opens by
 * itself (an auto-redirect).
 */
public class BaseWebView extends WebView {
	protected boolean hasDetectedUserTouch;

	public BaseWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		if (!isBrowserView()) {
			setBackgroundColor(Color.TRANSPARENT);
			setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					openLink(url);
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					onAdLoaded();
				}
			});
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			setHasDetectedUserTouch(true);
		}
		return super.onTouchEvent(event);
	}

	private void openLink(String url) {
		if (!hasDetectedUserTouch) {
			onAutoRedirect(url);
			return;
		}
		resetState();
		Intent intent = new Intent(getContext(), HTMLBrowserView.class).putExtra("cust_url", url);
		getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		onAdClicked(url);
	}

	/** The ad's page has loaded. */
	protected void onAdLoaded() {
	}

	/** The user has opened a link of the ad. */
	protected void onAdClicked(String url) {
	}

	/** The page tried to open url by itself; it was blocked. */
	protected void onAutoRedirect(String url) {
	}

	/** Forgets the user's touch, so that the next link needs a new one. */
	protected void resetState() {
		hasDetectedUserTouch = false;
	}

	protected boolean isBrowserView() {
		return false;
	}

	protected void setHasDetectedUserTouch(boolean flag) {
		hasDetectedUserTouch = flag;
	}
}
