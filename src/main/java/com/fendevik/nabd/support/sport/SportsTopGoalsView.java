package com.fendevik.nabd.support.sport;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.model.sport.Player;
import com.fendevik.quarafen.R;

import app.util.FrontingUtils;

/**
 * A scorer's line of the top scorers, in the columns of top_players_header: his rank, his name,
 * his team's flag and name, his goals.
 */
public class SportsTopGoalsView extends LinearLayout {
    private final TextView rankText, nameText, teamText, goalsText;
    private final ImageView flagView;

    public SportsTopGoalsView(Context context) {
        super(context);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        LayoutInflater.from(context).inflate(R.layout.sports_top_goals_view, this, true);
        rankText = findViewById(R.id.top_goals_row_index);
        nameText = findViewById(R.id.top_goals_player);
        flagView = findViewById(R.id.top_goals_team_flag);
        teamText = findViewById(R.id.top_goals_team);
        goalsText = findViewById(R.id.top_goals_goals);
        FrontingUtils.applyRegularFont(nameText);
        FrontingUtils.applyRegularFont(teamText);
    }

    public void bind(Player player) {
        rankText.setText(player.getPlayerOrderId());
        nameText.setText(player.getPlayerName());
        MatchView.loadImage(flagView, player.getPlayerTeamFlag());
        teamText.setText(player.getPlayerTeamName());
        goalsText.setText(player.getPlayerGoals());
    }
}
