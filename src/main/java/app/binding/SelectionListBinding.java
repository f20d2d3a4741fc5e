/*
 * Turns the activity_selection_list layout into typed references: a nested toolbar binding, a
 * button with its container, and a RecyclerView. inflate builds the tree and passes its root to
 * bind, which can also be used alone on an inflated tree. bind either returns a complete instance
 * or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.BaseToolbarBinding;
import app.res.LayoutIds;
import app.res.ViewIds;
import com.fendevik.support.core_ui.view.material.AppButton;

public final class SelectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseToolbarBinding baseToolbar;

  @NonNull
  public final AppButton filterButton;

  @NonNull
  public final FrameLayout filterButtonContainer;

  @NonNull
  public final RecyclerView selectionRecyclerView;

  /**
   * Only bind calls this, after every lookup has succeeded, so each view it receives has been
   * found.
   */
  private SelectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseToolbarBinding baseToolbar, @NonNull AppButton filterButton,
      @NonNull FrameLayout filterButtonContainer,
      @NonNull RecyclerView selectionRecyclerView) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.filterButton = filterButton;
    this.filterButtonContainer = filterButtonContainer;
    this.selectionRecyclerView = selectionRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree that is not attached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(LayoutIds.activity_selection_list, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break skips the return and lands on the error path below, with id still holding the id
    // that was not found.
    missingId: {
      View baseToolbar;
      id = ViewIds.base_toolbar;
      baseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (baseToolbar == null) {
        break missingId;
      }
      BaseToolbarBinding binding_baseToolbar = BaseToolbarBinding.bind(baseToolbar);

      View filterButton;
      id = ViewIds.filterButton;
      filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }
      // A view of another type under filterButton makes this cast throw ClassCastException instead
      // of the missing-id error.
      AppButton binding_filterButton = (AppButton) filterButton;

      View filterButtonContainer;
      id = ViewIds.filterButtonContainer;
      filterButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonContainer == null) {
        break missingId;
      }
      FrameLayout binding_filterButtonContainer = (FrameLayout) filterButtonContainer;

      View selectionRecyclerView;
      id = ViewIds.selectionRecyclerView;
      selectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectionRecyclerView == null) {
        break missingId;
      }
      RecyclerView binding_selectionRecyclerView = (RecyclerView) selectionRecyclerView;

      // The root must be a ConstraintLayout; lookups only search below it, so the root's own id is
      // never matched.
      return new SelectionListBinding((ConstraintLayout) rootView, binding_baseToolbar,
          binding_filterButton, binding_filterButtonContainer, binding_selectionRecyclerView);
    }
    // If, say, both filterButtonContainer and selectionRecyclerView are absent, the checks stop at
    // filterButtonContainer and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
