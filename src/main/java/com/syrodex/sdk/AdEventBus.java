package com.syrodex.sdk;

import android.graphics.Rect;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries events from the ad's views and screens to the manager of its AdContext; each AdContext
 * has a key here by which its full-screen screens find its state.
 */
public final class AdEventBus {
	/** The ad is on screen. */
	static final int AD_DISPLAYED = 1;
	/** The ad's view has moved; data "AdPosition" holds its Rect. */
	static final int AD_POSITION = 4;

	private static final AdEventBus instance = new AdEventBus();
	private final Map<Integer, WeakReference<AdContext>> contexts = new HashMap<>();
	private int lastKey;

	public static AdEventBus getInstance() {
		return instance;
	}

	synchronized int register(AdContext adContext) {
		contexts.values().removeIf(reference -> reference.get() == null);
		contexts.put(++lastKey, new WeakReference<>(adContext));
		return lastKey;
	}

	private synchronized AdContext get(int key) {
		WeakReference<AdContext> reference = contexts.get(key);
		return reference == null ? null : reference.get();
	}

	public AdSessionState.ReadOnlyState getAdState(int key) {
		AdContext adContext = get(key);
		return adContext == null ? null : adContext.getAdState();
	}

	public AdSessionState getRequestState(int key) {
		AdContext adContext = get(key);
		return adContext == null ? null : adContext.getSessionState();
	}

	public void post(int event, AdContext adContext, Map<String, Object> data) {
		AdRequestManager manager = adContext.getRequestManager();
		if (manager == null) {
			return;
		}
		if (event == AD_DISPLAYED) {
			manager.onAdDisplayed("AdView");
			manager.onAdVisible();
		} else if (event == AD_POSITION) {
			manager.onRectChanged((Rect) data.get("AdPosition"));
		}
	}
}
