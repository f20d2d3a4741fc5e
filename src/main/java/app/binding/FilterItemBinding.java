/*
 * Gives typed access to the five child views of the filter row layout: a clickable container, a
 * dimming overlay, title and value texts and a sub-item arrow. inflate builds the row from the
 * item_filter layout without attaching it, optionally adds it to the parent, then hands it to
 * bind. bind checks the children in a fixed order and fails on the first one missing, so the
 * exception message reports the earliest absent ID in that order. The root must be a FrameLayout,
 * while the container inside it is a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevik.support.core_ui.view.AppTextView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for filter rows.
 */
public final class FilterItemBinding implements ViewBinding {
    /**
     * Outer FrameLayout of the row; clickableContainer is a separate lookup by ID inside it.
     */
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final ConstraintLayout clickableContainer;
    /**
     * Typed only as View, so any view class under this ID is accepted without a cast.
     */
    @NonNull
    public final View dimmedLayer;
    @NonNull
    public final AppTextView filterTitle;
    @NonNull
    public final AppTextView filterValue;
    @NonNull
    public final ImageView subItemArrow;

    private FilterItemBinding(
            @NonNull FrameLayout root,
            @NonNull ConstraintLayout clickableContainer,
            @NonNull View dimmedLayer,
            @NonNull AppTextView filterTitle,
            @NonNull AppTextView filterValue,
            @NonNull ImageView subItemArrow
    ) {
        this.root = root;
        this.clickableContainer = clickableContainer;
        this.dimmedLayer = dimmedLayer;
        this.filterTitle = filterTitle;
        this.filterValue = filterValue;
        this.subItemArrow = subItemArrow;
    }

    @NonNull
    public static FilterItemBinding bind(@NonNull View view) {
        // Order of lookups is container, dimmed layer, title, value, arrow; a missing view stops
        // the method before any later ID is checked.
        int containerId = ViewIds.clickableContainer;
        ConstraintLayout clickableContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, containerId);
        if (clickableContainer == null) {
            String resourceName = view.getResources().getResourceName(containerId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int dimmedLayerId = ViewIds.dimmedLayer;
        View dimmedLayer = ViewBindings.findChildViewById(view, dimmedLayerId);
        if (dimmedLayer == null) {
            String resourceName = view.getResources().getResourceName(dimmedLayerId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int titleId = ViewIds.filterTitle;
        AppTextView title = (AppTextView) ViewBindings.findChildViewById(view, titleId);
        if (title == null) {
            String resourceName = view.getResources().getResourceName(titleId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int valueId = ViewIds.filterValue;
        AppTextView value = (AppTextView) ViewBindings.findChildViewById(view, valueId);
        if (value == null) {
            String resourceName = view.getResources().getResourceName(valueId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int arrowId = ViewIds.subItemArrow;
        ImageView subItemArrow = (ImageView) ViewBindings.findChildViewById(view, arrowId);
        if (subItemArrow == null) {
            String resourceName = view.getResources().getResourceName(arrowId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast only after all children were found, so a non-FrameLayout root fails
        // here with ClassCastException rather than NullPointerException.
        return new FilterItemBinding(
                (FrameLayout) view,
                clickableContainer,
                dimmedLayer,
                title,
                value,
                subItemArrow
        );
    }

    @NonNull
    public static FilterItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent may be null only when attachToParent is false, since addView is called on it
        // otherwise.
        View view = inflater.inflate(LayoutIds.item_filter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
