package tv.melsadex.sdk.adContainer.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import tv.melsadex.sdk.adContainer.ExpandableAdapterAdContainer;

/**
 * Places the ad row inside an existing RecyclerView adapter by forwarding every content call to
 * it, with positions already shifted past the ad.
 */
public class WrappingRecyclerViewAdapter extends BaseRecyclerViewAdapter {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public WrappingRecyclerViewAdapter(ExpandableAdapterAdContainer container, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.setContainer(container);
        this.adapter = adapter;
    }

    /**
     * A change to the ad refreshes every row, not only the ad row.
     */
    @Override
    public void notifyAdDataChanged() {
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

    /**
     * The stable-ids flag is passed only to the wrapped adapter. The flag kept by this adapter
     * itself is not changed.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        adapter.setHasStableIds(hasStableIds);

    }

    /**
     * Observers are registered on the wrapped adapter instead of this one.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        adapter.unregisterAdapterDataObserver(observer);

    }
}
