/*
 * Binds the range filter layout: a title, a unit label, a Material RangeSlider and a dimming
 * overlay inside a ConstraintLayout root. inflate creates it from item_range_filter, attaches it
 * only on request and passes it to bind. bind resolves dimmedLayer, rangeSlider, rangeTitle and
 * rangeUnit in that order, throwing a NullPointerException naming the first ID it cannot find,
 * then casts the root and builds the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.fendevik.support.core_ui.view.AppTextView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for range filter items.
 */
public final class RangeFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    /**
     * Typed as View, so no cast is made and any view class under this ID is accepted.
     */
    @NonNull
    public final View dimmedLayer;
    @NonNull
    public final RangeSlider rangeSlider;
    @NonNull
    public final AppTextView rangeTitle;
    @NonNull
    public final AppTextView rangeUnit;

    private RangeFilterBinding(
            @NonNull ConstraintLayout root,
            @NonNull View dimmedLayer,
            @NonNull RangeSlider rangeSlider,
            @NonNull AppTextView rangeTitle,
            @NonNull AppTextView rangeUnit
    ) {
        this.root = root;
        this.dimmedLayer = dimmedLayer;
        this.rangeSlider = rangeSlider;
        this.rangeTitle = rangeTitle;
        this.rangeUnit = rangeUnit;
    }

    @NonNull
    public static RangeFilterBinding bind(@NonNull View view) {
        int dimmedLayerId = ViewIds.dimmedLayer;
        View dimmedLayer = ViewBindings.findChildViewById(view, dimmedLayerId);
        if (dimmedLayer == null) {
            String resourceName = view.getResources().getResourceName(dimmedLayerId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int rangeSliderId = ViewIds.rangeSlider;
        // The cast needs the layout to declare a RangeSlider under this ID; a different slider
        // class gives ClassCastException rather than the missing-view error.
        RangeSlider rangeSlider = (RangeSlider) ViewBindings.findChildViewById(view, rangeSliderId);
        if (rangeSlider == null) {
            String resourceName = view.getResources().getResourceName(rangeSliderId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int rangeTitleId = ViewIds.rangeTitle;
        // Checked after the slider, so a layout missing both reports the slider ID.
        AppTextView rangeTitle = (AppTextView) ViewBindings.findChildViewById(view, rangeTitleId);
        if (rangeTitle == null) {
            String resourceName = view.getResources().getResourceName(rangeTitleId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int rangeUnitId = ViewIds.rangeUnit;
        AppTextView rangeUnit = (AppTextView) ViewBindings.findChildViewById(view, rangeUnitId);
        if (rangeUnit == null) {
            String resourceName = view.getResources().getResourceName(rangeUnitId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root cast runs after all four lookups; a root of another type then throws
        // ClassCastException.
        return new RangeFilterBinding(
                (ConstraintLayout) view,
                dimmedLayer,
                rangeSlider,
                rangeTitle,
                rangeUnit
        );
    }

    @NonNull
    public static RangeFilterBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent must be non-null if attachToParent is true; the view is then appended as the last
        // child.
        View view = inflater.inflate(LayoutIds.item_range_filter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
