package com.fendevik.nabd.support;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that shows a web ad and remembers whether the user has lifted a finger on it, so that
 * only loads after a touch count as clicks.
 */
public class WebViewAd extends WebView {
    private boolean touchUp = false;

    public WebViewAd(Context context) {
        super(context);
    }

    public WebViewAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isTouchUp() {
        return touchUp;
    }

    public void setTouchUp(boolean touchUp) {
        this.touchUp = touchUp;
    }
}
