package com.fendevik.nabd.support.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.model.sport.MatchView.UserTeam;
import com.fendevik.nabd.model.sport.SoccerUserTeams;
import com.fendevik.quarafen.R;

/**
 * The feed's row of the user's teams: one entry per team, a tap on it goes to the listener.
 */
public class SoccerUserTeamsList extends LinearLayout {

    public interface TeamClickListener {
        void onTeamClick(UserTeam userTeam);
    }

    public SoccerUserTeamsList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserTeams(SoccerUserTeams userTeams, TeamClickListener listener) {
        removeAllViews();
        for (final UserTeam userTeam : userTeams.getUserTeams()) {
            TextView entry = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.sport_list_item, this, false);
            entry.setText(userTeam.getTeamName());
            entry.setOnClickListener(v -> listener.onTeamClick(userTeam));
            addView(entry);
        }
    }
}
