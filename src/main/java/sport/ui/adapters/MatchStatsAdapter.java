/*
 * Lists match statistics, one MatchStatItemView per MatchStat, with every row of the same type.
 * onCreateViewHolder builds the view in code rather than inflating a layout, and onBindViewHolder
 * hands the stat at each position to the holder, which delegates the drawing to the view's own
 * bind.
 */
package sport.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.model.sport.MatchView.MatchStat;
import com.fendevik.nabd.support.sport.MatchViewComponents.MatchStatItemView;

import java.util.ArrayList;

public class MatchStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<MatchStat> stats;
    Context context;
    LayoutInflater inflater;

    public MatchStatsAdapter(Context context, ArrayList<MatchStat> stats){
        this.context = context;
        this.stats = stats;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getItemCount() {
        return stats.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MatchStatHolder)holder).bind(stats.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Layout params are set here because a view created in code has none;
        // RecyclerView.LayoutParams make the row fill the list width while its height wraps the
        // content.
        MatchStatItemView statItemView = new MatchStatItemView(context);
        statItemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MatchStatHolder(statItemView);
    }

    public class MatchStatHolder extends RecyclerView.ViewHolder{

        MatchStatItemView statItemView;
        public int position;

        public MatchStatHolder(@NonNull MatchStatItemView statItemView) {
            super(statItemView);
            position = -1;
            this.statItemView = statItemView;

        }

        /**
         * Records the position and leaves all field updates to MatchStatItemView.bind.
         */
        public void bind(MatchStat stat, int position){
            this.position = position;
            statItemView.bind(stat);
        }

    }


}
