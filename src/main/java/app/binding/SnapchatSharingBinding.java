/*
 * Binds ten child views of a LinearLayout root to typed final fields, and exposes the root itself
 * a second time through the container field. inflate creates the tree from its layout resource
 * without attaching it, adds it to the parent on request, and passes it to bind. bind resolves
 * each child in a fixed order, stopping at the first one not found and throwing with its resource
 * name; otherwise it constructs the binding from the found views.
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

public final class SnapchatSharingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView appLogo;

    @NonNull
    public final LinearLayout articleContent;

    @NonNull
    public final LinearLayout detailsSourceLayout;

    @NonNull
    public final AppImageView postImage;

    @NonNull
    public final AppTextView postPhoneNumber;

    @NonNull
    public final LinearLayout postPhoneNumberContainer;

    @NonNull
    public final AppTextView postPrice;

    @NonNull
    public final AppTextView postTitle;

    /**
     * Holds the same LinearLayout object as rootView, so getRoot() and container are
     * interchangeable.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppTextView sharedVia;

    @NonNull
    public final LinearLayout storeIconsContainer;

    /**
     * Private so instances come only from bind, which passes a found, non-null view for every
     * argument.
     */
    private SnapchatSharingBinding(@NonNull LinearLayout rootView, @NonNull ImageView appLogo,
            @NonNull LinearLayout articleContent, @NonNull LinearLayout detailsSourceLayout,
            @NonNull AppImageView postImage, @NonNull AppTextView postPhoneNumber,
            @NonNull LinearLayout postPhoneNumberContainer, @NonNull AppTextView postPrice,
            @NonNull AppTextView postTitle, @NonNull LinearLayout container,
            @NonNull AppTextView sharedVia, @NonNull LinearLayout storeIconsContainer) {
        this.rootView = rootView;
        this.appLogo = appLogo;
        this.articleContent = articleContent;
        this.detailsSourceLayout = detailsSourceLayout;
        this.postImage = postImage;
        this.postPhoneNumber = postPhoneNumber;
        this.postPhoneNumberContainer = postPhoneNumberContainer;
        this.postPrice = postPrice;
        this.postTitle = postTitle;
        this.container = container;
        this.sharedVia = sharedVia;
        this.storeIconsContainer = storeIconsContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnapchatSharingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false defers attaching to the addView below while still letting parent supply layout
        // params; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.post_sharing_snapchat_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnapchatSharingBinding bind(@NonNull View rootView) {
        // Every required child view must exist; otherwise the missing ID is reported.
        int id;
        // id is reassigned before each lookup, so the break leaves the first absent child's ID in
        // it. For example, a tree lacking postPhoneNumberContainer resolves five views, skips the
        // remaining four lookups, and reports that container's ID.
        missingId: {
            id = ViewIds.appLogo;
            ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
            if (appLogo == null) {
                break missingId;
            }

            id = ViewIds.article_content;
            LinearLayout articleContent = ViewBindings.findChildViewById(rootView, id);
            if (articleContent == null) {
                break missingId;
            }

            id = ViewIds.details_source_layout;
            LinearLayout detailsSourceLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsSourceLayout == null) {
                break missingId;
            }

            id = ViewIds.postImage;
            AppImageView postImage = ViewBindings.findChildViewById(rootView, id);
            if (postImage == null) {
                break missingId;
            }

            id = ViewIds.postPhoneNumber;
            AppTextView postPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (postPhoneNumber == null) {
                break missingId;
            }

            id = ViewIds.postPhoneNumberContainer;
            LinearLayout postPhoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
            if (postPhoneNumberContainer == null) {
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

            // The root layout itself is also exposed as a field.
            LinearLayout container = (LinearLayout) rootView;

            // The root has already been cast by this point, so a root that is not a LinearLayout
            // throws ClassCastException before shared_via or store_icons_container is checked.
            id = ViewIds.shared_via;
            AppTextView sharedVia = ViewBindings.findChildViewById(rootView, id);
            if (sharedVia == null) {
                break missingId;
            }

            id = ViewIds.store_icons_container;
            LinearLayout storeIconsContainer = ViewBindings.findChildViewById(rootView, id);
            if (storeIconsContainer == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The argument order must match the
            // constructor's parameter order, since several adjacent parameters share a type and a
            // swap would still compile.
            return new SnapchatSharingBinding(container, appLogo, articleContent,
                    detailsSourceLayout, postImage, postPhoneNumber,
                    postPhoneNumberContainer, postPrice, postTitle, container, sharedVia, storeIconsContainer);
        }
        // getResourceName gives the package:type/entry form of the ID for the message, and it
        // throws Resources.NotFoundException if the ID is not a resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
