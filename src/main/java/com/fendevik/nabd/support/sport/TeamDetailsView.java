package com.fendevik.nabd.support.sport;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fendevik.nabd.model.sport.Team;
import com.fendevik.quarafen.R;

/**
 * A team's line of a group's table: its place, flag and name, its matches played, won, drawn and
 * lost, its goals and its points. The team whose screen shows the table is marked.
 */
public class TeamDetailsView extends LinearLayout {
    private final TextView indexText, nameText, playedText, winsText, tiesText, lossesText, goalsText, pointsText;
    private final ImageView flagView;

    public TeamDetailsView(Context context) {
        super(context);
        setPadding(dp(8), dp(6), dp(8), dp(6));
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.team_details_row, this, true);
        indexText = findViewById(R.id.team_row_index);
        flagView = findViewById(R.id.team_row_flag);
        nameText = findViewById(R.id.team_row_name);
        playedText = findViewById(R.id.team_row_played);
        winsText = findViewById(R.id.team_row_wins);
        tiesText = findViewById(R.id.team_row_ties);
        lossesText = findViewById(R.id.team_row_losses);
        goalsText = findViewById(R.id.team_row_goals);
        pointsText = findViewById(R.id.team_row_points);
    }

    /**
     * compact: only the matches played, the goals and the points, without the wins, draws and
     * losses.
     */
    public void bind(Team team, boolean compact) {
        indexText.setText(team.getTeamIndex());
        MatchView.loadImage(flagView, team.getTeamFlag());
        nameText.setText(team.getTeamName());
        playedText.setText(team.getTeamPlayed());
        winsText.setText(team.getTeamWins());
        tiesText.setText(team.getTeamTies());
        lossesText.setText(team.getTeamLosses());
        goalsText.setText(team.getTeamGoalsFor() + ":" + team.getTeamGoalsAgainst());
        pointsText.setText(team.getTeamPoints());
        winsText.setVisibility(compact ? GONE : VISIBLE);
        tiesText.setVisibility(compact ? GONE : VISIBLE);
        lossesText.setVisibility(compact ? GONE : VISIBLE);
        setBackgroundColor(ContextCompat.getColor(getContext(),
                "1".equals(team.getCurrentTeam()) ? R.color.sport_highlight : R.color.full_transparent));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
