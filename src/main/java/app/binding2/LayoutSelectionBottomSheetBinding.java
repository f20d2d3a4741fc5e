/*
 * Binds the selection bottom sheet: a LinearLayout root with a title, a shadow view and a
 * RecyclerView for the choices. inflate creates the view from its layout and passes it to bind.
 * bind resolves the three children in order and throws, naming the first one absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevik.support.core_ui.LayoutIds;
import com.fendevik.support.core_ui.ViewIds;
import com.fendevik.support.core_ui.view.AppTextView;

public final class LayoutSelectionBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This refers to the same LinearLayout as rootView, because bind passes the root view for
     * both.
     */
    @NonNull
    public final LinearLayout sheetContainer;
    @NonNull
    public final AppTextView sheetTitle;
    @NonNull
    public final View fakeShadow;
    @NonNull
    public final RecyclerView recyclerView;

    private LayoutSelectionBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainContainer,
                                              @NonNull AppTextView bottomSheetTitle, @NonNull View fakeShadow,
                                              @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.sheetContainer = mainContainer;
        this.sheetTitle = bottomSheetTitle;
        this.fakeShadow = fakeShadow;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelectionBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // With attachToRoot true the parent must be non-null, because addView is called on it
        // directly rather than letting the inflater attach.
        View view = layoutInflater.inflate(LayoutIds.layout_selection_bottom_sheet, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutSelectionBottomSheetBinding bind(@NonNull View view) {
        // Casting up front means a root of another type throws ClassCastException before any child
        // is checked.
        LinearLayout mainContainer = (LinearLayout) view;
        // id tracks the lookup under way: title, then shadow, then list. If the title and shadow
        // exist but the RecyclerView does not, the exception names recyclerView.
        int id = ViewIds.bottom_sheet_title;
        AppTextView bottomSheetTitle = ViewBindings.findChildViewById(view, id);
        if (bottomSheetTitle != null) {
            id = ViewIds.fakeShadow;
            View fakeShadow = ViewBindings.findChildViewById(view, id);
            if (fakeShadow != null) {
                id = ViewIds.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    return new LayoutSelectionBottomSheetBinding((LinearLayout) view, mainContainer,
                            bottomSheetTitle,
                            fakeShadow, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
