/*
 * Turns the activity_posts_list layout into typed references to its floating action buttons, app
 * bar and collapsing toolbar, post list, selected-filter list, empty and error views and progress
 * bar. inflate builds the tree and passes its root to bind, and bind alone can bind a tree
 * inflated elsewhere. bind checks each id in a fixed order, casts each view to its field type, and
 * wraps base_toolbar in a nested BaseToolbarBinding. All views are required, and the first missing
 * id aborts binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.BaseToolbarBinding;
import app.res.LayoutIds;
import app.res.ViewIds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.fendevik.support.classified_ads.post.filter.SelectedFilterRecyclerView;
import com.fendevik.support.core_ui.view.AppErrorView;
import com.fendevik.support.core_ui.view.AppProgressBar;

public final class PostsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * addPostFab and addPostFabText are both ExtendedFloatingActionButton, bound from the addPostFAB
   * and addPostFABText ids, so the field spelling differs from the id constants.
   */
  @NonNull
  public final ExtendedFloatingActionButton addPostFab;

  @NonNull
  public final ExtendedFloatingActionButton addPostFabText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BaseToolbarBinding baseToolbar;

  @NonNull
  public final LinearLayout collapsingContent;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * emptyListView and errorView share the AppErrorView type and differ only by id.
   */
  @NonNull
  public final AppErrorView emptyListView;

  @NonNull
  public final AppErrorView errorView;

  @NonNull
  public final RecyclerView postsRecyclerView;

  @NonNull
  public final AppProgressBar progressBar;

  @NonNull
  public final SelectedFilterRecyclerView selectedFilterRecycler;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final LinearLayout toolbarShadowView;

  /**
   * Arguments are positional and several share a type (two ExtendedFloatingActionButton, two
   * AppErrorView, two LinearLayout), so the order here and in bind's constructor call must change
   * together.
   */
  private PostsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton addPostFab,
      @NonNull ExtendedFloatingActionButton addPostFabText, @NonNull AppBarLayout appBar,
      @NonNull BaseToolbarBinding baseToolbar, @NonNull LinearLayout collapsingContent,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppErrorView emptyListView,
      @NonNull AppErrorView errorView, @NonNull RecyclerView postsRecyclerView,
      @NonNull AppProgressBar progressBar,
      @NonNull SelectedFilterRecyclerView selectedFilterRecycler,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull LinearLayout toolbarShadowView) {
    this.rootView = rootView;
    this.addPostFab = addPostFab;
    this.addPostFabText = addPostFabText;
    this.appBar = appBar;
    this.baseToolbar = baseToolbar;
    this.collapsingContent = collapsingContent;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyListView = emptyListView;
    this.errorView = errorView;
    this.postsRecyclerView = postsRecyclerView;
    this.progressBar = progressBar;
    this.selectedFilterRecycler = selectedFilterRecycler;
    this.toolbarLayout = toolbarLayout;
    this.toolbarShadowView = toolbarShadowView;
  }

  /**
   * Gives back the same root that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds a detached tree: no parent supplies layout params, and the root is not added anywhere
    // until the caller does so.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the layout root for bind rather than parent; a given
    // parent still lends its layout params.
    View root = inflater.inflate(LayoutIds.activity_posts_list, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The only way out of this block without a break is the return at its end, so any code after
    // the block runs only when a lookup failed.
    missingId: {
      View addPostFab;
      id = ViewIds.addPostFAB;
      // Searches only the descendants of rootView. If rootView is not a ViewGroup, every lookup
      // returns null and the first id, addPostFAB, is the one reported.
      addPostFab = ViewBindings.findChildViewById(rootView, id);
      if (addPostFab == null) {
        break missingId;
      }
      // A view present under this id but of another type throws ClassCastException here, not the
      // missing-id exception.
      ExtendedFloatingActionButton binding_addPostFab = (ExtendedFloatingActionButton) addPostFab;

      View addPostFabText;
      id = ViewIds.addPostFABText;
      addPostFabText = ViewBindings.findChildViewById(rootView, id);
      if (addPostFabText == null) {
        break missingId;
      }
      ExtendedFloatingActionButton binding_addPostFabText = (ExtendedFloatingActionButton) addPostFabText;

      View appBar;
      id = ViewIds.app_bar;
      appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppBarLayout binding_appBar = (AppBarLayout) appBar;

      View baseToolbar;
      id = ViewIds.base_toolbar;
      baseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (baseToolbar == null) {
        break missingId;
      }
      // The nested binding is created before the remaining ids are checked, and an exception from
      // it propagates as is.
      BaseToolbarBinding binding_baseToolbar = BaseToolbarBinding.bind(baseToolbar);

      View collapsingContent;
      id = ViewIds.collapsingContent;
      collapsingContent = ViewBindings.findChildViewById(rootView, id);
      if (collapsingContent == null) {
        break missingId;
      }
      LinearLayout binding_collapsingContent = (LinearLayout) collapsingContent;

      View coordinatorLayout;
      // The id constant is coordinatorlayout in lower case, while the field is coordinatorLayout.
      id = ViewIds.coordinatorlayout;
      coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }
      CoordinatorLayout binding_coordinatorLayout = (CoordinatorLayout) coordinatorLayout;

      View emptyListView;
      id = ViewIds.emptyListView;
      emptyListView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListView == null) {
        break missingId;
      }
      AppErrorView binding_emptyListView = (AppErrorView) emptyListView;

      View errorView;
      id = ViewIds.errorView;
      errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      AppErrorView binding_errorView = (AppErrorView) errorView;

      View postsRecyclerView;
      id = ViewIds.postsRecyclerView;
      postsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postsRecyclerView == null) {
        break missingId;
      }
      RecyclerView binding_postsRecyclerView = (RecyclerView) postsRecyclerView;

      View progressBar;
      id = ViewIds.progressBar;
      progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      AppProgressBar binding_progressBar = (AppProgressBar) progressBar;

      View selectedFilterRecycler;
      id = ViewIds.selectedFilterRecycler;
      selectedFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilterRecycler == null) {
        break missingId;
      }
      // Cast like any other view, so the layout must declare a SelectedFilterRecyclerView under
      // selectedFilterRecycler.
      SelectedFilterRecyclerView binding_selectedFilterRecycler = (SelectedFilterRecyclerView) selectedFilterRecycler;

      View toolbarLayout;
      id = ViewIds.toolbar_layout;
      toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      CollapsingToolbarLayout binding_toolbarLayout = (CollapsingToolbarLayout) toolbarLayout;

      View toolbarShadowView;
      id = ViewIds.toolbar_shadow_view;
      toolbarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadowView == null) {
        break missingId;
      }
      LinearLayout binding_toolbarShadowView = (LinearLayout) toolbarShadowView;

      // rootView itself must be a ConstraintLayout, since the cast throws otherwise.
      return new PostsListBinding((ConstraintLayout) rootView, binding_addPostFab,
          binding_addPostFabText, binding_appBar, binding_baseToolbar, binding_collapsingContent,
          binding_coordinatorLayout, binding_emptyListView, binding_errorView,
          binding_postsRecyclerView, binding_progressBar, binding_selectedFilterRecycler,
          binding_toolbarLayout, binding_toolbarShadowView);
    }
    // getResourceName gives the resource name for the stored id. When several views are absent,
    // only the first in the check order above is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
