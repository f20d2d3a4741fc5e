/*
 * Declares a nested callback for event-data maps and plain text messages.
 */
package com.syrodex.sdk;

import java.util.Map;

public class AdCallbacks {

	public interface Callback2
	{
		void onData(Map<String, String> eventData);

		void onMessage(String message);
	}
}
