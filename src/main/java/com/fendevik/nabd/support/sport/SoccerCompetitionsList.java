package com.fendevik.nabd.support.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.model.sport.SoccerCompetition;
import com.fendevik.nabd.model.sport.SoccerCompetitions;
import com.fendevik.quarafen.R;

/**
 * The feed's row of competitions: one entry per competition, a tap on it goes to the listener.
 */
public class SoccerCompetitionsList extends LinearLayout {

    public interface CompetitionClickListener {
        void onCompetitionClick(SoccerCompetition competition);
    }

    public SoccerCompetitionsList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompetitions(SoccerCompetitions competitions, CompetitionClickListener listener) {
        removeAllViews();
        for (final SoccerCompetition competition : competitions.getSoccerCompetitions()) {
            TextView entry = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.sport_list_item, this, false);
            entry.setText(competition.getCompetitionName());
            entry.setOnClickListener(v -> listener.onCompetitionClick(competition));
            addView(entry);
        }
    }
}
