package tv.melsadex.sdk.adContent.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * The ad view inside a ScrollView's content.
 */
public class ScrollViewAdContentView extends AnimatedAdContentView {
    public ScrollViewAdContentView(Context context) {
        super(context);
    }

    /**
     * Puts the view, collapsed, in the host's container, which lies inside the scroll view.
     */
    public void attach(ViewGroup container, ScrollView scrollView) {
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }
}
