/*
 * Concrete ad-inserting adapter that forwards every content call to a wrapped RecyclerView
 * adapter: holder creation, binding, ids, types, count, attach and detach. While this adapter has
 * observers, it observes the wrapped one and reports its changes at row positions shifted past the
 * ad. notifyAdDataChanged goes to the wrapped adapter, and that change comes back through the
 * observer as a full refresh here.
 */
package tv.melsadex.sdk.adContainer.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import tv.melsadex.sdk.adContainer.ExpandableAdapterAdContainer;

public class WrappingRecyclerViewAdapter extends BaseRecyclerViewAdapter {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * Passes the wrapped adapter's changes on to this adapter's observers, with positions shifted
     * past the ad row. Rows added or removed above the ad row, or moved across it, push others
     * across it, so such a change refreshes every row.
     */
    private final RecyclerView.AdapterDataObserver contentObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            int rowStart = toRowPosition(positionStart);
            // Example with adPosition 3: content positions 2 to 4 map to rows 2 through 5, a count
            // of 4 that includes the ad row.
            notifyItemRangeChanged(rowStart, toRowPosition(positionStart + itemCount) - rowStart, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (isAboveAd(positionStart)) {
                notifyDataSetChanged();
            } else {
                // With adPosition 3, an insert at content position 3 lands at row 4, just below
                // the ad.
                notifyItemRangeInserted(toRowPosition(positionStart), itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (isAboveAd(positionStart)) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeRemoved(toRowPosition(positionStart), itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (isAboveAd(fromPosition) != isAboveAd(toPosition)) {
                notifyDataSetChanged();
            } else {
                // Both ends are on the same side of the ad, so each one is shifted the same way.
                notifyItemMoved(toRowPosition(fromPosition), toRowPosition(toPosition));
            }
        }
    };

    public WrappingRecyclerViewAdapter(ExpandableAdapterAdContainer container, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.setContainer(container);
        this.adapter = adapter;
    }

    @Override
    public void notifyAdDataChanged() {
        // This reaches this adapter's own observers only while contentObserver is registered, that
        // is, while this adapter has observers.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void notifyAdDataInvalidated() {

    }

    @Override
    public long getContentItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getContentCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getContentItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public void onContentAttached(RecyclerView.ViewHolder holder) {
        adapter.onViewAttachedToWindow(holder);

    }

    @Override
    public void onContentDetached(RecyclerView.ViewHolder holder) {
        adapter.onViewDetachedFromWindow(holder);

    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        adapter.setHasStableIds(hasStableIds);

    }

    /**
     * Observers are registered on this adapter; while it has any, it observes the wrapped adapter
     * for them.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Checked before super registers the observer, so contentObserver is added only for the
        // first observer.
        if (!hasObservers()) {
            adapter.registerAdapterDataObserver(contentObserver);
        }
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Unregistered first so that hasObservers reflects the removal, and contentObserver
        // detaches along with the last observer.
        super.unregisterAdapterDataObserver(observer);
        if (!hasObservers()) {
            adapter.unregisterAdapterDataObserver(contentObserver);
        }

    }

    /**
     * The row of a content position: content from the ad row on sits one row further down.
     */
    private int toRowPosition(int contentPosition) {
        return getAdPosition() != null && contentPosition >= getAdPosition() ? contentPosition + 1 : contentPosition;
    }

    private boolean isAboveAd(int contentPosition) {
        // With no ad position nothing counts as above the ad, so changes take the per-range path.
        return getAdPosition() != null && contentPosition < getAdPosition();
    }
}
