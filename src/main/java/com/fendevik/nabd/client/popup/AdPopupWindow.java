/*
 * Shows a web ad in a full-screen PopupWindow over an activity and sends the user's taps in it to
 * other apps or to BrowserActivity. show inflates the layout, sizes and styles the popup, wires a
 * WebViewClient plus a touch listener to the WebViewAd, then loads the ad URL with profile values
 * from default SharedPreferences appended. The touch listener and shouldOverrideUrlLoading share
 * the WebViewAd touch-up flag: only navigations that come after a finger lift are taken out of the
 * WebView. dismiss tears the popup and WebView down, and reset only forgets them.
 */
package com.fendevik.nabd.client.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import app.config.AppConfig;
import app.log.AppLogger;

import com.safedk.android.utils.Logger;
import com.fendevik.nabd.client.activities.BrowserActivity;
import com.fendevik.nabd.support.WebViewAd;
import com.fendevik.quarafen.R;

/**
 * One instance holds at most one popup at a time; calling show again replaces the references
 * without dismissing the previous window.
 */
@SuppressLint("SetJavaScriptEnabled")
public class AdPopupWindow {
    private PopupWindow popupWindow;
    /**
     * Becomes true only when show runs to its last step; an exception earlier in show leaves it
     * false even if popupWindow was already created.
     */
    public boolean popupShown = false;
    private WebView webView;
    private ProgressBar progressBar;
    private View popupView;

    public AdPopupWindow() {

    }

