package app.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.model.BannerAd;
import com.fendevik.support.native_ads.model.admob.BannerAdMob;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;

import app.ads.listeners.ChainedEventListener;
import app.ads.listeners.VideoModelListener;
import app.ads.manager.VideoManager2;
import app.resources.ViewIds;
import app.util2.MediaUtils;
import app.video.player.AdManager;
import app.videolist.NativeVideoListFragment;
import app.videolist.listener.VideoEventListener;
import app.videolist.listener.VideoItemHost;

import ad.callback.AdCallback;
import ad.manager.AdsManager2;
import ad.mediator.AdMediator;

/**
 * A {@link RecyclerView.ViewHolder} that shows an inline ad in the video list.
 */
public class NativeAdViewHolder extends RecyclerView.ViewHolder implements AdCallback<View> {
    /**
     * Reset to null on every bind, so loadAd looks up the mediator again for the newly bound
     * video.
     */
    private AdMediator adHolder;
    public View rootView;
    public View overlay;
    public NabdVideo video;
    public View divider;
    public ViewGroup container; // The main container view. (Needed for resizing in animations)
    public FrameLayout contentFrame; // The content frame (an ad is attached dynamically)
    private VideoItemHost listener;
    /**
     * Only events whose payload equals the bound video's id are handled. Events for other rows, or
     * events arriving before bind, are dropped.
     */
    EventBus.EventListener<String> eventListener = new EventBus.EventListener<String>() {
        @Override
        public void onEvent(EventBus.COMMON_ACTION common_action, String o) {
            if (o == null || video == null || !o.equals(video.getId())) return;
            // SCROLL_STATUS only installs an analytics listener with empty callbacks.
            // LIST_ITEM_LOADED retries the ad through the animated path.
            if (common_action == EventBus.COMMON_ACTION.SCROLL_STATUS) {
                VideoManager2.getInstance().setAnalyticsListener(video, new VideoModelListener() {
                    @Override
                    public void onVideoReady(VideoItem video) {

                    }

                    @Override
                    public void onVideoCompleted(VideoItem video) {

                    }

                    @Override
                    public void onVideoPaused(VideoItem video) {

                    }
                });
            } else if (common_action == EventBus.COMMON_ACTION.LIST_ITEM_LOADED) {
                loadAd(true);
            }

        }
    };

    public NativeAdViewHolder(View itemView, VideoItemHost listener) {
        super(itemView);
        rootView = itemView;
        this.listener = listener;
        container = itemView.findViewById(ViewIds.container);
        contentFrame = itemView.findViewById(ViewIds.content);
        overlay = itemView.findViewById(ViewIds.list_item_overlay);
        divider = itemView.findViewById(ViewIds.divider);

    }

    /**
     * Padding and ad size are set before the view is added. A selected video takes the animated
     * path, others are added directly. Both paths switch the container to WRAP_CONTENT and track
     * the view.
     */
    private void attachAdView(@NonNull View adView) {
        updatePadding();
        sizeAdView(adView);
        divider.setVisibility(View.VISIBLE);
        if (listener != null && listener.isVideoSelected(video)) {
            container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.requestLayout();
            contentFrame.addView(adView);
            trackAdView(adView);
            // Measures at most MediaUtils.pendingTotal wide with unbounded height, so
            // getMeasuredHeight is the height the ad content wants.
            container.measure(View.MeasureSpec.makeMeasureSpec(MediaUtils.pendingTotal, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Both ends are the measured height, so each update pins the container to that fixed
            // height for 300 ms, replacing WRAP_CONTENT. The list invalidation is dispatched when
            // the animation ends.
            ValueAnimator growAnimator = ValueAnimator.ofInt(container.getMeasuredHeight(), container.getMeasuredHeight());
            container.setPivotY(1f);
            growAnimator.setDuration(300);
            growAnimator.setInterpolator(new LinearInterpolator());
            growAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.INVALIDATE_LIST, "nativeVideoList", NativeVideoListFragment.class.getName(), 0);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
            growAnimator.addUpdateListener(this::updateHeight);
            growAnimator.start();
        } else {

            container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.requestLayout();
            contentFrame.addView(adView);
            trackAdView(adView);
        }
    }

    /**
     * Call to begin the ad loading sequence, or to add a previously loaded ad.
     *
     * @param animated whether the ad view is attached through the animated path
     */
    private void loadAd(boolean animated) {
        // Created once per bind, keyed by "nativeVideoList" and the video id, with this holder as
        // callback. A video must already be bound.
        if (adHolder == null) {
            adHolder = AdsManager2.getInstance().getOrCreateMediator("nativeVideoList", video.getId(), video.getAdArrayList(), this);
        }
        adHolder.setNotifyOnLoad(true);
        // The view is attached only when an ad is already loaded and the frame is empty, so
        // repeated calls never stack a second ad. Otherwise attachment is left to onAdLoaded.
        if (adHolder.getCurrentAd() != null && adHolder.isLoaded() && contentFrame.getChildCount() == 0) {
            adHolder.setCallback(this);
            View view = adHolder.createView();
            if (view != null) {
                // A view can have only one parent, so it is detached from any earlier container
                // before being added here.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (animated) {
                    attachAdView(view);
                } else {
                    updatePadding();
                    container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    container.requestLayout();
                    sizeAdView(view);
                    contentFrame.addView(view);
                    trackAdView(view);
                }
            }
        }
    }

