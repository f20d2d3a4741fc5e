/*
 * Shows the URL from the launching intent's "extra_url" extra in an in-app WebView, tied to an
 * AdContent looked up in AdContentRegistry by the intent's "adcontent_id". onCreate plays an enter
 * animation chosen by the ad's orientation setting and inflates a custom action bar. It then wires
 * WebView callbacks so the title, subtitle and progress bar follow page loading. The action bar
 * offers refresh, back, and a popup menu to open the current URL in another app or copy it. A
 * CountDownHandler paused and resumed with the activity reports each tick to onCountDown, which
 * hands it to display ad data; finish releases the ad and plays the matching exit animation.
 */
package tv.melsadex.sdk.adContainer.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Patterns;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import tv.melsadex.adserver.adData.DisplayAdContentData;
import tv.melsadex.sdk.adContent.AdContent;
import tv.melsadex.sdk.adContent.AdContentRegistry;
import tv.melsadex.sdk.adContent.timer.CountDownHandler;
import tv.melsadex.sdk.view.ViewUtils;
import tv.melsadex.utils.ResourceUtils;

public class BrowserActivity extends Activity implements CountDownHandler.Listener {
    private WebView webView;
    /**
     * Menu title for the open-in-browser item; onCreate computes it before setupActionBar reads
     * it.
     */
    private String browserLabel;
    private PopupMenu menu;
    private TextView title;
    private TextView subtitle;
    private ProgressBar progressBar;
    private AdContent adContent;
    /**
     * Created first in onCreate, before the registry lookup, so it exists even when the activity
     * finishes early; this activity is its listener.
     */
    private CountDownHandler countDownHandler;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle bundle) {
        Intent intent = getIntent();

        this.countDownHandler = new CountDownHandler(this, 200L);
        int adContentId = intent.getIntExtra("adcontent_id", 0);
        adContent = AdContentRegistry.getAdContent(adContentId);
        // An id missing from the registry ends the activity at once. The exception is only printed
        // for its stack trace, never thrown, and super.onCreate still runs first because Activity
        // requires it.
        if (adContent == null) {
            new NullPointerException("Unable to get AdContent from Registry : null AdContent #" + Integer.toString(adContentId)).printStackTrace();
            super.onCreate(bundle);
            finish();
        } else {
            // "hold" is the exit animation for the screen underneath while this one enters.
            // Orientation 1 slides in from the right, 0 from the bottom, and any other value
            // fades; finish mirrors the same three cases.
            int nopAnimation = ResourceUtils.getResourceId(this, "anim", "hold");
            if (adContent.getSettings().orientation == 1) {
                overridePendingTransition(ResourceUtils.getResourceId(this, "anim", "slide_right_to_left"), nopAnimation);
            } else if (adContent.getSettings().orientation == 0) {
                overridePendingTransition(ResourceUtils.getResourceId(this, "anim", "slide_bottom_to_top"), nopAnimation);
            } else {
                overridePendingTransition(ResourceUtils.getResourceId(this, "anim", "fade_in"), nopAnimation);
            }

            super.onCreate(bundle);
            // Must run before setupActionBar, which uses the label as the menu item title.
            browserLabel = getBrowserLabel();


            setContentView(ResourceUtils.getResourceId(this, "layout", "melsadex_activity_browser"));
            // Needs the layout set above, since it looks up the action bar views by id.
            setupActionBar();


            this.webView = (WebView) findViewById(ResourceUtils.getResourceId(this, "id", "melsadex_BrowserWebView"));
            // The CookieManager instance is shared by the whole app, so this accepts cookies for
            // every WebView, not just this one.
            CookieManager.getInstance().setAcceptCookie(true);

            final WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);

            this.webView.loadUrl(getIntent().getStringExtra("extra_url"));


            this.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    // Every link is loaded in this same WebView and true is returned, so
                    // navigation never hands off to another app from here.
                    webView.loadUrl(url);
                    return true;
                }


                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                }

            });
            this.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int progress) {
                    // The subtitle shows the current URL at every progress step. Example: progress
                    // 40 shows the bar at 40 with the loading string as title; progress 100 hides
                    // the bar and shows the page title.
                    setSubtitleText(webView.getUrl());
                    if (progress < 100) {
                        updateProgress(progress);
                        setTitleText(BrowserActivity.this.getString(ResourceUtils.getResourceId(BrowserActivity.this, "string", "melsadex_loading")));
                    } else {
                        updateProgress(progress);
                        setTitleText(webView.getTitle());
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.countDownHandler != null) {
            this.countDownHandler.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.countDownHandler != null) {
            this.countDownHandler.resume();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Runs on every finish, including the early one in onCreate where adContent is null, so
        // both uses of it here are null-guarded.
        if (adContent != null) {
            this.adContent.release();
        }
        super.finish();

        // The exit animation is set after super.finish and reverses the enter one; without an ad
        // it fades out.
        int nopAnimation = ResourceUtils.getResourceId(this, "anim", "hold");
        if (adContent != null && adContent.getSettings().orientation == 1) {
            overridePendingTransition(nopAnimation, ResourceUtils.getResourceId(this, "anim", "slide_left_to_right"));
        } else if (adContent != null && adContent.getSettings().orientation == 0) {
            overridePendingTransition(nopAnimation, ResourceUtils.getResourceId(this, "anim", "slide_top_to_bottom"));
        } else {
            overridePendingTransition(nopAnimation, ResourceUtils.getResourceId(this, "anim", "fade_out"));
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyToClipboard(String type) {
        // Before Honeycomb only the text ClipboardManager exists; from Honeycomb on, the clip is
        // labeled with the page title. The parameter holds the text to copy.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(type);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(webView.getTitle(), type);
            clipboard.setPrimaryClip(clip);
        }
        // The toast shows on both paths.
        Toast.makeText(getApplicationContext(), getString(ResourceUtils.getResourceId(getApplicationContext(), "string", "melsadex_clipboard_toast")), Toast.LENGTH_SHORT).show();
    }

    private String getBrowserLabel() {
        // Asks the package manager which activity would handle a plain http view intent by
        // default.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        PackageManager manager = getPackageManager();
        ResolveInfo info = manager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // No match, or a match whose taskAffinity is null, gives the generic label; otherwise the
        // open string is joined with a space to that app's label.
        if (info == null || info.activityInfo.taskAffinity == null) {
            return getString(ResourceUtils.getResourceId(this, "string", "melsadex_action_browser_open_nodefault"));
        } else {
            return getString(ResourceUtils.getResourceId(this, "string", "melsadex_action_browser_open")) + " " + info.loadLabel(getPackageManager()).toString();
        }
    }

    @SuppressLint("NewApi")
    private void setupActionBar() {
        ImageButton refreshButton = (ImageButton) findViewById(ResourceUtils.getResourceId(this, "id", "melsadex_ActionBarRefresh"));
        ImageButton backButton = (ImageButton) findViewById(ResourceUtils.getResourceId(this, "id", "melsadex_ActionBarBack"));
        ImageButton moreButton = (ImageButton) findViewById(ResourceUtils.getResourceId(this, "id", "melsadex_ActionBarMore"));
        this.title = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "melsadex_ActionBarTitle"));
        this.subtitle = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "melsadex_ActionBarSubtitle"));
        this.progressBar = (ProgressBar) findViewById(ResourceUtils.getResourceId(this, "id", "melsadex_ActionBarProgress"));

        // Item ids are resolved by name through ResourceUtils, so the click listener repeats the
        // same lookups to compare ids.
        menu = new PopupMenu(this, moreButton);
        MenuInflater menuInflater = menu.getMenuInflater();
        menuInflater.inflate(ResourceUtils.getResourceId(this, "menu", "melsadex_browser"), menu.getMenu());
        MenuItem actionBrowserOpen = menu.getMenu().findItem(ResourceUtils.getResourceId(this, "id", "action_browser_open"));
        MenuItem actionCopyLink = menu.getMenu().findItem(ResourceUtils.getResourceId(this, "id", "action_copy"));

        // Copy is hidden below Honeycomb, and the more button's handler also shows the menu only
        // from Honeycomb on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            actionCopyLink.setVisible(false);
        }

        if (this.browserLabel == null) {
            actionBrowserOpen.setTitle(getString(ResourceUtils.getResourceId(this, "string", "melsadex_action_browser_open_nodefault")));
        } else {
            actionBrowserOpen.setTitle(this.browserLabel);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == ResourceUtils.getResourceId(BrowserActivity.this, "id", "action_browser_open")) {
                    // The current URL is opened externally only when it is non-null and matches
                    // Patterns.WEB_URL; otherwise a toast reports it as malformed.
                    if (BrowserActivity.this.webView == null || BrowserActivity.this.webView.getUrl() == null || !Patterns.WEB_URL.matcher(BrowserActivity.this.webView.getUrl()).matches()) {
                        Toast.makeText(BrowserActivity.this.getApplicationContext(), BrowserActivity.this.getString(ResourceUtils.getResourceId(BrowserActivity.this, "string", "melsadex_toast_openurl_malformated")), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent openUrlIntent = new Intent("android.intent.action.VIEW", Uri.parse(BrowserActivity.this.webView.getUrl()));
                        startActivity(openUrlIntent);
                    }
                } else if (itemId == ResourceUtils.getResourceId(BrowserActivity.this, "id", "action_copy")) {
                    copyToClipboard(BrowserActivity.this.webView.getUrl());
                }
                // True marks every click as handled, including items that match neither id.
                return true;
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same back handling as the system back key.
                BrowserActivity.this.onBackPressed();
            }
        });


        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    menu.show();
                }
            }
        });

        // A backgroundColor of -1 leaves the layout's own action bar background in place.
        if (adContent != null && adContent.getSettings().backgroundColor != -1) {
            ColorDrawable colorDrawable = new ColorDrawable(this.adContent.getSettings().backgroundColor);
            View actionBarView = findViewById(ResourceUtils.getResourceId(this, "id", "melsadex_ActionBar"));
            ViewUtils.setBackgroundCompat(actionBarView, colorDrawable);
        }

        // With hideTitle the subtitle takes the full height of its parent, and setTitleText hides
        // the title view on each call.
        if (adContent != null && adContent.getSettings().hideTitle) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subtitle.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            subtitle.setLayoutParams(layoutParams);
            subtitle.getParent().requestLayout();
        }
    }

    private void setTitleText(String title) {
        // The activity title is always set; only the TextView depends on hideTitle.
        setTitle(title);

        if (adContent != null && adContent.getSettings().hideTitle) {
            this.title.setVisibility(View.GONE);
        } else {
            this.title.setText(title);
        }
    }

    private void setSubtitleText(String subtitle) {
        this.subtitle.setText(subtitle);
    }

    private void updateProgress(int value) {


        // At 100 or more the bar is hidden; lower values show it at that value.
        if (value >= 100) {
            this.progressBar.setVisibility(View.GONE);
        } else {
            this.progressBar.setProgress(value);
            this.progressBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCountDown(int progress) {
        // Each tick's progress is reported through trackOpen only when the ad data is
        // DisplayAdContentData; other ad data ignores the tick.
        if (adContent != null && adContent.getAdData() != null && adContent.getAdData() instanceof DisplayAdContentData) {
            ((DisplayAdContentData) adContent.getAdData()).trackOpen(this, progress);
        }
    }
}
