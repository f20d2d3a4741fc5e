/*
 * Binds one cell of the post info grid: a bullet text and a value text inside a ConstraintLayout
 * root. inflate creates the cell from item_post_info_grid_item, attaches it to the parent only
 * when asked, and then calls bind. bind resolves bullet before postInfoValue and throws a
 * NullPointerException naming the first ID it cannot find, so a later ID is never checked once an
 * earlier one fails.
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
 * ViewBinding for post info grid items.
 */
public final class PostInfoGridItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final AppTextView bullet;
    @NonNull
    public final AppTextView postInfoValue;

    private PostInfoGridItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppTextView bullet,
            @NonNull AppTextView postInfoValue
    ) {
        this.root = root;
        this.bullet = bullet;
        this.postInfoValue = postInfoValue;
    }

    @NonNull
    public static PostInfoGridItemBinding bind(@NonNull View view) {
        int bulletId = ViewIds.bullet;
        AppTextView bullet = (AppTextView) ViewBindings.findChildViewById(view, bulletId);
        if (bullet == null) {
            String resourceName = view.getResources().getResourceName(bulletId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int postInfoValueId = ViewIds.postInfoValue;
        AppTextView postInfoValue = (AppTextView) ViewBindings.findChildViewById(view, postInfoValueId);
        if (postInfoValue == null) {
            String resourceName = view.getResources().getResourceName(postInfoValueId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root cast happens last; it throws ClassCastException for a root of another type.
        return new PostInfoGridItemBinding((ConstraintLayout) view, bullet, postInfoValue);
    }

    @NonNull
    public static PostInfoGridItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing attach as false makes inflate return the cell itself, not the parent, which bind
        // needs; addView then attaches it when requested and requires a non-null parent.
        View view = inflater.inflate(LayoutIds.item_post_info_grid_item, parent, false);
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
