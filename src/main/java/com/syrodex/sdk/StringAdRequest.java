/*
 * AdRequest subtype that adds nothing of its own; AdLoader accepts only this type.
 */
package com.syrodex.sdk;

/**
 * The Class StringAdRequest.
 */

public class StringAdRequest extends AdRequest {
	public StringAdRequest(String applicationToken, String content, String tokenSecret) {
		super(applicationToken, content, tokenSecret);
	}

}
