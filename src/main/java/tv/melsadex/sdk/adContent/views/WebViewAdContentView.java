package tv.melsadex.sdk.adContent.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tv.melsadex.sdk.publisher.MelsadexConfiguration;

/**
 * The ad view with a WebView host: it sits in the host's top container, else its bottom one, else
 * right above the WebView, and is ready once the page has loaded.
 */
public class WebViewAdContentView extends AnimatedAdContentView {
    private WebView webView;
    private WebViewClient webViewClient;
    private boolean pageLoaded;
    private boolean animating;

    public WebViewAdContentView(Context context) {
        super(context);
    }

    public void attach(WebView webView, MelsadexConfiguration configuration, WebViewClient webViewClient,
                       ViewGroup topContainer, ViewGroup bottomContainer) {
        this.webView = webView;
        this.webViewClient = webViewClient;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        if (topContainer != null) {
            topContainer.addView(this, params);
        } else if (bottomContainer != null) {
            bottomContainer.addView(this, params);
        } else {
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.addView(this, parent.indexOfChild(webView), params);
        }
    }

    /**
     * Follows the page's loading, passing the page's events on to the host's client.
     */
    public void startTracking() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (webViewClient != null) {
                    webViewClient.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (webViewClient != null) {
                    webViewClient.onPageFinished(view, url);
                }
                pageLoaded = true;
                if (layoutListener != null) {
                    layoutListener.onViewReady();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return webViewClient != null && webViewClient.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                if (layoutListener != null) {
                    layoutListener.onDelayedRefresh();
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        return pageLoaded;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public boolean isContentVisible() {
        return !animating && isShown() && getVisibility() == View.VISIBLE;
    }
}
