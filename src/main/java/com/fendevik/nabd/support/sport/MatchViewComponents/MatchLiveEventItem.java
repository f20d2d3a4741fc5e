package com.fendevik.nabd.support.sport.MatchViewComponents;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.model.sport.MatchView.MatchLiveEvent;
import com.fendevik.nabd.model.sport.MatchView.MatchPlayer;
import com.fendevik.quarafen.R;
import com.squareup.picasso.Picasso;

import app.util.FrontingUtils;

/**
 * One event of a minute of the match (a goal, a card, a substitution) in its team's column: its
 * icon, its name and the players in it, towards the middle of the screen.
 */
public class MatchLiveEventItem extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;

    public MatchLiveEventItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.match_live_event_item, this, true);
        iconView = findViewById(R.id.live_event_item_icon);
        textView = findViewById(R.id.live_event_item_text);
        FrontingUtils.applyRegularFont(textView);
    }

    public void bind(MatchLiveEvent event, boolean leftTeam) {
        StringBuilder text = new StringBuilder(event.getLiveEventName());
        for (MatchPlayer player : event.getLiveEventPlayers()) {
            text.append(text.length() == event.getLiveEventName().length() ? ": " : ", ").append(player.getPlayerName());
        }
        textView.setText(text);
        setGravity((leftTeam ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        if (event.getLiveEventIcon() != null && !event.getLiveEventIcon().isEmpty()) {
            Picasso.get().load(event.getLiveEventIcon().trim()).into(iconView);
        }
    }
}
