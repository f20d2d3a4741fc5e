package com.syrodex.util;

/** Receives content resolved for a publisher (a page's markup) to show. */
public interface ContentListener {
	void onContentReceived(String pubId, Object resolvedUrl, String scheme);
}
