package com.fendevik.nabd.support;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * A LinearLayout that, while it tracks, tells its listener which share of its height is on screen:
 * the clipped top and bottom, the visible part (capped at the maximum vertical percentage) and the
 * visible part of its whole area, each in percent.
 */
public class PercentVisibleLinearLayout extends LinearLayout implements ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnVisibilityPercentChangedListener {
        void onVisibilityPercentChanged(int topPercentage, int bottomPercentage, int visiblePercentage, int totalPercentage);
    }

    private OnVisibilityPercentChangedListener listener;
    private int maxVerticalPercentage = 100;
    private final Rect visibleRect = new Rect();

    public PercentVisibleLinearLayout(Context context) {
        super(context);
    }

    public PercentVisibleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxVerticalPercentage(int maxVerticalPercentage) {
        this.maxVerticalPercentage = maxVerticalPercentage;
    }

    public void setOnVisibilityPercentChangedListener(OnVisibilityPercentChangedListener listener) {
        this.listener = listener;
        report();
    }

    public void stopTracking() {
        listener = null;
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
        if (listener == null || getHeight() == 0 || getWidth() == 0) {
            return;
        }
        int top = 0, bottom = 0, visible = 0, total = 0;
        if (isShown() && getLocalVisibleRect(visibleRect)) {
            top = visibleRect.top * 100 / getHeight();
            bottom = (getHeight() - visibleRect.bottom) * 100 / getHeight();
            visible = Math.min(visibleRect.height() * 100 / getHeight(), maxVerticalPercentage);
            total = visibleRect.height() * visibleRect.width() * 100 / (getHeight() * getWidth());
        }
        listener.onVisibilityPercentChanged(top, bottom, visible, total);
    }
}
