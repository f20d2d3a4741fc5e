package app.share;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a progress view while a page loads and hides it once the page is done.
 */
public class ProgressWebViewClient extends WebViewClient {
    private final View progressView;

    public ProgressWebViewClient(View progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressView.setVisibility(View.GONE);
    }
}
