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
 * The card of a match that is captured as an image for Instagram or Snapchat: the match's share
 * title and the app's name.
 */
public class ShareableMatchView extends LinearLayout {
    public static final int CAPTURE_FOR_INSTAGRAM = 1;
    public static final int CAPTURE_FOR_SNAPCHAT = 2;

    private final TextView title;
    private final TextView sharedVia;

    public ShareableMatchView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(22);
        title.setGravity(Gravity.CENTER);
        addView(title);
        sharedVia = new TextView(context);
        sharedVia.setTextColor(Color.DKGRAY);
        sharedVia.setGravity(Gravity.CENTER);
        addView(sharedVia);
    }

    /**
     * Fills the card and then runs onBound, which captures it; both apps get the same card.
     */
    public void bind(MatchDetails matchDetails, int captureFor, Runnable onBound) {
        title.setTypeface(AppConfig.typefaceBold);
        title.setText(matchDetails.getMatchShare().getRtlMark() + matchDetails.getMatchShare().getShareTitle());
        sharedVia.setText(getContext().getString(R.string.app_name));
        onBound.run();
    }
}
