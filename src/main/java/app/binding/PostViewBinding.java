/*
 * Turns the activity_post_view layout into typed references to its app bar, banners, post text
 * fields, image pager, progress bars, error view and related views. inflate builds the tree and
 * hands its root to bind, which can also be used on a tree inflated elsewhere. bind resolves each
 * id in a fixed order and casts most views to their declared type. It wraps two of them, the
 * toolbar and the provider view, in nested bindings. Every view is required: the first one missing
 * aborts with a NullPointerException naming its id, and no instance is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.binding2.BaseToolbarBinding;
import app.res.LayoutIds;
import app.res.ViewIds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fendevik.support.core_ui.view.AppErrorView;
import com.fendevik.support.core_ui.view.AppProgressBar;
import com.fendevik.support.core_ui.view.AppSharingBarView;
import com.fendevik.support.core_ui.view.AppTextView;
import com.fendevik.support.core_ui.view.material.AppButton;
import com.fendevik.support.native_ads.ui.portable.BannerAdView;

public final class PostViewBinding implements ViewBinding {
  /**
   * The layout root exactly as given to bind; getRoot returns this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the binding built from the base_toolbar view, not the view itself.
   */
  @NonNull
  public final BaseToolbarBinding baseToolbar;

  /**
   * bottomBanner, centerBanner and topBanner share one type, so only their ids tell them apart.
   */
  @NonNull
  public final BannerAdView bottomBanner;

  @NonNull
  public final BannerAdView centerBanner;

  @NonNull
  public final AppErrorView errorView;

  /**
   * Separate from progressBar below; both are AppProgressBar and are bound from different ids.
   */
  @NonNull
  public final AppProgressBar phoneNumberProgressBar;

  @NonNull
  public final ConstraintLayout postContent;

  @NonNull
  public final AppTextView postDescription;

  @NonNull
  public final ViewPager2 postImagesPager;

  @NonNull
  public final LinearLayout postInfoLayout;

  @NonNull
  public final AppTextView postLocation;

  @NonNull
  public final ImageView postLocationIcon;

  @NonNull
  public final AppButton postPhoneNumber;

  @NonNull
  public final AppTextView postPrice;

  @NonNull
  public final NestedScrollView postScrollView;

  @NonNull
  public final AppSharingBarView postSharingView;

  @NonNull
  public final AppTextView postTitle;

  @NonNull
  public final AppProgressBar progressBar;

  /**
   * Built by IconTextBinding.bind from the providerView view; like baseToolbar, it is a nested
   * binding rather than a view.
   */
  @NonNull
  public final IconTextBinding providerView;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final LinearLayout toolbarShadowView;

  @NonNull
  public final BannerAdView topBanner;

  /**
   * Arguments are positional and several share a type (three BannerAdView, four AppTextView, two
   * AppProgressBar, two LinearLayout). A reordering here that is not matched in bind still
   * compiles but wires views to the wrong fields.
   */
  private PostViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BaseToolbarBinding baseToolbar, @NonNull BannerAdView bottomBanner,
      @NonNull BannerAdView centerBanner, @NonNull AppErrorView errorView,
      @NonNull AppProgressBar phoneNumberProgressBar, @NonNull ConstraintLayout postContent,
      @NonNull AppTextView postDescription, @NonNull ViewPager2 postImagesPager,
      @NonNull LinearLayout postInfoLayout, @NonNull AppTextView postLocation,
      @NonNull ImageView postLocationIcon, @NonNull AppButton postPhoneNumber,
      @NonNull AppTextView postPrice, @NonNull NestedScrollView postScrollView,
      @NonNull AppSharingBarView postSharingView, @NonNull AppTextView postTitle,
      @NonNull AppProgressBar progressBar, @NonNull IconTextBinding providerView,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull LinearLayout toolbarShadowView,
      @NonNull BannerAdView topBanner) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.baseToolbar = baseToolbar;
    this.bottomBanner = bottomBanner;
    this.centerBanner = centerBanner;
    this.errorView = errorView;
    this.phoneNumberProgressBar = phoneNumberProgressBar;
    this.postContent = postContent;
    this.postDescription = postDescription;
    this.postImagesPager = postImagesPager;
    this.postInfoLayout = postInfoLayout;
    this.postLocation = postLocation;
    this.postLocationIcon = postLocationIcon;
    this.postPhoneNumber = postPhoneNumber;
    this.postPrice = postPrice;
    this.postScrollView = postScrollView;
    this.postSharingView = postSharingView;
    this.postTitle = postTitle;
    this.progressBar = progressBar;
    this.providerView = providerView;
    this.toolbarLayout = toolbarLayout;
    this.toolbarShadowView = toolbarShadowView;
    this.topBanner = topBanner;
  }

  /**
   * Returns the same root instance on every call, with the interface return type narrowed to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent, so the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than parent, which
    // is what bind needs; attaching happens separately below.
    View root = inflater.inflate(LayoutIds.activity_post_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true; a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostViewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The only normal way out of this block is the return at its end, so code after it runs only
    // after a break. The local String missingId below shares this label's name without clashing,
    // since labels and variables are separate namespaces.
    missingId: {
      View appBar;
      id = ViewIds.app_bar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup. Where an id occurs more than once, the first match
      // found wins.
      appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The explicit cast throws ClassCastException if a view with this id has another type, which
      // is reported differently from a missing id.
      AppBarLayout binding_appBar = (AppBarLayout) appBar;

      View baseToolbar;
      id = ViewIds.base_toolbar;
      baseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (baseToolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before later ids are checked, so
      // anything its bind throws propagates ahead of any later missing-id error.
      BaseToolbarBinding binding_baseToolbar = BaseToolbarBinding.bind(baseToolbar);

      View bottomBanner;
      id = ViewIds.bottomBanner;
      bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }
      BannerAdView binding_bottomBanner = (BannerAdView) bottomBanner;

      View centerBanner;
      id = ViewIds.centerBanner;
      centerBanner = ViewBindings.findChildViewById(rootView, id);
      if (centerBanner == null) {
        break missingId;
      }
      BannerAdView binding_centerBanner = (BannerAdView) centerBanner;

      View errorView;
      id = ViewIds.errorView;
      errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      AppErrorView binding_errorView = (AppErrorView) errorView;

      View phoneNumberProgressBar;
      id = ViewIds.phoneNumberProgressBar;
      phoneNumberProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberProgressBar == null) {
        break missingId;
      }
      AppProgressBar binding_phoneNumberProgressBar = (AppProgressBar) phoneNumberProgressBar;

      View postContent;
      id = ViewIds.postContent;
      postContent = ViewBindings.findChildViewById(rootView, id);
      if (postContent == null) {
        break missingId;
      }
      ConstraintLayout binding_postContent = (ConstraintLayout) postContent;

      View postDescription;
      id = ViewIds.postDescription;
      postDescription = ViewBindings.findChildViewById(rootView, id);
      if (postDescription == null) {
        break missingId;
      }
      AppTextView binding_postDescription = (AppTextView) postDescription;

      View postImagesPager;
      id = ViewIds.postImagesPager;
      postImagesPager = ViewBindings.findChildViewById(rootView, id);
      if (postImagesPager == null) {
        break missingId;
      }
      ViewPager2 binding_postImagesPager = (ViewPager2) postImagesPager;

      View postInfoLayout;
      id = ViewIds.postInfoLayout;
      postInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (postInfoLayout == null) {
        break missingId;
      }
      LinearLayout binding_postInfoLayout = (LinearLayout) postInfoLayout;

      View postLocation;
      id = ViewIds.postLocation;
      postLocation = ViewBindings.findChildViewById(rootView, id);
      if (postLocation == null) {
        break missingId;
      }
      AppTextView binding_postLocation = (AppTextView) postLocation;

      View postLocationIcon;
      id = ViewIds.postLocationIcon;
      postLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (postLocationIcon == null) {
        break missingId;
      }
      ImageView binding_postLocationIcon = (ImageView) postLocationIcon;

      View postPhoneNumber;
      id = ViewIds.postPhoneNumber;
      postPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (postPhoneNumber == null) {
        break missingId;
      }
      AppButton binding_postPhoneNumber = (AppButton) postPhoneNumber;

      View postPrice;
      id = ViewIds.postPrice;
      postPrice = ViewBindings.findChildViewById(rootView, id);
      if (postPrice == null) {
        break missingId;
      }
      AppTextView binding_postPrice = (AppTextView) postPrice;

      View postScrollView;
      id = ViewIds.postScrollView;
      postScrollView = ViewBindings.findChildViewById(rootView, id);
      if (postScrollView == null) {
        break missingId;
      }
      NestedScrollView binding_postScrollView = (NestedScrollView) postScrollView;

      View postSharingView;
      id = ViewIds.postSharingView;
      postSharingView = ViewBindings.findChildViewById(rootView, id);
      if (postSharingView == null) {
        break missingId;
      }
      AppSharingBarView binding_postSharingView = (AppSharingBarView) postSharingView;

      View postTitle;
      id = ViewIds.postTitle;
      postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }
      AppTextView binding_postTitle = (AppTextView) postTitle;

      View progressBar;
      id = ViewIds.progressBar;
      progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      AppProgressBar binding_progressBar = (AppProgressBar) progressBar;

      View providerView;
      id = ViewIds.providerView;
      providerView = ViewBindings.findChildViewById(rootView, id);
      if (providerView == null) {
        break missingId;
      }
      // The second nested binding; like base_toolbar, its view is looked up from rootView and then
      // handed whole to the nested bind.
      IconTextBinding binding_providerView = IconTextBinding.bind(providerView);

      View toolbarLayout;
      // Id constants do not always match field names: toolbar_layout feeds toolbarLayout, just as
      // app_bar feeds appBar and toolbar_shadow_view feeds toolbarShadowView.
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

      View topBanner;
      id = ViewIds.topBanner;
      topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }
      BannerAdView binding_topBanner = (BannerAdView) topBanner;

      // rootView must be a ConstraintLayout or this cast throws; the arguments follow the
      // constructor's positional order exactly.
      return new PostViewBinding((ConstraintLayout) rootView, binding_appBar, binding_baseToolbar,
          binding_bottomBanner, binding_centerBanner, binding_errorView,
          binding_phoneNumberProgressBar, binding_postContent, binding_postDescription,
          binding_postImagesPager, binding_postInfoLayout, binding_postLocation,
          binding_postLocationIcon, binding_postPhoneNumber, binding_postPrice,
          binding_postScrollView, binding_postSharingView, binding_postTitle, binding_progressBar,
          binding_providerView, binding_toolbarLayout, binding_toolbarShadowView, binding_topBanner);
    }
    // getResourceName turns the stored numeric id into its package:type/entry resource name for
    // the message. If the id is unknown to these resources, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
