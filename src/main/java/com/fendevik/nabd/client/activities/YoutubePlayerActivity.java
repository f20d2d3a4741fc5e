package com.fendevik.nabd.client.activities;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Plays the YouTube video whose id it is given (VIDEO_URL) on YouTube's watch page.
 */
public class YoutubePlayerActivity extends OptimizedFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/watch?v=" + getIntent().getStringExtra("VIDEO_URL"));
        setContentView(webView);
    }
}
