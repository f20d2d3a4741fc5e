/*
 * Binds a selected filter chip made of a label and a cancel icon inside a ConstraintLayout root,
 * which is also published as container. inflate builds the chip from
 * item_horizontal_filter_selection and then calls bind. bind casts the root up front, then
 * resolves the cancel icon and the text by ID in that order, throwing a NullPointerException that
 * names the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * ViewBinding for horizontal filter selections.
 */
public final class HorizontalFilterSelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    /**
     * Aliases root; both fields hold the view passed to bind.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView filterSelectionCancel;
    @NonNull
    public final AppTextView filterSelectionText;

    private HorizontalFilterSelectionBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container,
            @NonNull ImageView filterSelectionCancel,
            @NonNull AppTextView filterSelectionText
    ) {
        this.root = root;
        this.container = container;
        this.filterSelectionCancel = filterSelectionCancel;
        this.filterSelectionText = filterSelectionText;
    }

    @NonNull
    public static HorizontalFilterSelectionBinding bind(@NonNull View view) {
        // Casting before the lookups means a wrong root type surfaces as ClassCastException before
        // any missing child is reported.
        ConstraintLayout container = (ConstraintLayout) view;
        int filterSelectionCancelId = ViewIds.filterSelectionCancel;
        // The cancel icon is checked before the text, so when both are missing the message names
        // the cancel icon's ID.
        ImageView filterSelectionCancel = (ImageView) ViewBindings.findChildViewById(view, filterSelectionCancelId);
        if (filterSelectionCancel == null) {
            String resourceName = view.getResources().getResourceName(filterSelectionCancelId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int filterSelectionTextId = ViewIds.filterSelectionText;
        AppTextView filterSelectionText = (AppTextView) ViewBindings.findChildViewById(view, filterSelectionTextId);
        if (filterSelectionText == null) {
            String resourceName = view.getResources().getResourceName(filterSelectionTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new HorizontalFilterSelectionBinding(container, container, filterSelectionCancel, filterSelectionText);
    }

    @NonNull
    public static HorizontalFilterSelectionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // With attachToParent false the caller must add getRoot to a parent itself; parent is then
        // only used for layout params and may be null.
        View view = inflater.inflate(LayoutIds.item_horizontal_filter_selection, parent, false);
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
