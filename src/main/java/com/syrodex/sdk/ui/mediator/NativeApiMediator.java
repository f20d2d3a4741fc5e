package com.syrodex.sdk.ui.mediator;

import com.syrodex.sdk.AdResponse;
import com.syrodex.sdk.NativeAd2;
import com.syrodex.sdk.core.views.BaseWebView;
import com.syrodex.sdk.mediation.core.MediatorEvents;

/**
 * The SDK's own creatives: "rfm" markup, shown in a BaseWebView in the ad's view (an interstitial's
 * is kept for its full-screen screen), and "native" ads, which the host lays out.
 */
public class NativeApiMediator extends MediatorEvents {
	private final String creativeApi;
	private BaseWebView webView;

	public NativeApiMediator(String creativeApi) {
		this.creativeApi = creativeApi;
	}

	@Override
	public void loadAd(AdResponse adResponse) {
		if ("native".equalsIgnoreCase(creativeApi)) {
			NativeAd2 nativeAd = adResponse.getNativeAd();
			if (nativeAd == null) {
				listener.onAdRequestFailed("Invalid native ad", true);
			} else {
				listener.onMediatorAdLoaded(creativeApi, nativeAd);
			}
			return;
		}
		if (adContext.isHeadless()) {
			adContext.setFullScreenCreative(adResponse.getAdMarkup());
			listener.onMediatorAdLoaded(creativeApi, null);
			return;
		}
		webView = new BaseWebView(adContext.getContext()) {
			@Override
			protected void onAdLoaded() {
				if (listener != null) {
					listener.onMediatorAdLoaded(creativeApi, null);
					adContext.displayIfShown();
				}
			}

			@Override
			protected void onAdClicked(String url) {
				if (listener != null) {
					listener.onAdClicked();
				}
			}

			@Override
			protected void onAutoRedirect(String url) {
				if (listener != null) {
					listener.onAutoRedirect(url);
				}
			}
		};
		adContext.showView(webView);
		webView.loadDataWithBaseURL(null, adResponse.getAdMarkup(), "text/html", "UTF-8", null);
	}

	@Override
	public void destroy() {
		super.destroy();
		if (webView != null) {
			webView.stopLoading();
		}
	}
}
