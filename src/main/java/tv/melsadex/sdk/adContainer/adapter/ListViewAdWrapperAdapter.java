/*
 * Wraps a ListView's BaseAdapter and adds one ad row at adPosition, which is 0 until setAdPosition
 * is called. The count is always the base count plus one. Positions after the ad shift back by one
 * before reaching the base adapter for items, ids, types, enabled state and sections. The ad view
 * is inflated once in the constructor and reused for the ad row, kept one pixel high until
 * setInserted(true). Data-set observers go straight to the base adapter, so its own change notices
 * reach the ListView.
 */
package tv.melsadex.sdk.adContainer.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import tv.melsadex.utils.Logger;
import tv.melsadex.sdk.adContainer.ExpandableAdapterAdContainer;
import tv.melsadex.sdk.adContent.views.AdContentView;
import tv.melsadex.sdk.adContent.views.AdapterAdContentView;
import tv.melsadex.utils.ResourceUtils;

public class ListViewAdWrapperAdapter extends BaseAdapter implements SectionIndexer, InsertableAdapter {

    private final BaseAdapter baseAdapter;
    private AdapterAdContentView adView;
    private Context context;
    private int adPosition;
    private LayoutInflater inflater;
    private boolean inserted;
    private ExpandableAdapterAdContainer container;
    private ListView listView;

    public ListViewAdWrapperAdapter(Context context, BaseAdapter baseAdapter, ListView listView) {

        this.context = context;
        this.baseAdapter = baseAdapter;
        this.listView = listView;
        inflater = LayoutInflater.from(context);
        inserted = false;
        // Inflated with no parent, so prepareAdView sets AbsListView layout params itself.
        this.adView = (AdapterAdContentView) inflater.inflate(ResourceUtils.getResourceId(this.context, "layout", "melsadex_ad_view_adapter"), null);
        if (adView != null) {
            adView.setId(ResourceUtils.getResourceId(this.context, "id", "melsadex_NativeVideoLayout"));
        }
        // Here container is still null, so the layout listener first receives null; getView calls
        // prepareAdView again for the ad row.
        prepareAdView(adView);

    }


    @Override
    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    @Override
    public void setContainer(ExpandableAdapterAdContainer container) {
        this.container = container;
    }

    @Override
    public int getCount() {
        return baseAdapter.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        if (position == adPosition) {
            // The ad row's item is the boxed integer -1, not a base item.
            return -1;
        } else if (position > adPosition) {
            return baseAdapter.getItem(position - 1);
        }
        return baseAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        if (position > adPosition) {
            return baseAdapter.getItemId(position - 1);
        } else if (position == adPosition) {
            // As in the RecyclerView adapter, the ad row's id is its own position.
            return position;
        }
        return baseAdapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == adPosition) {
            if (adView == null) {
                adView = (AdapterAdContentView) inflater.inflate(ResourceUtils.getResourceId(context, "layout", "melsadex_ad_view_adapter"), null);
                adView.setId(ResourceUtils.getResourceId(context, "id", "melsadex_NativeVideoLayout"));
            }

            prepareAdView(adView);
            view = adView;
        } else {
            if (position > adPosition) {
                position--;
            }

            // While the ad row is off screen after being inserted, each content row drawn calls
            // onRestoreState with a null bundle.
            if (container != null && !isAttached() && inserted) {
                container.onRestoreState((Bundle) null);
            }
            // A recycled ad view is never handed to the base adapter; the base adapter gets null
            // instead and builds a fresh view.
            view = (convertView instanceof AdContentView) ? baseAdapter.getView(position, null, parent) :
                    baseAdapter.getView(position, convertView, parent);
        }
        return view;
    }

    @Override
    public boolean isAttached() {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        // Visible means adPosition lies between the ListView's first and last visible positions,
        // inclusive.
        return this.adPosition >= firstVisiblePosition && this.adPosition <= lastVisiblePosition;

    }

    @Override
    public void setInserted(boolean inserted) {
        this.inserted = inserted;
    }


    public void prepareAdView(AdapterAdContentView adView) {
        if (!inserted) {

            Logger.log("MelsadexInReadAdapter", "Ad Not inserted, setting default height");
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full width and one pixel high until the ad is inserted.
            layoutParams.height = 1;

            adView.setLayoutParams(layoutParams);
            adView.requestLayout();
        } else {
            Logger.log("MelsadexInReadAdapter", "Ad inserted");
        }
        // Called on both paths, so each getView of the ad row binds the container again.
        adView.setLayoutListener(container, true);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return baseAdapter.areAllItemsEnabled();
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return baseAdapter.getDropDownView(position, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == adPosition) {
            // The ad takes the one extra type added by getViewTypeCount: with 2 base types (0 and
            // 1), the ad is type 2 out of 3.
            return baseAdapter.getViewTypeCount();
        } else if (position > adPosition) {
            position--;
        }
        return baseAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return baseAdapter.getViewTypeCount() + 1;
    }

    @Override
    public boolean hasStableIds() {
        return baseAdapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return baseAdapter.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        if (position == adPosition) {
            // The ad row is always enabled, whatever the base adapter says.
            return true;
        } else if (position > adPosition) {
            position--;
        }
        return baseAdapter.isEnabled(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // For other base adapters their own notify runs, reaching observers registered through
        // this wrapper; for an ArrayAdapter the ListView redraws its child views instead.
        if (!(baseAdapter instanceof ArrayAdapter)) {
            baseAdapter.notifyDataSetChanged();
        } else {
            listView.invalidateViews();
        }
    }

    @Override
    public void notifyAdDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        baseAdapter.notifyDataSetInvalidated();
    }

    @Override
    public void notifyAdDataInvalidated() {
        notifyDataSetInvalidated();
    }

    /**
     * Observers attach to the base adapter, so the ListView hears the base adapter's changes
     * without going through this wrapper.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        baseAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        baseAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getPositionForSection(int section) {
        int position = (baseAdapter instanceof SectionIndexer) ?
                ((SectionIndexer) baseAdapter).getPositionForSection(section) : 0;
        // A section starting at or after the ad moves down one row: with adPosition 5, a section
        // at 5 maps to 6 and one at 3 stays at 3. Without a SectionIndexer every section maps to
        // 0.
        return (baseAdapter instanceof SectionIndexer && position >= adPosition) ? position + 1 : position;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position > adPosition) {
            position--;
        }
        return (baseAdapter instanceof SectionIndexer) ?
                ((SectionIndexer) baseAdapter).getSectionForPosition(position) : 0;
    }

    @Override
    public Object[] getSections() {
        // Empty when the base adapter has no sections.
        Object[] sections = new Object[0];
        return (baseAdapter instanceof SectionIndexer)
                ? ((SectionIndexer) baseAdapter).getSections() : sections;
    }
}
