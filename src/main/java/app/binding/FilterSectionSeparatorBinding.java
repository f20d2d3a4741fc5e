/*
 * Binds the section separator layout: a FrameLayout root holding top and bottom separator views,
 * both required. inflate builds it from filter_section_seperator unattached, adds it to parent on
 * request and calls bind. bind resolves the bottom separator before the top one, so a layout
 * missing both reports the bottom ID. Neither child is cast, so any view type under those IDs is
 * accepted.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for the filter section separator layout.
 */
public final class FilterSectionSeparatorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final View bottomSeparator;
    @NonNull
    public final View topSeparator;

    private FilterSectionSeparatorBinding(
            @NonNull FrameLayout root,
            @NonNull View bottomSeparator,
            @NonNull View topSeparator
    ) {
        this.root = root;
        this.bottomSeparator = bottomSeparator;
        this.topSeparator = topSeparator;
    }

    @NonNull
    public static FilterSectionSeparatorBinding bind(@NonNull View view) {
        int bottomSeparatorId = ViewIds.bottomSeparator;
        View bottomSeparator = ViewBindings.findChildViewById(view, bottomSeparatorId);
        if (bottomSeparator == null) {
            String resourceName = view.getResources().getResourceName(bottomSeparatorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int topSeparatorId = ViewIds.topSeparator;
        View topSeparator = ViewBindings.findChildViewById(view, topSeparatorId);
        if (topSeparator == null) {
            String resourceName = view.getResources().getResourceName(topSeparatorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root cast comes last; a root of another type throws ClassCastException only after
        // both separators were found.
        return new FilterSectionSeparatorBinding((FrameLayout) view, bottomSeparator, topSeparator);
    }

    @NonNull
    public static FilterSectionSeparatorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach false and adding afterwards keeps bind receiving the inflated
        // layout root rather than the parent, which inflate returns when attaching directly.
        View view = inflater.inflate(LayoutIds.filter_section_seperator, parent, false);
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
