package com.fendevik.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fendevik.adcore.banner.AdView;
import com.fendevik.adcore.nativead.AdChoicesView;
import com.fendevik.adcore.nativead.AdCoreVideoView;
import com.fendevik.adcore.nativead.MediaView;
import com.fendevik.adcore.nativead.NativeAdView;
import com.fendevik.nabd.client.application.GdprApplication;
import com.fendevik.quarafen.R;
import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.model.adcore.BannerAdCore;
import com.fendevik.support.native_ads.model.adcore.NativeAdCore;
import com.fendevik.support.native_ads.model.admob.BannerAdMob;
import com.fendevik.support.native_ads.ui.portable.BannerAdView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import ad.callback.AdCallback;
import ad.manager.AdsManager2;
import ads.nativead.NativeAd2;
import app.ads.manager.VideoManager2;
import stubs.server.StandInServer;

/** The in-house ads as a feed slot shows them: served by the ad server stand-in, clicked, counted. */
@RunWith(RobolectricTestRunner.class)
public class InHouseAdsTest {
    private StandInServer server;
    private ActivityController<Activity> screen;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(AdCoreSDK.SERVER_URL_KEY, server.baseUrl() + "/adcore").commit();
        screen = Robolectric.buildActivity(Activity.class).setup();
        activity = screen.get();
    }

    @After
    public void tearDown() {
        AdsManager2.getInstance().destroyMediators("feed");
        screen.pause().stop().destroy();
        VideoManager2.getInstance().resetPlayer(null);
        server.stop();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.nanoTime() + 60_000_000_000L; !condition.call() && System.nanoTime() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    private String tracked() throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "/adcore/tracked").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void assertOpened(String url) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void bannerSlotShowsTheInHouseBannerAndItsClickOpensTheLandingPage() throws Exception {
        BannerAdMob admob = new BannerAdMob();
        admob.setAdUnitId("unit");
        BannerAdCore inHouse = new BannerAdCore();
        inHouse.setAdUnitId("feed_banner");
        inHouse.setWidth(320);
        inHouse.setHeight(50);
        BannerAdView slot = new BannerAdView(activity);
        activity.setContentView(slot);

        slot.load("article", "top", new ArrayList<>(Arrays.asList(admob, inHouse)), null);
        await(() -> slot.getChildCount() > 0);

        AdView banner = (AdView) slot.getChildAt(0);
        WebView page = banner.getWebView();
        assertEquals(server.baseUrl() + "/adcore/feed_banner.html", shadowOf(page).getLastLoadedUrl());

        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://advertiser.example/souq/weekend"));
        assertOpened("https://advertiser.example/souq/weekend");
        await(() -> tracked().contains("event=click&creative=3"));
    }

    /** The slot's native row as the mediator hands it over, drawn by the view factory set at start. */
    private NativeAdView loadNativeRow(String zone) throws Exception {
        NativeAdCore ad = new Gson().fromJson("{\"ad_unit_id\":\"" + zone + "\",\"image_height\":300,"
                + "\"sponsored_label\":\"Sponsored\",\"cta_color\":\"#2E7D32\"}", NativeAdCore.class);
        View[] row = new View[1];
        AdsManager2.getInstance().getOrCreateMediator("feed", "native", new ArrayList<>(Arrays.asList(ad)), new AdCallback<View>() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onAdLoaded(@NonNull Ad ad, @NonNull View view) {
                row[0] = view;
            }

            @NonNull
            @Override
            public Context getContext() {
                return activity;
            }
        });
        await(() -> row[0] != null);
        activity.setContentView(row[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return (NativeAdView) row[0];
    }

    @Test
    public void nativeRowShowsTheInHouseAdWithAdChoicesAndItsClickOpensTheLandingPage() throws Exception {
        NativeAdView row = loadNativeRow("feed_native");

        assertEquals("Riyadh Motors", ((TextView) row.findViewById(R.id.adcore_native_ad_source_name)).getText().toString());
        assertEquals("The new family car", ((TextView) row.findViewById(R.id.adcore_native_ad_headline)).getText().toString());
        assertEquals("Test drive it this week at any branch.", ((TextView) row.findViewById(R.id.adcore_native_ad_title)).getText().toString());
        assertEquals("Book now", ((TextView) row.findViewById(R.id.adcore_native_ad_cta_button)).getText().toString());
        AdChoicesView adChoices = row.findViewById(R.id.ad_choices_view);
        assertEquals("top_right", adChoices.getAdChoices().getPosition());

        row.findViewById(R.id.adcore_native_ad_cta_button).performClick();
        assertOpened("https://advertiser.example/motors/test-drive");
        await(() -> tracked().contains("event=click&creative=7"));

        adChoices.performClick();
        assertOpened("https://adserver.example/about-ads");
    }

    @Test
    public void nativeImpressionIsTrackedOnceWhenTheRowShows() throws Exception {
        NativeAdView row = loadNativeRow("feed_native");
        View tracker = row.findViewById(R.id.ad_view_tracker);
        Method impressionWebView = tracker.getClass().getDeclaredMethod("getImpressionWebView");
        impressionWebView.setAccessible(true);
        WebView pixel = (WebView) impressionWebView.invoke(tracker);
        NativeAd2 ad = (NativeAd2) row.getAdData();
        assertFalse(ad.getConsumed());

        row.getViewTreeObserver().dispatchOnDraw();
        assertEquals(server.baseUrl() + "/adcore/track?event=impression&creative=7", shadowOf(pixel).getLastLoadedUrl());
        assertTrue(ad.getConsumed());

        pixel.loadUrl("about:blank");
        row.getViewTreeObserver().dispatchOnDraw();
        assertEquals("about:blank", shadowOf(pixel).getLastLoadedUrl());
    }

    @Test
    public void nativeVideoRowPlaysTheAdsClip() throws Exception {
        NativeAdView row = loadNativeRow("feed_native_video");
        MediaView media = row.findViewById(R.id.adcore_native_ad_media_view);

        assertTrue(media.getChildAt(0) instanceof AdCoreVideoView);
        await(() -> {
            ExoPlayer player = VideoManager2.getInstance().getExoPlayer(media.getVideo());
            return player != null && player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady();
        });
        assertEquals(server.baseUrl() + "/app/v1.3/video_files/clip.mp4",
                VideoManager2.getInstance().getExoPlayer(media.getVideo()).getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void nativeVideoRowWithoutAVolumeToggleShowsOnlyTheVideo() throws Exception {
        NativeAdView row = loadNativeRow("feed_native_video_no_toggle");
        MediaView media = row.findViewById(R.id.adcore_native_ad_media_view);

        assertEquals(1, media.getChildCount());
        assertTrue(media.getChildAt(0) instanceof AdCoreVideoView);
    }

    @Test
    public void adRequestsCarryTheUsersConsent() {
        AdCoreSDK sdk = new AdCoreSDK(activity);
        String url = AdCoreSDK.AD_SERVER + "/native_display.php";
        assertEquals("1", sdk.requestAd$quarafen(url, "feed_native", AdsManager2.getInstance().createRequestInfo(null).build()).getQueryParams().get("npa"));
        ((GdprApplication) RuntimeEnvironment.getApplication()).setUserConsent(true);
        assertEquals("0", sdk.requestAd$quarafen(url, "feed_native", AdsManager2.getInstance().createRequestInfo(null).build()).getQueryParams().get("npa"));
    }
}
