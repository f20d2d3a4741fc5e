package com.syrodex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdResponseTest {

	@Test
	public void parsesTheCandidatesOfAResponse() {
		List<AdResponse> ads = AdResponse.parseAds("{\"status\":\"ok\","
				+ "\"config\":{\"forensicsServer\":\"https://f.example\",\"forensicsEnabled\":\"true\",\"native\":{"
				+ "\"imptrackers\":[\"https://t.example/i\"],\"link\":{\"url\":\"https://l.example\"},\"assets\":["
				+ "{\"title\":{\"text\":\"Title\"}},{\"data\":{\"value\":\"Text\"}},{\"img\":{\"type\":\"3\",\"url\":\"https://i.example\",\"w\":\"300\"}}]}},"
				+ "\"ads\":["
				+ "{\"status\":\"ok\",\"creativeCode\":\"<p>ad</p>\",\"creativeApi\":\"mp\",\"clickURL\":\"https://c.example\","
				+ "\"trackingURL\":\"https://t.example/ok\",\"failureTrackingURL\":\"https://t.example/fail\",\"timeout\":45000,\"expiry\":300},"
				+ "{\"status\":\"ok\",\"creativeApi\":\"native\",\"creativeCode\":\"{\\\"native\\\":{}}\",\"timeout\":2000,\"responseTimeout\":5000}]}");

		assertEquals(2, ads.size());
		AdResponse html = ads.get(0);
		assertEquals("rfm", html.getCreativeApi()); // a click URL makes it a link ad of the SDK's own
		assertEquals("<p>ad</p>", html.getCreative().toString());
		assertEquals("https://t.example/ok", html.getTrackingURL());
		assertEquals("https://t.example/fail", html.getFailureTrackingURL());
		assertEquals(10000, html.getTimeout()); // above 30 s: the default
		assertEquals(30000, html.getResponseTimeout());
		assertEquals(300000, html.getExpiry());
		assertEquals("https://f.example", html.getForensicsServer());
		assertTrue(html.isForensicsEnabled());

		AdResponse nativeAd = ads.get(1);
		assertEquals(2000, nativeAd.getTimeout());
		assertEquals(5000, nativeAd.getResponseTimeout());
		NativeAd2 ad = nativeAd.getNativeAd();
		assertEquals("Title", ad.getContentHeader().getText());
		assertEquals("Text", ad.getAssetText(2).getValue());
		assertEquals("https://i.example", ad.getAssetImage(3).getImageUrl());
		assertEquals("https://l.example", ad.getLink().getUrl());
		assertTrue(ad.getImpressionTrackers().contains("https://t.example/i"));
	}

	@Test
	public void keepsTheCandidatesBeforeAMalformedOne() {
		assertEquals(0, AdResponse.parseAds("{\"status\":\"error\",\"ads\":[{\"status\":\"ok\",\"creativeCode\":\"x\"}]}").size());
		assertEquals(0, AdResponse.parseAds(null).size());

		List<AdResponse> ads = AdResponse.parseAds("{\"status\":\"ok\",\"ads\":["
				+ "{\"status\":\"ok\",\"creativeCode\":\"<p>1</p>\"},{\"status\":\"ok\"},{\"status\":\"ok\",\"creativeCode\":\"<p>3</p>\"}]}");
		assertEquals(1, ads.size());
		assertEquals("rfm", ads.get(0).getCreativeApi());
	}

	@Test
	public void parsesANativeCandidateOfAResponseWithoutConfig() {
		List<AdResponse> ads = AdResponse.parseAds("{\"status\":\"ok\",\"ads\":["
				+ "{\"status\":\"ok\",\"creativeApi\":\"native\",\"creativeCode\":\"{\\\"native\\\":{}}\"}]}");

		assertEquals(1, ads.size());
		assertEquals("native", ads.get(0).getCreativeApi());
	}
}
