package com.fendevik.nabd.client.activities.video;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.fendevik.nabd.client.activities.OptimizedFragmentActivity;
import com.fendevik.support.video.model.VideoItem;

import app.ads.manager.VideoManager2;

/**
 * Plays full screen the video kept under the id and parent key it is given.
 */
public class VideoFullscreenActivity extends OptimizedFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        VideoItem video = VideoManager2.getInstance().findItem(getIntent().getStringExtra("videoParentKey"), getIntent().getStringExtra("videoIdKey"));
        if (video != null) {
            videoView.setVideoURI(Uri.parse(video.getUrl()));
            videoView.start();
        }
    }
}
