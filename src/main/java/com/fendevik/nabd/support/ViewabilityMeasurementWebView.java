package com.fendevik.nabd.support;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView that loads an article's third-party viewability tracker inside its feed cell.
 */
public class ViewabilityMeasurementWebView extends WebView {

    public ViewabilityMeasurementWebView(Context context) {
        super(context);
    }
}
