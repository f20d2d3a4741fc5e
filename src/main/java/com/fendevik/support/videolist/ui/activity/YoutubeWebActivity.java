/*
 * Shows a YouTube item in a WebView instead of the native player. onCreate looks up the item in
 * VideoManager2 and calls setupWebView, which sizes the view by the item's aspect ratio and loads
 * the base URL joined with the item URL. JavaScript is on and media may play without a tap. Pause
 * and resume are passed to the WebView by reflection, and onDestroy destroys it.
 */
package com.fendevik.support.videolist.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendevik.support.videolist.model.NabdVideo;

import app.ads.manager.VideoManager2;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util2.MediaUtils;

public class YoutubeWebActivity extends Activity {

    private NabdVideo video;
    private WebView webView;

    private void setupWebView() {
        this.webView = (WebView) findViewById(ViewIds.webView);
        // Multiplies before dividing so integer division keeps precision. Example: pendingTotal
        // 1080 with a 1280x720 surface gives 1080*720/1280 = 607 px.
        int height = MediaUtils.pendingTotal * video.getVideoSurfaceHeight() / video.getVideoSurfaceWidth();
        this.webView.getLayoutParams().height = height;
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        };
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.webView.setWebChromeClient(webChromeClient);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Together with overview mode and a wide viewport, lets the page fit the view's width.
        this.webView.setInitialScale(1);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        // Lets the video start without a user gesture.
        this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        this.webView.loadUrl(video.getYoutubeBaseUrl() + video.getUrl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_youtube_web);

        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        video = (NabdVideo) VideoManager2.getInstance().findItem(getIntent().getStringExtra("videoParentKey"), getIntent().getStringExtra("videoKey"));
        setupWebView();
    }

    protected void onDestroy() {
        super.onDestroy();
        if (webView != null)
            webView.destroy();
    }

    protected void onPause() {
        super.onPause();
        try {
            // Called by reflection; any failure is printed and ignored, and onResume works the
            // same way.
            WebView.class.getMethod("onPause").invoke(this.webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onResume() {
        super.onResume();
        try {
            WebView.class.getMethod("onResume").invoke(this.webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
