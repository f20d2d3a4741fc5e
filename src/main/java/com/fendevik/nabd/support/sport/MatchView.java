package com.fendevik.nabd.support.sport;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.model.sport.Match;
import com.fendevik.quarafen.R;

/**
 * One match of a fixtures list: the two teams and, between them, the match's status.
 */
public class MatchView extends LinearLayout {
    private final TextView team1Name, statusText, team2Name;

    public MatchView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.match_view, this, true);
        team1Name = findViewById(R.id.match_team1_name);
        statusText = findViewById(R.id.match_status);
        team2Name = findViewById(R.id.match_team2_name);
    }

    public void bind(Match match, boolean upcoming) {
        team1Name.setText(match.getMatchTeam1Name());
        team2Name.setText(match.getMatchTeam2Name());
        statusText.setText(upcoming ? match.getMatchTopInfo() : match.getMatchStatusName());
    }
}
