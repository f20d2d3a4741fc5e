/*
 * Binds the sharing bar: a LinearLayout row of six image buttons, one of them an overflow button.
 * inflate builds the row from its layout and passes it to bind. bind resolves every button in a
 * fixed order and returns a binding only when all six exist; otherwise it throws with the missing
 * view's resource name. shareContainer and the root are the same view, so either can be used for
 * visibility or layout changes on the whole bar.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevik.support.core_ui.LayoutIds;
import com.fendevik.support.core_ui.ViewIds;

public final class ShareBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout shareContainer;
    @NonNull
    public final ImageButton shareFacebookButton;
    @NonNull
    public final ImageButton shareInstagramButton;
    @NonNull
    public final ImageButton shareMailButton;
    @NonNull
    public final ImageButton shareOverflowButton;
    @NonNull
    public final ImageButton shareTwitterButton;
    @NonNull
    public final ImageButton shareWhatsappButton;

    /**
     * The six ImageButton parameters share one type, so only their position ties each to its
     * field. Reordering them here or in the call in bind would swap buttons without any error.
     */
    private ShareBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
                            @NonNull ImageButton imageButton, @NonNull ImageButton imageButton2,
                            @NonNull ImageButton imageButton3, @NonNull ImageButton imageButton4,
                            @NonNull ImageButton imageButton5, @NonNull ImageButton imageButton6) {
        this.rootView = rootView;
        this.shareContainer = linearLayout;
        this.shareFacebookButton = imageButton;
        this.shareInstagramButton = imageButton2;
        this.shareMailButton = imageButton3;
        this.shareOverflowButton = imageButton4;
        this.shareTwitterButton = imageButton5;
        this.shareWhatsappButton = imageButton6;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareBarBinding inflate(@NonNull LayoutInflater layoutInflater,
                                          @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The inflater gets the parent only for layout parameters. attachToRoot true then adds the
        // view by hand, which requires a non-null parent.
        View view = layoutInflater.inflate(LayoutIds.app_sharing_bar, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ShareBarBinding bind(@NonNull View view) {
        // The cast comes before the lookups, so a root of another type fails with
        // ClassCastException rather than with a missing-view error.
        LinearLayout shareContainer = (LinearLayout) view;
        // id is updated before each of the six lookups, so on the first null it still names that
        // button. For example, if the first three are found and the overflow button is not, the
        // message reports shareOverflow.
        int id = ViewIds.shareFacebook;
        ImageButton shareFacebookButton = ViewBindings.findChildViewById(view, id);
        if (shareFacebookButton != null) {
            id = ViewIds.shareInstagram;
            ImageButton shareInstagramButton = ViewBindings.findChildViewById(view, id);
            if (shareInstagramButton != null) {
                id = ViewIds.shareMail;
                ImageButton shareMailButton = ViewBindings.findChildViewById(view, id);
                if (shareMailButton != null) {
                    id = ViewIds.shareOverflow;
                    ImageButton shareOverflowButton = ViewBindings.findChildViewById(view, id);
                    if (shareOverflowButton != null) {
                        id = ViewIds.shareTwitter;
                        ImageButton shareTwitterButton = ViewBindings.findChildViewById(view, id);
                        if (shareTwitterButton != null) {
                            id = ViewIds.shareWhatsapp;
                            ImageButton shareWhatsappButton = ViewBindings.findChildViewById(view, id);
                            if (shareWhatsappButton != null) {
                                return new ShareBarBinding((LinearLayout) view, shareContainer,
                                        shareFacebookButton, shareInstagramButton, shareMailButton,
                                        shareOverflowButton, shareTwitterButton, shareWhatsappButton);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
