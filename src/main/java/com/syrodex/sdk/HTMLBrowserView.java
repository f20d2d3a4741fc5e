/*
 * Hosts an in-app web browser as an activity. onCreate builds a web view above a bottom bar of
 * back, forward, reload and close buttons, configures it, and loads the URL passed as the
 * "cust_url" extra. BrowserWebViewClient routes navigation: phone, app-store and external-scheme
 * links go to other apps, and requests to a fixed command host are run through JsCommandHandler.
 * BrowserChromeClient reports load progress in the title bar and swaps the page for a fullscreen
 * custom view, such as a video, while one is shown. Closing the activity broadcasts the dismiss
 * action and stops any device-info collector that a page command started.
 */
package com.syrodex.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.syrodex.sdk.core.views.BaseWebView;
import com.syrodex.util.Clock;
import com.syrodex.util.ContentListener;
import com.syrodex.util.DeviceInfoCollector;
import com.syrodex.util.DeviceInfoListener;
import com.syrodex.util.ImageAssets;
import com.syrodex.util.JsCommandHandler;
import com.syrodex.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Implements the listener interfaces so JsCommandHandler, DeviceInfoCollector and content delivery
 * can call back into this activity.
 */
@SuppressLint({ "SetJavaScriptEnabled", "Registered" })
public class HTMLBrowserView extends Activity implements DeviceInfoListener, JsCommandHandler.Listener, ContentListener {

  private BrowserWebView webView;
  private JsCommandHandler jsCommandHandler;

