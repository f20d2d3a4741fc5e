package com.fendevik.nabd.support.sport;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fendevik.nabd.client.activities.MatchDetailsActivity;
import com.fendevik.nabd.model.sport.Match;
import com.fendevik.nabd.utils.MATCH_STATUS;
import com.fendevik.quarafen.R;
import com.squareup.picasso.Picasso;

/**
 * One match of a fixtures list: the two teams and, between them, the score (the kick-off time
 * before the match), the status (the minute while it is live) and the shoot-out's score. A tap
 * opens the match.
 */
public class MatchView extends LinearLayout {
    private final TextView topInfo, team1Name, scoreText, statusText, shootoutText, team2Name, bottomInfo;
    private final ImageView team1Flag, team2Flag;

    public MatchView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.match_view, this, true);
        topInfo = findViewById(R.id.match_top_info);
        team1Flag = findViewById(R.id.match_team1_flag);
        team1Name = findViewById(R.id.match_team1_name);
        scoreText = findViewById(R.id.match_score);
        statusText = findViewById(R.id.match_status);
        shootoutText = findViewById(R.id.match_shootout);
        team2Name = findViewById(R.id.match_team2_name);
        team2Flag = findViewById(R.id.match_team2_flag);
        bottomInfo = findViewById(R.id.match_bottom_info);
    }

    /**
     * upcoming: the feed's list of coming matches, which shows the match's bottom line; the lists
     * inside the sports screens show its inner bottom line.
     */
    public void bind(final Match match, boolean upcoming) {
        showText(topInfo, match.getMatchTopInfo());
        showText(bottomInfo, upcoming ? match.getMatchBottomInfo() : match.getMatchInnerBottomInfo());
        team1Name.setText(match.getMatchTeam1Name());
        team2Name.setText(match.getMatchTeam2Name());
        loadImage(team1Flag, match.getMatchTeam1Flag());
        loadImage(team2Flag, match.getMatchTeam2Flag());

        MATCH_STATUS status = MATCH_STATUS.fromStatusId(match.getMatchStatusId());
        if (status == MATCH_STATUS.PRE_GAME && !isEmpty(match.getMatchStartTimeLocal())) {
            scoreText.setText(match.getMatchStartTimeLocal());
        } else if (!isEmpty(match.getMatchTeam1Score()) && !isEmpty(match.getMatchTeam2Score())) {
            scoreText.setText(match.getMatchTeam1Score() + " - " + match.getMatchTeam2Score());
        } else {
            scoreText.setText(match.getMatchStatus());
        }
        bindStatus(statusText, status, match.getMatchStatusName(), match.getMatchTime());
        if ("1".equals(match.getMatchShootoutStatus()) && !isEmpty(match.getMatchTeam1ShootoutScore())) {
            shootoutText.setVisibility(VISIBLE);
            shootoutText.setText(getContext().getString(R.string.match_shootout_score,
                    match.getMatchTeam1ShootoutScore(), match.getMatchTeam2ShootoutScore()));
        } else {
            shootoutText.setVisibility(GONE);
        }

        setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), MatchDetailsActivity.class)
                .putExtra(MatchDetailsActivity.MATCH_KEY, match)));
    }

    /**
     * The status line of a match: the minute, in the live colour, while it is in progress;
     * otherwise the app's name of the status, or the server's for a status the app doesn't know.
     */
    public static void bindStatus(TextView view, MATCH_STATUS status, String statusName, String time) {
        if (status == MATCH_STATUS.IN_PROGRESS && !isEmpty(time)) {
            view.setText(time);
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.sport_live));
        } else {
            view.setText(status != null ? view.getContext().getString(status.statusResource) : statusName);
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_primary_blue));
        }
    }

    static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    static void loadImage(ImageView view, String url) {
        if (!isEmpty(url)) {
            Picasso.get().load(url.trim()).into(view);
        }
    }

    static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
