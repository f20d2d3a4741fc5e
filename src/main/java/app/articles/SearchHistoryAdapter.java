/*
 * Shows recent search keywords in a RecyclerView, one row per string, each with a delete icon and
 * a tappable row. Row taps go to the ItemClickListener given at construction, together with the
 * position captured when the row was bound. Delete taps remove the keyword from the adapter's list
 * and, if present, from the stored keywords that the hosting SlidingMenuManagerActivity's
 * searchController loads and saves. The adapter keeps the caller's list reference, so removals
 * also change that list. The activity passed in must be a SlidingMenuManagerActivity, because
 * delete handling casts it.
 */
package app.articles;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.support.LimitedSizeQueue;
import com.fendevik.quarafen.R;

import app.feed.holders.SearchHistoryViewHolder;
import app.log.AppLogger;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Activity activity;
    public List<String> items;
    /**
     * Points at the most recently created or bound holder; every create and bind overwrites it.
     */
    public SearchHistoryViewHolder currentHolder;
    LayoutInflater inflater;
    private ItemClickListener listener;

    // data is passed into the constructor
    public SearchHistoryAdapter(Activity activity, List<String> list, ItemClickListener listener)
    {
        this.activity = activity;
        this.items = list;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        // Stable ids come from getItemId, which derives them from the keyword text.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The id depends only on the string, not its position, so equal keywords get equal ids.
        return items.get(i).hashCode();
    }

    // binds the data
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position)
    {
        final String text= items.get(position);
        currentHolder = (SearchHistoryViewHolder) holder;
        currentHolder.recordText.setText(text);
        currentHolder.deleteIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Does nothing if the list is empty or the captured position is past the end, for
                // example after earlier removals shrank the list.
                if(items.size()>0 && position < items.size())
                {
                    ((SlidingMenuManagerActivity)activity).searchController.searchHistoryRecycler.setItemAnimator(new DefaultItemAnimator());
                    String keyword = items.get(position);
                    // The stored keyword queue is loaded, edited and saved back only when it holds
                    // this keyword; otherwise only the on-screen list changes.
                    LimitedSizeQueue<String> searchKeywords = ((SlidingMenuManagerActivity)activity).searchController.loadRecentKeywords();
                    if(searchKeywords.contains(keyword))
                    {
                        ((SlidingMenuManagerActivity)activity).searchController.removeRecentKeyword(keyword);
                        searchKeywords.remove(keyword);
                        AppLogger.logInfo("", "Item deleted from shared pref"+keyword);
                        ((SlidingMenuManagerActivity)activity).searchController.saveRecentKeywords(searchKeywords);
                    }
                    // Removal is by index, then a full refresh rebinds every row, so each row's
                    // listeners capture its new position.
                    items.remove(position);
                    notifyDataSetChanged();

                    // The Handler posts to the thread the click runs on, and clears the animator
                    // 300 ms later, after the removal animation has had time to run.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            ((SlidingMenuManagerActivity)activity).searchController.searchHistoryRecycler.setItemAnimator(null);
                        }
                    }, 300);
                }
            }
        });
        currentHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reports the position captured at bind time, not one looked up at click time.
                listener.onItemClick(v, position);
            }
        });
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.search_history_cell_view, parent, false);
        return currentHolder = new SearchHistoryViewHolder(view);
    }

    public interface ItemClickListener
    {
        void onItemClick(View view, int position);
    }
}
