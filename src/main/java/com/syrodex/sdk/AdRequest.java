package com.syrodex.sdk;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * A request for an ad: the app's token, the content the ad goes with, and the token's secret.
 * Request types: "1" banner (the default), "2" interstitial, "3" string (a native ad). The ad
 * server is the setting "syrodex_ad_server" of the app's default preferences.
 */
public class AdRequest {
	static final String SERVER_SETTING = "syrodex_ad_server";
	private static final String DEFAULT_SERVER = "https://ads.syrodex.example";

	private final String applicationToken;
	private final String content;
	private final String tokenSecret;
	private String requestType = "1";
	private boolean refreshEnabled = true;
	private boolean cachingEnabled;

	public AdRequest(String applicationToken, String content, String tokenSecret) {
		this.applicationToken = applicationToken;
		this.content = content;
		this.tokenSecret = tokenSecret;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public void setRefreshEnabled(boolean refreshEnabled) {
		this.refreshEnabled = refreshEnabled;
	}

	public void setCachingEnabled(boolean cachingEnabled) {
		this.cachingEnabled = cachingEnabled;
	}

	public boolean isCachingEnabled() {
		return cachingEnabled;
	}

	public String getAppId() {
		return applicationToken;
	}

	public boolean isInterstitial() {
		return "2".equals(requestType);
	}

	/** This version of the SDK requests no video ads. */
	public boolean isVideoAd() {
		return false;
	}

	/** The URL that asks the ad server for this request's candidates. */
	String getRequestUrl(Context context) {
		String server = PreferenceManager.getDefaultSharedPreferences(context).getString(SERVER_SETTING, DEFAULT_SERVER);
		return Uri.parse(server + "/syrodex/ad").buildUpon()
				.appendQueryParameter("appId", applicationToken)
				.appendQueryParameter("content", content)
				.appendQueryParameter("secret", tokenSecret)
				.appendQueryParameter("type", requestType)
				.appendQueryParameter("refresh", refreshEnabled ? "1" : "0")
				.appendQueryParameter("cache", cachingEnabled ? "1" : "0")
				.appendQueryParameter("sdk", SdkInfo.getVersion())
				.build().toString();
	}
}
