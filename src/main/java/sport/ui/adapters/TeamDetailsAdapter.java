/*
 * Shows group standings: header rows that name a group and label the columns, followed by team
 * rows. Items come from a mixed list where Team objects become TeamDetailsView rows. Every other
 * item is treated as a header and cast to a Pair whose second value is the group name.
 * getItemViewType decides by type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts and binds, leaving team rows to TeamDetailsView.
 */
package sport.ui.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.nabd.model.sport.Team;
import com.fendevik.nabd.support.sport.TeamDetailsView;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

public class TeamDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    private final int headerViewType =0;
    private final int teamViewType =1;

    private ArrayList<Object> items;
    private Context context;
    private LayoutInflater inflater;

    public TeamDetailsAdapter(Context context, ArrayList<Object> items){
        this.context=context;
        this.items=items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a Team is a header, and onBindViewHolder then casts it to Pair, so
        // header items must be Pairs.
        if(items.get(position) instanceof Team)
            return teamViewType;
        else return headerViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if(viewType==teamViewType) {
            ((TeamDetailsHolder) holder).bind((Team)items.get(position));
        }
        else {
            ((TeamHeaderHolder) holder).bind((Pair) items.get(position),position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == headerViewType) {
            return new TeamHeaderHolder(inflater.inflate(R.layout.groups_detailed_team_header, parent, false));
        } else if (viewType == teamViewType) {
            // Team rows are built in code, so they get RecyclerView layout params filling the
            // width.
            TeamDetailsView teamDetailsView = new TeamDetailsView(context);
            teamDetailsView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new TeamDetailsHolder(teamDetailsView);
        }
        else{
            return null;
        }

    }
    public class TeamDetailsHolder extends RecyclerView.ViewHolder  {
        TeamDetailsView teamDetailsView;
        public TeamDetailsHolder(@NonNull TeamDetailsView itemView) {
            super(itemView);
            teamDetailsView =itemView;
        }

        public void bind(Team team){
            // Every team row is drawn with the same fixed false second argument.
            teamDetailsView.bind(team, false);
        }

    }

    /**
     * Header row: an optional group name above a row of column labels.
     */
    public class TeamHeaderHolder extends RecyclerView.ViewHolder  {
        TextView groupNameView,pointsHeaderView,goalsHeaderView,winsHeaderView,matchesPlayedHeaderView,
                teamHeaderView,hashHeaderView,lossesHeaderView,tiesHeaderView;
        View detailsHeaderView;
        public int position;


        public TeamHeaderHolder(@NonNull View itemView) {
            super(itemView);
            position = -1;
            groupNameView = itemView.findViewById(R.id.group_name);
            detailsHeaderView = itemView.findViewById(R.id.group_details_header);
            pointsHeaderView=itemView.findViewById(R.id.points_header);
            goalsHeaderView = itemView.findViewById(R.id.goals_header);
            matchesPlayedHeaderView =itemView.findViewById(R.id.matches_played_header);
            teamHeaderView = itemView.findViewById(R.id.team_header);
            hashHeaderView = itemView.findViewById(R.id.hash_header);
            winsHeaderView = itemView.findViewById(R.id.wins_header);
            lossesHeaderView = itemView.findViewById(R.id.losses_header);
            tiesHeaderView =itemView.findViewById(R.id.ties_header);;
        }

        /**
         * Only groupNames.second is read, as the group name.
         */
        public void bind(Pair<String,String> groupNames,int position){
            this.position = position;
            groupNameView.setText(groupNames.second);
            // A null or empty name hides the name view and gives the label row
            // group_name_background_color; a non-empty name shows the name over a transparent
            // label row. Example: a Pair whose second value is "" gets the coloured label row and
            // no name.
            if(groupNames.second == null || groupNames.second.equals("")) {
                groupNameView.setVisibility(View.GONE);
                detailsHeaderView.setBackgroundColor(ContextCompat.getColor(detailsHeaderView.getContext(),
                        R.color.group_name_background_color));
            }
            else {
                groupNameView.setVisibility(View.VISIBLE);
                detailsHeaderView.setBackgroundColor(ContextCompat.getColor(detailsHeaderView.getContext(),
                        R.color.full_transparent));
            }
            // Fonts and the subpixel flag are applied again on every bind. OR-ing the flag keeps
            // the other paint flags, and repeating it leaves the result unchanged, so a recycled
            // holder looks the same after any number of binds.
            groupNameView.setTypeface(AppConfig.typefaceBold);
            pointsHeaderView.setTypeface(AppConfig.typefaceRegular);
            goalsHeaderView.setTypeface(AppConfig.typefaceRegular);
            winsHeaderView.setTypeface(AppConfig.typefaceRegular);
            matchesPlayedHeaderView.setTypeface(AppConfig.typefaceRegular);
            teamHeaderView.setTypeface(AppConfig.typefaceRegular);
            hashHeaderView.setTypeface(AppConfig.typefaceRegular);
            lossesHeaderView.setTypeface(AppConfig.typefaceRegular);
            tiesHeaderView.setTypeface(AppConfig.typefaceRegular);
            groupNameView.setPaintFlags(groupNameView.getPaintFlags() |Paint.SUBPIXEL_TEXT_FLAG);
            pointsHeaderView.setPaintFlags(pointsHeaderView.getPaintFlags() |Paint.SUBPIXEL_TEXT_FLAG);
            goalsHeaderView.setPaintFlags(goalsHeaderView.getPaintFlags() |Paint.SUBPIXEL_TEXT_FLAG);
            winsHeaderView.setPaintFlags(winsHeaderView.getPaintFlags() |Paint.SUBPIXEL_TEXT_FLAG);
            matchesPlayedHeaderView.setPaintFlags(matchesPlayedHeaderView.getPaintFlags() |Paint.SUBPIXEL_TEXT_FLAG);
            teamHeaderView.setPaintFlags(teamHeaderView.getPaintFlags() |Paint.SUBPIXEL_TEXT_FLAG);
            hashHeaderView.setPaintFlags(hashHeaderView.getPaintFlags() |Paint.SUBPIXEL_TEXT_FLAG);
            lossesHeaderView.setPaintFlags(lossesHeaderView.getPaintFlags() |Paint.SUBPIXEL_TEXT_FLAG);
            tiesHeaderView.setPaintFlags(tiesHeaderView.getPaintFlags() |Paint.SUBPIXEL_TEXT_FLAG);
        }

    }


}
