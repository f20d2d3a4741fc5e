package com.fendevik.nabd.client.activities.video;

import android.os.Bundle;
import android.widget.TextView;
import com.fendevik.nabd.client.activities.OptimizedFragmentActivity;
import com.fendevik.quarafen.R;

/**
 * The list of videos opened from the feed, with the origin it is opened from.
 */
public class VideoListActivity extends OptimizedFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.screen_title)).setText(getIntent().getStringExtra("fromValue"));
    }
}
