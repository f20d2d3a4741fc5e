/*
 * Binds the horizontal filter action chip: an icon and a text inside a ConstraintLayout root. The
 * root is also exposed as the public container field, so root and container always refer to the
 * same object. inflate builds from item_horizontal_filter_action and passes the result to bind,
 * which casts the root first and then requires both children, throwing a NullPointerException
 * naming the first missing ID.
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
 * ViewBinding for horizontal filter actions.
 */
public final class HorizontalFilterActionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    /**
     * Same reference as root, giving callers public access to the root view without getRoot.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView filterActionIcon;
    @NonNull
    public final AppTextView filterActionText;

    private HorizontalFilterActionBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container,
            @NonNull ImageView filterActionIcon,
            @NonNull AppTextView filterActionText
    ) {
        this.root = root;
        this.container = container;
        this.filterActionIcon = filterActionIcon;
        this.filterActionText = filterActionText;
    }

    @NonNull
    public static HorizontalFilterActionBinding bind(@NonNull View view) {
        // The cast happens before any lookup, so a root of the wrong type fails with
        // ClassCastException even if the children exist.
        ConstraintLayout container = (ConstraintLayout) view;
        int filterActionIconId = ViewIds.filterActionIcon;
        ImageView filterActionIcon = (ImageView) ViewBindings.findChildViewById(view, filterActionIconId);
        if (filterActionIcon == null) {
            String resourceName = view.getResources().getResourceName(filterActionIconId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int filterActionTextId = ViewIds.filterActionText;
        AppTextView filterActionText = (AppTextView) ViewBindings.findChildViewById(view, filterActionTextId);
        if (filterActionText == null) {
            String resourceName = view.getResources().getResourceName(filterActionTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // container is passed twice, once as root and once as the public field.
        return new HorizontalFilterActionBinding(container, container, filterActionIcon, filterActionText);
    }

    @NonNull
    public static HorizontalFilterActionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent must be non-null when attachToParent is true; addView without an index appends
        // the chip after the parent's existing children.
        View view = inflater.inflate(LayoutIds.item_horizontal_filter_action, parent, false);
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
