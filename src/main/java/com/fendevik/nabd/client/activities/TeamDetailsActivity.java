package com.fendevik.nabd.client.activities;

import android.os.Bundle;
import android.widget.TextView;
import com.fendevik.nabd.model.sport.MatchView.UserTeam;
import com.fendevik.quarafen.R;

/**
 * The screen of the team it is opened with, as a team or by its id: its name or id.
 */
public class TeamDetailsActivity extends OptimizedFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        UserTeam team = (UserTeam) getIntent().getSerializableExtra("teamKey");
        ((TextView) findViewById(R.id.screen_title)).setText(team != null ? team.getTeamName() : getIntent().getStringExtra("teamId"));
    }
}
