package com.syrodex.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.util.HashMap;

/** Gathers the screen's size and density on the main thread and hands them to a listener. */
public final class DeviceInfoCollector implements Runnable {
	private final Context context;
	private final DeviceInfoListener listener;
	private final String pubId;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private DeviceInfoCollector(Context context, DeviceInfoListener listener, String pubId) {
		this.context = context;
		this.listener = listener;
		this.pubId = pubId;
	}

	public static DeviceInfoCollector start(Context context, DeviceInfoListener listener, String pubId) {
		DeviceInfoCollector collector = new DeviceInfoCollector(context, listener, pubId);
		collector.handler.post(collector);
		return collector;
	}

	@Override
	public void run() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		HashMap<String, String> dimens = new HashMap<>();
		dimens.put("width", Integer.toString(metrics.widthPixels));
		dimens.put("height", Integer.toString(metrics.heightPixels));
		dimens.put("density", Float.toString(metrics.density));
		listener.onDeviceInfoAvailable(dimens, context, pubId);
	}

	public void stop() {
		handler.removeCallbacks(this);
	}
}
