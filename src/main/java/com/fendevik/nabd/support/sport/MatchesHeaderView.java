package com.fendevik.nabd.support.sport;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.model.sport.MatchesHeader;
import com.fendevik.quarafen.R;

/**
 * The title row of a group of matches (a round, a competition): its icon and title, in the
 * header's colours when it has them.
 */
public class MatchesHeaderView extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleText;

    public MatchesHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.matches_header_view, this, true);
        iconView = findViewById(R.id.matches_header_icon);
        titleText = findViewById(R.id.matches_header_title);
    }

    public void bind(MatchesHeader header) {
        titleText.setText(header.getMatchesHeaderTitle());
        MatchView.loadImage(iconView, header.getMatchesHeaderIcon());
        try {
            setBackgroundColor(Color.parseColor("#" + header.getMatchesHeaderBgColor()));
            titleText.setTextColor(Color.parseColor("#" + header.getMatchesHeaderTitleColor()));
        } catch (IllegalArgumentException e) {
            // a header without its colours keeps the layout's
        }
    }
}
