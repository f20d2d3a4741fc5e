/*
 * Binds a selection row: a FrameLayout root holding a clickable ConstraintLayout, a check icon, a
 * label text and a separator view. inflate builds it from item_selection without attaching, adds
 * it to the parent when asked and calls bind. bind resolves the four children in a fixed order and
 * throws a NullPointerException naming the first missing ID, so later IDs are not checked after a
 * failure.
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
 * ViewBinding for selection rows.
 */
public final class SelectionItemBinding implements ViewBinding {
    /**
     * Outer FrameLayout; clickableContainer is a separate child found by ID under it.
     */
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final ConstraintLayout clickableContainer;
    @NonNull
    public final ImageView selectionItemCheck;
    @NonNull
    public final AppTextView selectionItemLabel;
    /**
     * Typed as View, so its lookup has no cast and accepts any view class.
     */
    @NonNull
    public final View separator;

    private SelectionItemBinding(
            @NonNull FrameLayout root,
            @NonNull ConstraintLayout clickableContainer,
            @NonNull ImageView selectionItemCheck,
            @NonNull AppTextView selectionItemLabel,
            @NonNull View separator
    ) {
        this.root = root;
        this.clickableContainer = clickableContainer;
        this.selectionItemCheck = selectionItemCheck;
        this.selectionItemLabel = selectionItemLabel;
        this.separator = separator;
    }

    @NonNull
    public static SelectionItemBinding bind(@NonNull View view) {
        // Order of lookups is container, check, label, separator; for example, a layout lacking
        // the check and the separator reports only the check ID.
        int containerId = ViewIds.clickableContainer;
        ConstraintLayout clickableContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, containerId);
        if (clickableContainer == null) {
            String resourceName = view.getResources().getResourceName(containerId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int checkId = ViewIds.selectionItemCheck;
        // The check must be declared as an ImageView or one of its subclasses, or the cast throws
        // ClassCastException.
        ImageView selectionItemCheck = (ImageView) ViewBindings.findChildViewById(view, checkId);
        if (selectionItemCheck == null) {
            String resourceName = view.getResources().getResourceName(checkId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int labelId = ViewIds.selectionItemLabel;
        AppTextView selectionItemLabel = (AppTextView) ViewBindings.findChildViewById(view, labelId);
        if (selectionItemLabel == null) {
            String resourceName = view.getResources().getResourceName(labelId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int separatorId = ViewIds.separator;
        View separator = ViewBindings.findChildViewById(view, separatorId);
        if (separator == null) {
            String resourceName = view.getResources().getResourceName(separatorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root cast happens after all children were found; a non-FrameLayout root throws
        // ClassCastException here.
        return new SelectionItemBinding(
                (FrameLayout) view,
                clickableContainer,
                selectionItemCheck,
                selectionItemLabel,
                separator
        );
    }

    @NonNull
    public static SelectionItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent while attach is false lets the inflater size the row from the parent's
        // layout params; addView then needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(LayoutIds.item_selection, parent, false);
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
