package com.fendevik.support.video.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A layout that tells how much of it is on screen; its listener gets the clip flags and the
 * visible height and width in percent.
 */
public class PercentVisibleLayout extends FrameLayout implements ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnVisibilityPercentChangedListener {
        void onVisibilityPercentChanged(int verticalClip, int horizontalClip, int percentageHeight, int percentageWidth);
    }

    private OnVisibilityPercentChangedListener listener;
    private int maxVerticalPercentage = 100;
    private boolean alwaysVisible = false;
    private final Rect visibleRect = new Rect();

    public PercentVisibleLayout(Context context) {
        super(context);
    }

    public PercentVisibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVisibilityPercentChangedListener(OnVisibilityPercentChangedListener listener) {
        this.listener = listener;
    }

    public void setMaxVerticalPercentage(int maxVerticalPercentage) {
        this.maxVerticalPercentage = maxVerticalPercentage;
    }

    /**
     * A view outside a scrolling list counts as fully on screen.
     */
    public void setAlwaysVisible(boolean alwaysVisible) {
        this.alwaysVisible = alwaysVisible;
    }

    /**
     * Whether a height this many pixels and this share of the view on screen counts as visible.
     */
    public boolean checkVisibleHeight(int heightPixels, int heightPercentage) {
        return heightPixels > 0;
    }

    /**
     * The share of the height on screen, in percent.
     */
    public int getAccVisibilityHeightPercent() {
        if (alwaysVisible) return 100;
        if (getHeight() == 0 || !isShown() || !getLocalVisibleRect(visibleRect)) return 0;
        int percentage = visibleRect.height() * 100 / getHeight();
        return checkVisibleHeight(visibleRect.height(), percentage) ? percentage : 0;
    }

    /**
     * The share of the height on screen, at most the maximum vertical percentage.
     */
    public int getVisibilityHeightPercent() {
        return Math.min(getAccVisibilityHeightPercent(), maxVerticalPercentage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(this);
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollChanged() {
        report();
    }

    @Override
    public void onGlobalLayout() {
        report();
    }

    private void report() {
        if (listener == null || getWidth() == 0) return;
        int heightPercent = getVisibilityHeightPercent();
        int widthPercent = alwaysVisible ? 100 : heightPercent > 0 ? visibleRect.width() * 100 / getWidth() : 0;
        listener.onVisibilityPercentChanged(heightPercent < 100 ? 1 : 0, widthPercent < 100 ? 1 : 0, heightPercent, widthPercent);
    }
}
