package com.fendevik.nabd.client.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.fendevik.quarafen.R;

import app.util.FrontingUtils;
import app.web.ProxyWebViewClient;

/**
 * The in-app browser: shows the page "url" in a WebView whose requests to the news server go
 * through ProxyWebViewClient (fronting or pinning as set) while other hosts are blocked. A live
 * channel ("is_live_channel") shows its title ("channel_title") and may play in a small browser
 * ("small_browser", "small_browser_height" in dp, "browser_enable_scrolling"); a popup ("isPopup")
 * has a close button in place of back.
 */
public class BrowserActivity extends OptimizedFragmentActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_activity);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        webView = findViewById(R.id.browser_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        ProxyWebViewClient client = new ProxyWebViewClient(this, url -> { });
        client.loadSettings(this, FrontingUtils.getBaseUrl(PreferenceManager.getDefaultSharedPreferences(this)));
        webView.setWebViewClient(client);

        String url = extras.getString("url", "");
        TextView title = findViewById(R.id.browser_title);
        title.setText(extras.getBoolean("is_live_channel") ? extras.getString("channel_title", url) : url);
        TextView back = findViewById(R.id.browser_back);
        back.setText(extras.getBoolean("isPopup") ? R.string.browser_close : R.string.browser_back);
        back.setOnClickListener(v -> finish());

        if ("1".equals(extras.getString("small_browser"))) {
            try {
                webView.getLayoutParams().height = (int) FrontingUtils.dpToPx(Float.parseFloat(extras.getString("small_browser_height")), this);
            } catch (NumberFormatException | NullPointerException ignored) {
                // no height given: the browser keeps the whole screen
            }
        }
        if ("0".equals(extras.getString("browser_enable_scrolling"))) {
            webView.setVerticalScrollBarEnabled(false);
            webView.setOnTouchListener((v, event) -> event.getAction() == android.view.MotionEvent.ACTION_MOVE);
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
