/*
 * Operations the ad container uses on either ad-wrapping adapter: ad position, container link,
 * insertion flag, on-screen check and ad refresh.
 */
package tv.melsadex.sdk.adContainer.adapter;

import tv.melsadex.sdk.adContainer.ExpandableAdapterAdContainer;

public interface InsertableAdapter {
    void setAdPosition(int adPosition);

    void notifyAdDataChanged();

    void notifyAdDataInvalidated();

    void setContainer(ExpandableAdapterAdContainer container);

    boolean isAttached();

    void setInserted(boolean inserted);
}
