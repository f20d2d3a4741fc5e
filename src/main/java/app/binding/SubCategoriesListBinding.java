/*
 * Turns the activity_sub_categories_list layout into typed references: two nested bindings, for
 * the toolbar and the provider view, and a RecyclerView. inflate builds the tree and passes its
 * root to bind, and bind can also wrap a tree inflated elsewhere. A missing id ends binding with a
 * NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.BaseToolbarBinding;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class SubCategoriesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseToolbarBinding baseToolbar;

  /**
   * Holds the IconTextBinding built from the providerView view, not the view itself.
   */
  @NonNull
  public final IconTextBinding providerView;

  @NonNull
  public final RecyclerView selectionRecyclerView;

  private SubCategoriesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseToolbarBinding baseToolbar, @NonNull IconTextBinding providerView,
      @NonNull RecyclerView selectionRecyclerView) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.providerView = providerView;
    this.selectionRecyclerView = selectionRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubCategoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind; attaching is done separately by
    // addView.
    View root = inflater.inflate(LayoutIds.activity_sub_categories_list, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubCategoriesListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      View baseToolbar;
      id = ViewIds.base_toolbar;
      baseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (baseToolbar == null) {
        break missingId;
      }
      // Built right after its view is found, before providerView is checked, so an exception from
      // it propagates unchanged.
      BaseToolbarBinding binding_baseToolbar = BaseToolbarBinding.bind(baseToolbar);

      View providerView;
      id = ViewIds.providerView;
      providerView = ViewBindings.findChildViewById(rootView, id);
      if (providerView == null) {
        break missingId;
      }
      IconTextBinding binding_providerView = IconTextBinding.bind(providerView);

      View selectionRecyclerView;
      id = ViewIds.selectionRecyclerView;
      selectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectionRecyclerView == null) {
        break missingId;
      }
      RecyclerView binding_selectionRecyclerView = (RecyclerView) selectionRecyclerView;

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new SubCategoriesListBinding((ConstraintLayout) rootView, binding_baseToolbar,
          binding_providerView, binding_selectionRecyclerView);
    }
    // Only reached via a break; id is the first id, in the order base_toolbar, providerView,
    // selectionRecyclerView, that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
