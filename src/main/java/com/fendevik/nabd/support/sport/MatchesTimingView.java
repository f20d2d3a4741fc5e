package com.fendevik.nabd.support.sport;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendevik.nabd.model.sport.MatchesTiming;
import com.fendevik.quarafen.R;

/**
 * The day row of a list of matches.
 */
public class MatchesTimingView extends FrameLayout {
    private final TextView dayText;

    public MatchesTimingView(Context context) {
        super(context);
        dayText = (TextView) LayoutInflater.from(context).inflate(R.layout.sport_list_item, this, false);
        addView(dayText);
    }

    public void bind(MatchesTiming timing) {
        dayText.setText(timing.getMatchesDay());
    }
}
