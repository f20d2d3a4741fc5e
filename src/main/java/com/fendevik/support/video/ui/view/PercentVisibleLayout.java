package com.fendevik.support.video.ui.view;

/**
 * A layout that tells how much of it is on screen; its listener gets the clip flags and the
 * visible height and width in percent.
 */
public class PercentVisibleLayout {

    public interface OnVisibilityPercentChangedListener {
        void onVisibilityPercentChanged(int verticalClip, int horizontalClip, int percentageHeight, int percentageWidth);
    }
}
