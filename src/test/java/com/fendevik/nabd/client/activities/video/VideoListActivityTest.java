package com.fendevik.nabd.client.activities.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.quarafen.R;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;
import com.fendevik.support.videolist.ui.activity.YoutubePlayerActivity;
import com.fendevik.support.videolist.ui.activity.YoutubeWebActivity;
import com.fendevik.support.videolist.utils.VideoList;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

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
import java.util.function.BooleanSupplier;

import app.ads.manager.VideoManager2;
import app.resources.ViewIds;
import app.video.list.VideoListAdapter;
import stubs.server.StandInServer;

/**
 * The video list as the feed opens it: its pages come from the stand-in server, the most visible
 * video plays, a like reaches the server, the full-screen button opens the full-screen player and
 * a YouTube video opens full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    private StandInServer server;
    private ActivityController<VideoListActivity> list;

    @Before
    public void openTheList() throws Exception {
        releasePlayers();
        server = StandInServer.start(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("base_url", server.baseUrl()).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("videoParentKey", "nativeVideoList").putExtra("videoKey", "dummyVideo")
                .putExtra("fromKey", "nb").putExtra("fromValue", "").putExtra("quickActionCatId", "");
        list = Robolectric.buildActivity(VideoListActivity.class, intent).setup();
        idleUntil(() -> playing() != null && "v1".equals(VideoManager2.getInstance().getSequentialItem().getId()));
    }

    @After
    public void close() {
        untilPrepared();
        list.pause().stop().destroy();
        releasePlayers();
        server.stop();
    }

    @Test
    public void showsTheFirstPageAndPlaysItsFirstVideo() {
        assertEquals("v1", ((NabdVideo) VideoList.getInstance().getVideos().get(0)).getId());
        assertEquals("v3", ((NabdVideo) VideoList.getInstance().getVideos().get(2)).getId());
        assertEquals(server.baseUrl() + "/app/v1.3/video_files/clip.m3u8",
                playing().getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void aLikeReachesTheServer() throws Exception {
        View row = row(0);
        row.findViewById(R.id.likeBtn).performClick();
        idleUntil(() -> ((NabdVideo) VideoList.getInstance().getVideos().get(0)).isLiked());

        assertEquals("13", ((TextView) row.findViewById(R.id.likes_count)).getText().toString());
        idleUntil(() -> firstPage().contains("\"id\":\"v1\"") && firstPage().contains("\"likes\":13,\"liked\":true"));
    }

    @Test
    public void theFullScreenButtonOpensTheFullScreenPlayer() {
        row(0).findViewById(R.id.video_full).performClick();

        Intent opened = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(VideoFullscreenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("v1", opened.getStringExtra("videoIdKey"));
        VideoFullscreenActivity fullscreen = Robolectric.buildActivity(VideoFullscreenActivity.class, opened).setup().get();
        idleUntil(() -> playing() != null && "NativeFullScreenParent".equals(VideoManager2.getInstance().getSequentialItem().getParentKey()));
        assertEquals("v1", fullscreen.video.getId());
        assertEquals(playing(), fullscreen.videoView.getVideoPlayer().getPlayer());
    }

    @Test
    public void aYouTubeVideoOpensFullScreenInThePlayerOrThePageItsHandlerNames() {
        RecyclerView videos = list.get().findViewById(R.id.videos_list);
        // the second page holds them
        idleUntil(() -> {
            videos.scrollToPosition(4);
            return videos.findViewHolderForAdapterPosition(4) != null;
        });
        youtubePlay(3).performClick();
        Intent player = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("v7", player.getStringExtra("videoKey"));

        youtubePlay(4).performClick();
        Intent page = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(YoutubeWebActivity.class.getName(), page.getComponent().getClassName());
        YoutubeWebActivity web = Robolectric.buildActivity(YoutubeWebActivity.class, page).setup().get();
        assertEquals("https://www.youtube.com/watch?v=MatchClip02", shadowOf((WebView) web.findViewById(ViewIds.webView)).getLastLoadedUrl());
    }

    @Test
    public void aChangeOfAVideoThatIsNotInTheListLeavesTheList() {
        ArrayList<NabdVideo> before = new ArrayList<>(VideoList.getInstance().getVideos());
        // a feed's video in its row there, as a favorite toggled on it announces it to every list
        NabdVideo feedVideo = new NabdVideo("feedVideoParent", "a1001", server.baseUrl() + "/app/v1.3/video_files/clip.mp4");
        feedVideo.setListIndex(1);
        EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.VIDEO_CHANGES, null, null, feedVideo);

        assertEquals(before, VideoList.getInstance().getVideos());
    }

    @Test
    public void theListIsToldOfTheNextPagesRows() {
        RecyclerView videos = list.get().findViewById(R.id.videos_list);
        int before = videos.getAdapter().getItemCount();
        // the rows the list was told of
        int[] told = {before};
        videos.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told[0] += itemCount;
            }
        });
        idleUntil(() -> {
            videos.scrollToPosition(before - 1);
            return videos.getAdapter().getItemCount() > before;
        });

        assertEquals(videos.getAdapter().getItemCount(), told[0]);
    }

    @Test
    public void aPageAddedAfterTheListWasClearedShowsItsLastVideoAsAVideo() {
        VideoListAdapter adapter = new VideoListAdapter(list.get(), new ArrayList<>(), null, null, null);
        adapter.addLoader();
        adapter.clear();
        ArrayList<NabdVideo> page = new ArrayList<>();
        page.add(new NabdVideo("v9").setVideoType(0));
        adapter.addVideos(page);

        assertEquals(0, adapter.getItemViewType(0));
    }

    /** The play button of the YouTube row at this position. */
    private View youtubePlay(int position) {
        ViewGroup youtube = row(position).findViewById(ViewIds.youtube_video_view);
        for (int i = 0; i < youtube.getChildCount(); i++) if (youtube.getChildAt(i) instanceof Button) return youtube.getChildAt(i);
        throw new AssertionError("no play button");
    }

    private View row(int position) {
        RecyclerView videos = list.get().findViewById(R.id.videos_list);
        return videos.findViewHolderForAdapterPosition(position).itemView;
    }

    private String firstPage() {
        try (InputStream in = new URL(server.baseUrl() + "/app/v1.3/videos_list.php?page=0").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The player of the video in focus, while it plays.
     */
    public static ExoPlayer playing() {
        ExoPlayer player = VideoManager2.getInstance().getSequentialPlayer();
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY ? player : null;
    }

    /**
     * The players are the process's own (VideoManager2): a screen left open would hand its player
     * to the next test's screen that shows a video of the same id (VideoView.loadVideo takes the
     * player of the last item with that id), so the tests release them before and after.
     */
    public static void releasePlayers() {
        untilPrepared();
        VideoManager2.getInstance().resetPlayer(null);
    }

    /**
     * Waits while the player prepares its video: ExoPlayer's playback thread then asks the
     * manager for the video's cache (CacheDataSourceFactory, VideoManager.getCache), and a release
     * meanwhile holds the manager and waits for that thread till a timeout that Robolectric's
     * clock, standing still while the test waits, never reaches. So screens are closed and
     * players released only after this.
     */
    public static void untilPrepared() {
        ExoPlayer player = VideoManager2.getInstance().getSequentialPlayer();
        if (player != null) idleUntil(() -> player.getPlaybackState() != Player.STATE_BUFFERING);
    }

    /**
     * Runs the app's clock and the server's answers until the condition holds, for a minute of
     * real time at most (a loaded machine is slow to answer, whatever the app's clock says).
     */
    public static void idleUntil(BooleanSupplier condition) {
        for (long end = System.nanoTime() + Duration.ofMinutes(1).toNanos(); !condition.getAsBoolean() && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
