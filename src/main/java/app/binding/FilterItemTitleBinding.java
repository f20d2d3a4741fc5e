/*
 * Binds the filter title layout, exposing its one text child, rangeTitle, alongside the
 * ConstraintLayout root. inflate creates the view from item_filter_title and then runs bind, which
 * resolves rangeTitle by ID, throws a NullPointerException naming the ID if it is absent, and
 * casts the root.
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

import com.fendevik.support.core_ui.view.AppTextView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for filter titles.
 */
public final class FilterItemTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    /**
     * Uses the same ID constant as the title in the range filter layout; each binding resolves it
     * only under the view it is given.
     */
    @NonNull
    public final AppTextView rangeTitle;

    private FilterItemTitleBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppTextView rangeTitle
    ) {
        this.root = root;
        this.rangeTitle = rangeTitle;
    }

    @NonNull
    public static FilterItemTitleBinding bind(@NonNull View view) {
        int rangeTitleId = ViewIds.rangeTitle;
        AppTextView rangeTitle = (AppTextView) ViewBindings.findChildViewById(view, rangeTitleId);
        if (rangeTitle == null) {
            String resourceName = view.getResources().getResourceName(rangeTitleId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new FilterItemTitleBinding((ConstraintLayout) view, rangeTitle);
    }

    @NonNull
    public static FilterItemTitleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent true with a null parent ends in a NullPointerException from addView.
        View view = inflater.inflate(LayoutIds.item_filter_title, parent, false);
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
