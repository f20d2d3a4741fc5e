package tv.melsadex.sdk.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;
import tv.melsadex.adserver.parameter.ParameterManager;
import tv.melsadex.network.ServerSettings;
import tv.melsadex.sdk.adContent.views.BaseInReadTopAdView;
import tv.melsadex.teadsevent.service.EventService;
import tv.melsadex.utils.MelsadexError;

/**
 * Answers the ad cannot show: the host hears of the failure, and the ad's error URL is called
 * with VAST code 405. A RecyclerView's adapter, wrapped around the ad row, passes its changes on
 * past that row. A video that the host resumes while it plays plays on to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeVideoAdTest {
    private StandInServer server;
    private Application application;
    private Activity activity;
    private MelsadexError failure;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        application = RuntimeEnvironment.getApplication();
        application.getSharedPreferences(ServerSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(ServerSettings.BASE_URL, server.baseUrl() + "/melsadex").commit();
        ParameterManager.advertisingId = "device-1";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void load(String pid, AdContainerType type, ViewGroup container) throws Exception {
        failure = null;
        NativeVideoAd ad = new NativeVideoAd.Builder(activity, pid)
                .setContainerView(container)
                .setContainerType(type)
                .setListener(new AdListener2() {
                    @Override
                    public void onLoadingFailed(MelsadexError error) {
                        failure = error;
                    }
                })
                .build();
        ad.load();
        waitFor(() -> failure != null);
        ad.clean();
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

    private void waitForTrackerCall(String call) throws InterruptedException {
        waitFor(() -> {
            try {
                return trackerCalls().contains(call);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private String trackerCalls() throws Exception {
        for (Intent intent; (intent = shadowOf(application).getNextStartedService()) != null; ) {
            Robolectric.buildIntentService(EventService.class, intent).create().handleIntent();
        }
        try (InputStream in = new URL(server.baseUrl() + "/melsadex/track/recorded").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void resumingTheHostWhileTheVideoPlaysLetsItPlayOn() throws Exception {
        ScrollView scrollView = new ScrollView(activity);
        LinearLayout article = new LinearLayout(activity);
        FrameLayout adContainer = new FrameLayout(activity);
        article.addView(adContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(article);
        activity.setContentView(scrollView);
        NativeVideoAd[] ad = new NativeVideoAd[1];
        ad[0] = new NativeVideoAd.Builder(activity, "inread-vast")
                .setContainerView(adContainer)
                .setContainerType(AdContainerType.inRead)
                .setListener(new AdListener2() {
                    @Override
                    public void onAdStarted() {
                        // the host shows its page again while the ad plays
                        ad[0].resume();
                    }
                })
                .build();
        ad[0].load();
        waitForTrackerCall("event=complete");
        ad[0].clean();
    }

    @Test
    public void wrappedListAdapterChangesReachTheListPastTheAdRow() {
        RecyclerView list = new RecyclerView(activity);
        RecyclerView.Adapter<RecyclerView.ViewHolder> content = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        };
        list.setAdapter(content);
        MelsadexConfiguration configuration = new MelsadexConfiguration();
        configuration.adPosition = 2;
        NativeVideoAd ad = new NativeVideoAd.Builder(activity, "inread-vast")
                .setContainerView(list)
                .setContainerType(AdContainerType.inRead)
                .setConfiguration(configuration)
                .build();
        List<String> changes = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changes.add(positionStart + "+" + itemCount);
            }
        });

        // the sixth item shows in the seventh row, below the ad row
        content.notifyItemChanged(5);
        assertEquals(List.of("6+1"), changes);
        ad.clean();
    }

    @Test
    public void answersThatCannotShowReportCode405() throws Exception {
        // a display answer for the top container, which shows only videos
        BaseInReadTopAdView topView = new BaseInReadTopAdView(activity, null);
        activity.setContentView(topView);
        load("inread-display", AdContainerType.inReadTop, topView);
        assertEquals(MelsadexError.InternalError, failure);
        assertEquals("405", failure.getAdditionalError());
        waitForTrackerCall("/melsadex/track?event=error&code=405");

        // a video answer whose file the player cannot read
        ScrollView scrollView = new ScrollView(activity);
        LinearLayout article = new LinearLayout(activity);
        FrameLayout adContainer = new FrameLayout(activity);
        article.addView(adContainer);
        scrollView.addView(article);
        activity.setContentView(scrollView);
        load("unreadable-video", AdContainerType.inRead, adContainer);
        assertEquals(MelsadexError.InternalError, failure);
        waitForTrackerCall("/melsadex/track?event=error&code=405&pid=unreadable-video");
    }
}
