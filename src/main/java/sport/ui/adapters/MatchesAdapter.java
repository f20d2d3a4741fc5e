/*
 * Shows a mixed list of matches, section headers and day labels from a single list of objects.
 * getItemViewType picks the row type from each item's runtime class. onCreateViewHolder builds a
 * MatchView, a MatchesHeaderView or an inflated day layout to match, and onBindViewHolder casts
 * the item to that same class before binding. Any item that is neither a Match nor a MatchesHeader
 * is handled as a day row and cast to MatchesTiming, so the list may hold only these three types.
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
import com.fendevik.nabd.model.sport.Match;
import com.fendevik.nabd.model.sport.MatchesHeader;
import com.fendevik.nabd.model.sport.MatchesTiming;
import com.fendevik.nabd.support.sport.MatchView;
import com.fendevik.nabd.support.sport.MatchesHeaderView;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

public class MatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Display order of all rows; the adapter reads the caller's list directly, so each count and
     * bind sees its current contents.
     */
    private ArrayList<Object> items;
    Context context;
    LayoutInflater inflater;
    /**
     * teamViewType is the code used here for day rows.
     */
    private final int headerViewType =0;
    private final int teamViewType =1;
    private final int matchViewType =2;

    public MatchesAdapter(Context context,ArrayList<Object> items){
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Match is tested first, then MatchesHeader; everything else falls through to the day row
        // type.
        Object item = items.get(position);
        if(item instanceof Match)
            return matchViewType;
        else if(item instanceof MatchesHeader)
            return headerViewType;
        else return teamViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is derived again so the item is cast to the same class the holder was created
        // for.
        int viewType = getItemViewType(position);
        if(viewType ==matchViewType) {
            ((MatchHolder) holder).bind((Match)items.get(position),position);
        }
        else if(viewType==headerViewType){
            ((MatchesHeaderHolder)holder).bind((MatchesHeader)items.get(position), position);
        }else{
            ((MatchesDayHolder)holder).bind((MatchesTiming)items.get(position),position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Header and match rows are custom views built in code and need layout params set
        // explicitly; day rows inflate matches_day_item_view with the parent for that purpose.
        if (viewType == headerViewType) {
            MatchesHeaderView matchesHeaderView = new MatchesHeaderView(context);
            matchesHeaderView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new MatchesHeaderHolder(matchesHeaderView);
        } else if (viewType == teamViewType) {
            return new MatchesDayHolder(inflater.inflate(R.layout.matches_day_item_view, parent, false));
        } else if(viewType ==matchViewType){
            MatchView matchView = new MatchView(context);
            matchView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new MatchHolder(matchView);
        }
        else{
            return null;
        }

    }
    public class MatchHolder extends RecyclerView.ViewHolder{

        MatchView matchView;
        public int position;

        public MatchHolder(@NonNull MatchView itemView) {
            super(itemView);
            position = -1;
            matchView = itemView;

        }

        /**
         * Every match in this list is drawn through MatchView.bind with the same fixed false
         * second argument.
         */
        public void bind(Match match, int position){
            this.position = position;
            matchView.bind(match,false);
        }

    }

    public class MatchesHeaderHolder extends RecyclerView.ViewHolder  {

        MatchesHeaderView headerView;
        public int position;

        public MatchesHeaderHolder(@NonNull MatchesHeaderView itemView) {
            super(itemView);
            position = -1;
            headerView =itemView;
        }

        public void bind(MatchesHeader header,int position){
            this.position = position;
            headerView.bind(header);
        }

    }

    public class MatchesDayHolder extends RecyclerView.ViewHolder  {

        AppCompatTextView dayView;
        public int position;

        public MatchesDayHolder(@NonNull View itemView) {
            super(itemView);
            position = -1;
            dayView =itemView.findViewById(R.id.matches_day);

        }

        /**
         * The font is applied on each bind rather than once in the constructor, so it is set again
         * whenever a recycled holder is reused.
         */
        public void bind(MatchesTiming day,int position){
            this.position = position;
            FrontingUtils.applyRegularFont(dayView);
            dayView.setText(day.getMatchesDay());
        }

    }
}
