/*
 * Shows a video's action bar (comment, views, like, favorite, share and a call-to-action button)
 * and routes taps to the model and to an optional VideoActions handler. bindVideo fills every
 * child from a NabdVideo and a TextStyleProvider, or hides the whole bar when no comment,
 * favorite, share, call-to-action or view count applies. Like and favorite taps first grow the
 * button, then shrink it, and the shrink's end action is LikeToggleTask or FavoriteToggleTask,
 * which change the video and restore the button. A bind on an already bound view without focus is
 * repeated on the next window focus change.
 */
package com.fendevik.support.videolist.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;
import com.fendevik.support.videolist.ui.activity.FullscreenActivity;

import app.util.FrontingUtils;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.videolist.listener.TextStyleProvider;
import app.videolist.listener.VideoActions;

/**
 * video actions view
 */
public class VideoActionView extends FrameLayout {
    /**
     * Last bound video, style and handler; click handlers read these fields, so a rebind changes
     * what later taps act on.
     */
    private NabdVideo video;
    private TextStyleProvider style;
    /**
     * May be null; every use in this class checks it before calling it.
     */
    private VideoActions actions;

    // set when rebinding without focus; the view is bound again once window focus changes
    private boolean focusRefreshPending = false;
    // isFromBlock from the last bind, reused by the deferred bind
    private boolean fromBlock = false;

