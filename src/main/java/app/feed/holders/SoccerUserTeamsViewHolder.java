/*
 * Holds a row with a SoccerUserTeamsList view and a header label. The label's font is applied
 * through FrontingUtils.applyFont, with true as the second argument, instead of being set from
 * AppConfig directly.
 */
package app.feed.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.FrontingUtils;
import com.fendevik.nabd.support.sport.SoccerUserTeamsList;
import com.fendevik.quarafen.R;

public class SoccerUserTeamsViewHolder extends RecyclerView.ViewHolder {

    public SoccerUserTeamsList teamsView;
    public TextView headerText;

    public SoccerUserTeamsViewHolder(View v) {
        super(v);
        teamsView = (SoccerUserTeamsList) v.findViewById(R.id.soccer_user_teams_view);
        headerText = (TextView) v.findViewById(R.id.soccer_user_teams_header_textview);
        FrontingUtils.applyFont(headerText, true);

    }
}
