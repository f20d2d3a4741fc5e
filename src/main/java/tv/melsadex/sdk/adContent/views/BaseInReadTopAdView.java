package tv.melsadex.sdk.adContent.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view a host puts at the top of its screen for an inReadTop ad.
 */
public class BaseInReadTopAdView extends AnimatedAdContentView {
    public BaseInReadTopAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
