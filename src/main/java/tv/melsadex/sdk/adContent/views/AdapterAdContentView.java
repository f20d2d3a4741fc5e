package tv.melsadex.sdk.adContent.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * The ad row of a ListView or RecyclerView (layout melsadex_ad_view_adapter).
 */
public class AdapterAdContentView extends AnimatedAdContentView {
    /**
     * Set while the row must stay collapsed, e.g. when the ad can only show fullscreen.
     */
    public boolean forceCollapsed;
    private ViewGroup containerView;

    public AdapterAdContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list that holds the row.
     */
    public void setContainerView(ViewGroup containerView) {
        this.containerView = containerView;
    }

    @Override
    public int getOptimalHeight() {
        if (getWidth() == 0 && containerView != null && ratio != null && ratio.width > 0) {
            return containerView.getWidth() * ratio.height / ratio.width;
        }
        return super.getOptimalHeight();
    }

    /**
     * Sizes the open row to the list's width.
     */
    public void updateSize(ViewGroup containerView) {
        this.containerView = containerView;
        updateLayout();
    }
}
