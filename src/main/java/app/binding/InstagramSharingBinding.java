/*
 * Exposes nine child views of a LinearLayout root as typed final fields. inflate creates the tree
 * from its layout resource without attaching it, optionally adds it to the parent, and passes it
 * to bind. bind looks up each child in a fixed order, and the first one not found ends the search
 * and is reported by resource name in a NullPointerException; only when all nine resolve is the
 * private constructor called.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.fendevik.support.core_ui.view.AppImageView;
import com.fendevik.support.core_ui.view.AppTextView;

public final class InstagramSharingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView appLogo;

    @NonNull
    public final AppTextView instagramAppScreen;

    @NonNull
    public final ImageView instagramSourceLogo;

    @NonNull
    public final AppTextView instagramSourceName;

    @NonNull
    public final AppTextView instagramVia;

    @NonNull
    public final AppImageView postImage;

    @NonNull
    public final AppTextView postPrice;

    @NonNull
    public final AppTextView postTitle;

    @NonNull
    public final LinearLayout viaLayout;

    private InstagramSharingBinding(@NonNull LinearLayout rootView, @NonNull ImageView appLogo, @NonNull AppTextView instagramAppScreen, @NonNull ImageView instagramSourceLogo, @NonNull AppTextView instagramSourceName, @NonNull AppTextView instagramVia, @NonNull AppImageView postImage, @NonNull AppTextView postPrice, @NonNull AppTextView postTitle, @NonNull LinearLayout viaLayout) {
        this.rootView = rootView;
        this.appLogo = appLogo;
        this.instagramAppScreen = instagramAppScreen;
        this.instagramSourceLogo = instagramSourceLogo;
        this.instagramSourceName = instagramSourceName;
        this.instagramVia = instagramVia;
        this.postImage = postImage;
        this.postPrice = postPrice;
        this.postTitle = postTitle;
        this.viaLayout = viaLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstagramSharingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root; false keeps
        // the root unattached until the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.post_sharing_instagram_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstagramSharingBinding bind(@NonNull View rootView) {
        // Every required child view must exist; otherwise the missing ID is reported.
        int id;
        // id is reassigned before every lookup, so when a break leaves this block it holds the ID
        // that was not found. For example, if postImage is missing, the five views before it were
        // found, the three after it are never looked up, and the message names postImage's
        // resource.
        missingId: {
            id = ViewIds.appLogo;
            ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
            if (appLogo == null) {
                break missingId;
            }

            id = ViewIds.instagramAppScreen;
            AppTextView instagramAppScreen = ViewBindings.findChildViewById(rootView, id);
            if (instagramAppScreen == null) {
                break missingId;
            }

            id = ViewIds.instagramSourceLogo;
            ImageView instagramSourceLogo = ViewBindings.findChildViewById(rootView, id);
            if (instagramSourceLogo == null) {
                break missingId;
            }

            id = ViewIds.instagram_source_name;
            AppTextView instagramSourceName = ViewBindings.findChildViewById(rootView, id);
            if (instagramSourceName == null) {
                break missingId;
            }

            id = ViewIds.instagram_via;
            AppTextView instagramVia = ViewBindings.findChildViewById(rootView, id);
            if (instagramVia == null) {
                break missingId;
            }

            id = ViewIds.postImage;
            AppImageView postImage = ViewBindings.findChildViewById(rootView, id);
            if (postImage == null) {
                break missingId;
            }

            id = ViewIds.postPrice;
            AppTextView postPrice = ViewBindings.findChildViewById(rootView, id);
            if (postPrice == null) {
                break missingId;
            }

            id = ViewIds.postTitle;
            AppTextView postTitle = ViewBindings.findChildViewById(rootView, id);
            if (postTitle == null) {
                break missingId;
            }

            id = ViewIds.via_layout;
            LinearLayout viaLayout = ViewBindings.findChildViewById(rootView, id);
            if (viaLayout == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed to bind is not a
            // LinearLayout; because it runs only after all children are found, a missing child is
            // reported first.
            return new InstagramSharingBinding((LinearLayout) rootView, appLogo, instagramAppScreen,
                    instagramSourceLogo, instagramSourceName, instagramVia, postImage, postPrice,
                    postTitle, viaLayout);
        }
        // getResourceName turns the int ID into its package:type/entry name for the message, and
        // it throws Resources.NotFoundException if the ID has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
