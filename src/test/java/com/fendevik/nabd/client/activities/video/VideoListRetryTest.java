package com.fendevik.nabd.client.activities.video;

import static com.fendevik.nabd.client.activities.video.VideoListActivityTest.idleUntil;
import static com.fendevik.nabd.client.activities.video.VideoListActivityTest.releasePlayers;
import static com.fendevik.nabd.client.activities.video.VideoListActivityTest.untilPrepared;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.quarafen.R;
import com.fendevik.support.videolist.model.NabdVideo;
import com.fendevik.support.videolist.utils.VideoList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;

/**
 * A page the server can't be reached for: the list's last row says so, and its retry button asks
 * for the same page again.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListRetryTest {

    @Test
    public void aFailedPageShowsTheErrorRowAndRetryLoadsThatPage() throws Exception {
        StandInServer gone = StandInServer.start(0);
        gone.stop();
        setBaseUrl(gone.baseUrl());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("videoParentKey", "nativeVideoList").putExtra("videoKey", "dummyVideo")
                .putExtra("fromKey", "nb").putExtra("fromValue", "").putExtra("quickActionCatId", "");
        ActivityController<VideoListActivity> screen = Robolectric.buildActivity(VideoListActivity.class, intent).setup();
        VideoListActivity list = screen.get();
        RecyclerView videos = list.findViewById(R.id.videos_list);
        idleUntil(() -> videos.findViewById(R.id.retry_button) != null);
        assertEquals(list.getString(R.string.error_no_connection_txt), ((TextView) videos.findViewById(R.id.error_text)).getText().toString());

        StandInServer server = StandInServer.start(0);
        try {
            setBaseUrl(server.baseUrl());
            // a tap while the list's own reload (on a scroll) is still under way does nothing, so
            // the row is tapped as long as it shows (a video row's own retry button, hidden, has
            // the same id: a tap on it would release the player the video row is preparing)
            idleUntil(() -> {
                View retry = videos.findViewById(R.id.retry_button);
                if (retry != null && retry.isShown()) retry.performClick();
                return VideoList.getInstance().getVideos().size() > 1
                        && "v1".equals(((NabdVideo) VideoList.getInstance().getVideos().get(0)).getId());
            });
        } finally {
            untilPrepared();
            screen.pause().stop().destroy();
            releasePlayers();
            server.stop();
        }
    }

    private static void setBaseUrl(String url) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("base_url", url).commit();
    }
}
