package com.syrodex.sdk.mediation.core;

import android.graphics.Rect;

import com.syrodex.sdk.AdResponse;
import com.syrodex.sdk.MediationInfo;

/**
 * Custom mediation ("mp" creatives): hands the candidate to the mediator class that its
 * mediation info names, which the app ships; a candidate whose class is missing fails.
 */
public class CustomMediator extends MediatorEvents {
	private MediatorEvents delegate;

	@Override
	public void loadAd(AdResponse adResponse) {
		MediationInfo info = adResponse.getMediationInfo();
		String name = info == null ? null : info.getName();
		try {
			delegate = Class.forName(name).asSubclass(MediatorEvents.class).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			listener.onAdRequestFailed("No custom mediator " + name, true);
			return;
		}
		delegate.init(listener, adContext);
		delegate.loadAd(adResponse);
	}

	@Override
	public void updateAdPosition(Rect rect) {
		if (delegate != null) {
			delegate.updateAdPosition(rect);
		}
	}

	@Override
	public void destroy() {
		if (delegate != null) {
			delegate.destroy();
		}
		super.destroy();
	}
}
