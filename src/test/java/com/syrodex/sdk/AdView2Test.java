package com.syrodex.sdk;

import static com.syrodex.sdk.StandInAdServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A banner's links: one that the user taps opens in HTMLBrowserView, one that the page opens by itself is blocked. */
@RunWith(RobolectricTestRunner.class)
public class AdView2Test {
	@Rule
	public final StandInAdServer server = new StandInAdServer();
	private Activity activity;
	private AdView2 adView;
	private WebView page;

	@Before
	public void loadBanner() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		adView = new AdView2(activity);
		activity.setContentView(adView);
		adView.loadAdRequest(new AdRequest("app", "news", "secret"));
		waitFor(() -> adView.getChildCount() > 0);
		page = (WebView) adView.getChildAt(0);
		shadowOf(page).getWebViewClient().onPageFinished(page, null);
	}

	@Test
	public void opensATappedLinkInTheBrowser() {
		page.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.example.com/offer");

		Intent intent = shadowOf(activity).getNextStartedActivity();
		HTMLBrowserView browser = Robolectric.buildActivity(HTMLBrowserView.class, intent).setup().get();
		WebView browserPage = browser.findViewById(10005);
		assertEquals("https://www.example.com/offer", shadowOf(browserPage).getLastLoadedUrl());
	}

	@Test
	public void browserRunsCommandsOnlyOfTheSdksCommandHost() {
		Intent intent = new Intent(activity, HTMLBrowserView.class).putExtra("cust_url", "https://www.example.com/offer");
		HTMLBrowserView browser = Robolectric.buildActivity(HTMLBrowserView.class, intent).setup().get();
		WebView browserPage = browser.findViewById(10005);
		WebViewClient client = shadowOf(browserPage).getWebViewClient();

		assertNull(client.shouldInterceptRequest(browserPage, "https://www.example.com/page?ref=rfm_js.rfm.rubiconproject&cmd=deviceinfo"));
		assertNotNull(client.shouldInterceptRequest(browserPage, "http://rfm_js.rfm.rubiconproject/?cmd=deviceinfo"));
	}

	@Test
	public void blocksAndReportsARedirectThatTheUserDidNotAskFor() throws Exception {
		boolean[] uploaded = {false};
		AdIssueUploadReceiver receiver = new AdIssueUploadReceiver(new UploadListener() {
			@Override
			public void onUploadStarted() {
			}

			@Override
			public void onUploadSuccess() {
				uploaded[0] = true;
			}

			@Override
			public void onUploadFailure() {
			}
		}, adView.getAdIssueReporterBroadcastId());
		ContextCompat.registerReceiver(activity, receiver, receiver.getIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);

		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.example.com/redirect");

		assertNull(shadowOf(activity).getNextStartedActivity());
		waitFor(() -> uploaded[0]);
		assertTrue(server.recorded().contains("AUTO_REPORTED_EVENT"));
	}
}
