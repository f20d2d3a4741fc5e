/*
 * Wraps the response_popup_window layout, rooted in a LinearLayout, with typed references to an
 * image, a continue button, a title and a body text. inflate creates the layout and defers to
 * bind. bind checks the four children in a fixed order and throws a NullPointerException naming
 * the first missing id; otherwise it builds the holder.
 */
package app.quarafen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevik.quarafen.R;

public final class ResponsePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popupImage;

  @NonNull
  public final Button whatsNewContinueBtn;

  @NonNull
  public final TextView whatsNewTitle;

  @NonNull
  public final TextView whatsNewTxt;

  private ResponsePopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView popupImage,
      @NonNull Button whatsNewContinueBtn, @NonNull TextView whatsNewTitle,
      @NonNull TextView whatsNewTxt) {
    this.rootView = rootView;
    this.popupImage = popupImage;
    this.whatsNewContinueBtn = whatsNewContinueBtn;
    this.whatsNewTitle = whatsNewTitle;
    this.whatsNewTxt = whatsNewTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResponsePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the popup root itself comes back; attaching is done
    // afterwards only on request, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.response_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResponsePopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run popupImage, continue button, title, then text; the first null ends the block and
    // the remaining checks are skipped.
    missingId: {
      id = R.id.popupImage;
      ImageView popupImage = ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      id = R.id.whats_new_continue_btn;
      Button whatsNewContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewContinueBtn == null) {
        break missingId;
      }

      id = R.id.whats_new_title;
      TextView whatsNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewTitle == null) {
        break missingId;
      }

      id = R.id.whats_new_txt;
      TextView whatsNewTxt = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewTxt == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ResponsePopupBinding((LinearLayout) rootView, popupImage, whatsNewContinueBtn,
          whatsNewTitle, whatsNewTxt);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
