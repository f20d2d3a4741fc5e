/*
 * Lists top goal scorers, one SportsTopGoalsView row per Player. getItemViewType returns
 * playerViewType for every position, so onCreateViewHolder builds player rows and onBindViewHolder
 * binds players.get(position) directly, meaning row i shows the list's i-th player. A header
 * holder over the top_players_header layout, with column labels, is also defined and is created
 * only for headerViewType.
 */
package sport.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FrontingUtils;
import com.fendevik.nabd.model.sport.Player;
import com.fendevik.nabd.support.sport.SportsTopGoalsView;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

public class TopGoalsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int headerViewType = 0;
    private final int playerViewType = 1;

    private ArrayList<Player> players;
    Context context;
    LayoutInflater inflater;

    public TopGoalsAdapter(Context context, ArrayList<Player> players){
        this.context = context;
        this.players = players;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getItemCount() {
        return players.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Every position is a player row, so there is no header offset, and the item count equals
        // players.size().
        return playerViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if(viewType ==playerViewType) {
            ((TopGoalsHolder) holder).bind(players.get(position), position);
        }
        else{
            ((TopGoalsHeaderHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Player rows are built in code and get full-width RecyclerView layout params; header rows
        // inflate a layout with the parent instead.
        if (viewType == headerViewType) {
            return new TopGoalsHeaderHolder(inflater.inflate(R.layout.top_players_header, parent, false));
        } else if (viewType == playerViewType) {
            SportsTopGoalsView topGoalsView = new SportsTopGoalsView(context);
            topGoalsView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new TopGoalsHolder(topGoalsView);
        }
        else{
            return null;
        }
    }

    /**
     * Header row with labels for row index, player, team and goals; its bind only records the
     * position and applies the regular font.
     */
    public class TopGoalsHeaderHolder extends RecyclerView.ViewHolder  {
        AppCompatTextView rowIndexView, playerView, teamView, goalsView;
        public int position;

        public TopGoalsHeaderHolder(@NonNull View itemView) {
            super(itemView);

            position = -1;
            rowIndexView = itemView.findViewById(R.id.top_goals_header_row_index);
            playerView = itemView.findViewById(R.id.top_goals_header_player);
            teamView = itemView.findViewById(R.id.top_goals_header_team);
            goalsView = itemView.findViewById(R.id.top_goals_header_goals);
        }

        public void bind(int position){
            this.position = position;

            FrontingUtils.applyRegularFont(rowIndexView);
            FrontingUtils.applyRegularFont(playerView);
            FrontingUtils.applyRegularFont(teamView);
            FrontingUtils.applyRegularFont(goalsView);
        }

    }

    public class TopGoalsHolder extends RecyclerView.ViewHolder{
        SportsTopGoalsView topGoalsView;
        public int position;

        public TopGoalsHolder(@NonNull SportsTopGoalsView itemView) {
            super(itemView);
            position = -1;
            topGoalsView = itemView;

        }
        /**
         * Records the position and leaves all drawing to SportsTopGoalsView.bind.
         */
        public void bind(Player player, int position){
            this.position = position;
            topGoalsView.bind(player);
        }

    }
}
