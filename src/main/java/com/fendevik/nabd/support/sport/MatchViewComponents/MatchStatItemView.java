package com.fendevik.nabd.support.sport.MatchViewComponents;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendevik.nabd.model.sport.MatchView.MatchStat;
import com.fendevik.quarafen.R;

import app.util.FrontingUtils;

/**
 * One statistic of the match: its name between the two teams' values, and a bar of the first
 * team's share of the two.
 */
public class MatchStatItemView extends LinearLayout {
    private final TextView team1Value, nameView, team2Value;
    private final ProgressBar shareBar;

    public MatchStatItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.match_stat_item_view, this, true);
        team1Value = findViewById(R.id.match_stat_team1);
        nameView = findViewById(R.id.match_stat_name);
        team2Value = findViewById(R.id.match_stat_team2);
        shareBar = findViewById(R.id.match_stat_bar);
        FrontingUtils.applyRegularFont(nameView);
    }

    public void bind(MatchStat stat) {
        String unit = "1".equals(stat.getIsPercentage()) ? "%" : "";
        String first = stat.getTeamsStats().size() > 0 ? stat.getTeamsStats().get(0) : "0";
        String second = stat.getTeamsStats().size() > 1 ? stat.getTeamsStats().get(1) : "0";
        nameView.setText(stat.getStatName());
        team1Value.setText(first + unit);
        team2Value.setText(second + unit);
        float sum = Float.parseFloat(first) + Float.parseFloat(second);
        shareBar.setProgress(sum > 0 ? Math.round(100 * Float.parseFloat(first) / sum) : 50);
    }
}
