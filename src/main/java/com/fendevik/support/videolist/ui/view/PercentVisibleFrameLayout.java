package com.fendevik.support.videolist.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fendevik.support.video.ui.view.PercentVisibleLayout;

/**
 * A video list row, or the part of it, whose on-screen share decides which video plays.
 */
public class PercentVisibleFrameLayout extends PercentVisibleLayout {

    public PercentVisibleFrameLayout(Context context) {
        super(context);
    }

    public PercentVisibleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
