package com.syrodex.util;

import com.syrodex.sdk.AdCallbacks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends a tracking URL (a GET, or a POST of body when there is one) on the SDK's threads; the
 * callback, when given, gets the answer as its message. send is the SDK's one HTTP call.
 */
public class TrackingUrlTask implements Runnable {
	private final String url;
	private final String body;
	private final AdCallbacks.Callback2 callback;

	public TrackingUrlTask(String url, String body, AdCallbacks.Callback2 callback) {
		this.url = url;
		this.body = body;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			String answer = send(url, body);
			if (callback != null) {
				callback.onMessage(answer);
			}
		} catch (IOException e) {
			Logger.logError("TrackingUrlTask", "adTracking", "Failed to send " + url + ": " + e);
		}
	}

	/** GETs url, or POSTs body as JSON when it is not null, and returns the answer's body. */
	public static String send(String url, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			if (connection.getResponseCode() >= 400) {
				throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
			}
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					answer.write(buffer, 0, n);
				}
			}
			return answer.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
