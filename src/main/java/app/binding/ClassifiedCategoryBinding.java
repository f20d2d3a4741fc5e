/*
 * Holds typed references to the image and text children of the category item layout. Callers
 * either inflate the layout through inflate, which then calls bind, or hand an already inflated
 * view to bind directly. bind resolves each child by its ID, stops with a NullPointerException
 * naming the first missing ID, and casts the root to ConstraintLayout before building the
 * instance. All references are final, so one binding stays tied to the one view tree it was built
 * from.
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

import com.fendevik.support.core_ui.view.AppImageView;
import com.fendevik.support.core_ui.view.AppTextView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for classified category items.
 */
public final class ClassifiedCategoryBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind; exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final AppImageView categoryImage;
    @NonNull
    public final AppTextView categoryName;

    private ClassifiedCategoryBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppImageView categoryImage,
            @NonNull AppTextView categoryName
    ) {
        this.root = root;
        this.categoryImage = categoryImage;
        this.categoryName = categoryName;
    }

    @NonNull
    public static ClassifiedCategoryBinding bind(@NonNull View view) {
        // The image is looked up before the name, so if both are absent the exception names the
        // image ID.
        int categoryImageId = ViewIds.categoryImage;
        AppImageView categoryImage = (AppImageView) ViewBindings.findChildViewById(view, categoryImageId);
        if (categoryImage == null) {
            String resourceName = view.getResources().getResourceName(categoryImageId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int categoryNameId = ViewIds.categoryName;
        AppTextView categoryName = (AppTextView) ViewBindings.findChildViewById(view, categoryNameId);
        if (categoryName == null) {
            String resourceName = view.getResources().getResourceName(categoryNameId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new ClassifiedCategoryBinding((ConstraintLayout) view, categoryImage, categoryName);
    }

    @NonNull
    public static ClassifiedCategoryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent without adding the view; when attachToParent is true, parent must not be null
        // because addView is then called on it.
        View view = inflater.inflate(LayoutIds.item_classified_category, parent, false);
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
