/*
 * Wraps an already-inflated toolbar and exposes its back button, share button and title as typed
 * fields, so callers need no repeated lookups. The static bind is the only way to build one. It
 * looks up each required child and either returns a binding holding all of them or throws.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevik.support.core_ui.ViewIds;
import com.fendevik.support.core_ui.view.AppTextView;

public final class BaseToolbarBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    /**
     * This is the same object as rootView, because bind passes the given view for both.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final AppTextView titleView;

    private BaseToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
                               @NonNull ImageView backButton, @NonNull ImageView shareButton,
                               @NonNull AppTextView appTextView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.titleView = appTextView;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseToolbarBinding bind(@NonNull View view) {
        // The cast comes first, so a root that is not a Toolbar fails with ClassCastException
        // before any child is looked up.
        Toolbar toolbar = (Toolbar) view;
        // id always holds the lookup being tried, so when a lookup returns null the message below
        // names that exact view. For example, if the back button is found but the share button is
        // not, the message reports base_toolbar_share_btn.
        int id = ViewIds.base_toolbar_back_btn;
        ImageView backButton = ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = ViewIds.base_toolbar_share_btn;
            ImageView shareButton = ViewBindings.findChildViewById(view, id);
            if (shareButton != null) {
                id = ViewIds.base_toolbar_title;
                AppTextView titleView = ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    return new BaseToolbarBinding(toolbar, toolbar, backButton, shareButton, titleView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
