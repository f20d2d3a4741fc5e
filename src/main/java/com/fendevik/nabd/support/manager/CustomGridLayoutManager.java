/*
 * Grid layout manager that always lays out right to left, whatever the device or view direction
 * says, by overriding the RTL check. Both constructors pass straight through to GridLayoutManager.
 */
package com.fendevik.nabd.support.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {
    public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning true unconditionally mirrors span placement, so the first item lands on the right
     * edge even in a left-to-right locale.
     */
    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

}
