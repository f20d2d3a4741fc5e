package com.fendevik.nabd.support;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.model.FeedQuickAction;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

import app.articles.ArticlesCustomAdapter;
import app.feed.holders.QuickActionsViewHolder;

/**
 * The row of quick actions at the top of the feed. Its scroll state is kept in the feed adapter
 * under the cell's position, so a rebound cell scrolls back to it.
 */
public class QuickActionsRecyclerView extends RecyclerView {

    public interface QuickActionListener {
        void onQuickAction(FeedQuickAction quickAction);
    }

    public QuickActionsRecyclerView(Context context) {
        super(context);
    }

    public QuickActionsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(final Activity activity, final ArticlesCustomAdapter articlesAdapter, final QuickActionsViewHolder holder, final ArrayList<FeedQuickAction> quickActions, final int position, final QuickActionListener listener) {
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.quick_action_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder viewHolder, int index) {
                final FeedQuickAction quickAction = quickActions.get(index);
                TextView title = viewHolder.itemView.findViewById(R.id.quick_action_title);
                title.setText(quickAction.getQuickActionTitle());
                viewHolder.itemView.setOnClickListener(v -> listener.onQuickAction(quickAction));
            }

            @Override
            public int getItemCount() {
                return quickActions.size();
            }
        });
        clearOnScrollListeners();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    articlesAdapter.savedStates.put(position, holder.layoutManager.onSaveInstanceState());
                }
            }
        });
    }
}
