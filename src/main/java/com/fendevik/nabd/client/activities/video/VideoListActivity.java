package com.fendevik.nabd.client.activities.video;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;

import java.util.ArrayList;

import app.ads.listeners.ChainedEventListener;
import app.videolist.NativeVideoListFragment;
import app.videolist.VideoListManager;

/**
 * The video list the feed opens: the videos of the list "quickActionCatId" (all videos when it is
 * empty) under the parent key "videoParentKey", shown from the placeholder row "videoKey" until
 * the first page arrives. A video opens full screen in VideoFullscreenActivity, and its qualities
 * are offered in the same list as there.
 */
public class VideoListActivity extends YouTubeBaseActivity {

    private NativeVideoListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoListManager.getInstance().init(this);
        VideoListManager.getInstance().setListId(getIntent().getStringExtra("quickActionCatId"));
        ArrayList<NabdVideo> videos = new ArrayList<>();
        videos.add(new NabdVideo(getIntent().getStringExtra("videoParentKey"), getIntent().getStringExtra("videoKey"), ""));
        fragment = NativeVideoListFragment.newInstance(videos);
        fragment.setListener(new ChainedEventListener<NabdVideo>() {
            @Override
            public Intent getShareIntent(NabdVideo video) {
                return new Intent(VideoListActivity.this, VideoFullscreenActivity.class);
            }

            @Override
            public boolean onOptionsRequested(NabdVideo video, ArrayList<String> qualities, int selectedIndex, EventBus.EventListener<Integer> whenPicked) {
                return VideoFullscreenActivity.showQualities(VideoListActivity.this, qualities, selectedIndex, whenPicked);
            }
        });
        getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        fragment.release();
        super.onDestroy();
    }
}
