package tv.melsadex.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;
import tv.melsadex.adserver.adData.setting.components.Credits;
import tv.melsadex.adserver.parameter.ParameterManager;
import tv.melsadex.network.ServerSettings;
import tv.melsadex.sdk.adContainer.activity.BrowserActivity;
import tv.melsadex.sdk.adContent.video.ui.player.PlayerView;
import tv.melsadex.sdk.adContent.views.AdContentView;
import tv.melsadex.teadsevent.service.EventService;
import tv.melsadex.utils.ResourceUtils;

/**
 * The example host: its in-read ad loads from the stand-in ad server, opens in the article and
 * plays, and its VAST tracking reaches the stand-in tracker.
 */
@RunWith(RobolectricTestRunner.class)
public class InReadExampleActivityTest {
    private StandInServer server;
    private Application application;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        application = RuntimeEnvironment.getApplication();
        application.getSharedPreferences(ServerSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(ServerSettings.BASE_URL, server.baseUrl() + "/melsadex").commit();
        // a device with an advertising id (Robolectric has no Play services)
        ParameterManager.advertisingId = "device-1";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs the main looper, in steps of the clock, until the condition holds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + 60_000_000_000L; !condition.getAsBoolean() && System.nanoTime() < end; ) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    private String trackerCalls() throws Exception {
        // the events the SDK queued for its event service
        for (Intent intent; (intent = shadowOf(application).getNextStartedService()) != null; ) {
            Robolectric.buildIntentService(EventService.class, intent).create().handleIntent();
        }
        try (InputStream in = new URL(server.baseUrl() + "/melsadex/track/recorded").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void showsTheInReadVideoOfTheAdServerInTheArticle() throws Exception {
        ActivityController<InReadExampleActivity> controller = Robolectric.buildActivity(InReadExampleActivity.class).setup();
        ViewGroup article = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup adContainer = (ViewGroup) ((ViewGroup) article.getChildAt(0)).getChildAt(1);
        AdContentView adView = (AdContentView) adContainer.getChildAt(0);
        List<View> shown = new ArrayList<>();
        adView.getMediaContainer().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        // the ad opens in the article and plays to its end
        waitFor(() -> {
            try {
                String calls = trackerCalls();
                return calls.contains("event=impression&pid=inread-vast") && calls.contains("event=start") && calls.contains("event=complete");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(shown.get(0) instanceof PlayerView);
        // then it closes again
        assertEquals(1, adView.getLayoutParams().height);
        controller.pause().stop().destroy();
    }

    @Test
    public void creditsClickOpensTheirPageInTheBrowser() throws Exception {
        ActivityController<InReadExampleActivity> controller = Robolectric.buildActivity(InReadExampleActivity.class).create();
        ViewGroup article = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        AdContentView adView = (AdContentView) ((ViewGroup) ((ViewGroup) article.getChildAt(0)).getChildAt(1)).getChildAt(0);
        List<BrowserActivity> browsers = new ArrayList<>();
        // the credits are clicked as the ad opens, and the browser opens while the ad is shown
        adView.getMediaContainer().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                adView.getCredits().performClick();
                browsers.add(Robolectric.buildActivity(BrowserActivity.class, shadowOf(application).getNextStartedActivity()).setup().get());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        controller.start().postCreate(null).resume().visible();
        waitFor(() -> !browsers.isEmpty());

        // the device has no app for http links: the in-app browser still opens the credits' page
        WebView webView = browsers.get(0).findViewById(ResourceUtils.getResourceId(browsers.get(0), "id", "melsadex_BrowserWebView"));
        assertEquals(Credits.CREDIT_DEFAULT_LINK_INREAD, shadowOf(webView).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }
}
