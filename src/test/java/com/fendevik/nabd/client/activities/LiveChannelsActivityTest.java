package com.fendevik.nabd.client.activities;

import static com.fendevik.nabd.client.activities.video.VideoListActivityTest.idleUntil;
import static com.fendevik.nabd.client.activities.video.VideoListActivityTest.playing;
import static com.fendevik.nabd.client.activities.video.VideoListActivityTest.releasePlayers;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.client.activities.video.VideoActivity;
import com.fendevik.nabd.client.activities.video.VideoFullscreenActivity;
import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.quarafen.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ads.manager.VideoManager2;
import app.prinetia.SectionsTest;
import app.xmlparse.StandInNews;
import stubs.server.StandInServer;

/**
 * The live channels as the feed opens them: the stand-in's categories become tabs, and a tap on a
 * channel plays it in the player its type names.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelsActivityTest {

    @Rule
    public final StandInNews news = new StandInNews();

    @After
    public void releaseThePlayer() {
        releasePlayers();
    }

    @Test
    public void opensTheChannelsAndPlaysOneOfEachPlayerType() {
        StandInServer server = news.server;
        LiveChannelsActivity channels = Robolectric.buildActivity(LiveChannelsActivity.class).setup().get();
        TabLayout tabs = channels.findViewById(R.id.live_channels_tabs);
        idleUntil(() -> tabs.getVisibility() == View.VISIBLE && channel(channels, "Courier TV") != null);
        assertEquals("News", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());

        tap(channel(channels, "Courier TV"));
        Intent nabdPlayer = shadowOf(channels).getNextStartedActivity();
        assertEquals(VideoFullscreenActivity.class.getName(), nabdPlayer.getComponent().getClassName());
        Robolectric.buildActivity(VideoFullscreenActivity.class, nabdPlayer).setup();
        idleUntil(() -> playing() != null);
        assertEquals(server.baseUrl() + "/app/v1.3/video_files/clip.m3u8", VideoManager2.getInstance().getSequentialItem().getUrl());

        tap(channel(channels, "Ledger Live"));
        Intent browser = shadowOf(channels).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/news/live/ledger.html", browser.getStringExtra("url"));

        tabs.getTabAt(0).select();
        idleUntil(() -> channel(channels, "Goal Line TV") != null);
        tap(channel(channels, "Goal Line TV"));
        Intent player = shadowOf(channels).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), player.getComponent().getClassName());
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, player).setup().get();
        android.widget.VideoView view = (android.widget.VideoView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(server.baseUrl() + "/app/v1.3/video_files/clip.mp4", shadowOf(view).getVideoURIString());

        tap(channel(channels, "Replay TV"));
        Intent youtube = shadowOf(channels).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), youtube.getComponent().getClassName());
        assertEquals("ReplayTV001", youtube.getStringExtra("VIDEO_URL"));
    }

    /**
     * The channels tapped are kept as the recent ones, also when a recent one is tapped again
     * before a new one.
     */
    @Test
    public void theRecentChannelsKeepEachTappedOne() {
        LiveChannelsActivity channels = Robolectric.buildActivity(LiveChannelsActivity.class).setup().get();
        TabLayout tabs = channels.findViewById(R.id.live_channels_tabs);
        idleUntil(() -> tabs.getVisibility() == View.VISIBLE && channel(channels, "Ledger Live") != null);
        tap(channel(channels, "Ledger Live"));
        tabs.getTabAt(0).select();
        idleUntil(() -> channel(channels, "Goal Line TV") != null);
        tap(channel(channels, "Goal Line TV"));
        tap(channel(channels, "Goal Line TV"));
        tap(channel(channels, "Replay TV"));

        SharedPreferences recent = channels.getSharedPreferences("Settings", 0);
        assertEquals(3, recent.getInt("channels_most_recent_list_size", 0));
        assertEquals("102", recent.getString("most_recent_channel_id0", null));
    }

    /** The feed's answer turns the live button on; the main screen shows it from the next start. */
    @Test
    public void theFeedsLiveButtonOpensTheChannels() {
        SlidingMenuManagerActivity first = SectionsTest.startMain();
        assertEquals(View.GONE, first.searchController.liveStreamButton.getVisibility());
        idleUntil(() -> first.menuManager.getCurrentFragment() != null
                && SectionsTest.row(first.menuManager.getCurrentFragment().recyclerView, "Storm closes the coastal road") != null);
        SlidingMenuManagerActivity main = SectionsTest.startMain();
        assertEquals(View.VISIBLE, main.searchController.liveStreamButton.getVisibility());
        main.searchController.liveStreamButton.performClick();

        assertEquals(LiveChannelsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The grid ignores a tap within half a second of the last one (counted from the device's
     * start), so a second passes first.
     */
    private static void tap(View tile) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tile.performClick();
    }

    /**
     * The tile of the channel with this name on the page shown, when it is laid out.
     */
    private static View channel(LiveChannelsActivity activity, String name) {
        ViewGroup pager = activity.findViewById(R.id.live_channels_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView grid = pager.getChildAt(i).findViewById(R.id.live_channels_recycler_view);
            if (grid == null || !grid.isShown()) continue;
            for (int j = 0; j < grid.getChildCount(); j++) {
                TextView title = grid.getChildAt(j).findViewById(R.id.channel_title);
                if (title != null && name.contentEquals(title.getText())) return grid.getChildAt(j);
            }
        }
        return null;
    }
}
