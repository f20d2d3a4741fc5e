package com.fendevik.nabd.support.sport;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendevik.quarafen.R;

import app.config.AppConfig;

/**
 * The title of a part of a list of players: the squad's positions, a team's line-up or bench, the
 * match's officials.
 */
public class TeamSquadHeaderView extends FrameLayout {
    private final TextView titleText;

    public TeamSquadHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.matches_day_item_view, this, true);
        titleText = findViewById(R.id.matches_day);
        titleText.setTypeface(AppConfig.typefaceBold);
    }

    public void bind(String title) {
        titleText.setText(title);
    }
}
