package com.fendevik.nabd.client.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.fendevik.quarafen.R;

/**
 * The screen of the match it is opened with: its id.
 */
public class MatchDetailsActivity extends OptimizedFragmentActivity {
    public static final String MATCH_KEY = "MATCH_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.screen_title)).setText(getIntent().getStringExtra("matchId"));
    }
}
