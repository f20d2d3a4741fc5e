package com.syrodex.sdk;

import static com.syrodex.sdk.StandInAdServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The waterfall: a candidate that fails or times out fires its failure URL, and the next one loads. */
@RunWith(RobolectricTestRunner.class)
public class AdRequestManagerTest {
	@Rule
	public final StandInAdServer server = new StandInAdServer();
	private final AdLoaderTest.RecordingListener listener = new AdLoaderTest.RecordingListener();
	private final List<View> shown = new ArrayList<>();

	private void receive(boolean headless, String... candidates) {
		AdContext adContext = new AdContext(RuntimeEnvironment.getApplication(), listener, null);
		adContext.setEnabled(true);
		adContext.setHeadless(headless);
		adContext.setViewListener(shown::add);
		adContext.setAdRequest(new AdRequest("app", "news", "secret"));
		adContext.setState(AdSessionState.AdRequestType.BANNER_REQ, "test");
		String ads = "{\"status\":\"ok\",\"config\":{\"native\":{}},\"ads\":[" + String.join(",", candidates) + "]}";
		new AdRequestManager(adContext, listener).onAdsReceived("app", AdResponse.parseAds(ads));
	}

	private String candidate(String name, String creativeApi, String creativeCode) throws Exception {
		return new JSONObject().put("status", "ok").put("creativeApi", creativeApi).put("creativeCode", creativeCode)
				.put("timeout", 1000).put("failureTrackingURL", server.url("track?event=failure&ad=" + name)).toString();
	}

	@Test
	public void movesOnWhenACandidateFails() throws Exception {
		receive(true, candidate("first", "mp", "{\"name\":\"com.example.MissingMediator\"}"),
				candidate("second", "native", "{\"native\":{}}"));

		assertNotNull(listener.nativeAd);
		waitFor(() -> server.recorded().contains("track event=failure&ad=first"));
	}

	@Test
	public void movesOnWhenACandidateTimesOut() throws Exception {
		receive(false, candidate("first", "rfm", "<p>never loads</p>"), candidate("second", "native", "{\"native\":{}}"));
		assertEquals(1, shown.size());
		assertNull(listener.nativeAd);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

		assertNotNull(listener.nativeAd);
		waitFor(() -> server.recorded().contains("track event=failure&ad=first"));
	}

	@Test
	public void reportsAFailureWhenTheLastCandidateTimesOut() throws Exception {
		receive(false, candidate("only", "rfm", "<p>never loads</p>"));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

		assertEquals("timeout", listener.failure);
	}
}
