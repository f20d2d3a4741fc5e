package com.fendevik.nabd.support.sport;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.model.sport.MatchView.MatchPlayer;
import com.fendevik.quarafen.R;

import app.util.FrontingUtils;

/**
 * A player of a list of players: his picture, shirt number, name and position.
 */
public class TeamSquadView extends LinearLayout {
    private final ImageView imageView;
    private final TextView numberText, nameText, positionText;

    public TeamSquadView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.team_squad_view, this, true);
        imageView = findViewById(R.id.squad_player_image);
        numberText = findViewById(R.id.squad_player_number);
        nameText = findViewById(R.id.squad_player_name);
        positionText = findViewById(R.id.squad_player_position);
        FrontingUtils.applyRegularFont(nameText);
    }

    public void bind(MatchPlayer player) {
        MatchView.loadImage(imageView, player.getPlayerImg());
        numberText.setText(player.getPlayerShirtNumber());
        nameText.setText(player.getPlayerName());
        MatchView.showText(positionText, player.getPlayerPosition());
    }
}