    /**
     * Each constructor inflates the same layout into this frame, so the child lookups in bindVideo
     * work whichever constructor built the view.
     */
    public VideoActionView(@NonNull Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.video_actions_layout, this);
    }

    public VideoActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.video_actions_layout, this);
    }

    public VideoActionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.video_actions_layout, this);
    }

    /**
     * Grows the button to 1.2x over 150 ms; toggleFavorite then shrinks it to 0.8x, and
     * FavoriteToggleTask flips the flag and scales it back to 1x.
     */
    private void animateThenToggleFavorite(ImageButton likeBtn, NabdVideo video, VideoActions actions) {
        ViewCompat.animate(likeBtn).scaleX(1.2f).scaleY(1.2f).setDuration(150).setInterpolator(new DecelerateInterpolator()).withEndAction(() -> {
            toggleFavorite(likeBtn, video, actions);
        }).start();
    }

    /**
     * Same 150 ms grow step for the like button, ending in toggleLike.
     */
    private void animateThenToggleLike(ImageButton likeBtn, VideoActions actions, NabdVideo video, TextView likesCount) {
        ViewCompat.animate(likeBtn).scaleX(1.2f).scaleY(1.2f).setDuration(150).setInterpolator(new DecelerateInterpolator()).withEndAction(() -> {
            toggleLike(likeBtn, video, likesCount);
        }).start();

    }

    /**
     * The state change runs only when this 100 ms shrink ends, so the model and icon update after
     * the press animation rather than at the tap.
     */
    private void toggleFavorite(ImageButton button, NabdVideo video, VideoActions actionHandler) {
        ViewCompat.animate(button).translationX(0.5f).translationY(0.5f).setInterpolator(new AccelerateInterpolator()).scaleX(0.8f).scaleY(0.8f)
                .setDuration(100).withEndAction(new FavoriteToggleTask(this, video, button, actionHandler)).start();
    }

    private void toggleLike(ImageButton button, NabdVideo video, TextView likesCountLabel) {
        ViewCompat.animate(button).translationX(0.5f).translationY(0.5f).setInterpolator(new AccelerateInterpolator()).scaleX(0.8f).scaleY(0.8f)
                .setDuration(100).withEndAction(new LikeToggleTask(this, video, button, likesCountLabel)).start();
    }

    /**
     * Goes to the handler only when one is set and the video allows comments; bindVideo makes the
     * button clickable from the same isCanComment value.
     */
    private void onCommentClicked(NabdVideo video, View view){
        if (actions != null && video.isCanComment()) {
            actions.requestDownload(this.video, new CommentCallback(this));
        }
    }

    /**
     * The event is dispatched and access is checked before any animation starts, so listeners get
     * the video in its pre-toggle state; the count and flag change only when LikeToggleTask runs
     * after both animations.
     */
    private void onLikeClicked(ImageButton likeBtn, TextView likesCountLabel, View view) {
        EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.VIDEO_CHANGES, this.video.getParentKey(), this.video.getId(),
                this.video);
        if (actions != null) actions.checkAccess(this.video, new LikeCallback(this));
        animateThenToggleLike(likeBtn, actions, video, likesCountLabel);
    }

    private void onFavoriteClicked(ImageButton favoriteBtn, View view) {
        animateThenToggleFavorite(favoriteBtn, video, actions);
    }

    /**
     * The event key joins the FullscreenActivity class name with the parent key and id, which
     * differs from the plain id that a like tap sends.
     */
    private void onShareClicked(View view) {
        EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.VIDEO_CHANGES, this.video.getParentKey(),
                FullscreenActivity.class.getName() + this.video.getParentKey() + this.video.getId(), this.video);
        if (actions != null) actions.startPreview(video, view, null);
    }

    /**
     * Binds as not coming from a block, so a promoted video can show its call-to-action button.
     */
    public void bind(NabdVideo video, TextStyleProvider style, VideoActions actions) {
        bindVideo(video, style, actions, false);
    }

    public void bindVideo(NabdVideo video, TextStyleProvider style, VideoActions actions, boolean isFromBlock) {

        // Only a rebind of an already bound view that lacks focus arms the refresh; the new values
        // are still applied right away, and the deferred pass applies them again.
        if (!hasFocus() && this.video != null && !focusRefreshPending) {
            focusRefreshPending = true;
        }

        this.video = video;
        this.style = style;
        this.actions = actions;
        this.fromBlock = isFromBlock;

        // The bar hides only when all of these hold: no comment button, no favorite, no share, a
        // null or empty CTA label, and no view count to show. A views string that is null, empty
        // or "0" counts as none, and the like count plays no part here.
        if (!video.isShowComment() && !video.isCanFavorite() && !video.isCanShare()
                && (video.getCtaLabel() == null || video.getCtaLabel().isEmpty())
                && (!video.isShowViewsNumber() || video.getViewsCount() == null || video.getViewsCount().isEmpty() || video.getViewsCount().equals("0"))) {

            setVisibility(GONE);

        } else {
            setVisibility(VISIBLE);

            View commentBtn = findViewById(ViewIds.commentBtn);
            View viewsBtn = findViewById(ViewIds.viewsBtn);
            ImageButton likeBtn = findViewById(ViewIds.likeBtn);
            // scale the like button around its center once it has been laid out
            likeBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    likeBtn.setPivotX(likeBtn.getWidth() * 0.5f);
                    likeBtn.setPivotY(likeBtn.getHeight() * 0.5f);
                    // The listener removes itself after its first layout, so the pivot is set once
                    // per bind; each bind that reaches this branch adds a new one.
                    likeBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            ImageButton favoriteBtn = findViewById(ViewIds.favoriteBtn);
            Button btn = findViewById(ViewIds.article_cta_button);

            ImageButton shareBtn = findViewById(ViewIds.shareBtn);

            TextView commentsCount = findViewById(ViewIds.comments_count);
            TextView viewsCount = findViewById(ViewIds.views_count);
            TextView likesCountLabel = findViewById(ViewIds.likes_count);

            commentsCount.setTypeface(style.getCaptionTypeface());
            commentsCount.setTextColor(style.getBodyColor());
            // Counts are strings, so null, "" and "0" are each treated as zero and hide the label.
            commentsCount.setVisibility((video.getCommentsCount() == null || video.getCommentsCount().isEmpty()
                    || video.getCommentsCount().equals("0")) ? GONE : VISIBLE);

            viewsCount.setTypeface(style.getCaptionTypeface());
            viewsCount.setVisibility((video.getViewsCount() == null || video.getViewsCount().isEmpty()
                    || video.getViewsCount().equals("0")) ? GONE : VISIBLE);

            // The views button needs the show flag and a non-zero count; views "1200" with
            // isShowViewsNumber false hides the button and leaves the count text unset.
            if (video.isShowViewsNumber() && video.getViewsCount() != null && !video.getViewsCount().isEmpty()
                    && !video.getViewsCount().equals("0")) {
                viewsBtn.setVisibility(VISIBLE);
                viewsCount.setText(this.video.getViewsCount());
            } else {
                viewsBtn.setVisibility(GONE);
            }

            commentsCount.setText(this.video.getCommentsCount());

            commentBtn.setOnClickListener(v -> onCommentClicked(video, v));
            likesCountLabel.setTypeface(style.getIconTypeface());
            likesCountLabel.setTextColor(style.getBodyColor());
            // INVISIBLE keeps the label's space in the layout at zero likes; LikeToggleTask
            // applies the same rule after each toggle.
            likesCountLabel.setVisibility(this.video.getLikesCount() > 0 ? VISIBLE : INVISIBLE);
            likesCountLabel.setText(String.valueOf(this.video.getLikesCount()));
            likeBtn.setImageResource(this.video.isLiked() ? DrawableIds.like_filled : DrawableIds.like_outlined);
            favoriteBtn.setImageResource(this.video.isFavorite() ? DrawableIds.ic_star_white_24dp : DrawableIds.ic_star_border_white_24dp);
            likeBtn.setOnClickListener(v -> onLikeClicked(likeBtn, likesCountLabel, v));
            favoriteBtn.setOnClickListener(v -> onFavoriteClicked(favoriteBtn, v));

            shareBtn.setOnClickListener(v -> onShareClicked(v));

            // Clickability follows isCanComment while visibility follows isShowComment, so a
            // visible comment button can ignore taps.
            commentBtn.setClickable(this.video.isCanComment());

            commentBtn.setVisibility(video.isShowComment() ? VISIBLE : GONE);
            commentsCount.setVisibility((video.getCommentsCount() == null || video.getCommentsCount().isEmpty() || video.getCommentsCount().equals("0")) ? GONE : VISIBLE);
            favoriteBtn.setVisibility(video.isCanFavorite() ? VISIBLE : GONE);
            ((ViewGroup) shareBtn.getParent()).setVisibility(video.isCanShare() ? VISIBLE : GONE);

            // Promotion needs the promoted flag and a non-empty CTA label; title falls back to ""
            // so setText never receives null.
            boolean isPromoted = video.isPromoted() && video.getCtaLabel() != null && !video.getCtaLabel().isEmpty();
            String title = video.getCtaLabel() != null ? video.getCtaLabel() : "";

            // a promoted video shows its call-to-action button instead of the comment and views buttons
            commentBtn.setVisibility(isPromoted ? GONE : commentBtn.getVisibility());
            viewsBtn.setVisibility(isPromoted ? GONE : viewsBtn.getVisibility());
            // Inside a block the CTA stays INVISIBLE and unclickable even when promoted: a
            // promoted video with isFromBlock true hides its comment and views buttons yet shows
            // no CTA.
            btn.setVisibility(isPromoted && !isFromBlock ? VISIBLE : INVISIBLE);
            btn.setClickable(isPromoted && !isFromBlock);
            btn.setText(title);

            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fullscreen opens only when a handler exists and reports the video as locked;
                    // otherwise the tap does nothing.
                    if (VideoActionView.this.actions != null && VideoActionView.this.actions.isLocked(video)) {
                        video.showFullscreen();
                    }
                }
            });

            btn.setTypeface(style.getTitleTypeface());
            btn.setBackground(FrontingUtils.createButtonBackground(video.getCtaBackgroundColor(), getContext()));

            // OR-ing the subpixel flag into the existing paint flags keeps the ones already set.
            btn.setPaintFlags(btn.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        }
    }

    /**
     * Runs the deferred bind with the last bound values on any focus change, gained or lost. It
     * passes the isFromBlock value of the earlier call.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (focusRefreshPending) {
            // The flag is still true during this rebind, so bindVideo cannot set it again;
            // clearing it afterwards ends the cycle until the next unfocused bind.
            bindVideo(video, style, actions, fromBlock);
            focusRefreshPending = false;
        }
    }
}
