package com.syrodex.util;

import android.content.Context;

import java.util.HashMap;

/** Receives the device's facts that DeviceInfoCollector gathers. */
public interface DeviceInfoListener {
	void onDeviceInfoAvailable(HashMap<String, String> dimens, Context context, String pubId);
}
