package com.syrodex.sdk;

import android.graphics.Rect;

import java.util.List;

/** What an AdContext and the AdEventBus hand to the manager of its requests. */
public interface AdEventSink {

	/** The ad server's candidates for a request, best first. */
	void onAdsReceived(String ifaAppId, List<AdResponse> ads);

	/** The ad's view has moved or been resized. */
	void onRectChanged(Rect rect);

	void closeAd();

	AdContext getAdContext();
}
