package com.syrodex.sdk;

import org.json.JSONObject;

/** The mediation of an "mp" creative: the class of the mediator that loads it. */
public class MediationInfo {
	private final String name;

	private MediationInfo(String name) {
		this.name = name;
	}

	public static MediationInfo parse(JSONObject json) {
		return new MediationInfo(json.optString("name", null));
	}

	public String getName() {
		return name;
	}
}
