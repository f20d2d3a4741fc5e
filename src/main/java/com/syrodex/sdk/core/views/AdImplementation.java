package com.syrodex.sdk.core.views;

import android.view.View;

/** What RFMActivity shows full screen: it creates the view, prepares and displays it, and frees it. */
public interface AdImplementation {
	View createView();

	void prepare();

	void display();

	void destroy();

	boolean isBackPressAllowed();
}
