/*
 * Binds a FrameLayout root to five typed children: a ConstraintLayout container, an ImageView, an
 * AppImageView, an AppTextView and a plain View. inflate builds the tree from its layout resource
 * and delegates to bind; bind finds each child in order and either constructs the binding or
 * throws, naming the first absent ID. Because every field is final and non-null, code holding a
 * binding can use all five views without null checks.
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

import app.res.LayoutIds;
import app.res.ViewIds;

import com.fendevik.support.core_ui.view.AppImageView;
import com.fendevik.support.core_ui.view.AppTextView;

public final class SelectionItemBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clickableContainer;

    @NonNull
    public final ImageView selectionItemCheck;

    @NonNull
    public final AppImageView selectionItemImage;

    @NonNull
    public final AppTextView selectionItemLabel;

    /**
     * Typed as View, so the lookup accepts any view class under this ID, and callers get no
     * subclass methods without a cast.
     */
    @NonNull
    public final View separator;

    private SelectionItemBinding2(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clickableContainer, @NonNull ImageView selectionItemCheck, @NonNull AppImageView selectionItemImage, @NonNull AppTextView selectionItemLabel, @NonNull View separator) {
        this.rootView = rootView;
        this.clickableContainer = clickableContainer;
        this.selectionItemCheck = selectionItemCheck;
        this.selectionItemImage = selectionItemImage;
        this.selectionItemLabel = selectionItemLabel;
        this.separator = separator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectionItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is not attached here, so addView below attaches it only when asked;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.item_sub_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectionItemBinding2 bind(@NonNull View rootView) {
        // Every required child view must exist; otherwise the missing ID is reported.
        int id;
        // Lookups run in field order, and id is updated before each one so that the exception
        // after the block names the child that caused the break. For example, if only
        // selectionItemLabel is absent, the first three are found, separator is never searched,
        // and the message names selectionItemLabel.
        missingId: {
            id = ViewIds.clickableContainer;
            ConstraintLayout clickableContainer = ViewBindings.findChildViewById(rootView, id);
            if (clickableContainer == null) {
                break missingId;
            }

            id = ViewIds.selectionItemCheck;
            ImageView selectionItemCheck = ViewBindings.findChildViewById(rootView, id);
            if (selectionItemCheck == null) {
                break missingId;
            }

            id = ViewIds.selectionItemImage;
            AppImageView selectionItemImage = ViewBindings.findChildViewById(rootView, id);
            if (selectionItemImage == null) {
                break missingId;
            }

            id = ViewIds.selectionItemLabel;
            AppTextView selectionItemLabel = ViewBindings.findChildViewById(rootView, id);
            if (selectionItemLabel == null) {
                break missingId;
            }

            id = ViewIds.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The cast happens only after every child is found; a root that is not a FrameLayout
            // throws ClassCastException here.
            return new SelectionItemBinding2((FrameLayout) rootView, clickableContainer,
                    selectionItemCheck, selectionItemImage, selectionItemLabel, separator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
