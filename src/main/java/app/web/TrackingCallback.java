package app.web;

/**
 * Told by ProxyWebViewClient each time a page it tracks has loaded.
 */
public interface TrackingCallback {
    void onResponse(String url);
}
