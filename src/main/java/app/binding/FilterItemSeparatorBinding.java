/*
 * Wraps the separator layout's root view, which has no child views to resolve, so bind only checks
 * for null and stores the view as is. Any View type is accepted as root, since no cast is made.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

/**
 * ViewBinding for the filter item separator layout.
 */
public final class FilterItemSeparatorBinding implements ViewBinding {
    @NonNull
    private final View root;

    private FilterItemSeparatorBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    public static FilterItemSeparatorBinding bind(@NonNull View view) {
        // Guards against null even though the parameter is annotated NonNull, since that
        // annotation is not enforced at runtime; the message names the parameter.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new FilterItemSeparatorBinding(view);
    }

    @NonNull
    public static FilterItemSeparatorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View view = inflater.inflate(LayoutIds.filter_item_seperator, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
