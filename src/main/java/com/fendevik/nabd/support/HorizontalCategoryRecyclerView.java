package com.fendevik.nabd.support;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fendevik.nabd.model.Category;
import com.fendevik.nabd.model.Source;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

import app.articles.CategoriesAdapter;
import app.feed.holders.HorizontalCategoriesViewHolder;

/**
 * The row of a category's sources that appear side by side (its sorted horizontal sources). A tap
 * on a source opens the category, as its header does.
 */
public class HorizontalCategoryRecyclerView extends RecyclerView {

    /**
     * What the host hears of the row; nothing yet beyond what the category's header reports.
     */
    public interface Callback {
    }

    public HorizontalCategoryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the category's sources; with horizontalEnabled false the row stays empty.
     */
    public void bind(Activity activity, CategoriesAdapter categoriesAdapter, HorizontalCategoriesViewHolder holder,
                     Category category, int position, Callback callback, boolean horizontalEnabled) {
        ArrayList<Source> sources = horizontalEnabled ? category.getSortedHorizontalSources() : new ArrayList<>();
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.horizontal_category_source_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder sourceHolder, int index) {
                Source source = sources.get(index);
                ((TextView) sourceHolder.itemView.findViewById(R.id.item_text)).setText(source.getSourceName());
                Glide.with(activity).load(source.getSourceImageUrl()).into((ImageView) sourceHolder.itemView.findViewById(R.id.item_icon));
                sourceHolder.itemView.setOnClickListener(v -> holder.headerView.performClick());
            }

            @Override
            public int getItemCount() {
                return sources.size();
            }
        });
    }
}
