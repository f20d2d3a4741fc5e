/*
 * Wraps the list-footer loader layout, whose ConstraintLayout root has no children that callers
 * need, so the binding holds only the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fendevik.support.core_ui.LayoutIds;

public final class RecyclerFooterLoaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private RecyclerFooterLoaderBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerFooterLoaderBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The parent supplies layout parameters only. When attachToRoot is true it must be
        // non-null, since addView is called on it.
        View view = layoutInflater.inflate(LayoutIds.recycler_footer_loader, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerFooterLoaderBinding bind(@NonNull View view) {
        // Guards against a null view despite the annotation, failing with a NullPointerException
        // whose message is rootView. A non-null view that is not a ConstraintLayout fails at the
        // cast instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new RecyclerFooterLoaderBinding((ConstraintLayout) view);
    }
}
