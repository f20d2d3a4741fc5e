package tv.melsadex.sdk.adContent.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

/**
 * The ad view inside a NestedScrollView's content.
 */
public class NestedScrollViewAdContentView extends AnimatedAdContentView {
    public NestedScrollViewAdContentView(Context context) {
        super(context);
    }

    /**
     * Puts the view, collapsed, in the host's container, which lies inside the scroll view.
     */
    public void attach(ViewGroup container, NestedScrollView scrollView) {
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }
}
