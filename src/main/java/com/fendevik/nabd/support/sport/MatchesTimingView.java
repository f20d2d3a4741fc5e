package com.fendevik.nabd.support.sport;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendevik.nabd.model.sport.MatchesTiming;
import com.fendevik.quarafen.R;

import app.util.FrontingUtils;

/**
 * The day row of a list of matches, as the screens' match lists show it (matches_day_item_view).
 */
public class MatchesTimingView extends FrameLayout {
    private final TextView dayText;

    public MatchesTimingView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.matches_day_item_view, this, true);
        dayText = findViewById(R.id.matches_day);
        FrontingUtils.applyRegularFont(dayText);
    }

    public void bind(MatchesTiming timing) {
        dayText.setText(timing.getMatchesDay());
    }
}
