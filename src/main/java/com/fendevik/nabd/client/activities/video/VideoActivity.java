package com.fendevik.nabd.client.activities.video;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;
import com.fendevik.nabd.client.activities.OptimizedFragmentActivity;

/**
 * Plays the video at the URL it is given (VIDEO_URL).
 */
public class VideoActivity extends OptimizedFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("VIDEO_URL")));
        videoView.start();
    }
}
