/*
 * Wraps an existing span lookup so the ad position fills a whole grid row and every later position
 * uses the wrapped size of the item one before it. Example: with span count 3 and adPosition 4,
 * position 4 gets 3 and position 6 gets the wrapped size of position 5. Cache invalidation clears
 * both this lookup and the wrapped one.
 */
package tv.melsadex.sdk.adContainer.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private GridLayoutManager.SpanSizeLookup spanSizeLookup;
    private int adPosition;
    private GridLayoutManager layoutManager;

    public GridSpanSizeLookup(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int adPosition) {
        this.spanSizeLookup = spanSizeLookup;
        this.adPosition = adPosition;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (adPosition == position) {
            // Reads the span count from the layout manager at call time, so later span-count
            // changes apply.
            return layoutManager.getSpanCount();
        } else if (adPosition < position) {
            return spanSizeLookup.getSpanSize(position - 1);
        }
        return spanSizeLookup.getSpanSize(position);
    }

    @Override
    public void invalidateSpanIndexCache() {
        super.invalidateSpanIndexCache();
        spanSizeLookup.invalidateSpanIndexCache();
    }

    /**
     * Positions before adPosition go to the wrapped lookup. The ad position and positions after it
     * go to the superclass, which counts the ad as a full row.
     */
    @Override
    public int getSpanIndex(int position, int spanCount) {
        if (position == adPosition) {
            return super.getSpanIndex(position, spanCount);
        } else if (position > adPosition) {
            return super.getSpanIndex(position, spanCount);
        }
        return spanSizeLookup.getSpanIndex(position, spanCount);

    }

    @Override
    public int getSpanGroupIndex(int position, int spanCount) {
        // Positions are split the same way as in getSpanIndex.
        if (position == adPosition) {
            return super.getSpanGroupIndex(position, spanCount);
        } else if (position > adPosition) {
            return super.getSpanGroupIndex(position, spanCount);
        }
        return spanSizeLookup.getSpanGroupIndex(position, spanCount);
    }
}
