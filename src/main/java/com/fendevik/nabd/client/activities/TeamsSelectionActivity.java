package com.fendevik.nabd.client.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.fendevik.quarafen.R;

/**
 * The screen where the user picks the teams to follow.
 */
public class TeamsSelectionActivity extends OptimizedFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.teams_selection_title);
    }
}