    /**
     * Hands a loaded AdMob banner view with a non-empty AP slot id to the ads manager.
     *
     * @param adView The view representation of the publisher ad.
     */
    private void trackAdView(View adView) {
        // Only an AdMob banner view whose current ad has a non-empty AP slot id goes to
        // hideDtbAdView. Other ads are left alone.
        if (adView instanceof AdView && adHolder.getCurrentAd() != null && adHolder.isLoaded() && adHolder.getCurrentAd() instanceof BannerAdMob) {
            if (((BannerAdMob) adHolder.getCurrentAd()).getApSlotId() != null && !((BannerAdMob) adHolder.getCurrentAd()).getApSlotId().isEmpty()) {
                AdsManager2.getInstance().hideDtbAdView((AdView) adView);
            }
        }
    }

    /**
     * Applies each animated value to the container as a fixed pixel height.
     */
    private void updateHeight(ValueAnimator valueAnimator) {
        Integer value = (Integer) valueAnimator.getAnimatedValue();
        container.getLayoutParams().height = value;
        container.requestLayout();
    }

    /**
     * Reached from a posted callback, so the attach runs on a later UI loop pass and always takes
     * the animated path.
     */
    private void attachAdDeferred(@NonNull View adView) {
        attachAdView(adView);
    }

    /**
     * The clicked view is unused, and a null listener makes the click a no-op.
     */
    private void onAdClicked(ChainedEventListener<NabdVideo> onClickListener, View view) {
        if (onClickListener != null) {
            onClickListener.shouldDismiss(video);
        }
    }

    /**
     * Converts the banner's dp size to pixels and centres it. For example, 320x50 dp at density
     * 2.0 gives 640x100 px. Non-banner ads keep their own layout params.
     */
    private void sizeAdView(View adView) {
        if (adHolder.getCurrentAd() != null && adHolder.getCurrentAd() instanceof BannerAd) {
            BannerAd bannerAd = (BannerAd) adHolder.getCurrentAd();
            float height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, bannerAd.getHeight(), adView.getResources().getDisplayMetrics());
            float width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, bannerAd.getWidth(), adView.getResources().getDisplayMetrics());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) width, (int) height);
            params.gravity = Gravity.CENTER;
            adView.setLayoutParams(params);
        }
    }

    /**
     * Banner ads get a 10 dp bottom padding rounded to whole pixels, e.g. 10 × 2.75 + 0.5 = 28 px.
     * Other ads keep the current bottom padding, including one left by an earlier banner.
     */
    private void updatePadding() {
        contentFrame.setPadding(contentFrame.getPaddingLeft(), contentFrame.getPaddingTop(), contentFrame.getPaddingRight(),
                adHolder != null && adHolder.getCurrentAd() != null && adHolder.getCurrentAd() instanceof BannerAd ? (int) (10 * contentFrame.getContext().getResources().getDisplayMetrics().density + .5f) : contentFrame.getPaddingBottom());
    }

    /**
     * Hands the video back to the host.
     */
    @Override
    public void onError(String error) {
        if (listener != null) {
            listener.bindVideo(video);
        }
    }

    @NonNull
    @Override
    public Context getContext() {
        // Falls back to the container's own context when no host was given.
        if (listener == null) return container.getContext();
        return listener.getContext();
    }

    @Override
    public void onAdLoaded(@NonNull Ad ad, @NonNull View view) {
        // Ignored when an ad already fills the frame. Otherwise the attach is queued on the
        // container rather than run inside this callback.
        if (adHolder != null && adHolder.getCurrentAd() == ad && contentFrame.getChildCount() == 0 && view != null) {
            AdMediator mediator = adHolder;
            container.post(() -> {
                if (adHolder == mediator) attachAdDeferred(view);
            });
        }
    }

    public void bind(NabdVideo video, ChainedEventListener<NabdVideo> onClickListener) {
        // Clears the previous item's ad and collapses the container to height 0, so the row stays
        // hidden until an ad is attached.
        contentFrame.removeAllViews();
        container.getLayoutParams().height = 0;
        adHolder = null;
        this.video = video;
        overlay.setOnClickListener((l) -> onAdClicked(onClickListener, l));
        // Keyed by the video's parent key and id. A later LIST_ITEM_LOADED for this id retries
        // loadAd(true).
        EventBus.getInstance().addListener(EventBus.COMMON_ACTION.LIST_ITEM_LOADED,
                this.video.getParentKey(),
                this.video.getId(), eventListener);

        // Type 7 videos take an inline ad from AdManager instead of the mediator. If none exists,
        // the row stays at height 0.
        if (video.getVideoType() == 7) {
            AdManager.InlineAdHolder adHolder = AdManager.getInstance().getAd(video);
            if (adHolder != null) {
                contentFrame.removeAllViews();
                contentFrame.addView(adHolder.getLayout());
                // With a loaded player the row expands now; otherwise it expands only when
                // onVideoClosed fires.
                if (adHolder.getPlayer() != null && adHolder.getLoaded()) {
                    container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    container.requestLayout();
                } else {
                    adHolder.setCallback(new VideoEventListener() {
                        @Override
                        public void onVideoShown(NabdVideo video) {

                        }

                        @Override
                        public void onVideoClosed(NabdVideo video) {
                            container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            container.requestLayout();
                        }

                        @Override
                        public void onVideoLiked(NabdVideo video) {

                        }

                        @Override
                        public void onVideoShared(NabdVideo video) {

                        }

                        @Override
                        public void onVideoSkipped(NabdVideo video) {

                        }
                    });
                }
            }
        } else {
            loadAd(false);
        }
    }
}
