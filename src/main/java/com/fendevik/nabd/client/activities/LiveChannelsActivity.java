package com.fendevik.nabd.client.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.fendevik.quarafen.R;

/**
 * The live channels screen.
 */
public class LiveChannelsActivity extends OptimizedFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.live_channels_title);
    }
}
