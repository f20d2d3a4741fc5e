package com.fendevik.nabd.support.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.model.sport.Player;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

/**
 * The top scorers of a top players cell: a row per player with his team and goals.
 */
public class SportTopGoalsList extends LinearLayout {

    public SportTopGoalsList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPlayers(ArrayList<Player> players) {
        removeAllViews();
        for (Player player : players) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.sport_list_item, this, false);
            row.setText(player.getPlayerName() + " - " + player.getPlayerTeamName() + " (" + player.getPlayerGoals() + ")");
            addView(row);
        }
    }
}
