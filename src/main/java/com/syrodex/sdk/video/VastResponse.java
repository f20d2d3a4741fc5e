package com.syrodex.sdk.video;

import org.json.JSONObject;

/** The "vast" block of a response's config, kept as the server sent it. */
public class VastResponse {
	private JSONObject config = new JSONObject();

	public static VastResponse parse(JSONObject json) {
		VastResponse response = new VastResponse();
		response.config = json;
		return response;
	}
}
