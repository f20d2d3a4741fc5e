package com.fendevik.nabd.support;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.model.sport.MatchView.MatchDetails;
import com.fendevik.quarafen.R;

import app.config.AppConfig;

/**
 * The card of a match that is captured as an image for Instagram or Snapchat: the match's top line,
 * its share title (the teams and the result), each team's events (the goals), its bottom line and
 * the app's name.
 */
public class ShareableMatchView extends LinearLayout {
    public static final int CAPTURE_FOR_INSTAGRAM = 1;
    public static final int CAPTURE_FOR_SNAPCHAT = 2;

    private final TextView topInfo, title, team1Events, team2Events, bottomInfo, sharedVia;

    public ShareableMatchView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        topInfo = line(context, 14, Color.DKGRAY);
        addView(topInfo);
        title = line(context, 22, Color.BLACK);
        addView(title);
        LinearLayout events = new LinearLayout(context);
        team1Events = line(context, 14, Color.BLACK);
        team2Events = line(context, 14, Color.BLACK);
        events.addView(team1Events, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        events.addView(team2Events, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(events);
        bottomInfo = line(context, 14, Color.DKGRAY);
        addView(bottomInfo);
        sharedVia = line(context, 14, Color.DKGRAY);
        addView(sharedVia);
    }

    private static TextView line(Context context, int size, int color) {
        TextView line = new TextView(context);
        line.setTextColor(color);
        line.setTextSize(size);
        line.setGravity(Gravity.CENTER);
        return line;
    }

    /**
     * Fills the card and then runs onBound, which captures it; both apps get the same card.
     */
    public void bind(MatchDetails matchDetails, int captureFor, Runnable onBound) {
        MatchDetails.Share share = matchDetails.getMatchShare();
        title.setTypeface(AppConfig.typefaceBold);
        topInfo.setText(share.getShareTopInfo());
        title.setText(share.getRtlMark() + share.getShareTitle());
        team1Events.setText(events(share.getTeam1Events()));
        team2Events.setText(events(share.getTeam2Events()));
        bottomInfo.setText(share.getShareBottomInfo());
        sharedVia.setText(getContext().getString(R.string.app_name));
        onBound.run();
    }

    private static String events(java.util.ArrayList<MatchDetails.Share.Event> events) {
        StringBuilder lines = new StringBuilder();
        for (MatchDetails.Share.Event event : events) {
            lines.append(lines.length() > 0 ? "\n" : "").append(event.getEventTitle());
        }
        return lines.toString();
    }
}
