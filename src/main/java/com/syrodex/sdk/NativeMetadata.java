package com.syrodex.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/** The "native" block of a response's config: impression trackers, assets and link of its native ads. */
public class NativeMetadata {
	private Set<String> impressionTrackers;
	private NativeResponse content;
	private NativeResponse.LinkInfo link;

	public static NativeMetadata parse(JSONObject json) {
		NativeMetadata metadata = new NativeMetadata();
		JSONArray trackers = json.optJSONArray("imptrackers");
		if (trackers != null) {
			metadata.impressionTrackers = new HashSet<String>();
			for (int i = 0; i < trackers.length(); i++) {
				metadata.impressionTrackers.add(trackers.optString(i));
			}
		}
		metadata.content = NativeResponse.parseNativeAssets(json.optJSONArray("assets"));
		metadata.link = NativeResponse.LinkInfo.parse(json.optJSONObject("link"));
		return metadata;
	}

	public Set<String> getImpressionTrackers() {
		return impressionTrackers;
	}

	public NativeResponse getContent() {
		return content;
	}

	public NativeResponse.LinkInfo getLink() {
		return link;
	}
}
