/*
 * Binds one page of the image pager, which holds a single postImage child inside a
 * ConstraintLayout root. inflate creates the page from item_image_pager and defers to bind, which
 * finds postImage by ID, throws a NullPointerException naming the ID if it is absent, and casts
 * the root.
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

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for image pager items.
 */
public final class ImagePagerItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final AppImageView postImage;

    private ImagePagerItemBinding(@NonNull ConstraintLayout root, @NonNull AppImageView postImage) {
        this.root = root;
        this.postImage = postImage;
    }

    @NonNull
    public static ImagePagerItemBinding bind(@NonNull View view) {
        // The cast requires the view under this ID to be an AppImageView or a subclass; otherwise
        // ClassCastException is thrown instead of the missing-view error.
        int postImageId = ViewIds.postImage;
        AppImageView postImage = (AppImageView) ViewBindings.findChildViewById(view, postImageId);
        if (postImage == null) {
            String resourceName = view.getResources().getResourceName(postImageId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // A root that is not a ConstraintLayout fails here with ClassCastException, after
        // postImage was found.
        return new ImagePagerItemBinding((ConstraintLayout) view, postImage);
    }

    @NonNull
    public static ImagePagerItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent must be non-null when attachToParent is true, since addView is then called on it.
        View view = inflater.inflate(LayoutIds.item_image_pager, parent, false);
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