  private VideoView videoView;
  private BrowserChromeClient chromeClient;
  private View customView;
  private FrameLayout customViewContainer;
  private WebChromeClient.CustomViewCallback customViewCallback;
  // Static, so every instance shares it. Each onCreate overwrites it with the "close_intent" extra
  // of its own intent, and broadcastClose sends whatever value is current at close.
  private static String dismissIntentAction = "com.syrodex.sdk.rfmad.htmlbrowser.dismissed";
  // Set only by onDeviceInfoRequested and stopped in onDestroy; it stays null until a page command
  // asks for device info.
  private DeviceInfoCollector handler = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {


    RelativeLayout layout = new RelativeLayout(this);
    if (webView != null) {
      webView = null;
    }
    // Created before the web view, because BrowserWebViewClient hands every command-host request
    // to it.
    jsCommandHandler = new JsCommandHandler(this);
    webView = new BrowserWebView(this);
    // Window features must be requested before content is set, so this comes ahead of
    // setContentView. The progress feature gives onProgressChanged a title-bar progress bar to
    // drive.
    getWindow().requestFeature(Window.FEATURE_PROGRESS);
    getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

    super.onCreate(savedInstanceState);
    LinearLayout buttonLayout = new LinearLayout(this);

    buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
    // The bar's id lets the web view's ABOVE rule place the page directly over the bar, so no
    // content sits behind the buttons.
    buttonLayout.setId(10001);
    // Four buttons with weight 25 each share this sum of 100, so each takes a quarter of the bar's
    // width.
    buttonLayout.setWeightSum(100);
    buttonLayout.setBackgroundColor(Color.LTGRAY);
    RelativeLayout.LayoutParams webViewLayout = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    webViewLayout.addRule(RelativeLayout.ABOVE, 10001);

    layout.addView(webView, webViewLayout);

    /* Set up layout for browser buttons */

    Clock.init(this);
    RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

    layout.addView(buttonLayout, buttonLayoutParams);


    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    buttonParams.weight = 25;
    buttonParams.gravity = Gravity.BOTTOM;

    ImageButton backButton = new ImageButton(this);

    backButton.setBackgroundColor(Color.TRANSPARENT);
    // Ids 10002 and 10003 are how updateNavButtons finds the back and forward buttons again after
    // each page load.
    backButton.setId(10002);
    // Starts disabled, since a fresh web view has no history to move through.
    setButtonEnabled(backButton, false);
    buttonLayout.addView(backButton, buttonParams);
    backButton.setImageDrawable(ImageAssets.Icon.BACK_ARROW.getDrawable(this));
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        goBack();
      }

    });

    ImageButton forwardButton = new ImageButton(this);

    forwardButton.setBackgroundColor(Color.TRANSPARENT);
    forwardButton.setId(10003);
    setButtonEnabled(forwardButton, false);
    forwardButton.setImageDrawable(ImageAssets.Icon.FORWARD_ARROW.getDrawable(this.getBaseContext()));

    buttonLayout.addView(forwardButton, buttonParams);
    forwardButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        goForward();
      }

    });

    ImageButton refreshButton = new ImageButton(this);
    refreshButton.setImageDrawable(ImageAssets.Icon.RELOAD.getDrawable(this.getBaseContext()));
    refreshButton.setBackgroundColor(Color.TRANSPARENT);
    // A new params object with the same weight and gravity; the close button reuses this one
    // below.
    buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    buttonParams.weight = 25;
    buttonParams.gravity = Gravity.BOTTOM;

    buttonLayout.addView(refreshButton, buttonParams);
    refreshButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Finds the web view by the id 10005, which is assigned later in this method but before
        // any click can arrive.
        WebView wv = (WebView) findViewById(10005);
        wv.reload();
      }

    });

    ImageButton closeButton = new ImageButton(this);
    closeButton.setImageDrawable(ImageAssets.Icon.BROWSER_CLOSE.getDrawable(this.getBaseContext()));
    closeButton.setBackgroundColor(Color.TRANSPARENT);
    buttonLayout.addView(closeButton, buttonParams);
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Finishing leads to onDestroy, which broadcasts the close action.
        finish();
      }

    });
    WebView wv = this.webView;
    // The layout is not yet the content view here, so both buttons are not found and keep the
    // disabled state set above. onPageFinished refreshes them once pages load.
    updateNavButtons(wv);
    wv.setBackgroundColor(Color.LTGRAY);
    WebSettings settings = wv.getSettings();

    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setSavePassword(true);
    settings.setSaveFormData(true);
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setGeolocationEnabled(true);
    CookieManager.getInstance().setAcceptCookie(true);

    Intent outsideIntent = getIntent();
    // Overwrites the shared static action. A missing extra sets it to null.
    setDismissIntentAction(outsideIntent.getStringExtra("close_intent"));

    // goBack, goForward and the reload button all look the web view up through this id rather than
    // through the field.
    wv.setId(10005);

    wv.setScrollbarFadingEnabled(true);
    wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

    // On API 11 and above, render with a software layer unless the hardware layer is allowed.
    if (Build.VERSION.SDK_INT >= 11 && !Clock.isHardwareLayerAllowed()) {
      wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    wv.setWebViewClient(new BrowserWebViewClient());
    setContentView(layout);
    // The chrome client is created only once per instance and then kept in the field.
    if (chromeClient == null) {
      chromeClient = new BrowserChromeClient();
    }
    wv.setWebChromeClient(chromeClient);
    wv.requestFocus(View.FOCUS_DOWN);

    FrameLayout.LayoutParams browsercontentLayout = null;
    // After setContentView the window's content frame holds the browser layout. The custom-view
    // container is added on top of it so a fullscreen view can cover the whole page.
    FrameLayout decorcontentView = (FrameLayout) findViewById(android.R.id.content);
    if (customViewContainer == null) {
      customViewContainer = new FrameLayout(getApplicationContext());
      if (decorcontentView != null) {
        customViewContainer.setBackgroundColor(Color.BLACK);

        // Kept hidden until onShowCustomView places a view in it.
        customViewContainer.setVisibility(View.GONE);

        browsercontentLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        decorcontentView.addView(customViewContainer, browsercontentLayout);

      }
    }

    // A missing extra yields a null URL, which is still logged and passed to loadUrl.
    String url = outsideIntent.getStringExtra("cust_url");

    if (Logger.isInfoEnabled()) {
      Map<String, String> values = new WeakHashMap<String, String>();
      values.put("url", url);
      values.put("type", "open browser");
      Logger.log("HTMLBrowserView", "userinteraction", values, 3);
    }
    wv.loadUrl(url);

  }

  @Override
  public void onDestroy() {
    // Tells receivers of the dismiss action that the browser closed, then stops any running
    // device-info collector.
    broadcastClose();
    if (this.handler != null) {
      this.handler.stop();
    }
    super.onDestroy();

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent key) {
    // Back moves through the page history first. Only when there is nothing to go back to does the
    // key fall through to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (goBack()) {
        return true;
      }
    }
    return super.onKeyDown(keyCode, key);
  }


  @Override
  public void onConfigurationChanged(Configuration config) {
    super.onConfigurationChanged(config);
  }

  // Enables each button whose direction has history and dims the others. A button not yet in the
  // view tree is skipped.
  private void updateNavButtons(WebView view) {

    ImageButton backButton = (ImageButton) findViewById(10002);
    if (backButton != null) {
      if (!view.canGoBack()) {
        setButtonEnabled(backButton, false);
      } else {
        setButtonEnabled(backButton, true);
      }
    }
    ImageButton forwardButton = (ImageButton) findViewById(10003);
    if (forwardButton != null) {
      if (!view.canGoForward()) {
        setButtonEnabled(forwardButton, false);
      } else {
        setButtonEnabled(forwardButton, true);
      }
    }

  }

  @SuppressWarnings("deprecation")
  @SuppressLint("NewApi")
  private void setButtonEnabled(ImageButton btn, boolean enable) {

    try {
      if (enable) {
        btn.setClickable(true);
        if (android.os.Build.VERSION.SDK_INT > 11) {
          btn.setAlpha(1f);
        } else {
          btn.setAlpha(255);
        }

      } else {
        btn.setClickable(false);
        if (android.os.Build.VERSION.SDK_INT > 11) {
          btn.setAlpha(0.25f);
        } else {
          btn.setAlpha(128);
        }
      }
    } catch (Exception e) {
      if (Logger.isDebugEnabled())
        e.printStackTrace();
    }
  }

  // Returns true only when the web view had history and moved back, which tells onKeyDown that the
  // key was consumed. A failed lookup or any exception counts as false.
  private boolean goBack() {
    try {

      WebView wv = (WebView) findViewById(10005);
      if (wv.canGoBack()) {
        wv.goBack();
        return true;
      }
    } catch (Exception e) {
      if (Logger.isDebugEnabled()) {
        e.printStackTrace();
      }

    }

    return false;
  }

  // Mirrors goBack for forward history; the forward button ignores the result.
  private boolean goForward() {
    try {
      WebView wv = (WebView) findViewById(10005);
      if (wv.canGoForward()) {
        wv.goForward();
        return true;
      }
    } catch (Exception e) {
      if (Logger.isDebugEnabled())
        e.printStackTrace();
    }
    return false;

  }

  // Static, so the new value applies to every browser instance, not just the one being created.
  public static void setDismissIntentAction(String outsideIntentAction) {
    dismissIntentAction = outsideIntentAction;
  }


  // Handles every navigation and resource request. Normal pages stay in this web view, while
  // command-host URLs and external links are diverted.
  private class BrowserWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (url.startsWith("tel:")) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
          startActivity(intent);
        } catch (Exception e) {
          Logger.error("HTMLBrowserView", "error", "exception in launching phone activity " + e.getLocalizedMessage());
        }
      } else if (Clock.isAppStoreUrl(url) || Clock.isExternalSchemeUrl(url)) {
        openInExternalBrowser(url);
      } else {
        view.loadUrl(url);
      }
      return true;
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

      // Failures of command-host requests are ignored, so they never blank the page. Any other
      // failure replaces the page with about:blank, and a host lookup failure is logged first.
      if (isCommandUrl(failingUrl)) {

      } else {

        /*
         * Log failed host lookups before blanking the page
         */

        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
          if (Logger.isInfoEnabled()) {
            Map<String, String> values = new WeakHashMap<String, String>();
            values.put("url", failingUrl);
            values.put("type", "Failed to load");
            Logger.log("HTMLBrowserView", "error", values, 3);
          }
        }
        HTMLBrowserView.this.webView.loadUrl("about:blank");
      }
    }


    /** A request to the SDK's command host itself, not one whose URL merely contains its name. */
    private boolean isCommandUrl(String url) {
      // A null URL returns false before parsing. Because equals needs the whole host to match, a
      // subdomain of the command host is not treated as a command.
      return url != null && "rfm_js.rfm.rubiconproject".equals(Uri.parse(url).getHost());
    }

    private void openInExternalBrowser(String url) {

      // Any failure to start an activity, such as no installed app handling the scheme, is caught
      // and logged instead of crashing the browser.
      final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {

        startActivity(i);
      } catch (Exception e) {
        if (Logger.isCriticalEnabled()) {
          Map<String, String> values = new WeakHashMap<String, String>();
          values.put("error", e.toString());
          values.put("url", url);
          values.put("type", "Failed to launch");
          Logger.log("HTMLBrowserView", "error", values, 1);
        }
      }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // Back and forward availability can change with each finished load, so the buttons are
      // refreshed here.
      updateNavButtons(view);
    }


    @Override
    public void onLoadResource(WebView view, String url) {
      // shouldInterceptRequest only exists from API 11, so older releases catch command-host URLs
      // here instead. The request is only observed, not blocked.
      if (android.os.Build.VERSION.SDK_INT < 11) {
        if (isCommandUrl(url)) {
          if (Logger.isDebugEnabled()) {
            Logger
                .debug("HTMLBrowserView", "custombrowser", "Intercepting RFM JS request from onLoadResource, " + url);
          }


          // The result only decides whether success is logged.
          boolean status = jsCommandHandler.execute(url);

          if (status) {
            if (Logger.isDebugEnabled()) {
              Logger.debug("HTMLBrowserView", "custombrowser", "RFM_JS command executed");
            }
          }
        }

      }
    }

    @Override
    @TargetApi(11)
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      WebResourceResponse response;

      if (isCommandUrl(url)) {
        if (Logger.isDebugEnabled()) {
          Logger.debug("HTMLBrowserView", "custombrowser", "Intercepting RFM JS request  " + url);
        }

        boolean status = jsCommandHandler.execute(url);

        if (status) {
          if (Logger.isDebugEnabled()) {
            Logger.debug("HTMLBrowserView", "custombrowser", "RFM_JS command executed");
          }
        }
        response = JsCommandHandler.buildResponse(url);
      } else {
        response = super.shouldInterceptRequest(view, url);
      }
      return response;

    }
  }

  // Handles page alerts, console output, load progress, fullscreen custom views and geolocation
  // prompts.
  private class BrowserChromeClient extends WebChromeClient {
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      try {
        if (Logger.isDebugEnabled()) {
          Logger.debug("HTMLBrowserView", "jsalert", "message:" + message);
        }
      } catch (Exception e) {
        // DO NOTHING FOR NOW

      }
      // Confirming at once means no dialog appears and the page's script continues as if the user
      // pressed OK. The message is only logged.
      result.confirm();
      return true;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {


      try {
        Logger.debug("HTMLBrowserView", "consolemessage", consoleMessage.message() + " " + consoleMessage.sourceId());
      } catch (Exception e) {
        // DO NOTHING FOR NOW
      }
      // Returning true reports the message as handled by this client.
      return true;

    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
      try {

        Activity owner = (Activity) view.getContext();
        owner.setTitle("Loading...");
        // Window progress runs from 0 to 10000, so the 0 to 100 value is scaled: 45 percent
        // becomes 4500.
        owner.setProgress(progress * 100);
        // At 100 the "Loading..." title is replaced by the page title, or by the URL when the page
        // has none, and the bar is hidden.
        if (progress == 100) {
          if (view.getTitle() != null)
            owner.setTitle(view.getTitle());
          else
            owner.setTitle(view.getUrl());
          owner.setProgressBarVisibility(false);
        }
      } catch (Exception e) {
        // Just in case if the view.getContext() is not a activity
      }

    }


    @Override
    public View getVideoLoadingProgressView() {
      // Shown by the web view while a video is loading.
      return new ProgressBar(HTMLBrowserView.this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
      // The page is hidden and the callback stored before anything else. If a custom view is
      // already showing, the new one is refused at once by reporting it hidden.
      webView.setVisibility(View.GONE);
      customViewCallback = callback;
      if (customView != null) {
        callback.onCustomViewHidden();
        return;
      }
      // The container covers the whole content frame, so showing it with the view inside covers
      // the browser.
      customViewContainer.addView(view);
      customView = view;
      customViewContainer.setVisibility(View.VISIBLE);
      if (view instanceof FrameLayout) {
        FrameLayout frame = (FrameLayout) view;
        // Only a focused VideoView inside a frame gets player controls, fullscreen window flags
        // and completion, error and key handling. Other custom views are just shown.
        if (frame.getFocusedChild() instanceof VideoView) {
          VideoView video = (VideoView) frame.getFocusedChild();

          videoView = video;
          video.setMediaController(new MediaController(HTMLBrowserView.this));
          Activity videoActivityComponent = (Activity) video.getContext();
          videoActivityComponent.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
              WindowManager.LayoutParams.FLAG_FULLSCREEN);
          video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            // On completion, playback stops and the web view's callback is told the view is gone.
            // The player is then released, and onHideCustomView brings the page back.
            public void onCompletion(MediaPlayer mp) {
              if (videoView != null) {
                videoView.stopPlayback();
                videoView = null;
              }
              customViewCallback.onCustomViewHidden();
              try {
                mp.stop();
                mp.release();
              } catch (Exception e) {
                Logger.error("HTMLBrowserView", "error", "Error while ending media player " + e.getMessage());
              }
              onHideCustomView();
            }
          });
          video.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            public boolean onError(MediaPlayer mp, int err, int xtra) {
              // Error codes are logged in hex. Returning false leaves the error unhandled, so the
              // default handling still runs.
              Logger.error("HTMLBrowserView", "error", String.format("MP onError err:%x,xtra=%x",err,xtra));
              try {
                mp.stop();
                mp.reset();
                mp.release();
              } catch (Exception e) {
                Logger.error("HTMLBrowserView", "error", "Error while ending media player " + e.getMessage());
              }
              return false;
            }
          });
          video.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {
              if (Logger.isDebugEnabled()) {
                Logger.debug("HTMLBrowserView", "videoview", "Custom view container key event:" + keyCode);
              }
              // Back while the video has focus stops playback and reports the custom view hidden.
              // Other keys pass through.
              if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (v instanceof VideoView) {
                  ((VideoView) v).stopPlayback();
                }
                customViewCallback.onCustomViewHidden();
                return true;
              }
              return false;
            }

          });
          video.requestFocus(View.FOCUS_DOWN);
          video.start();

        }
      }

    }

    @Override
    public void onHideCustomView() {
      // Does nothing when no custom view is showing. Otherwise it removes the view, hides the
      // container and restores the web view.
      if (customView == null)
        return;
      customView.setVisibility(View.GONE);
      customViewContainer.removeView(customView);
      customView = null;
      customViewContainer.setVisibility(View.GONE);
      webView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
      super.onGeolocationPermissionsShowPrompt(origin, callback);
      try {
        // Each outcome answers the callback once. Allow grants access; Don't allow, cancelling the
        // dialog, or failing to build it all deny. The final false argument means the choice is
        // not retained.
        new AlertDialog.Builder(HTMLBrowserView.this)
            .setTitle("Location")
            .setMessage(origin + " would like to use your current location.")
            .setCancelable(true)
            .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, true, false);
              }
            })
            .setNegativeButton("Don't allow", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, false, false);
              }
            })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog) {
                callback.invoke(origin, false, false);
              }
            })
            .show();
      } catch (Exception e) {
        callback.invoke(origin, false, false);
      }
    }
  }

  // Reports itself as the browser view to BaseWebView and stores touch detection in the inherited
  // hasDetectedUserTouch field. resetState does nothing.
  private class BrowserWebView extends BaseWebView {
    public BrowserWebView(Context context) {
      super(context);
    }

    @Override
    protected void resetState() {

    }

    @Override
    protected boolean isBrowserView() {
      return true;
    }

    @Override
    protected void setHasDetectedUserTouch(boolean flag) {
      hasDetectedUserTouch = flag;
    }
  }

  private void broadcastClose() {
    // Sends an empty broadcast carrying the current dismiss action. Any exception is caught and
    // logged as a warning.
    try {

      Intent intent = new Intent();
      intent.setAction(dismissIntentAction);
      sendBroadcast(intent);
      if (Logger.isInfoEnabled()) {
        Map<String, String> values = new WeakHashMap<String, String>();
        values.put("desc", "Browser view was closed");
        values.put("type", "close browser");
        Logger.log("HTMLBrowserView", "userinteraction", values, 3);
      }
    } catch (Exception e) {
      if (Logger.isWarningEnabled()) {
        Logger.warn("HTMLBrowserView", "custombrowser", "Failed to broadcast browser close event");
      }
    }
  }

  @Override
  public boolean onDeviceInfoRequested(HashMap<String, String> params) {
    // The returned collector is kept so onDestroy can stop it. True tells the caller that
    // collection started.
    this.handler = DeviceInfoCollector.start(this, this, "HTMLBrowserView");
    if (handler != null) {
      return true;
    }
    return false;
  }

  @Override
  public void onDeviceInfoAvailable(HashMap<String, String> dimens, Context context, String pubId) {

    // The built command is loaded as a URL into the page. Failures are logged only in debug mode.
    String jsCmd = jsCommandHandler.buildDeviceInfoCommand(dimens, "");
    try {
      this.webView.loadUrl(jsCmd);
    } catch (Exception e) {
      if (Logger.isDebugEnabled()) {
        e.printStackTrace();
        Logger.debug("HTMLBrowserView", "error", "Errors while sending device information to Webkit");
      }
    }
  }

  @Override
  public void onContentReceived(String pubId, Object resolvedUrl, String scheme) {
    // A null payload is ignored. Otherwise its string form is loaded as UTF-8 HTML with pubId as
    // the base URL, so relative links resolve against it.
    if (resolvedUrl != null) {
      this.webView.loadDataWithBaseURL(pubId, resolvedUrl.toString(), "text/html", "UTF-8", "");
    }
  }
}
