/*
 * Holds typed references to the required views of the news_letter_window_view layout, whose root
 * is a ConstraintLayout. inflate builds the layout and hands it to bind. bind looks up each child
 * by id in a fixed order and stops at the first one missing, throwing a NullPointerException that
 * names it. The included category row is wrapped through CategoryItemBinding.bind rather than
 * stored as a plain view, so its own three children are checked as well. The finished object only
 * holds final references, and container and the private rootView are the same root view.
 */
package app.quarafen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fendevik.quarafen.R;

public final class NewsLetterWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View arrowLeftGuide;

  @NonNull
  public final View arrowRightGuide;

  @NonNull
  public final View bubbleGuide;

  /**
   * A nested binding over the included category row, not a View; its getRoot gives the row's
   * LinearLayout, and its fields give the arrow, image and name inside that row.
   */
  @NonNull
  public final CategoryItemBinding categoryItem;

  @NonNull
  public final ImageButton dismissBtn;

  @NonNull
  public final Button dontShowAgainBtn;

  @NonNull
  public final TextInputEditText enterMailEditText;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final ConstraintLayout mailContainer;

  @NonNull
  public final ImageView mailIcon;

  @NonNull
  public final ImageView nabdIcon;

  @NonNull
  public final TextView newsLetterCategoryError;

  @NonNull
  public final TextView newsLetterCategoryHint;

  @NonNull
  public final Button newsLetterLaterBtn;

  @NonNull
  public final TextView newsLetterMailTitle;

  @NonNull
  public final FrameLayout newsLetterSpinnerContainer;

  @NonNull
  public final TextView newsLetterSubHeader;

  @NonNull
  public final Button newsLetterSubscribe;

  /**
   * Same object as rootView, exposed publicly; bind does not look it up by id but casts the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout topIcons;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so each
   * argument is non-null.
   */
  private NewsLetterWindowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull View arrowLeftGuide, @NonNull View arrowRightGuide, @NonNull View bubbleGuide,
      @NonNull CategoryItemBinding categoryItem, @NonNull ImageButton dismissBtn,
      @NonNull Button dontShowAgainBtn, @NonNull TextInputEditText enterMailEditText,
      @NonNull AppCompatTextView header, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull LinearLayout loadingView, @NonNull ProgressBar loginProgress,
      @NonNull ConstraintLayout mailContainer, @NonNull ImageView mailIcon,
      @NonNull ImageView nabdIcon, @NonNull TextView newsLetterCategoryError,
      @NonNull TextView newsLetterCategoryHint, @NonNull Button newsLetterLaterBtn,
      @NonNull TextView newsLetterMailTitle, @NonNull FrameLayout newsLetterSpinnerContainer,
      @NonNull TextView newsLetterSubHeader, @NonNull Button newsLetterSubscribe,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout topIcons) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.arrowLeftGuide = arrowLeftGuide;
    this.arrowRightGuide = arrowRightGuide;
    this.bubbleGuide = bubbleGuide;
    this.categoryItem = categoryItem;
    this.dismissBtn = dismissBtn;
    this.dontShowAgainBtn = dontShowAgainBtn;
    this.enterMailEditText = enterMailEditText;
    this.header = header;
    this.inputLayoutEmail = inputLayoutEmail;
    this.loadingView = loadingView;
    this.loginProgress = loginProgress;
    this.mailContainer = mailContainer;
    this.mailIcon = mailIcon;
    this.nabdIcon = nabdIcon;
    this.newsLetterCategoryError = newsLetterCategoryError;
    this.newsLetterCategoryHint = newsLetterCategoryHint;
    this.newsLetterLaterBtn = newsLetterLaterBtn;
    this.newsLetterMailTitle = newsLetterMailTitle;
    this.newsLetterSpinnerContainer = newsLetterSpinnerContainer;
    this.newsLetterSubHeader = newsLetterSubHeader;
    this.newsLetterSubscribe = newsLetterSubscribe;
    this.container = container;
    this.topIcons = topIcons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLetterWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // turned into layout params until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLetterWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so bind receives the layout's own root rather than
    // the parent; a given parent still supplies layout params. Attaching happens afterwards, and
    // parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.news_letter_window_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLetterWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step writes id before searching. Lookups run in this order, and once one view is
    // missing the later ones are never checked, so only the first absent view is reported.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow_left_guide;
      View arrowLeftGuide = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeftGuide == null) {
        break missingId;
      }

      id = R.id.arrow_right_guide;
      View arrowRightGuide = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightGuide == null) {
        break missingId;
      }

      id = R.id.bubble_guide;
      View bubbleGuide = ViewBindings.findChildViewById(rootView, id);
      if (bubbleGuide == null) {
        break missingId;
      }

      id = R.id.categoryItem;
      // Only the included row's root is found here; its typed children are resolved by the nested
      // bind below.
      View categoryItem = ViewBindings.findChildViewById(rootView, id);
      if (categoryItem == null) {
        break missingId;
      }
      // Searches inside the included row, not the whole window. A missing child there throws from
      // CategoryItemBinding.bind with that child's id, and the checks from dismiss_btn onward are
      // not run.
      CategoryItemBinding binding_categoryItem = CategoryItemBinding.bind(categoryItem);

      id = R.id.dismiss_btn;
      ImageButton dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.dont_show_again_btn;
      Button dontShowAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (dontShowAgainBtn == null) {
        break missingId;
      }

      id = R.id.enter_mail_edit_text;
      TextInputEditText enterMailEditText = ViewBindings.findChildViewById(rootView, id);
      if (enterMailEditText == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.input_layout_email;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.mail_container;
      ConstraintLayout mailContainer = ViewBindings.findChildViewById(rootView, id);
      if (mailContainer == null) {
        break missingId;
      }

      id = R.id.mail_icon;
      ImageView mailIcon = ViewBindings.findChildViewById(rootView, id);
      if (mailIcon == null) {
        break missingId;
      }

      id = R.id.nabd_icon;
      ImageView nabdIcon = ViewBindings.findChildViewById(rootView, id);
      if (nabdIcon == null) {
        break missingId;
      }

      id = R.id.news_letter_category_error;
      TextView newsLetterCategoryError = ViewBindings.findChildViewById(rootView, id);
      if (newsLetterCategoryError == null) {
        break missingId;
      }

      id = R.id.news_letter_category_hint;
      TextView newsLetterCategoryHint = ViewBindings.findChildViewById(rootView, id);
      if (newsLetterCategoryHint == null) {
        break missingId;
      }

      id = R.id.news_letter_later_btn;
      Button newsLetterLaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (newsLetterLaterBtn == null) {
        break missingId;
      }

      id = R.id.news_letter_mail_title;
      TextView newsLetterMailTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsLetterMailTitle == null) {
        break missingId;
      }

      id = R.id.news_letter_spinner_container;
      FrameLayout newsLetterSpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsLetterSpinnerContainer == null) {
        break missingId;
      }

      id = R.id.news_letter_sub_header;
      TextView newsLetterSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (newsLetterSubHeader == null) {
        break missingId;
      }

      id = R.id.news_letter_subscribe;
      Button newsLetterSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (newsLetterSubscribe == null) {
        break missingId;
      }

      // The root needs no lookup; this cast throws ClassCastException if the layout root is not a
      // ConstraintLayout, and it happens before topIcons is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.topIcons;
      ConstraintLayout topIcons = ViewBindings.findChildViewById(rootView, id);
      if (topIcons == null) {
        break missingId;
      }

      // rootView is passed both as the private root and, through container, as the public field,
      // so both fields refer to one view.
      return new NewsLetterWindowBinding((ConstraintLayout) rootView, arrow, arrowLeftGuide,
          arrowRightGuide, bubbleGuide, binding_categoryItem, dismissBtn, dontShowAgainBtn,
          enterMailEditText, header, inputLayoutEmail, loadingView, loginProgress, mailContainer,
          mailIcon, nabdIcon, newsLetterCategoryError, newsLetterCategoryHint, newsLetterLaterBtn,
          newsLetterMailTitle, newsLetterSpinnerContainer, newsLetterSubHeader, newsLetterSubscribe,
          container, topIcons);
    }
    // Reached only through a break. getResourceName maps the numeric id to its package:type/name
    // form for the message, so a missing header gives a name ending in id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