    /**
     * Matches the domain itself or any subdomain, ignoring case. Example: "M.YouTube.com"
     * lowercases to "m.youtube.com", which ends with ".youtube.com" and matches. "notyoutube.com"
     * does not match, because a dot is required before the domain. A null host never matches.
     */
    private static boolean hostMatches(String host, String domain) {
        if (host == null) return false;
        String h = host.toLowerCase(Locale.ROOT);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    /**
     * Only clears state and drops references; it does not close the window or release the WebView,
     * so use dismiss while a popup is on screen.
     */
    public void reset() {
        popupShown = false;
        popupWindow = null;
        webView = null;
    }

    /**
     * Stops loading and destroys the WebView before the references are dropped, so the page gets
     * no further callbacks once the popup closes.
     */
    public void dismiss() {
        if (popupWindow != null)
            popupWindow.dismiss();
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        reset();
    }

    public void show(final Activity activity, String adUrl) {
        try {

            // Attaching a popup to a finishing activity's window can fail, so nothing is built in
            // that case.
            if (activity.isFinishing())
                return;

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            popupView = inflater.inflate(R.layout.popup_window, null);

            Rect rectangle = new Rect();
            Window window = activity.getWindow();
            // rectangle.top is the top of the visible frame, which is used here as the status bar
            // height.
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            int statusBarHeight = rectangle.top;

            // Only on API 23 is the height reduced by the status bar. Example: a display height of
            // 1920 with top 72 gives 1848.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                popupWindow = new PopupWindow(popupView, activity.getWindowManager().getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight, true);
            } else {
                popupWindow = new PopupWindow(popupView, activity.getWindowManager().getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight(), true);
            }

            popupWindow.setTouchable(true);
            // Overrides the focusable=true passed to the constructor, so key events stay with the
            // activity window.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.AnimationPopup);
            // By this point popupWindow has already been used by the calls above, so this check
            // only logs.
            if (popupWindow == null) {
                AppLogger.logInfo("AdsPopupWindow", "NULL layout");
            }


            final ImageView closeButton = (ImageView) popupView.findViewById(R.id.closePopUpWindow);

            progressBar = (ProgressBar) popupView.findViewById(R.id.popupProgressBar);
            // A tint failure is only logged, so the popup still opens.
            try {
                progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The layout view must be a WebViewAd, because the client and touch listener below
            // cast to it to read and set the touch-up flag.
            webView = (WebViewAd) popupView.findViewById(R.id.popUpWebView);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    AppLogger.logInfo("AdsPopupWindow", "onPageFinished");

                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    AppLogger.logInfo("AdsPopupWindow", "onPageStarted");

                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        AppLogger.logInfo("AdsPopupWindow", "onReceivedError: " + error.getDescription());
                    } else {
                        AppLogger.logInfo("AdsPopupWindow", "onReceivedError: ");
                    }

                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                    AppLogger.logInfo("AdsPopupWindow", "onReceivedSslError");

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    AppLogger.logInfo("AdsPopupWindow", "shouldOverrideUrlLoading: " + url);
                    WebViewAd webViewAd = (WebViewAd) view;
                    // Navigations without a preceding finger lift fall to the default handling, so
                    // redirects happen inside the WebView.
                    if (webViewAd.isTouchUp()) {
                        //If url opened by the user touch
                        Uri uri = Uri.parse(url);
                        String scheme = uri.getScheme() != null ? uri.getScheme().toLowerCase(Locale.ROOT) : "";
                        boolean isWeb = scheme.equals("http") || scheme.equals("https");
                        // market: links go to any app that can handle them. If none can, the same
                        // URL opens in BrowserActivity as a popup browse.
                        if (scheme.equals("market")) {
                            try {
                                startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, uri));
                            } catch (ActivityNotFoundException anfe) {
                                Bundle data = new Bundle();
                                data.putString("url", url);
                                data.putBoolean("isPopup", true);
                                final Intent activityIntent = new Intent(activity.getApplicationContext(), BrowserActivity.class);
                                activityIntent.putExtras(data);
                                startActivitySafely(activity, activityIntent);
                            }
                        } else if (isWeb && hostMatches(uri.getHost(), "play.google.com")) {
                            startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, uri));
                        } else if (scheme.equals("vnd.youtube") || (isWeb && hostMatches(uri.getHost(), "youtube.com"))) {
                            startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, uri));
                        } else {
                            // It is not youtube, it is a normal url
                            Bundle data = new Bundle();
                            data.putString("url", url);
                            data.putBoolean("isPopup", true);
                            final Intent activityIntent = new Intent(activity.getApplicationContext(), BrowserActivity.class);
                            activityIntent.putExtras(data);
                            startActivitySafely(activity, activityIntent);
                        }
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    // Returning true for every touch-initiated URL keeps the popup's WebView from
                    // loading that URL itself.
                    return true;
                }

                // Logs the call for SafeDK; exceptions from startActivity reach the caller
                private void startActivitySafely(Activity activity, Intent intent) {
                    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                    // The log line above is written even when the intent is null.
                    if (intent == null) return;
                    activity.startActivity(intent);
                }

            });
            webView.setOnTouchListener(new View.OnTouchListener() {

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returns false so the WebView still gets the event for its own click and
                    // scroll handling; the touch-up flag is only marked here.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        WebViewAd webViewAd = (WebViewAd) v;
                        webViewAd.setTouchUp(true);
                    }
                    return false;
                }
            });
            webView.setVisibility(View.VISIBLE);

            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppLogger.logInfo("AdsPopupWindow", "closing popup ad window");
                    dismiss();
                }
            });


            // Anchored at the top of the decor view with no offset, so the popup covers the
            // activity's window.
            popupWindow.showAtLocation(window.getDecorView(), Gravity.TOP, 0, 0);

            popupWindow.update();
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            String age = settings.getString("AGE", "");
            String gender = settings.getString("GENDER", "");
            // Unlike age and gender, nationality falls back to "0" when unset.
            String nationality = settings.getString("NATIONALITY", "0");

            // The parameters are appended directly, so adUrl must already end with "?" or "&".
            // Example: adUrl ending "ad.php?" with age "25", no gender and no nationality gives
            // "ad.php?age=25&gender=&nationality=0". The values are not URL-encoded.
            webView.loadUrl(adUrl + "age=" + age + "&gender=" + gender + "&nationality=" + nationality);
            // These global AppConfig fields change only once the load has been started, so a
            // failure earlier in show leaves them untouched.
            AppConfig.loadingCount = 0;
            AppConfig.isCacheEnabled = false;
            popupShown = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
