package com.syrodex.sdk;

import static com.syrodex.sdk.StandInAdServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
	@Rule
	public final StandInAdServer server = new StandInAdServer();

	@Test
	public void loadsTheNativeAdOfTheAdServer() throws Exception {
		RecordingListener listener = new RecordingListener();
		AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), listener);

		loader.loadAdRequest(new StringAdRequest("app", "news", "secret"));

		waitFor(() -> listener.nativeAd != null || listener.failure != null);
		assertNull(listener.failure);
		assertEquals("Example native ad", listener.nativeAd.getContentHeader().getText());
		assertEquals("https://www.example.com/offer", listener.nativeAd.getLink().getUrl());
	}

	/** Keeps what an AdLoader reports. */
	static class RecordingListener implements AdLoader.Listener {
		NativeAd2 nativeAd;
		String failure;

		@Override
		public void onAdReceived(NativeAd2 nativeAd) {
			this.nativeAd = nativeAd;
		}

		@Override
		public void onAdFailed(String tag, String message) {
			failure = message;
		}

		@Override
		public void onAdRequested(String url, boolean cached) {
		}
	}
}
