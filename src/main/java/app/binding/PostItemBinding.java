/*
 * Binds the post card layout, exposing its image, title, price, location with icon, age text, and
 * call and share buttons. The root is a CardView, held privately as root and publicly as card, so
 * the two fields always hold the same object. inflate builds the card from item_post without
 * attaching it, adds it to the parent when asked, and passes it to bind. bind resolves eight
 * children by ID in a fixed order and stops with a NullPointerException naming the first absent
 * one; once all are found it builds the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevik.support.core_ui.view.AppImageView;
import com.fendevik.support.core_ui.view.AppTextView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for post items.
 */
public final class PostItemBinding implements ViewBinding {
    /**
     * Same object as card; this private field backs getRoot.
     */
    @NonNull
    private final CardView root;
    @NonNull
    public final ImageButton callAction;
    /**
     * Not looked up by ID: it is the root itself, cast from the view passed to bind.
     */
    @NonNull
    public final CardView card;
    @NonNull
    public final AppImageView postImage;
    @NonNull
    public final AppTextView postLocation;
    @NonNull
    public final ImageView postLocationIcon;
    @NonNull
    public final AppTextView postPrice;
    @NonNull
    public final AppTextView postSince;
    @NonNull
    public final AppTextView postTitle;
    @NonNull
    public final ImageButton shareAction;

    private PostItemBinding(
            @NonNull CardView root,
            @NonNull ImageButton callAction,
            @NonNull CardView card,
            @NonNull AppImageView postImage,
            @NonNull AppTextView postLocation,
            @NonNull ImageView postLocationIcon,
            @NonNull AppTextView postPrice,
            @NonNull AppTextView postSince,
            @NonNull AppTextView postTitle,
            @NonNull ImageButton shareAction
    ) {
        this.root = root;
        this.callAction = callAction;
        this.card = card;
        this.postImage = postImage;
        this.postLocation = postLocation;
        this.postLocationIcon = postLocationIcon;
        this.postPrice = postPrice;
        this.postSince = postSince;
        this.postTitle = postTitle;
        this.shareAction = shareAction;
    }

    @NonNull
    public static PostItemBinding bind(@NonNull View view) {
        // callAction is checked first, before the root is cast, so it is the only child lookup
        // that runs before the cast.
        int callActionId = ViewIds.callAction;
        ImageButton callAction = (ImageButton) ViewBindings.findChildViewById(view, callActionId);
        if (callAction == null) {
            String resourceName = view.getResources().getResourceName(callActionId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Throws ClassCastException for a root that is not a CardView, which stops the remaining
        // lookups.
        CardView card = (CardView) view;
        int postImageId = ViewIds.postImage;
        // From here the lookups run postImage, postLocation, postLocationIcon, postPrice,
        // postSince, postTitle, shareAction; for example, a layout missing both postPrice and
        // shareAction reports only the postPrice ID.
        AppImageView postImage = (AppImageView) ViewBindings.findChildViewById(view, postImageId);
        if (postImage == null) {
            String resourceName = view.getResources().getResourceName(postImageId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int postLocationId = ViewIds.postLocation;
        AppTextView postLocation = (AppTextView) ViewBindings.findChildViewById(view, postLocationId);
        if (postLocation == null) {
            String resourceName = view.getResources().getResourceName(postLocationId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int postLocationIconId = ViewIds.postLocationIcon;
        // The icon is cast to ImageView while the image above is cast to AppImageView; each cast
        // must match the view class in the layout or a ClassCastException results.
        ImageView postLocationIcon = (ImageView) ViewBindings.findChildViewById(view, postLocationIconId);
        if (postLocationIcon == null) {
            String resourceName = view.getResources().getResourceName(postLocationIconId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int postPriceId = ViewIds.postPrice;
        AppTextView postPrice = (AppTextView) ViewBindings.findChildViewById(view, postPriceId);
        if (postPrice == null) {
            String resourceName = view.getResources().getResourceName(postPriceId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int postSinceId = ViewIds.postSince;
        AppTextView postSince = (AppTextView) ViewBindings.findChildViewById(view, postSinceId);
        if (postSince == null) {
            String resourceName = view.getResources().getResourceName(postSinceId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int postTitleId = ViewIds.postTitle;
        AppTextView postTitle = (AppTextView) ViewBindings.findChildViewById(view, postTitleId);
        if (postTitle == null) {
            String resourceName = view.getResources().getResourceName(postTitleId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int shareActionId = ViewIds.shareAction;
        // shareAction is checked last, so its absence is reported only when every other child was
        // found.
        ImageButton shareAction = (ImageButton) ViewBindings.findChildViewById(view, shareActionId);
        if (shareAction == null) {
            String resourceName = view.getResources().getResourceName(shareActionId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // card fills both the root and the card parameters.
        return new PostItemBinding(
                card,
                callAction,
                card,
                postImage,
                postLocation,
                postLocationIcon,
                postPrice,
                postSince,
                postTitle,
                shareAction
        );
    }

    @NonNull
    public static PostItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent true with a null parent throws NullPointerException at addView; with
        // false, parent only supplies layout params and the caller adds getRoot itself.
        View view = inflater.inflate(LayoutIds.item_post, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return root;
    }
}
