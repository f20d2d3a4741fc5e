package com.fendevik.support.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that tells how much of it is on screen; its listener gets the clip flags and the
 * visible height and width in percent.
 */
public class PercentVisibleLayout extends FrameLayout {

    public PercentVisibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnVisibilityPercentChangedListener {
        void onVisibilityPercentChanged(int verticalClip, int horizontalClip, int percentageHeight, int percentageWidth);
    }
}
