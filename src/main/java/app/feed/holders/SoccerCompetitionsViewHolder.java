/*
 * Holds a row with a SoccerCompetitionsList view and a header label. The label's font is applied
 * through FrontingUtils.applyRegularFont instead of being set from AppConfig directly.
 */
package app.feed.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.FrontingUtils;
import com.fendevik.nabd.support.sport.SoccerCompetitionsList;
import com.fendevik.quarafen.R;

public class SoccerCompetitionsViewHolder extends RecyclerView.ViewHolder {

    public SoccerCompetitionsList competitionsView;
    public TextView headerText;

    public SoccerCompetitionsViewHolder(View v) {
        super(v);
        // The list view gets no setup here; only its reference is kept.
        competitionsView = (SoccerCompetitionsList) v.findViewById(R.id.soccer_competition_view);
        headerText = (TextView) v.findViewById(R.id.soccer_competitions_header_textview);
        FrontingUtils.applyRegularFont(headerText);

    }
}
