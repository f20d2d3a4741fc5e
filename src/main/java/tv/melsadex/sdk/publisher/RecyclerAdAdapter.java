/*
 * Lets publishers extend the SDK's recycler adapter base from the public publisher package.
 */
package tv.melsadex.sdk.publisher;

import androidx.recyclerview.widget.RecyclerView;

import tv.melsadex.sdk.adContainer.adapter.BaseRecyclerViewAdapter;

public abstract class RecyclerAdAdapter<VH extends RecyclerView.ViewHolder> extends BaseRecyclerViewAdapter<VH> {
}
