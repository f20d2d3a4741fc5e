/*
 * Turns the activity_filters_selection_view layout into typed view references. inflate builds the
 * tree from that layout and passes its root to bind, and bind can also be called directly on a
 * tree inflated elsewhere. bind looks up each required descendant by id and wraps the toolbar in
 * its own nested binding. It stores these, with the root, in an instance whose fields never
 * change, and throws a NullPointerException naming the first id it could not find.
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

public final class FiltersSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseToolbarBinding baseToolbar;

  @NonNull
  public final AppButton filterButton;

  @NonNull
  public final FrameLayout filterButtonContainer;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final ConstraintLayout loadingLayer;

  /**
   * Private, so bind is the only way to get an instance; by then every view it was built from has
   * been found.
   */
  private FiltersSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseToolbarBinding baseToolbar, @NonNull AppButton filterButton,
      @NonNull FrameLayout filterButtonContainer, @NonNull RecyclerView filterRecyclerView,
      @NonNull ConstraintLayout loadingLayer) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.filterButton = filterButton;
    this.filterButtonContainer = filterButtonContainer;
    this.filterRecyclerView = filterRecyclerView;
    this.loadingLayer = loadingLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params by a parent, so the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so parent only lends layout params and inflate returns
    // the layout's own root for bind; addView below does the attaching.
    View root = inflater.inflate(LayoutIds.activity_filters_selection_view, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersSelectionBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      View baseToolbar;
      id = ViewIds.base_toolbar;
      baseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (baseToolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the later ids are
      // checked, so an exception from it propagates ahead of any missing-id error.
      BaseToolbarBinding binding_baseToolbar = BaseToolbarBinding.bind(baseToolbar);

      id = ViewIds.filterButton;
      // The lookup is generic and takes AppButton from the variable, so a view of another type
      // under this id fails with ClassCastException rather than with the missing-id message.
      AppButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = ViewIds.filterButtonContainer;
      FrameLayout filterButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonContainer == null) {
        break missingId;
      }

      id = ViewIds.filterRecyclerView;
      RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.loadingLayer;
      ConstraintLayout loadingLayer = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayer == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout or this cast throws; the lookups only search
      // below it, so the root's own id never matches.
      return new FiltersSelectionBinding((ConstraintLayout) rootView, binding_baseToolbar,
          filterButton, filterButtonContainer, filterRecyclerView, loadingLayer);
    }
    // Only reached through a break. The checks run in a fixed order, so if both filterButton and
    // loadingLayer are absent, the message names only the filterButton id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
