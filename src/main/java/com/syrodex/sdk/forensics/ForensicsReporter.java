package com.syrodex.sdk.forensics;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.syrodex.util.ThreadPool;
import com.syrodex.util.TrackingUrlTask;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * Uploads an ad view's issue reports (what is known of its ad, as JSON) to the forensics server
 * that the ad server names. It tells its listener and broadcasts on_ad_issue_upload_started,
 * _success or _failure with the view's broadcast id, for an AdIssueUploadReceiver of the host.
 */
public class ForensicsReporter {

	/** The events that a report records. */
	public enum EventType {
		CREATIVE_LATENCY,
		AUTO_REPORTED_EVENT
	}

	private final Context context;
	private final ForensicsStatusListener listener;
	private final boolean fullScreen;
	private final long broadcastId;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String serverUrl;

	public ForensicsReporter(Context context, ForensicsStatusListener listener, boolean fullScreen, long broadcastId) {
		this.context = context;
		this.listener = listener;
		this.fullScreen = fullScreen;
		this.broadcastId = broadcastId;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public void report(Map<String, String> data) {
		data.put("fullScreen", Boolean.toString(fullScreen));
		final JSONObject report = new JSONObject(data);
		final String url = serverUrl;
		listener.onStarted();
		broadcast("on_ad_issue_upload_started");
		ThreadPool.getInstance().getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				String error = null;
				try {
					TrackingUrlTask.send(url, report.toString());
				} catch (IOException e) {
					error = e.toString();
				}
				final String message = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onFinished(message == null, message == null ? "Uploaded" : message);
						broadcast(message == null ? "on_ad_issue_upload_success" : "on_ad_issue_upload_failure");
					}
				});
			}
		});
	}

	private void broadcast(String action) {
		context.sendBroadcast(new Intent(action).putExtra("broadcast_id", broadcastId).setPackage(context.getPackageName()));
	}
}
