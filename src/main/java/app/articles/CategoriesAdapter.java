/*
 * Lists the categories in AppConfig.categories in a RecyclerView, choosing per item between a
 * horizontal row (horizontal flag "1") and a plain category cell. Both cell kinds pass clicks to
 * the CategoryClickListener with the position from bind time. Plain cells take arrow and separator
 * visibility from flags read once at construction, load their logo with Glide, and preload logos
 * for up to four following categories. Horizontal rows hand their inner list to
 * HorizontalCategoryRecyclerView and restore any scroll state held in holderStates for their
 * position.
 */
package app.articles;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fendevik.nabd.model.Category;
import com.fendevik.nabd.support.HorizontalCategoryRecyclerView;
import com.fendevik.quarafen.R;

import app.config.AppConfig;
import app.feed.holders.CategoryViewHolder;
import app.feed.holders.HorizontalCategoriesViewHolder;
import app.util.FrontingUtils;

public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private Boolean horizontalEnabled;
    private SharedPreferences settings;
    /**
     * Each is "1" to show the arrow or separator on plain cells. Both fall back to "0" when
     * AppConfig.categories is null at construction, and they are not read again later.
     */
    private String indicator, separator;
    private HorizontalCategoriesViewHolder horizontalHolder;
    private CategoryViewHolder categoryHolder;
    private CategoryClickListener clickListener;
    LayoutInflater inflater;
    /**
     * Maps a position to a saved layout-manager state for that horizontal row. onBindViewHolder
     * restores the value only when it is a Parcelable.
     */
    public SparseArray holderStates = new SparseArray();


    public CategoriesAdapter(Activity activity, boolean horizontalEnabled, CategoryClickListener clickListener) {
        this.activity = activity;
        this.horizontalEnabled = horizontalEnabled;
        this.inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clickListener = clickListener;
        settings = this.activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        indicator = AppConfig.categories==null?"0":AppConfig.categories.getIndicator();
        separator = AppConfig.categories==null?"0":AppConfig.categories.getSeparator();

        // Stable ids come from getItemId, so RecyclerView can keep views matched to categories
        // across data changes.
        this.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // Returns zero when the config or its list is missing or empty. RecyclerView then requests
        // no positions, so getItemViewType and onBindViewHolder, which read the list without null
        // checks, are not reached.
        return (AppConfig.categories != null && AppConfig.categories.getCategories() != null && AppConfig.categories.getCategories().size() > 0) ? AppConfig.categories.getCategories().size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the category object's hashCode.
        return (AppConfig.categories != null && AppConfig.categories.getCategories() != null && AppConfig.categories.getCategories().size() > 0) ? AppConfig.categories.getCategories().get(position).hashCode() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A horizontal flag of "1" selects type 1, the horizontal row. Any other value selects
        // type 2, the plain cell. onCreateViewHolder uses the same two numbers.
        return AppConfig.categories.getCategories().get(position).getCategoryHorizontal().equals("1") ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Category category = AppConfig.categories.getCategories().get(position);
        if(holder instanceof HorizontalCategoriesViewHolder){
            horizontalHolder = (HorizontalCategoriesViewHolder) holder;
            horizontalHolder.categoryHeader.setText(category.getCategoryName());
            horizontalHolder.mainContainer.setBackground(category.getCategoryBackgroundSelector());
            // Marks the category as done so the preload loop in plain cells skips its image.
            category.setDownloadedCatImage(true);
            horizontalHolder.headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at this bind, not one looked up at click time.
                    clickListener.onItemClick(v, position);
                }
            });
            horizontalHolder.categoriesRecyclerView.bind(activity, this, horizontalHolder, category, position, new HorizontalCategoryRecyclerView.Callback() {}, horizontalEnabled);
            try {
                // Restores the inner list's scroll state saved for this position. Any exception is
                // only printed, and binding still completes.
                Object state = holderStates.get(position, null);
                if (state != null && state instanceof Parcelable) {
                    horizontalHolder.layoutManager.onRestoreInstanceState((Parcelable) state);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            categoryHolder = (CategoryViewHolder) holder;
            categoryHolder.nameText.setText(category.getCategoryName());
            categoryHolder.mainLayout.setBackground(category.getCategoryBackgroundSelector());
            if (indicator.equals("1")) {
                categoryHolder.arrow.setVisibility(View.VISIBLE);
            } else {
                categoryHolder.arrow.setVisibility(View.GONE);
            }
            if (separator.equals("1")) {
                categoryHolder.separator.setVisibility(View.VISIBLE);
            } else {
                categoryHolder.separator.setVisibility(View.GONE);
            }
            // The new-sources badge shows only when the value is "1".
            if (category.getCategoryHasNewSources().equals("1")) {
                categoryHolder.newText.setVisibility(View.VISIBLE);
            } else {
                categoryHolder.newText.setVisibility(View.GONE);
            }

            // The placeholder shows until the logo arrives. DATA caches the fetched source data on
            // disk for reuse by the preload below.
            RequestOptions myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(ContextCompat.getDrawable(activity,R.drawable.image_placeholder));

            Glide.with(activity)
                    .load(category.getCategoryImageUrl())
                    .apply(myOptions)
                    .into(categoryHolder.logo);
            // Set after requesting the logo so that preloads started from earlier cells skip it.
            category.setDownloadedCatImage(true);
            categoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v, position);
                }
            });

            // Preload the logos of the next few categories
            int dimen = (int)  FrontingUtils.dpToPx(activity.getResources().getDimension(R.dimen.categories_logo_dimen), activity);
            int cnt = position+1;
            // Checks at most the next four positions. For example, at position 10 in a list of 12,
            // only position 11 is checked because 12 is past the end.
            while (cnt < AppConfig.categories.getCategories().size() && cnt <= position + 4) {
                Category cat = AppConfig.categories.getCategories().get(cnt);
                if(cat.isDownloadedCatImage()){
                    cnt++;
                } else {
                    // Set before preloading so that later binds skip this category, both here and
                    // when its own cell binds.
                    cat.setDownloadedCatImage(true);
                    RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);

                    Glide.with(activity)
                            .load(cat.getCategoryImageUrl())
                            .apply(requestOptions)
                            .preload(dimen,dimen);
                    cnt++;
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the horizontal row layout and anything else inflates the plain cell,
        // matching getItemViewType.
        if (viewType == 1) {
            View v = inflater.inflate(R.layout.categories_horizontal_cell_view, parent, false);
            horizontalHolder = new HorizontalCategoriesViewHolder(v);
            return horizontalHolder;
        } else  {
            View v = inflater.inflate(R.layout.categories_cell_view, parent, false);
            categoryHolder = new CategoryViewHolder(v);
            return categoryHolder;
        }
    }

    /**
     * Receives the clicked view and its bound position from both cell kinds.
     */
    public interface CategoryClickListener {

        void onItemClick(View view, int position);
    }
}
