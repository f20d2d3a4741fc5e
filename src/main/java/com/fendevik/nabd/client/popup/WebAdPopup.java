/*
 * Shows a full-screen popup whose WebView loads a given ad URL, with a progress bar that follows
 * page loads and a close button the caller can hide. Once the user has lifted a finger on the
 * page, tapped links leave the WebView. Store and video links go to ACTION_VIEW intents, and
 * anything else opens BrowserActivity with "url" and "isPopup" extras. dismiss stops and destroys
 * the WebView and then reset drops every reference, so each show call inflates a new view tree.
 */
package com.fendevik.nabd.client.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import app.log.AppLogger;

import com.safedk.android.utils.Logger;
import com.fendevik.nabd.client.activities.BrowserActivity;
import com.fendevik.nabd.support.WebViewAd;
import com.fendevik.quarafen.R;

public class WebAdPopup {
    private PopupWindow popupWindow;

    /**
     * True only after show has displayed the window and started the load; dismiss and reset clear
     * it.
     */
    public boolean shown=false;

    View popupView;

    private ProgressBar progressBar;

    /**
     * The client and touch listener cast this view to WebViewAd, so the layout's popUpWebView must
     * be that type.
     */
    private WebView webView;

    /**
     * Clears references without destroying anything; dismiss does the teardown first.
     */
    public void reset () {
        this.shown = false;
        this.popupWindow = null;
        this.webView = null;
    }

    /**
     * The WebView is stopped and destroyed before reset nulls it, so it stops loading once closed
     * and the destroyed instance is never reused.
     */
    public void dismiss() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
            this.shown = false;
        }

        if (this.webView != null) {
            this.webView.stopLoading();
            this.webView.destroy();
        }

        reset();
    }

    // Logs the call before starting the activity; a null intent is ignored
    private static void startActivityLogged(Activity activity, Intent intent) {
        // A fixed message is logged on every call, even when the intent is null and nothing
        // starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * noCloseBtnStr "1" hides the close button and any other value shows it; a null value throws
     * before showAtLocation, so the outer catch leaves the popup unshown.
     */
    public void show(final Activity activity, String noCloseBtnStr, String url){
        try {
            if (activity.isFinishing()) {
                return;
            }
            LayoutInflater layoutInflater = (LayoutInflater)activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.popupView = layoutInflater.inflate(R.layout.popup_window, null);

            Rect rectangle = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            int statusBarHeight = rectangle.top;

            // Only on API 23 is the status bar height taken off the window height; every other
            // level uses the full display height.
            if (android.os.Build.VERSION.SDK_INT == 23) {
                this.popupWindow = new PopupWindow(this.popupView, activity.getWindowManager().getDefaultDisplay().
                        getWidth(), activity.getWindowManager().getDefaultDisplay().
                        getHeight() - statusBarHeight, true);
            }
            else {
                this.popupWindow = new PopupWindow(this.popupView, activity.getWindowManager().getDefaultDisplay().
                        getWidth(), activity.getWindowManager().getDefaultDisplay().
                        getHeight(), true);
            }

            this.popupWindow.setTouchable(true);
            this.popupWindow.setFocusable(false);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setAnimationStyle(R.style.AnimationPopup);

            if(this.popupWindow==null)
                AppLogger.logInfo("UserCountryPopup", "NULL layout");

            this.progressBar = (ProgressBar) this.popupView.findViewById(R.id.popupProgressBar);

            // Tinting is isolated so that a failure there only loses the colour and the popup
            // still shows.
            try {
                this.progressBar.getIndeterminateDrawable().
                        setColorFilter(ContextCompat.getColor(activity, R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            final ImageView close = (ImageView) this.popupView.findViewById(R.id.closePopUpWindow);

            this.webView = this.popupView.findViewById(R.id.popUpWebView);

            webView.getSettings().setJavaScriptEnabled(true);

            webView.setWebViewClient(new WebViewClient(){

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Each page finish hides the bar and each page start shows it again, so
                    // redirects briefly re-show it.
                    super.onPageFinished(view, url);
                    AppLogger.logInfo("UserCountryPopup", "onPageFinished");
                    if (progressBar != null) {
                        progressBar.setVisibility(ProgressBar.GONE);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    AppLogger.logInfo("UserCountryPopup", "onPageStarted");
                    if (progressBar != null) {
                        progressBar.setVisibility(ProgressBar.VISIBLE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);

                    // WebResourceError.getDescription exists only from API 23, so older levels log
                    // the prefix alone.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        AppLogger.logInfo("UserCountryPopup", "onReceivedError: " + error.getDescription());
                    }
                    else {
                        AppLogger.logInfo("UserCountryPopup", "onReceivedError: ");
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The base implementation cancels the load, so pages with certificate errors
                    // do not display; only a log line is added.
                    super.onReceivedSslError(view, handler, error);
                    AppLogger.logInfo("UserCountryPopup", "onReceivedSslError");
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    AppLogger.logInfo("UserCountryPopup", "shouldOverrideUrlLoading: " + url);

                    // Until a touch-up has been seen, navigations are left to the default handling
                    // and load inside the WebView, so automatic redirects stay in the popup.
                    WebViewAd v = (WebViewAd)view;
                    if (!v.isTouchUp()) {
                        return super.shouldOverrideUrlLoading(view,url);
                    }

                    if (url.contains("market://")) {
                        try {
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivityLogged(activity, myIntent);
                        }
                        catch (ActivityNotFoundException e) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putBoolean("isPopup", true);
                            Intent intent = new Intent(activity.getApplicationContext(), BrowserActivity.class);
                            intent.putExtras(bundle);
                            startActivityLogged(activity, intent);
                        }
                    } else if (url.contains("play.google.com")) {
                        startActivityLogged(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else if (url.contains("vnd.youtube:") || url.contains("youtube.com")) {
                        startActivityLogged(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putBoolean("isPopup", true);
                        Intent intent = new Intent(activity.getApplicationContext(), BrowserActivity.class);
                        intent.putExtras(bundle);
                        startActivityLogged(activity, intent);
                    }
                    // Returning true stops the WebView from loading any URL that was routed out.
                    return true;
                }

            });

            webView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Sets the flag on finger lift and returns false, so the WebView still handles
                    // the touch itself.
                    if (event.getAction()==MotionEvent.ACTION_UP) {
                        ((WebViewAd)v).setTouchUp(true);
                    }

                    return false;
                }
            });

            this.webView.setVisibility(WebView.VISIBLE);

            close.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    AppLogger.logInfo("UserCountryPopup", "closing popup ad window");
                    dismiss();
                }
            });

            if(noCloseBtnStr.equals("1")){
                close.setVisibility(View.GONE);
            }
            else{
                close.setVisibility(View.VISIBLE);
            }

            // Gravity.TOP with zero offsets places the full-size window at the top of the screen.
            popupWindow.showAtLocation(this.popupView.findViewById(R.id.popupWindowRoot), Gravity.TOP, 0, 0);

            popupWindow.update();

            // The URL loads only after the window is on screen, so the progress bar is visible
            // during the first load.
            this.webView.loadUrl(url);

            this.shown = true;
        }
        catch (Exception e)
        {
            // Any failure is printed and swallowed; shown stays false if it happens before the
            // load starts.
            e.printStackTrace();
        }
    }

}
