/*
 * Inflates or binds the core error layout, a LinearLayout holding a button and a text view, and
 * returns both as typed fields. inflate creates the view and then calls bind, which checks each
 * required child in turn and throws if one is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevik.support.core_ui.LayoutIds;
import com.fendevik.support.core_ui.ViewIds;
import com.fendevik.support.core_ui.view.AppTextView;
import com.fendevik.support.core_ui.view.material.AppButton;

public final class ErrorLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppButton errorButton;
    @NonNull
    public final AppTextView errorTextView;

    private ErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppButton appButton,
                               @NonNull AppTextView appTextView) {
        this.rootView = rootView;
        this.errorButton = appButton;
        this.errorTextView = appTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
                                             @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The parent is passed only so the root gets layout parameters from it. Attaching is done
        // by hand below, so with attachToRoot true the parent must be non-null.
        View view = layoutInflater.inflate(LayoutIds.core_error_layout, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ErrorLayoutBinding bind(@NonNull View view) {
        // The button is looked up first, then the text view. id is reassigned before each lookup,
        // so a failure reports the view that was missing: errorTextView when only the button
        // exists.
        int id = ViewIds.errorBtn;
        AppButton errorButton = ViewBindings.findChildViewById(view, id);
        if (errorButton != null) {
            id = ViewIds.errorTextView;
            AppTextView errorTextView = ViewBindings.findChildViewById(view, id);
            if (errorTextView != null) {
                return new ErrorLayoutBinding((LinearLayout) view, errorButton, errorTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
