/*
 * Inserts a single ad row at adPosition into a RecyclerView adapter and hands every other row to
 * abstract content methods, shifting positions after the ad back by one. While adPosition is null,
 * count, view types, ids and binding pass straight through. Example: adPosition 3 with 10 content
 * items gives 11 rows; row 3 is the ad and row 5 binds content item 4. The attach hooks keep the
 * attached flag for the ad row, and prepareAdView collapses the ad view until setInserted(true).
 */
package tv.melsadex.sdk.adContainer.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.melsadex.utils.Logger;
import tv.melsadex.sdk.adContainer.AdContainerFlags;
import tv.melsadex.sdk.adContainer.ExpandableAdapterAdContainer;
import tv.melsadex.sdk.adContent.views.AdapterAdContentView;
import tv.melsadex.utils.ResourceUtils;

/**
 * Subclasses must implement this Adapter and call the ContentView adapter methods
 */
public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements InsertableAdapter {

    /**
     * Boxed so that null can mean there is no ad row.
     */
    private Integer adPosition;
    private ExpandableAdapterAdContainer container;
    /**
     * Until true, prepareAdView shrinks the ad view to one pixel high.
     */
    private boolean inserted;
    /**
     * Set when the ad holder attaches to the window and cleared when it detaches.
     */
    private boolean attached;
    private AdContainerFlags listener;

    public BaseRecyclerViewAdapter() {
        super();
    }

    @Override
    public final void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    protected final Integer getAdPosition() {
        return adPosition;
    }


    @Override
    public final void setContainer(ExpandableAdapterAdContainer container) {
        this.container = container;

    }

    @Override
    public final boolean isAttached() {
        return attached;

    }

    @Override
    public final void setInserted(boolean inserted) {
        this.inserted = inserted;
    }


    public final void prepareAdView(AdapterAdContentView adView) {
        if (!inserted) {

            Logger.log("BaseRecyclerViewAdapter", "Ad Not inserted, setting default height");
            adView.getLayoutParams().height = 1;
            adView.requestLayout();
        } else {
            Logger.log("BaseRecyclerViewAdapter", "Ad inserted");
        }
        // Runs in both cases, handing the container to the ad view's layout listener.
        adView.setLayoutListener(container, true);
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // 19101991 is the view type of the ad row
        if (viewType == 19101991) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(ResourceUtils.getResourceId(parent.getContext(), "layout", "melsadex_ad_view_adapter"), parent, false);
            // The cast is unchecked under erasure, so code that gets the ad holder as VH tests
            // instanceof AdViewHolder, as the bind and attach hooks do.
            return (VH) new AdViewHolder(view);
        }

        return createContentViewHolder(parent, viewType);

    }


    @Override
    public final void onBindViewHolder(VH holder, int position) {

        if (adPosition == null) {
            bindContentViewHolder(holder, position);
        } else {

            // If the ad row's holder is not an AdViewHolder, nothing is bound.
            if (position == adPosition) {
                if (holder instanceof AdViewHolder) {
                    prepareAdView(((AdViewHolder) holder).adView);
                }

            } else if (position < adPosition) {
                bindContentViewHolder(holder, position);
            } else {
                // Rows below the ad map to the content item one position earlier.
                bindContentViewHolder(holder, position - 1);
            }

        }
    }

    @Override
    public final long getItemId(int position) {
        if (adPosition == null) {
            return getContentItemId(position);
        }
        if (position > adPosition) {
            return getContentItemId(position - 1);

        } else if (position == adPosition) {
            // The ad row uses its own position as its id.
            return position;

        } else {
            return getContentItemId(position);

        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (adPosition == null) {
            return getContentItemViewType(position);
        }
        if (position > adPosition) {
            return getContentItemViewType(position - 1);

        } else if (position == adPosition) {
            return 19101991;

        } else {
            return getContentItemViewType(position);

        }
    }

    @Override
    public final void onViewAttachedToWindow(VH holder) {
        // The ad holder skips the superclass hook, but onContentAttached below sees every holder,
        // the ad one included.
        if (holder instanceof AdViewHolder) {

            attached = true;
        } else {
            super.onViewAttachedToWindow(holder);

        }
        onContentAttached(holder);

    }


    @Override
    public final void onViewDetachedFromWindow(VH holder) {
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).adView.clearAnimation();
            Logger.log("BaseRecyclerViewAdapter", "onViewDetachedFromWindow");
            attached = false;
        } else {
            super.onViewDetachedFromWindow(holder);


        }
        onContentDetached(holder);


    }

    @Override
    public final int getItemCount() {
        if (adPosition == null) {
            return getContentCount();
        }
        // One extra row for the ad.
        return getContentCount() + 1;
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        AdapterAdContentView adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            // The root of the ad row layout must be an AdapterAdContentView, or this cast fails.
            adView = (AdapterAdContentView) itemView;
        }
    }

    public abstract VH createContentViewHolder(ViewGroup parent, int viewType);

    public abstract void bindContentViewHolder(VH holder, int position);

    public abstract int getContentItemViewType(int position);

    public abstract long getContentItemId(int position);

    public abstract int getContentCount();

    public abstract void onContentAttached(VH holder);

    public abstract void onContentDetached(VH holder);


    public final void setListener(AdContainerFlags adContainerFlags) {
        this.listener = adContainerFlags;
    }
}
