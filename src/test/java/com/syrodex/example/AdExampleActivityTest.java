package com.syrodex.example;

import static com.syrodex.sdk.StandInAdServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.syrodex.sdk.AdEventBus;
import com.syrodex.sdk.AdSessionState;
import com.syrodex.sdk.AdView2;
import com.syrodex.sdk.RFMActivity;
import com.syrodex.sdk.StandInAdServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdExampleActivityTest {
	@Rule
	public final StandInAdServer server = new StandInAdServer();

	@Test
	public void showsTheBannerAndTheInterstitialOfTheAdServer() throws Exception {
		AdExampleActivity activity = Robolectric.buildActivity(AdExampleActivity.class).setup().get();
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		AdView2 banner = (AdView2) root.getChildAt(0);

		waitFor(() -> banner.getChildCount() > 0);
		WebView bannerPage = (WebView) banner.getChildAt(0);
		assertTrue(shadowOf(bannerPage).getLastLoadDataWithBaseURL().data.contains("Example offer"));
		// Robolectric has no web engine: the test tells the page's client that it has loaded
		shadowOf(bannerPage).getWebViewClient().onPageFinished(bannerPage, null);

		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent fullScreen = shadowOf(activity).getNextStartedActivity();
		assertEquals(RFMActivity.class.getName(), fullScreen.getComponent().getClassName());
		ActivityController<RFMActivity> screenController = Robolectric.buildActivity(RFMActivity.class, fullScreen).setup();
		RFMActivity screen = screenController.get();
		ViewGroup adContainer = (ViewGroup) ((ViewGroup) screen.findViewById(100)).getChildAt(0);
		WebView interstitialPage = (WebView) adContainer.getChildAt(0);
		assertTrue(shadowOf(interstitialPage).getLastLoadDataWithBaseURL().data.contains("Example interstitial"));

		waitFor(() -> server.recorded().contains("track event=impression&ad=banner")
				&& server.recorded().contains("track event=impression&ad=interstitial"));

		AdSessionState interstitial = AdEventBus.getInstance().getRequestState(fullScreen.getIntExtra("adkey", -1));
		assertEquals(AdSessionState.AdRequestType.INTERSTITIAL_DISP, interstitial.getRequestType());
		screenController.pause().stop().destroy();
		waitFor(() -> interstitial.getRequestType() == AdSessionState.AdRequestType.INIT);
	}
}
