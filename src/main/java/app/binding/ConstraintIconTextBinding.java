/*
 * Wraps a ConstraintLayout root and its icon and text children so callers reach them through typed
 * fields instead of repeated lookups. It offers only bind, so the caller supplies an already
 * inflated view; bind resolves both children, the private constructor stores them, and getRoot
 * then returns that same root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.fendevik.support.core_ui.view.AppTextView;

public final class ConstraintIconTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppTextView text;

    private ConstraintIconTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull AppTextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintIconTextBinding bind(@NonNull View rootView) {
        // Every required child view must exist; otherwise the missing ID is reported.
        int id;
        // The id variable is set before each lookup, so a break leaves it holding the first
        // missing ID; lookups after that one are never made.
        missingId: {
            id = ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.text;
            AppTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout, and it
            // runs only after both children have been found.
            return new ConstraintIconTextBinding((ConstraintLayout) rootView, icon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
