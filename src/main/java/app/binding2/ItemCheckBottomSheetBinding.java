/*
 * Gives typed access to one selectable row of a bottom-sheet list: a clickable container with a
 * check mark, an image, a label and a separator, all under a FrameLayout root. inflate builds the
 * row from its layout and then calls bind. bind finds the five children in a fixed order and
 * builds the binding only when every one exists. Callers keep the binding and use its public
 * fields instead of searching the view tree again.
 */
package app.binding2;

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

import com.fendevik.support.core_ui.LayoutIds;
import com.fendevik.support.core_ui.ViewIds;
import com.fendevik.support.core_ui.view.AppImageView;
import com.fendevik.support.core_ui.view.AppTextView;

public final class ItemCheckBottomSheetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout itemContainer;
    @NonNull
    public final ImageView selectionCheck;
    @NonNull
    public final AppImageView selectionImage;
    @NonNull
    public final AppTextView selectionLabel;
    @NonNull
    public final View separator;

    /**
     * The constructor is private, so a binding exists only after bind has confirmed every child.
     * The fields are set once here and never change.
     */
    private ItemCheckBottomSheetBinding(@NonNull FrameLayout rootView,
                                        @NonNull ConstraintLayout itemContainer,
                                        @NonNull ImageView selectionCheck,
                                        @NonNull AppImageView selectionImage,
                                        @NonNull AppTextView selectionLabel, @NonNull View separator) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.selectionCheck = selectionCheck;
        this.selectionImage = selectionImage;
        this.selectionLabel = selectionLabel;
        this.separator = separator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheckBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Passing attachToRoot false lets LayoutInflater use the parent only for layout
        // parameters. The addView below then attaches the row when asked, which needs a non-null
        // parent.
        View view = layoutInflater.inflate(LayoutIds.item_check_bottom_sheet, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemCheckBottomSheetBinding bind(@NonNull View view) {
        // Lookups go container, check, image, label, separator, and stop at the first null. id
        // still holds that view's ID at that point, so if only the label is missing the message
        // names selectionItemLabel.
        int id = ViewIds.clickableContainer;
        ConstraintLayout itemContainer = ViewBindings.findChildViewById(view, id);
        if (itemContainer != null) {
            id = ViewIds.selectionItemCheck;
            ImageView selectionItemCheck = ViewBindings.findChildViewById(view, id);
            if (selectionItemCheck != null) {
                id = ViewIds.selectionItemImage;
                AppImageView selectionItemImage = ViewBindings.findChildViewById(view, id);
                if (selectionItemImage != null) {
                    id = ViewIds.selectionItemLabel;
                    AppTextView selectionItemLabel = ViewBindings.findChildViewById(view, id);
                    if (selectionItemLabel != null) {
                        id = ViewIds.separator;
                        View selectionSeparator = ViewBindings.findChildViewById(view, id);
                        if (selectionSeparator != null) {
                            // The cast happens only after all lookups succeed, so a root that is
                            // not a FrameLayout fails here with ClassCastException rather than
                            // with a missing-view error.
                            return new ItemCheckBottomSheetBinding((FrameLayout) view,
                                    itemContainer,
                                    selectionItemCheck, selectionItemImage, selectionItemLabel,
                                    selectionSeparator);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
