/*
 * Holds typed references to an icon and a text view under a LinearLayout root. inflate builds the
 * view tree from a layout resource and hands it to bind, which finds both children and constructs
 * the binding; callers that already have a view call bind directly. The fields are final and set
 * once, so the binding reflects the tree as it was when bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.fendevik.support.core_ui.view.AppTextView;

public final class IconTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppTextView text;

    private IconTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull AppTextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still lets the inflater build layout params for the root,
        // while attaching is left to addView below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.list_provider_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconTextBinding bind(@NonNull View rootView) {
        // Every required child view must exist; otherwise the missing ID is reported.
        int id;
        // Lookups stop at the first missing child, so if icon is absent, text is never searched
        // and id names icon in the exception.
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

            return new IconTextBinding((LinearLayout) rootView, icon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
