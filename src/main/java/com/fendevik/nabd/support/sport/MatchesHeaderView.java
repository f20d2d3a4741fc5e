package com.fendevik.nabd.support.sport;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendevik.nabd.model.sport.MatchesHeader;
import com.fendevik.quarafen.R;

/**
 * The title row of a group of matches.
 */
public class MatchesHeaderView extends FrameLayout {
    private final TextView titleText;

    public MatchesHeaderView(Context context) {
        super(context);
        titleText = (TextView) LayoutInflater.from(context).inflate(R.layout.sport_list_item, this, false);
        addView(titleText);
    }

    public void bind(MatchesHeader header) {
        titleText.setText(header.getMatchesHeaderTitle());
    }
}
