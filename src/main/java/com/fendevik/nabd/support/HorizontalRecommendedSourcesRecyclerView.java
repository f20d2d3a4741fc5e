package com.fendevik.nabd.support;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.model.Article;
import com.fendevik.quarafen.R;

/**
 * The horizontal card of recommended sources. Its scroll state is kept in the given array under the
 * cell's position, so a rebound cell scrolls back to it.
 */
public class HorizontalRecommendedSourcesRecyclerView extends RecyclerView {

    public HorizontalRecommendedSourcesRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecommendedSourcesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void bindSources(final SparseArray cachedSources, final Article article, final int position, final VerticalRecommendedSources.RecommendedSourceListener listener) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.recommended_source_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int index) {
                VerticalRecommendedSources.bindSource(holder.itemView, article, article.getRecommendedSourcesList().get(index), listener);
            }

            @Override
            public int getItemCount() {
                return article.getRecommendedSourcesList().size();
            }
        });
        Object state = cachedSources.get(position);
        if (state instanceof Parcelable) {
            layoutManager.onRestoreInstanceState((Parcelable) state);
        }
        clearOnScrollListeners();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    cachedSources.put(position, layoutManager.onSaveInstanceState());
                }
            }
        });
    }
}
