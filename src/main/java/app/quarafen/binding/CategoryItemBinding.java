/*
 * Wraps the news_letter_category_item layout, a LinearLayout row, in typed references to its
 * arrow, image and name views. inflate builds the row and passes it to bind. bind checks the three
 * children in order and throws a NullPointerException naming the first one that is absent.
 * NewsLetterWindowBinding reuses the same bind on its included category row.
 */
package app.quarafen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fendevik.quarafen.R;

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView categoryArrow;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final AppCompatTextView categoryName;

  @NonNull
  public final LinearLayout root;

  private CategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView categoryArrow, @NonNull ImageView categoryImage,
      @NonNull AppCompatTextView categoryName, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.categoryArrow = categoryArrow;
    this.categoryImage = categoryImage;
    this.categoryName = categoryName;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that the inflated row comes back rather than the
    // parent, while a given parent still supplies layout params. Attaching is done by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.news_letter_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run arrow, image, then name; once one fails the remaining ones are not checked.
    missingId: {
      id = R.id.category_arrow;
      SimpleDraweeView categoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (categoryArrow == null) {
        break missingId;
      }

      id = R.id.category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.category_name;
      AppCompatTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The root is not searched for by id; this cast throws ClassCastException if the layout root
      // is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new CategoryItemBinding((LinearLayout) rootView, categoryArrow, categoryImage,
          categoryName, root);
    }
    // getResourceName gives the package:type/name form of the failed id, so a missing name view
    // reports a name ending in id/category_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
