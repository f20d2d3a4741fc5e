/*
 * Lists a team's squad as player rows under string section headers, both drawn by custom views
 * created in code. getItemViewType maps String items to header rows and other items to squad rows.
 * onCreateViewHolder builds a TeamSquadHeaderView or a TeamSquadView to match, and
 * onBindViewHolder casts the item to String or MatchPlayer and lets the view bind it.
 */
package sport.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.model.sport.MatchView.MatchPlayer;
import com.fendevik.nabd.support.sport.TeamSquadHeaderView;
import com.fendevik.nabd.support.sport.TeamSquadView;

import java.util.ArrayList;

public class TeamSquadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    private final int headerViewType =0;
    private final int squadViewType =1;

    private ArrayList<Object> items;
    private Context context;
    private LayoutInflater inflater;

    public TeamSquadAdapter(Context context,ArrayList<Object> items){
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
        Object item = items.get(position);
        // Items of any type other than String also become squad rows, and onBindViewHolder casts
        // them to MatchPlayer, so non-header items must be MatchPlayer.
        if(item instanceof MatchPlayer)
            return squadViewType;
        else if(item instanceof String)
            return headerViewType;
        else return squadViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if(viewType==squadViewType) {
            ((TeamSquadHolder) holder).bind((MatchPlayer)items.get(position),position);
        }
        else {
            ((TeamSquadHeaderHolder) holder).bind((String) items.get(position),position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Both row kinds are built in code and need full-width RecyclerView layout params, because
        // they are not inflated with the parent.
        if (viewType == headerViewType) {
            TeamSquadHeaderView squadHeaderView1 = new TeamSquadHeaderView(context);
            squadHeaderView1.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new TeamSquadHeaderHolder(squadHeaderView1);
        } else if (viewType == squadViewType) {
            TeamSquadView squadHeaderView = new TeamSquadView(context);
            squadHeaderView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new TeamSquadHolder(squadHeaderView);
        }
        else{
            return null;
        }
    }
    public class TeamSquadHolder extends RecyclerView.ViewHolder{
        TeamSquadView squadView;
        public int position;

        public TeamSquadHolder(@NonNull TeamSquadView itemView) {
            super(itemView);
            position = -1;
            squadView = itemView;

        }

        /**
         * Records the position and leaves all drawing to TeamSquadView.bind.
         */
        public void bind(MatchPlayer player,int position){
            this.position = position;
            squadView.bind(player);
        }

    }

    public class TeamSquadHeaderHolder extends RecyclerView.ViewHolder  {

        TeamSquadHeaderView headerView;
        public int position;

        public TeamSquadHeaderHolder(@NonNull TeamSquadHeaderView itemView) {
            super(itemView);
            position = -1;
            headerView = itemView;
        }

        /**
         * The header string is passed unchanged to TeamSquadHeaderView.bind.
         */
        public void bind(String header,int position){
            this.position = position;
            headerView.bind(header);
        }

    }

}
