package com.syrodex.util;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

/**
 * Runs the commands that an ad's script sends as requests to the SDK's command host (the query
 * holds cmd and its parameters), and builds the script calls that answer them.
 */
public class JsCommandHandler {

	public interface Listener {
		/** cmd=deviceinfo: the page asks for the device's facts; true when they will come. */
		boolean onDeviceInfoRequested(HashMap<String, String> params);
	}

	private final Listener listener;

	public JsCommandHandler(Listener listener) {
		this.listener = listener;
	}

	/** Runs the command in url; false when it names none that runs. */
	public boolean execute(String url) {
		Uri uri = Uri.parse(url);
		HashMap<String, String> params = new HashMap<>();
		for (String name : uri.getQueryParameterNames()) {
			params.put(name, uri.getQueryParameter(name));
		}
		return "deviceinfo".equals(params.get("cmd")) && listener.onDeviceInfoRequested(params);
	}

	/** The empty answer to a command request, so that it never reaches the network. */
	public static WebResourceResponse buildResponse(String url) {
		return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
	}

	/** The script call that hands the device's facts to the page's callback (syrodexDeviceInfo if none is named). */
	public String buildDeviceInfoCommand(HashMap<String, String> dimens, String callback) {
		String function = callback == null || callback.isEmpty() ? "syrodexDeviceInfo" : callback;
		return "javascript:" + function + "(" + new JSONObject(dimens) + ")";
	}
}
