package tv.melsadex.sdk.publisher;

import android.webkit.WebView;

/**
 * Used to listen WebView events<br>
 */
public interface WebViewListener {

    /**
     * This method is called when the WebView will load a page
     *
     * @param view The web view in progress
     * @param url  URL of the page
     * @see android.webkit.WebViewClient#onPageStarted(WebView, String, android.graphics.Bitmap)
     */
    void onPageStarted(WebView view, String url);

    /**
     * This method is called when the WebView is loaded
     *
     * @param view The web view ended
     * @param url  URL of the page
     * @see android.webkit.WebViewClient#onPageFinished(WebView, String)
     */
    void onPageFinished(WebView view, String url);

    /**
     * This method is called when the page will be moved
     *
     * @param view The web view
     * @param url  URL of the page
     * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(WebView, String)
     */
    void shouldOverrideUrlLoading(WebView view, String url);

    /**
     * Tells the listener that the scale of the WebView page has changed.
     */
    void onScaleChanged();
}
