package com.fendevik.nabd.client.activities;

import android.os.Bundle;
import android.widget.TextView;
import com.fendevik.nabd.model.sport.SoccerCompetition;
import com.fendevik.quarafen.R;

/**
 * The screen of the competition it is opened with: its name.
 */
public class CompetitionDetailsActivity extends OptimizedFragmentActivity {
    public static final String EXTRA_COMPETITION = "competition";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        SoccerCompetition competition = (SoccerCompetition) getIntent().getSerializableExtra(EXTRA_COMPETITION);
        if (competition != null) {
            ((TextView) findViewById(R.id.screen_title)).setText(competition.getCompetitionInnerName());
        }
    }
}
