package com.fendevik.support.video.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ext.ima.CustomImaLoader;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.ui.view.PercentVisibleLayout;
import com.fendevik.support.video.utils.EventBus;

import videoplayer.ColorIds;
import videoplayer.DimenIds;
import app.resources.DrawableIds;
import app.ads.manager.IdRes;
import videoplayer.LayoutIds;
import app.ads.manager.StringRes;
import app.ads.manager.VideoManager2;
import videoplayer.VideoViewAttrs;

import app.ads.listeners.AbstractEventListener;
import app.ads.listeners.ChainedEventListener;
import listeners.PlayStateListener;
import app.ads.listeners.VideoModelListener;

import app.ads.om.OmAdSessionManager;
import app.ads.om.TrackSelectionDialog;
import app.ads.om.VideoEventTracker;

import app.util2.LogUtils;
import app.util2.MediaUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URLEncoder;

/**
 * A layout that combines a {@link PlayerView} with various controls.
 */
public class VideoView extends PercentVisibleLayout implements Player.Listener, PercentVisibleLayout.OnVisibilityPercentChangedListener, EventBus.EventListener<String> {

    /**
     * Listener that attachLoader builds and hands to the ad loader; it routes each ad event to
     * onImaAdEvent together with the loader it was made for.
     */
    private AdEvent.AdEventListener adEventListener;
    /**
     * Item bound to this view, set by showVideo or setVideo and often replaced with the manager's
     * cached copy before positions are read, so saved seek and window values come from that copy.
     */
    @NonNull
    VideoItem video;
    /**
     * Ad loader for the bound item. It is fetched again from the manager in loadVideo,
     * attachPlayerView, createAdMediaSource, initControls and releasePlayer, and set to null by
     * clearLoader and at the end of playback, so it can differ from the copy the manager holds.
     */
    private CustomImaLoader imaLoader;
    private ViewGroup overlayContainer;
    private ViewGroup adViewGroup;
    /**
     * Source last built by loadVideo; when the item has an ad tag it is replaced by the
     * AdsMediaSource from createAdMediaSource.
     */
    private MediaSource mediaSource;
    /**
     * Pause control found in initControls; it stays null until that has run, which is why most
     * uses test it for null first.
     */
    private View pauseView;
    private ToggleButton volumeToggle;
    private ImageButton settingsButton;
    private ImageButton fullscreenButton;
    /**
     * Controller view found in initControls; showControls makes it and its first child visible.
     */
    private View controllerView;

    /**
     * Ad tag uri of the ad loaded into this player view.
     */
    public Uri adTagUri;

    /**
     * Container for the custom bottom layer and the view placed in it, filled by initControls or
     * setPlaybackBottomLayer.
     */
    private FrameLayout bottomLayerContainer;
    private View bottomLayerView;
    /**
     * Receives the play state on every player state change; set only through playVideo.
     */
    private PlayStateListener playStateListener;
    private View topContainer;
    /**
     * Tracker wrapping the caller's listener. It is null until showVideo or setEventHandler sets
     * it, and it receives taps, play, pause, buffering, progress, error and ad events.
     */
    public VideoEventTracker eventHandler;
    public String videoUrl;
    /**
     * Progress bar of the controller; its dragging is enabled from the item's progress-dragging
     * flag in initControls and showLoader.
     */
    private DefaultTimeBar timeBar;
    /**
     * Extra views that attachLoader registers with the ad display container in addition to this
     * layout's own views.
     */
    private OmAdSessionManager.FriendlyObstruction2[] extraObstructions;
    /**
     * Read from the isFullscreen attribute in the constructor. It selects the full layout and
     * changes the play-tap, thumbnail, volume, fullscreen button, release and focus rules
     * throughout.
     */
    public boolean fullscreen = false;
    /**
     * Last window focus state handled by this {@link VideoView}.
     */
    public boolean hasWindowFocus = true;
    /**
     * Determines if a window focus change has been handled.
     */
    public boolean focusHandled = false;
    /**
     * Last visibility percent reported by the layout.
     */
    public int scrollPosition = 0;
    /**
     * Play state to apply on the next load or reattach. showVideo ORs in its autoPlay argument and
     * the item's autoplay flag, detachPlayer copies the player's current state, the focus-loss
     * branch recomputes it, onPauseClicked clears it and a playing READY state resets it to the
     * item's autoplay flag.
     */
    boolean playWhenReady = false;
    /**
     * Drawable resources for the play, pause and retry controls; the constructor replaces them
     * from the matching attributes when those are set.
     */
    int playBtnResource = DrawableIds.play, pauseBtnResource = DrawableIds.pause, retryBtnResource = DrawableIds.replay;
    int loaderColor = android.R.color.holo_blue_light;
    /**
     * Layout resource for the custom bottom layer; 0 means none is inflated.
     */
    int bottomLayerResource = 0;
    /**
     * Thumbnail effect and blur radius read from attributes or setters; the code shown only stores
     * them.
     */
    ThumbnailEffect thumbnailEffect = ThumbnailEffect.NONE;
    int thumbnailBlurRadius = 50;
    /**
     * Set by the ad player's error callback. While it is true onPlayerError makes no retry and
     * onAdFinished skips updateControls; createAdMediaSource clears it when a new ad source is
     * built.
     */
    boolean adFailed = false;
    /**
     * Set after the first automatic retry, so a second playback error or unsupported video track
     * shows the error screen instead of retrying again. The retry button clears it, and while it
     * is set the buffering state shows the spinner even for cached items.
     */
    boolean retried = false;
    /**
     * When true, the next handled window focus change returns early and clears it.
     */
    boolean ignoreFocus = false;
    /**
     * Set when a window focus change is handled past the early returns in onWindowFocusChanged.
     */
    boolean focusRequested = false;
    /**
     * Cleared when playback completes, or on release for forced VAST ads or an unbound item; set
     * again by loads, showVideo, polling, scroll reloads and detachPlayer. onWindowFocusChanged
     * does nothing while it is false.
     */
    public boolean active = true;
    /**
     * Set when loadVideo seeks an attached player or playback is rewound at its end. While set,
     * the progress poller counts no play time and the next READY state sends no onStarted; that
     * READY state clears it.
     */
    private boolean seekPending = false;
    /**
     * Set by detachPlayer and when focus is lost during playback; cleared when the window regains
     * focus or playback ends. While set, the READY state skips the spinner and position handling,
     * and regaining focus goes through restorePlayback and the resume rules.
     */
    private boolean exitedFullscreen = false;
    /**
     * Turns touches on the overlay container into taps; it is fed by onOverlayTouch, which
     * updateControlsVisibility installs.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap inline with an attached player is always consumed; when the tracker's
            // shouldPlayAd returns true the player is detached first, saving its position and play
            // state.
            if (playerView.getPlayer() != null && !fullscreen) {
                if (!fullscreen && eventHandler != null && eventHandler.shouldPlayAd(video, VideoView.this)) {
                    detachPlayer();
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // In fullscreen an attached player with a click url consumes the single tap and does
            // nothing else.
            if (playerView.getPlayer() != null && fullscreen && video.getOnClickUrl() != null) {
                return true;
            }
            // For ads an inline tap detaches the player when shouldPlayAd agrees; for other items
            // a tap hides the PlayerView controller.
            if (video.isAd()) {
                // With no player attached the tap falls through to the default listener, which
                // does not consume it.
                if (playerView.getPlayer() == null) {
                    return super.onSingleTapConfirmed(e);
                }
                if (!fullscreen) {
                    if (eventHandler != null && eventHandler.shouldPlayAd(video, VideoView.this)) {
                        detachPlayer();
                    }
                }
            } else {
                playerView.hideController();
            }
            return true;
        }
    });
    /**
     * Cleared when fullscreen is requested through the event bus, set again once the window gains focus.
     */
    private boolean focusGained = true;
    /**
     * Set when playback has finished, so the pause callback is skipped.
     */
    private boolean adEnded = false;
    /**
     * True while a poll chain is running; startProgressPolling checks it so that a second chain is
     * not started.
     */
    private boolean progressPolling = false;
    /**
     * Whether the PlayerView shows its own controller; applied in initControls and setUseControls.
     */
    private boolean useControls = true;
    /**
     * Told the new mute state when scrolling below half visibility or losing focus mutes a
     * never-pause item instead of pausing it.
     */
    public EventBus.EventListener<Boolean> volumeListener = null;
    /**
     * Callback that attachLoader registers with the ad loader and that detachPlayer and
     * releasePlayer remove; only buffering, error and play are handled.
     */
    VideoAdPlayer.VideoAdPlayerCallback adPlayerCallback = new VideoAdPlayer.VideoAdPlayerCallback() {
        @Override
        public void onAdProgress(AdMediaInfo adMediaInfo, VideoProgressUpdate videoProgressUpdate) {
        }

        @Override
        public void onBuffering(AdMediaInfo adMediaInfo) {
            if (eventHandler != null) {
                eventHandler.onBuffering(video, VideoView.this);
            }
        }

        @Override
        public void onContentComplete() {
        }

        @Override
        public void onEnded(AdMediaInfo adMediaInfo) {
        }

        @Override
        public void onError(AdMediaInfo adMediaInfo) {
            // On an ad playback error the tracker is asked to skip. A forced VAST ad that is
            // playing and has a learn-more url and title instead stores the end-card flag on the
            // item, so later calls to showVideo, onScrolled and onWindowFocusChanged show the end
            // card again rather than playing.
            if (eventHandler != null) {
                eventHandler.onSkipRequested(video, VideoView.this);
            }
            if (video.isForcedVastAd() && video.isPlayingAd()
                    && video.getLearnMoreUrl() != null && !video.getLearnMoreUrl().isEmpty()
                    && video.getLearnMoreTitle() != null && !video.getLearnMoreTitle().isEmpty()) {
                video.setShowEndActionLayer(true);
                video.sync();
                showEndActionLayer();
            }
            adFailed = true;
        }

        @Override
        public void onLoaded(AdMediaInfo adMediaInfo) {
        }

        @Override
        public void onPause(AdMediaInfo adMediaInfo) {
        }

        @Override
        public void onPlay(AdMediaInfo adMediaInfo) {
            // Forced VAST ads record the player's duration on the item when they start, before the
            // tracker hears of it.
            if (video.isForcedVastAd()) {
                if (playerView != null && playerView.getPlayer() != null) {
                    video.setVideoDuration(playerView.getPlayer().getDuration()).sync();
                }
            }
            if (eventHandler != null) {
                eventHandler.onPlayAd(video, VideoView.this);
            }
            if (playerView != null) {
                playerView.getPlayer();
            }
        }

        @Override
        public void onResume(AdMediaInfo adMediaInfo) {
        }

        @Override
        public void onVolumeChanged(AdMediaInfo adMediaInfo, int volume) {
        }
    };
    /**
     * Attribute array from the constructor; it is recycled there and not valid afterwards.
     */
    TypedArray a;
    /**
     * Color drawn behind the overlay view; read from the dimOverlayColor attribute with the video
     * overlay color as default.
     */
    int dimOverlayColor;
    /**
     * When true the overlay fades with an alpha animation; otherwise updateControlsVisibility just
     * hides it.
     */
    public boolean dimOverlayEnabled;
    private View adProgressContainer;
    private View adProgressBar;
    private View endActionLayer;
    /**
     * In fullscreen this comes from the layout at construction. Inline it stays null until
     * initPlayerView inflates or reuses one, or attachPlayerView adopts the ad loader's view.
     */
    PlayerView playerView;
    public ImageView thumbnailView;
    private ImageButton playButton;
    private TextView errorText;
    private View retryView;
    View overlayView;
    private TextView timerText;
    public ImageButton dismissButton;
    private Button actionButton;
    private View controlsContainer;
    private ProgressBar loader;
    private FrameLayout playerContainer;
    /**
     * Runs the progress poller; created in the constructor, so it uses the looper of the
     * constructing thread.
     */
    private Handler handler;
    private Runnable progressPoller;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Descendants cannot take focus, so the layout itself rather than its buttons holds focus.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // Reads every attribute first and recycles the array before the layout is inflated.
        a = getContext().obtainStyledAttributes(attrs, VideoViewAttrs.VideoView);

        playBtnResource = a.getResourceId(VideoViewAttrs.VideoView_playBtn, playBtnResource);
        pauseBtnResource = a.getResourceId(VideoViewAttrs.VideoView_pauseBtn, pauseBtnResource);
        retryBtnResource = a.getResourceId(VideoViewAttrs.VideoView_retryBtn, retryBtnResource);
        bottomLayerResource = a.getResourceId(VideoViewAttrs.VideoView_playback_bottom_layout, 0);
        loaderColor = a.getResourceId(VideoViewAttrs.VideoView_loaderColor, loaderColor);
        // Any stored value other than NONE's value maps to BLUR; for example a value of 2 also
        // gives BLUR.
        thumbnailEffect = a.getInt(VideoViewAttrs.VideoView_thumbnailEffect, thumbnailEffect.value) == ThumbnailEffect.NONE.value ? ThumbnailEffect.NONE : ThumbnailEffect.BLUR;
        thumbnailBlurRadius = a.getInt(VideoViewAttrs.VideoView_thumbnailBlurRadius, thumbnailBlurRadius);
        fullscreen = a.getBoolean(VideoViewAttrs.VideoView_isFullscreen, fullscreen);
        dimOverlayColor = a.getInt(VideoViewAttrs.VideoView_dimOverlayColor, ContextCompat.getColor(context, ColorIds.video_overlay_color));
        dimOverlayEnabled = a.getBoolean(VideoViewAttrs.VideoView_dimOverlayEnabled, true);
        a.recycle();
        // Inflates the default layout only when none was provided as XML children; fullscreen
        // picks the full variant.
        if (getChildCount() == 0) {
            inflate(getContext(), fullscreen ? LayoutIds.layout_video_view_full : LayoutIds.layout_video_view, this);
        }
        adProgressContainer = findViewById(IdRes.video_ad_progress_container);
        adProgressBar = findViewById(IdRes.video_ad_progress_bar);
        endActionLayer = findViewById(IdRes.end_action_layer);

        // Only the fullscreen layout is looked up for a player view here; inline views create it
        // lazily in initPlayerView.
        if (fullscreen) {
            playerView = findViewById(IdRes.exp_player_view);
        }
        // Visibility percent changes arrive at onVisibilityPercentChanged, which drives pause and
        // autoplay through onScrolled.
        setOnVisibilityPercentChangedListener(this);

        thumbnailView = findViewById(IdRes.thumbnail);

        thumbnailView.setClickable(true);
        playButton = findViewById(IdRes.play);
        playButton.setImageResource(playBtnResource);
        errorText = findViewById(IdRes.error_text);
        retryView = findViewById(IdRes.retry_button);
        retryView.setBackgroundResource(retryBtnResource);
        overlayView = findViewById(IdRes.video_overlay);
        timerText = findViewById(IdRes.video_timer);
        dismissButton = findViewById(IdRes.dismiss_btn);
        actionButton = findViewById(IdRes.action_button);
        controlsContainer = findViewById(IdRes.controls_container);
        loader = findViewById(IdRes.loader);
        // The spinner is tinted by multiplying its drawable with the loader color; the constructor
        // treats loaderColor as a resource id.
        loader.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, loaderColor), PorterDuff.Mode.MULTIPLY);
        playerContainer = findViewById(IdRes.exp_player_view_container);

        // Clears the transformation so the learn-more title is shown as given, without the default
        // all-caps style of Button.
        actionButton.setTransformationMethod(null);
        // The action button sends the learn-more url through openUrl, which stamps timestamps and
        // hands it to the tracker.
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl(video.getLearnMoreUrl());
            }
        });
        overlayView.setBackgroundColor(dimOverlayColor);
        // Play tap handler; with no bound item it reports a NullPointerException to the manager's
        // listener and stops.
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (video == null) {
                    if (getPlayerMangerInstance().getListener() != null) {
                        getPlayerMangerInstance().getListener().onError(new NullPointerException());
                    }
                    new NullPointerException().printStackTrace();
                    return;
                }
                // Inline items that force fullscreen do not play here; the tracker is told to
                // enter fullscreen instead. Otherwise the item is loaded and started.
                if (!fullscreen && video.isForceFullscreen()) {
                    if (eventHandler != null) {
                        eventHandler.onEnterFullscreen(video, VideoView.this);
                    }
                } else {
                    load();

                    if (playerView != null && playerView.getPlayer() != null) {
                        LogUtils.logInfo("Lifecycle", "4 true");
                        playerView.getPlayer().setPlayWhenReady(true);
                        // Shows the controls after starting; the tracker hears of the tap only
                        // when the player is not in an ad break.
                        updateControlsVisibility(View.VISIBLE);
                        // Notify tracker.
                        if ((eventHandler != null && playerView != null && playerView.getPlayer() != null && !playerView.getPlayer().isPlayingAd())) {
                            eventHandler.onClickPlay(video, VideoView.this);
                        }
                    }
                }
            }
        });
        // Inline views show the thumbnail until the first frame; fullscreen views hide it from the
        // start.
        thumbnailView.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        handler = new Handler();
        progressPoller = new ProgressPoller();
        LogUtils.logInfo("INN", "done");
    }

    /**
     * Clears the error state on the item and the screen, then resets retried so the next failure
     * gets a fresh automatic retry before resetAdState tears down and rebuilds the player.
     */
    private void onRetryClicked(View view) {
        if (video != null) {
            video.setInErrorState(false);
            video.sync();
        }
        if (eventHandler != null) {
            eventHandler.onClickRetry(video, this);
        }
        controlsContainer.setBackgroundColor(Color.TRANSPARENT);
        errorText.setVisibility(GONE);
        retryView.setVisibility(GONE);
        retried = false;
        resetAdState();
    }

    /**
     * Overlay tap on the idle thumbnail state; when the tracker's shouldHandleView returns true
     * the player is detached, saving position and play state.
     */
    private void onOverlayClicked(View view) {
        if (eventHandler != null) {
            if (eventHandler.shouldHandleView(video, this)) {
                detachPlayer();
            }
        }
    }

    /**
     * Every ad event reaches the tracker first; only TAPPED, CLICKED, LOADED, ALL_ADS_COMPLETED
     * and SKIPPED get extra handling.
     */
    private void onImaAdEvent(CustomImaLoader customImaLoader, AdEvent adEvent) {
        if (eventHandler != null) {
            eventHandler.onAdEvent(video, adEvent, this);
        }
        switch (adEvent.getType()) {

            case TAPPED:
                // Taps are handled only in fullscreen. The loader's clickAd is used when
                // getOsJSUrl is non-empty; otherwise the learn-more url is opened unless it is
                // empty or equals "disabled", after the click is reported.
                if (!fullscreen) {
                    break;
                }
                if (video.getOsJSUrl() != null && !video.getOsJSUrl().isEmpty() && customImaLoader != null) {
                    customImaLoader.clickAd();
                } else if (video.getLearnMoreUrl() != null && !video.getLearnMoreUrl().isEmpty() && !video.getLearnMoreUrl().equals("disabled")) {
                    trackAdClick();
                    openUrl(video.getLearnMoreUrl());
                }
                break;
            case CLICKED:
                // Report the click only, the ad link is not opened here.
                trackAdClick();
                break;
            case LOADED:
                // Reads the ad's click-through url through reflection and copies it to the item
                // only when the item has no learn-more url. A failure is printed and sent to the
                // manager's listener, and the rest of the case still runs.
                try {
                    Method method = adEvent.getAd().getClass().getDeclaredMethod("getClickThruUrl");
                    method.setAccessible(true);
                    Object result = method.invoke(adEvent.getAd());

                    LogUtils.logInfo("IMA_AD", "resetImaListeners: " + result);

                    if (video.getLearnMoreUrl() == null || video.getLearnMoreUrl().isEmpty()) {
                        if (result != null && !((String) result).isEmpty()) {
                            video.setLearnMoreUrl((String) result).sync();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                    if (getPlayerMangerInstance().getListener() != null) {
                        getPlayerMangerInstance().getListener().onError(exception);
                    }
                }
                // Takes the ad WebView from the player's ad overlay as the loader's adView and
                // stores the loader for the item in the manager.
                if (customImaLoader != null && playerView != null && playerView.findViewById(IdRes.exo_ad_overlay) != null) {

                    ViewGroup overlay = playerView.findViewById(IdRes.exo_ad_overlay);

                    if (overlay != null && overlay.getChildCount() > 0 && overlay.getChildAt(0) instanceof WebView) {
                        customImaLoader.adView = new WeakReference<WebView>((WebView) overlay.getChildAt(0));

                        LogUtils.logInfo("VideoView", "Adview resetImaListeners: " + customImaLoader.adView.get());
                        if (video != null && customImaLoader.adView != null) {
                            getPlayerMangerInstance().setAdLoader(video, customImaLoader);
                        }
                    }
                    if (overlay != null) {
                        // The WebView may be added after this event, so every layout pass posts a
                        // check, waiting retryTimes × 500 ms: 0 ms for the first pass, 500 ms for
                        // the second, 1000 ms for the third. The first check that finds a WebView
                        // removes the listener and stores it as above.
                        overlay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            private int retryTimes = 0;
                            private Handler handler = new Handler();

                            @Override
                            public void onGlobalLayout() {
                                handler.postDelayed(() -> {
                                    if (overlay.getChildCount() > 0 && overlay.getChildAt(0) instanceof WebView) {
                                        // removeOnGlobalLayoutListener exists from JELLY_BEAN;
                                        // older releases only have the old method name.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            overlay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        } else {
                                            overlay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        }
                                        customImaLoader.adView = new WeakReference<WebView>((WebView) overlay.getChildAt(0));
                                        LogUtils.logInfo("VideoView", "Adview resetImaListeners: " + customImaLoader.adView.get());

                                        if (video != null && customImaLoader.adView != null) {
                                            getPlayerMangerInstance().setAdLoader(video, customImaLoader);
                                        }
                                    }
                                }, retryTimes++ * 500L);
                            }
                        });
                    }
                }
                break;
            case ALL_ADS_COMPLETED:
                onAdCompleted();
                break;
            case SKIPPED:
                // A skip is acted on only when the item's OM tracking flag equals "1": the item is
                // marked with setPrevParentForceFullscreen(true) and the tracker's onSkip is
                // called.
                if (video.getOmTrackingData() != null && video.getOmTrackingData().getEnableOMTracking().equals("1")) {
                    LogUtils.logInfo("ImaAdsLoader", "resetImaListeners: Skipped Ad");
                    video.setPrevParentForceFullscreen(true);
                    if (eventHandler != null) {
                        eventHandler.onSkip(video);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * End action of fadeThumbnail: runs the caller's listener, restores the spinner's alpha, which
     * the end of playback sets to 0, and drops the hardware layer used during the fade.
     */
    private void finishFadeIn(Runnable listener) {
        if (listener != null) {
            listener.run();
        }

        if (loader != null) {
            loader.setAlpha(1);
        }
        if (thumbnailView != null) {
            thumbnailView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    /**
     * Start action of fadeThumbnail: the thumbnail is made visible before its alpha rises, so the
     * fade can be seen.
     */
    private void startFadeIn(Runnable listener) {
        if (thumbnailView != null) {
            thumbnailView.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.run();
        }
    }

    private void enableThumbnailClick() {
        thumbnailView.setClickable(true);
    }

    private void hideOverlay() {
        overlayView.setVisibility(View.GONE);
    }

    private void disableThumbnailClick() {
        thumbnailView.setClickable(false);
    }

    /**
     * Used after the overlay fades out, so the hidden overlay stops taking clicks.
     */
    private void hideOverlayAndDisable() {
        overlayView.setClickable(false);
        overlayView.setVisibility(View.GONE);
    }

    /**
     * Installed by updateControlsVisibility; it detaches the player when the tracker's
     * shouldHandleView returns true.
     */
    private void onOverlayTapped(View view) {
        if (eventHandler != null) {
            if (eventHandler.shouldHandleView(video, this)) {
                detachPlayer();
            }
        }
    }

    /**
     * Passes overlay touches to the gesture detector; its result tells the view whether the touch
     * was consumed.
     */
    private boolean onOverlayTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Core load, with video already bound. It builds controls, may attach the ad loader's player,
     * reuses or creates a player, installs the analytics listener and clears stale ad views. It
     * then either builds, seeks and prepares a new source, or reattaches the current player, and
     * finally adds first-frame handling and refreshes controls.
     */
    private synchronized void loadVideo(boolean force) {
        LogUtils.logInfo("SCROLL_V", "load " + (video != null ? video.getId() : ""));

        active = true;
        // Controls are built only when video will show in this view: in fullscreen, or inline for
        // items that do not force fullscreen.
        if (playerView == null && (fullscreen || !video.isForceFullscreen())) {
            initControls();
        }
        imaLoader = VideoManager2.getInstance().getAdLoader(video);

        // For items with an ad tag whose loader is still alive and holds a player, that player is
        // made the manager's active and next item and attached paused, so the checks below find it
        // as the current player.
        if (video.getAdTagUrl() != null && !video.getAdTagUrl().isEmpty()) {
            if (imaLoader != null && !imaLoader.isReleased() && imaLoader.getPlayer() != null) {

                getPlayerMangerInstance().setActiveItem(video, video);
                getPlayerMangerInstance().setNextItem(video, video);

                ExoPlayer player = (ExoPlayer) imaLoader.getPlayer();
                player.setPlayWhenReady(false);

                getPlayerMangerInstance().attachPlayer(video, player);
            }
        }
        // sameSource is true when a player view exists and the manager's current item has this
        // item's id and a player; the player is then reused without building a new source.
        boolean sameSource = playerView != null && getPlayerMangerInstance().getCurrentItem(video) != null && getPlayerMangerInstance().getCurrentItem(video).getId().equals(video.getId()) && getPlayerMangerInstance().getExoPlayer(video) != null;
        ExoPlayer player = playerView != null && getPlayerMangerInstance().getCurrentItem(video) != null && getPlayerMangerInstance().getCurrentItem(video).getId().equals(video.getId()) ? getPlayerMangerInstance().getExoPlayer(video) : null;
        LogUtils.logInfo("LOAD_VIDEO", "player  " + video.getParentKey() + "    " + (player != null) + "   " + sameSource);

        if (player == null) {
            // With no reusable player, one is created with the pre-caching flag from the parent
            // key's video config, passing this view.
            player = getPlayerMangerInstance().createPlayer(getContext(), video, getPlayerMangerInstance().getVideoConfig(video.getParentKey()).isPreCachingEnabled(), this);
        }

        LogUtils.logInfo("More", "initialized new player ");

        // On ready for this item the volume is lowered to 0.4 and the old volume kept; on pause it
        // is restored and the kept value reset to 1. Example: volume 1.0 becomes 0.4 when ready,
        // then 1.0 again on pause.
        getPlayerMangerInstance().setAnalyticsListener(video, new VideoModelListener() {
            private float savedVolume = 1f;

            @Override
            public void onVideoReady(VideoItem mVideoItem) {
                if (playerView != null && playerView.getPlayer() != null && video != null && mVideoItem != null && mVideoItem.getId().equals(video.getId())
                        && getPlayerMangerInstance().getExoPlayer(mVideoItem) != null) {
                    savedVolume = getPlayerMangerInstance().getExoPlayer(mVideoItem).getVolume();
                    getPlayerMangerInstance().getExoPlayer(mVideoItem).setVolume(0.4f);
                }
            }

            @Override
            public synchronized void onVideoCompleted(VideoItem mVideoItem) {
                if (mVideoItem != null && video != null && mVideoItem.getId().equals(video.getId())) {
                    // If the spinner is still up when the item completes, the idle thumbnail state
                    // is shown first.
                    if (loader.getVisibility() == View.VISIBLE) {
                        showThumbnail();
                        LogUtils.logInfo("Lifecycle", "Stop  " + mVideoItem.getId());
                    }
                    LogUtils.logInfo("Lifecycle", "Show Thumb  " + mVideoItem.getId());
                    if (!mVideoItem.isForcedVastAd()) {
                        playButton.setVisibility(VISIBLE);
                    }

                    controlsContainer.setVisibility(GONE);
                    stopProgressPolling();
                    fadeThumbnail(null, null);
                    LogUtils.logInfo("Release", "Prev video");

                    // Marks the view inactive so focus changes are ignored until the next load,
                    // then gives the ad loader back to the manager before clearLoader drops the
                    // local reference.
                    active = false;

                    getPlayerMangerInstance().setAdLoader(mVideoItem, imaLoader);
                    clearLoader();
                    LogUtils.logInfo("Release", "Prev video3");
                    // This view's listener is removed before playback stops, so stopping the
                    // player sends no state callbacks back here.
                    if (playerView != null && playerView.getPlayer() != null) {
                        playerView.getPlayer().removeListener(VideoView.this);
                    }

                    if (playerView != null && playerView.getPlayer() != null) {
                        playerView.getPlayer().setPlayWhenReady(false);
                        // Only items without an ad tag release their player and detach it; the
                        // player of an ad-tagged item is paused and left in place.
                        if (mVideoItem.getAdTagUrl() == null) {
                            playerView.getPlayer().release();
                            LogUtils.logInfo("Release", "Prev video1");
                            playerView.setPlayer(null);
                            LogUtils.logInfo("Release", "Prev video2");
                        }
                    }

                    imaLoader = null;
                    LogUtils.logInfo("Release", "Done Prev video");
                }
            }

            @Override
            public void onVideoPaused(VideoItem mVideoItem) {
                if (playerView != null && playerView.getPlayer() != null && video != null && mVideoItem != null && mVideoItem.getId().equals(video.getId())
                        && getPlayerMangerInstance().getExoPlayer(mVideoItem) != null) {
                    getPlayerMangerInstance().getExoPlayer(mVideoItem).setVolume(savedVolume);
                    savedVolume = 1f;
                }
            }
        });

        // Removes ad views left from an earlier session from the player's ad group and ad overlay
        // before a new source is attached.
        if (playerView != null && playerView.getAdViewGroup() != null) {
            playerView.getAdViewGroup().removeAllViews();
            try {
                if (playerView.findViewById(IdRes.exo_ad_overlay) != null)
                    ((ViewGroup) playerView.findViewById(IdRes.exo_ad_overlay)).removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (adViewGroup != null) {
            adViewGroup.removeAllViews();
        }
        if (!sameSource) {
            LogUtils.logInfo("Release", "Source Prev video");

            // Player creation can return null; the load then stops here without touching the view.
            if (player == null) {
                return;
            }
            mediaSource = getPlayerMangerInstance().getMediaSource(video);

            String adUrl = video.getAdTagUrl();

            // Items with an ad tag get their content source wrapped in an AdsMediaSource; if
            // building it throws, the plain content source is used.
            if (adUrl != null) {
                Uri uri = Uri.parse(adUrl);
                LogUtils.logInfo("Release", "Prev video new ");
                clearLoader();
                LogUtils.logInfo("Release", "Done Prev video new");
                adTagUri = uri;
                try {
                    mediaSource = createAdMediaSource(mediaSource, uri, player);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                LogUtils.logInfo("Release", "Prev video loader cre");
                clearLoader();
                LogUtils.logInfo("Release", "done Prev video cre");
            }
            LogUtils.logInfo("PlayWhenReady", "6 " + playWhenReady);
            // Applies the remembered play state before seeking and preparing.
            player.setPlayWhenReady(playWhenReady);
            // A saved window index means a saved position exists; C.INDEX_UNSET means none.
            boolean hasWindowPosition = video.getWindowPosition() != C.INDEX_UNSET;
            // An ad loader that is still playing keeps its own position.
            boolean adLoaderPlaying = (video.isForcedVastAd() || (imaLoader != null && imaLoader.isPlayingAd()))
                    && imaLoader != null && imaLoader.getPlayer() != null && !imaLoader.isReleased();
            // When no ad loader is still playing, the player seeks to the saved window and
            // position from the manager's cached copy, or to the start.
            if (!adLoaderPlaying) {
                if (hasWindowPosition) {
                    video = getPlayerMangerInstance().getCachedItem(video);
                    player.seekTo(video.getWindowPosition(), video.getSeekPosition());
                } else {
                    player.seekTo(0, 0);
                }
            }

            // Inline items with muteOnStart start at volume 0; all others, including any in
            // fullscreen, start at 1.
            player.setVolume(video.isMuteOnStart() && !fullscreen ? 0f : 1f);

            // The position is reset only when no window was saved, so the seek above survives the
            // new source.
            player.setMediaSource(mediaSource, !hasWindowPosition);
            player.prepare();

            getPlayerMangerInstance().attachPlayer(video, player);

            // The spinner is shown only for uncached items that are buffering and visible in this
            // view.
            if (player.getPlaybackState() == Player.STATE_BUFFERING && (fullscreen || !video.isForceFullscreen()) && !video.isCached()) {
                showLoader();
            }
            if (playerView != null) {
                playerView.setPlayer(player);
            }
        } else {
            // Reuse path: removing before adding keeps a single registration of this view as
            // player listener.
            player.removeListener(this);
            player.addListener(this);
            player.setVolume(video.isMuteOnStart() && !fullscreen ? 0f : 1f);
            imaLoader = getPlayerMangerInstance().getAdLoader(video);
            // During an ad break the ad loader is reset onto this view's ad group so the ad is
            // drawn here.
            if (playerView != null && video.getAdTagUrl() != null && player.isPlayingAd()) {
                if (imaLoader != null)
                    imaLoader.reset(playerView.getAdViewGroup());
            }
            attachPlayerToLoader(player);
            if (player.getPlaybackState() == Player.STATE_BUFFERING && (fullscreen || !video.isForceFullscreen()) && !video.isCached()) {
                showLoader();
            }
            LogUtils.logInfo("SCROLL_V", "setPlayer");
            // With no player view, or with a player already set to play, nothing else is done.
            if (playerView == null || player.getPlayWhenReady()) {
                LogUtils.logInfo("MoreINI", "Paused");
                return;
            }
            LogUtils.logInfo("MoreINI", "Seek");

            // Content is sought to the saved position only when no ad is playing, a window was
            // saved, the window is seekable and the position differs. seekPending keeps the jump
            // out of play time and stops the next READY from counting as a start.
            if (!video.isForcedVastAd() && ((video.getAdTagUrl() == null || video.getAdTagUrl().isEmpty()) || imaLoader == null || !imaLoader.isPlayingAd()) && video.getWindowPosition() != C.INDEX_UNSET && player.isCurrentWindowSeekable() && player.getCurrentPosition() != video.getSeekPosition()) {
                video = getPlayerMangerInstance().getCachedItem(video);
                seekPending = true;
                player.seekTo(video.getWindowPosition(), video.getSeekPosition());
            }
            // After leaving fullscreen, when the item should not resume or has no saved position,
            // only ads keep playing. Example: a content item with resumeOnExitFullscreen false
            // stays paused.
            if (exitedFullscreen && (!video.isResumeOnExitFullscreen() || video.getSeekPosition() <= 0)) {
                player.setPlayWhenReady(player.isPlayingAd() || video.isAd());
            } else player.setPlayWhenReady(playWhenReady);

            playerView.setPlayer(player);
        }

        if (playerView != null && playerView.getPlayer() != null) {
            // The spinner appears for uncached, not yet ready players visible here, except right
            // after leaving fullscreen.
            if (!video.isCached() && playerView.getPlayer().getPlaybackState() != Player.STATE_READY && !exitedFullscreen && (fullscreen || !video.isForceFullscreen()))
                showLoader();

            // The first rendered frame fades the thumbnail out, makes it unclickable and shows
            // controls. Surface size changes store width ÷ height as the aspect ratio, skipping a
            // height of 0. Example: 1920 × 1080 gives about 1.778.
            playerView.getPlayer().addListener(new Player.Listener() {

                @Override
                public void onRenderedFirstFrame() {
                    fadeInThumbnail(null, new Runnable() {
                        @Override
                        public void run() {
                            thumbnailView.setClickable(false);
                        }
                    });
                    showControls();
                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {
                    if (height != 0) {
                        video.setAspectRatio(width / (float) height).sync();
                    }
                }
            });
        }
        LogUtils.logInfo("Lifecycle", "resetControls 4 " + (video != null ? video.getId() : null));
        // Refreshes controls with pause hidden; fullscreen views also show the playback
        // controller.
        refreshControls();
        if (fullscreen) {
            showPlaybackControls();
        }
    }

    /**
     * Rebinds the item through showVideo with autoPlay false and forceInit true.
     */
    private synchronized void prepareVideo(@NonNull VideoItem item, VideoEventTracker tracker, boolean force) {
        showVideo(item, false, tracker, true);
    }

    /**
     * Binds the item: the manager's listener hears of it, the manager's cached copy replaces it
     * and the tracker is stored. A forced VAST ad whose end card is due shows the card and stops
     * here.
     */
    private synchronized void showVideo(@NonNull VideoItem item, boolean autoPlay, VideoEventTracker tracker, boolean forceInit) {
        active = true;

        if (getPlayerMangerInstance().getListener() != null) {
            getPlayerMangerInstance().getListener().onCustomEvent("current_video", item);
        }

        video = getPlayerMangerInstance().getCachedItem(item);

        eventHandler = tracker;

        if (video.isForcedVastAd() && video.isShowEndActionLayer()) {
            showEndActionLayer();
            return;
        } else {
            endActionLayer.setVisibility(GONE);
        }

        LogUtils.logInfo("SCROLL_V", "prepare " + (video != null ? video.getId() : null));

        // The ad loader's player view is moved in before initControls, so initPlayerView finds it
        // in the container instead of inflating a new one.
        attachPlayerView();
        // Controls are built when forced and either autoplay applies to a non-forced item, the
        // view is fullscreen, the parent did not force fullscreen, or a non-forced item returns
        // from fullscreen.
        if (forceInit && ((autoPlay && !video.isForceFullscreen())
                || fullscreen || !video.isPrevParentForceFullscreen() || (exitedFullscreen && !video.isForceFullscreen()))) {
            initControls();
        }

        if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer() instanceof ExoPlayer) {
            playerView.getPlayer().setVolume(video.isMuteOnStart() && !fullscreen ? 0f : 1f);
        }

        retryView.setOnClickListener(this::onRetryClicked);
        // The spinner is cleared inline, and in fullscreen when no player is attached yet.
        if (!fullscreen || playerView == null || playerView.getPlayer() == null) {
            hideLoader();
        }
        errorText.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
        controlsContainer.setBackgroundColor(Color.TRANSPARENT);
        if (actionButton != null && video != null) {
            // The action button shows for non-VAST items with a learn-more url and a non-empty
            // title, and takes that title as its text.
            actionButton.setVisibility(video.getLearnMoreUrl() != null && video.getLearnMoreTitle() != null && !video.getLearnMoreTitle().isEmpty() && !video.isForcedVastAd() ? View.VISIBLE : View.GONE);
            if (video.getLearnMoreTitle() != null && !video.getLearnMoreTitle().isEmpty()) {
                actionButton.setText(video.getLearnMoreTitle());
            }
        }
        try {
            // Clears the previous image first, so an item without a thumbnail url shows none
            // instead of the last one.
            thumbnailView.setImageBitmap(null);
            thumbnailView.setBackground(null);

            if (video.getThumbImgUrl() != null && !video.getThumbImgUrl().isEmpty()) {
                // The thumbnail loads through Glide, fitted and centered, with a black placeholder
                // while it loads.
                Glide.with(getContext())
                        .load(video.getThumbImgUrl())
                        .fitCenter()
                        .placeholder(DrawableIds.black_drawable)
                        .into(thumbnailView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateTimer();
        LogUtils.logInfo("SCROLL_V", "AutoPlay  " + playWhenReady);
        // The flag only widens here: once true it stays true across calls until a pause tap or a
        // READY state sets it again. Example: false, autoPlay false and item autoplay true give
        // true.
        playWhenReady = autoPlay || playWhenReady || video.isAutoPlay();

        if (video != null && video.isForcedVastAd() && playButton != null) {
            playButton.setVisibility(View.GONE);
        }
        if (playerView != null && item != null) {
            // The PlayerView controller follows the item's show-controls flag.
            playerView.setUseController(item.isShowControls());
        }
    }

    /**
     * Returns to the idle look: spinner and pause hidden, thumbnail faded in when inline, play
     * shown except for forced VAST ads, controls and overlay hidden, overlay alpha reset and its
     * tap handler installed.
     */
    private synchronized void showThumbnail() {
        hideLoader();
        if (pauseView != null) {
            pauseView.setVisibility(View.GONE);
        }
        thumbnailView.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        LogUtils.logInfo("Lifecycle", "Show Thumb1  " + (video != null ? video.getId() : null));
        fadeThumbnail(null, null);
        if (video != null && !video.isForcedVastAd()) {
            playButton.setVisibility(View.VISIBLE);
        }
        LogUtils.logInfo("Lifecycle", "resetControls  " + (video != null ? video.getId() : null));

        controlsContainer.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
        overlayView.setAlpha(1);
        overlayView.setOnClickListener(this::onOverlayClicked);
    }

    /**
     * Shows the end card with the learn-more title; its button reports the click and then opens
     * the learn-more url. The dismiss button is set up for the item.
     */
    private void showEndActionLayer() {
        if (video.getLearnMoreTitle() != null && !video.getLearnMoreTitle().isEmpty()) {
            ((TextView) endActionLayer.findViewById(IdRes.end_action_text)).setText(video.getLearnMoreTitle());
        }
        endActionLayer.setVisibility(VISIBLE);

        endActionLayer.findViewById(IdRes.end_action_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                trackAdClick();
                openUrl(video.getLearnMoreUrl());
            }
        });
        setupDismissButton(video);
    }

    /**
     * For ad items whose manager loader owns a PlayerView, that view is taken from its old parent,
     * since a view can have only one parent, placed full size in this container and kept as
     * playerView.
     */
    private void attachPlayerView() {
        imaLoader = getPlayerMangerInstance().getAdLoader(video);
        playerContainer = findViewById(IdRes.exp_player_view_container);
        if (imaLoader != null && imaLoader.playerView != null) {
            if ((video.isForcedVastAd() || (video.getAdTagUrl() != null && !video.getAdTagUrl().isEmpty()))) {
                if (playerContainer != null) {
                    playerContainer.removeAllViews();
                    if (imaLoader.playerView.getParent() != null) {
                        ((ViewGroup) imaLoader.playerView.getParent()).removeView(imaLoader.playerView);
                    }

                    playerView = imaLoader.playerView;
                    playerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    playerContainer.addView(playerView);
                    imaLoader.playerView = playerView;
                }
            }
        }
    }

    /**
     * Called on regaining focus. If the ad loader's player is already shown here during an ad,
     * only its play state and listener are renewed; otherwise the player is detached and the item
     * rebuilt through prepareVideo and loadVideo.
     */
    private void restorePlayback() {
        LogUtils.logInfo("Lifecycle", "null player 2 " + (video != null ? video.getId() : null));

        if (playerView != null && playerView.getPlayer() != null && playerContainer != null && playerContainer.getChildCount() > 0
                && (video.isForcedVastAd() || (imaLoader != null && imaLoader.isPlayingAd()))) {
            // && binds tighter than ||. After fullscreen it resumes if the item resumes with a
            // saved position, or for any ad; otherwise it uses playWhenReady, and a manual pause
            // overrides both. Example: resumeOnExitFullscreen true with position 8000 resumes.
            boolean resume = exitedFullscreen
                    ? video.isResumeOnExitFullscreen() && video.getSeekPosition() > 0 || playerView.getPlayer().isPlayingAd() || video.isAd() || video.isForcedVastAd()
                    : playWhenReady;
            playerView.getPlayer().setPlayWhenReady(resume && !video.isPausedManually());
            playerView.getPlayer().removeListener(VideoView.this);
            playerView.getPlayer().addListener(VideoView.this);
        } else {
            if (playerView != null) {

                if (playerView.getPlayer() != null) {
                    // The player's output surface is detached before the player leaves the view.
                    playerView.getPlayer().clearVideoSurface();
                }
                playerView.setPlayer(null);
            }
            prepareVideo(video, eventHandler, true);
            loadVideo(true);
        }
        updateProgressBar();
        // Marks this item active and reports the volume range to the OM session with false as the
        // last flag.
        getPlayerMangerInstance().setActiveItem(video, video);

        Pair<Float, Float> volumeRange = getPlayerMangerInstance().getVolumeRange(video);

        OmAdSessionManager.getInstance().onAudioVolumeChanged(volumeRange.first, volumeRange.second, false, video);

        // If the active item is this one and in error, the retry screen returns over the
        // thumbnail; otherwise the thumbnail is hidden.
        if (getPlayerMangerInstance().getActiveItem(video) != null && getPlayerMangerInstance().getActiveItem(video).getId().equals(video.getId()) && video != null && video.isInErrorState()) {
            showControls();
            retryView.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.VISIBLE);
            thumbnailView.setVisibility(VISIBLE);
        } else {
            thumbnailView.setVisibility(GONE);
        }
        // Ads pass true, which hides the pause control in updateControls.
        if (video.isAd()) {
            updateControls(true);
        }
    }

    /**
     * Full rebuild: caching is switched off for the item, active and next items are cleared, and
     * the manager's player is reset and released. The player view is removed so a fresh one is
     * made, then the item is shown with autoplay and loaded, with the spinner forced on 200 ms
     * later.
     */
    private void resetAdState() {
        video.setAllowCache(false).setCached(false).sync();

        getPlayerMangerInstance().setActiveItem(video, null);
        getPlayerMangerInstance().setNextItem(video, null);

        LogUtils.logInfo("Lifecycle", "null player  " + (video != null ? video.getId() : null));
        getPlayerMangerInstance().resetPlayer(video);
        release();

        if (playerView != null) {
            playerView.setPlayer(null);
            if (playerContainer != null) {
                playerContainer.removeView(playerView);
            }
            playerView = null;
        }

        showVideo(video, true, eventHandler, true);
        loadVideo(true);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoader();
            }
        }, 200);
    }

    /**
     * shouldHide governs the pause control, and with the item's flags also the fullscreen button;
     * it is true when forced, for ads, with the timer shown or without a player.
     */
    private synchronized void updateControls(boolean force) {
        boolean shouldHide = force || video.isAd() || video.isShowVideoTimer() || playerView == null || playerView.getPlayer() == null;

        if (volumeToggle != null) {
            // The volume toggle hides for live streams, fullscreen, items without the toggle or
            // controls, or a player that is not set to play; checked means sound on, the reverse
            // of muteOnStart.
            boolean shouldHide2 = video.isLiveStream() || fullscreen || !video.isShowVolumeToggle() || !video.isShowControls() || playerView.getPlayer() == null || !playerView.getPlayer().getPlayWhenReady();

            volumeToggle.setVisibility(shouldHide2 ? GONE : VISIBLE);
            volumeToggle.setChecked(!video.isMuteOnStart());
        }
        actionButton.setVisibility((video.isAd() && !video.isForcedVastAd() && playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlaybackState() == Player.STATE_READY && !playerView.getPlayer().isPlayingAd() && playerView.getPlayer().getPlayWhenReady() && video.getLearnMoreUrl() != null && video.getLearnMoreTitle() != null && !video.getLearnMoreTitle().isEmpty()) ? View.VISIBLE : View.GONE);

        // Progress polling follows the player's play flag.
        if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlayWhenReady()) {
            startProgressPolling();
        } else {
            stopProgressPolling();
        }

        // The pause control is hidden by alpha 0 and made unclickable, so its layout space stays.
        if (pauseView != null) {
            pauseView.setAlpha(shouldHide ? 0f : 1f);
            pauseView.setClickable(!shouldHide);
        }
        // Fullscreen content keeps the fullscreen button visible whatever else holds. Example:
        // fullscreen content with the timer on gives true && !(true), that is false, so the button
        // shows.
        shouldHide = (shouldHide || !video.isShowControls() || video.isAd()) && !(fullscreen && !video.isAd());
        if (fullscreenButton != null) {
            ((View) fullscreenButton.getParent()).setVisibility(shouldHide ? View.GONE : View.VISIBLE);
        }
        // Sets the action button to the showVideo rule: a learn-more url and non-empty title on a
        // non-VAST item.
        if (actionButton != null && video != null) {
            actionButton.setVisibility((video.getLearnMoreUrl() != null && video.getLearnMoreTitle() != null && !video.getLearnMoreTitle().isEmpty() && !video.isForcedVastAd()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Forced VAST ads fade the thumbnail back in and finish in onAdFinished; other items only
     * clear their playing-ad flag, tell the tracker and mark the ad finished in the manager.
     */
    private void onAdCompleted() {
        LogUtils.logInfo("ImaAdsLoader", "Show Thumb3  " + (video != null ? video.getId() : null));
        if (video.isForcedVastAd()) {
            fadeThumbnail(null, () -> onAdFinished());
        } else {
            video.setPlayingAd(false).sync();
            if (eventHandler != null) {
                eventHandler.onAdEnd(video, this);
            }
            getPlayerMangerInstance().markAdFinished(video);
        }
    }

    private void showControls() {
        // Forced VAST ads keep their controls hidden; otherwise the container, the controller and
        // its first child are shown and refreshed.
        if (video == null || video.isForcedVastAd()) {
            return;
        }
        if (controlsContainer != null) {
            controlsContainer.setVisibility(VISIBLE);
        }
        if (controllerView != null) {
            (((ViewGroup) controllerView).getChildAt(0)).setVisibility(View.VISIBLE);
            controllerView.setVisibility(View.VISIBLE);
            refreshControls();
        }
        invalidate();
    }

    /**
     * The tracker url comes from the manager's cached copy when there is one. [CREATIVE], [DEAL]
     * and [LINE_ITEM] are replaced with URL-encoded ids, so an id "a b" becomes "a+b". If encoding
     * throws, the error is reported and the partly replaced url is still sent.
     */
    private void trackAdClick() {
        VideoItem video = VideoManager2.getInstance().getCachedItem(this.video);
        if (video == null) {
            video = this.video;
        }
        String url = video.getOsClickTracker();
        if (url == null) {
            return;
        }

        AbstractEventListener dispatcher = VideoManager2.getInstance().getListener();
        if (dispatcher != null) {
            try {
                url = url.replace("[CREATIVE]", URLEncoder.encode(this.video.getAdCreativeID(), "UTF-8"));
                url = url.replace("[DEAL]", URLEncoder.encode(this.video.getAdDealID(), "UTF-8"));
                url = url.replace("[LINE_ITEM]", URLEncoder.encode(this.video.getAdLineItemID(), "UTF-8"));
            } catch (Exception exception) {
                exception.printStackTrace();

                dispatcher.onError(exception);
            }
            dispatcher.handleAction(url, video, null);
        }
    }

    /**
     * Error text comes from the parent key's video config, or the default string when that is
     * null. The retry screen shows over the thumbnail, the item is marked in error, play and pause
     * are hidden and the tracker receives the unsupported-video message.
     */
    private void showError() {
        String errorText = getPlayerMangerInstance().getVideoConfig(video.getParentKey()).getErrorText();
        showControls();
        this.errorText.setText(errorText == null ? getContext().getString(StringRes.video_error) : errorText);
        this.errorText.setVisibility(View.VISIBLE);
        controlsContainer.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.video_overlay_color));
        retryView.setVisibility(View.VISIBLE);
        thumbnailView.setVisibility(VISIBLE);
        if (video != null) {
            video.setInErrorState(true);
            video.sync();
        }
        LogUtils.logInfo("Lifecycle", "resetControls 9 " + (video != null ? video.getId() : null));
        refreshControls();
        pauseView.setVisibility(INVISIBLE);
        playButton.setVisibility(INVISIBLE);

        eventHandler.onPlaybackError(video, getContext().getString(StringRes.error_unsupported_video), null);
    }

    /**
     * Besides showing the spinner, this re-applies the item's progress-dragging flag to the time
     * bar.
     */
    private void showLoader() {
        if (loader != null) {
            loader.setVisibility(VISIBLE);
        }
        if (timeBar != null) {
            timeBar.setEnabled(video.isProgressDraggingEnabled());
        }
    }

    /**
     * Replaces [timestamp] with the current time in milliseconds; replace() handles all
     * occurrences at once, so the loop normally runs once and stops after about 100 passes.
     * Example: "page?t=[timestamp]" gets the current millis. A null url does nothing.
     */
    private void openUrl(String url) {
        if (url != null) {
            int i = 0;
            try {
                while (url.contains("[timestamp]")) {
                    url = url.replace("[timestamp]", String.valueOf(System.currentTimeMillis()));
                    if (i >= 100) break;
                    ++i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (eventHandler != null) {
                eventHandler.onClickAction(video, url, this);
            }
        }
    }

    /**
     * The dismiss button shows only for dismissable items, takes the minimize icon in fullscreen,
     * and a tap asks the tracker's shouldDismissAd.
     */
    private void setupDismissButton(@NonNull VideoItem item) {
        if (dismissButton != null && item != null) {
            dismissButton.setVisibility(item.isCanDismiss() ? View.VISIBLE : View.GONE);
            if (fullscreen && item.isCanDismiss()) {
                dismissButton.setImageResource(DrawableIds.minimize_android_96);
            }
            dismissButton.setOnClickListener(view -> onDismissClicked(item, view));
        }
    }

    /**
     * Obtains the singleton instance of the player manager.
     *
     * @return The singleton instance of the manager.
     */
    final VideoManager2 getPlayerMangerInstance() {
        return VideoManager2.getInstance();
    }

    /**
     * INVISIBLE rather than GONE, so hiding the controls does not change the layout.
     */
    private void hideController() {
        if (controlsContainer != null) {
            controlsContainer.setVisibility(View.INVISIBLE);
        }
        if (controllerView != null) {
            controllerView.setVisibility(View.INVISIBLE);
        }
        invalidate();
    }

    /**
     * The bar width is the played fraction of the item's duration times this view's width.
     * Example: 15000 of 30000 ms in a 1080 px view gives 540 px.
     */
    private void updateProgressBar() {
        if (adProgressBar == null || video == null || getVideoPlayer() == null || getVideoPlayer().getPlayer() == null) {
            return;
        }
        float ratio = ((float) getVideoPlayer().getPlayer().getCurrentPosition()) / video.getVideoDuration();
        int width = (int) (ratio * getMeasuredWidth());
        adProgressBar.getLayoutParams().width = width;
        adProgressBar.requestLayout();
    }

    private void hideLoader() {
        if (loader != null) {
            loader.setVisibility(GONE);
        }
    }

    /**
     * Needs a bound item. It builds the player view and bottom layer, finds the controls and wires
     * their listeners; if the layout has no pause view it returns before the other controls are
     * set.
     */
    private void initControls() {
        LogUtils.logInfo("Lifecycle", "init " + (video != null ? video.getId() : ""));
        initPlayerView();

        if (findViewById(IdRes.custom_playback_bottom_layer) != null) {
            bottomLayerContainer = findViewById(IdRes.custom_playback_bottom_layer);
            bottomLayerContainer.removeAllViews();
            // With neither a layout resource nor a view set, the bottom container is hidden; a set
            // resource is inflated again on each call.
            if (bottomLayerResource == 0 && bottomLayerView == null) {
                bottomLayerContainer.setVisibility(View.GONE);
            } else {
                if (bottomLayerResource != 0) {
                    bottomLayerView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(bottomLayerResource, null);
                }
                setPlaybackBottomLayer(bottomLayerView);
                bottomLayerContainer.setVisibility(View.VISIBLE);
            }
        }
        pauseView = findViewById(IdRes.pause);

        if (pauseView == null) {
            return;
        }

        pauseView.setBackgroundResource(pauseBtnResource);
        volumeToggle = findViewById(IdRes.volume_toggle);
        settingsButton = findViewById(IdRes.video_settings);
        fullscreenButton = findViewById(IdRes.video_full);
        overlayContainer = findViewById(IdRes.overlay);
        controllerView = findViewById(IdRes.controller);
        topContainer = findViewById(IdRes.video_top_container);

        if (playerView != null) {
            playerView.setControllerVisibilityListener(this::onControllerVisibilityChanged);
            playerView.setUseController(useControls);
        }

        // Live streams hide position and duration and show the live label instead.
        if (video.isLiveStream()) {
            findViewById(IdRes.exo_position).setVisibility(GONE);
            findViewById(IdRes.exo_duration).setVisibility(GONE);
            findViewById(IdRes.live_label).setVisibility(View.VISIBLE);
        } else {
            findViewById(IdRes.exo_position).setVisibility(View.VISIBLE);
            findViewById(IdRes.exo_duration).setVisibility(View.VISIBLE);
            findViewById(IdRes.live_label).setVisibility(INVISIBLE);
        }
        volumeToggle.setOnCheckedChangeListener(this::onVolumeToggled);
        pauseView.setOnClickListener(this::onPauseClicked);
        settingsButton.setOnClickListener(this::onSettingsClicked);
        fullscreenButton.setVisibility(video.isShowFullscreen() ? View.VISIBLE : View.GONE);
        fullscreenButton.setImageResource(fullscreen ? DrawableIds.ic_fullscreen_exit_white_24dp : DrawableIds.ic_fullscreen_white);
        fullscreenButton.setOnClickListener(this::onFullscreenClicked);

        // isPlaying means the manager already holds a player for this exact item; the view adopts
        // it, or else is left without a player.
        final boolean isPlaying = getPlayerMangerInstance().getCurrentItem(video) != null && getPlayerMangerInstance().getCurrentItem(video).getId().equals(video.getId()) && getPlayerMangerInstance().getExoPlayer(video) != null;
        if (playerView != null) {
            playerView.setPlayer(isPlaying ? getPlayerMangerInstance().getExoPlayer(video) : null);
        }
        if (isPlaying && playerView != null && playerView.getPlayer() != null) {
            playerView.getPlayer().removeListener(this);
            playerView.getPlayer().addListener(this);
            ((ExoPlayer) playerView.getPlayer()).setVolume(video.isMuteOnStart() && !fullscreen ? 0f : 1f);
        }

        LogUtils.logInfo("SHOWAD", "Prepare " + video.getId());

        // Fullscreen loads when no player exists yet, shows controls, resets the ad loader during
        // an ad break and attaches the existing player to it.
        if (fullscreen) {
            if (!isPlaying) {
                load();
            } else {
                if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlaybackState() == Player.STATE_BUFFERING && !video.isCached()) {
                    showLoader();
                }
            }
            LogUtils.logInfo("Lifecycle", "resetControls 1 " + (video != null ? video.getId() : null));
            refreshControls();
            updateControls(false);
            showControls();
            imaLoader = getPlayerMangerInstance().getAdLoader(video);

            // Only reset the ad loader while an ad is playing.
            if (fullscreen && playerView.getPlayer() != null && video.getAdTagUrl() != null && playerView.getPlayer().isPlayingAd()) {
                if (imaLoader != null)
                    imaLoader.reset(playerView.getAdViewGroup());
            }
            if (isPlaying && imaLoader != null)
                attachPlayerToLoader(VideoManager2.getInstance().getExoPlayer(video));
        }
        timeBar = findViewById(IdRes.exo_progress);
        if (timeBar != null) {
            timeBar.setEnabled(video.isProgressDraggingEnabled());
        }
    }

    /**
     * Reuses the container's first child as the player view, or inflates one full size. Fullscreen
     * ads are centered at content height, the controller hides after 3500 ms, and stale ad views
     * are removed.
     */
    private synchronized void initPlayerView() {
        if (playerContainer == null) {
            playerContainer = findViewById(IdRes.exp_player_view_container);
        }

        if (playerView == null) {
            if (playerContainer.getChildCount() == 0) {
                playerView = (PlayerView) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.video_player, null, false);
                playerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                playerContainer.addView(playerView);
            } else {
                playerView = (PlayerView) playerContainer.getChildAt(0);
            }
        }
        if (playerView != null) {
            playerView.hideController();
        }
        // The container is a FrameLayout, so the player view holds FrameLayout params.
        if (playerView != null && video.isAd() && fullscreen) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            playerView.setLayoutParams(params);
        }

        if (playerView != null) {
            playerView.setControllerShowTimeoutMs(3500);

            if (playerView.getAdViewGroup() != null) {
                playerView.getAdViewGroup().removeAllViews();
            }
            if (adViewGroup != null) {
                adViewGroup.removeAllViews();
            }
            if (playerView.findViewById(IdRes.exo_ad_overlay) != null)
                ((ViewGroup) playerView.findViewById(IdRes.exo_ad_overlay)).removeAllViews();
        }
    }

    /**
     * Rebuild that detaches the player from the view first.
     */
    private synchronized void reloadPlayer() {
        resetPlayer(true);
    }

    /**
     * Only exceptions with the behind-live-window error code are checked. The whole cause chain is searched for
     * BehindLiveWindowException.
     */
    public static boolean isBehindLiveWindowError(PlaybackException exception) {
        if (exception.errorCode != PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            return false;
        }

        // Walks the cause chain until it ends; a behind-live-window error wrapped at any depth
        // counts.
        for (Throwable cause = exception.getCause(); cause != null; cause = cause.getCause()) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
        }

        return false;
    }

    /**
     * With seekToCurrent the player leaves the view but stays in the manager. prepareVideo then
     * rebinds the item and load can pick that player up again when the manager's current item
     * still matches.
     */
    private synchronized void resetPlayer(boolean seekToCurrent) {
        if (playerView != null && seekToCurrent) {

            LogUtils.logInfo("SCROLL_V", "null player 3 " + (video != null ? video.getId() : null));
            if (playerView != null)
                playerView.setPlayer(null);
        }

        if (video != null) {
            LogUtils.logInfo("VideoUrl", "" + video.getUrl());
        }
        prepareVideo(video, eventHandler, true);
        load();
    }

    /**
     * Remaining time is duration minus seek position. Example: 60000 − 15000 gives 45000 ms,
     * formatted with the duration. The timer hides when its flag is off, the formatter returns
     * null, the remainder is negative or the duration is not above 0, and during ad breaks.
     */
    private void updateTimer() {
        if (timerText == null) {
            return;
        }
        if (video == null || !video.isShowVideoTimer()) {
            timerText.setVisibility(View.GONE);
            return;
        }

        final long timeRemaining = video.getVideoDuration() - video.getSeekPosition();
        String timeText = MediaUtils.formatDuration(video.getVideoDuration(), timeRemaining);

        if (timeText == null || timeRemaining < 0 || video.getVideoDuration() <= 0) {
            timerText.setVisibility(View.GONE);
        } else {
            if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().isPlayingAd()) {
                if (playerView != null && playerView.getPlayer().isPlayingAd()) {
                    timerText.setVisibility(GONE);
                }
            } else {
                timerText.setVisibility(View.VISIBLE);
            }

            timerText.setText(timeText);
        }
    }

    /**
     * Spinner shown a moment after a repeat rebuild in onAdFinished.
     */
    private void resumeLoader() {
        showLoader();
    }

    /**
     * End of a forced VAST ad: the playing-ad flag is cleared, an end card is stored and shown
     * when the learn-more url and title allow, the tracker is told, players are released and the
     * manager marks the ad finished.
     */
    private void onAdFinished() {
        video.setPlayingAd(false).sync();
        if (video.isForcedVastAd() && video.getLearnMoreUrl() != null && !video.getLearnMoreUrl().isEmpty() && !video.getLearnMoreUrl().equals("disabled") && video.getLearnMoreTitle() != null && !video.getLearnMoreTitle().isEmpty()) {
            video.setShowEndActionLayer(true);
            video.sync();
            showEndActionLayer();
        }
        if (eventHandler != null) {
            eventHandler.onAdEnd(video, this);
        }
        release();
        getPlayerMangerInstance().markAdFinished(video);

        // Repeating items rebuild and autoplay through resetAdState; others set adEnded, so the
        // next pause is not reported, and return to the idle thumbnail.
        if (video.isRepeat()) {
            LogUtils.logInfo("ImaAdsLoader", "resetControls 51 " + (video != null ? video.getId() : null));
            refreshControls();
            resetAdState();
            postDelayed(() -> resumeLoader(), 10);
        } else {
            LogUtils.logInfo("ImaAdsLoader", "resetControls 52 " + (video != null ? video.getId() : null));
            adEnded = true;
            showThumbnail();
        }

        if (playerView != null && playerView.getPlayer() != null && !adFailed) {
            updateControls(playerView.getPlayer().isPlayingAd());
        }
    }

    /**
     * Only asks the tracker; the view does nothing itself.
     */
    private void onDismissClicked(VideoItem item, View view) {
        if (eventHandler != null) {
            eventHandler.shouldDismissAd(item, this);
        }
    }

    private static void runIfNotNull(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * End action of fadeInThumbnail, which animates the thumbnail to alpha 0; the thumbnail
     * becomes INVISIBLE and its hardware layer is dropped.
     */
    private void fadeOutThumbnail(Runnable listener) {
        if (thumbnailView != null) {
            thumbnailView.setVisibility(View.INVISIBLE);
        }

        if (listener != null) {
            listener.run();
        }

        if (thumbnailView != null)
            thumbnailView.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * The tracker's onProgress receives the controller visibility. Pause follows it unless the
     * item is in error, has no player, is a forced VAST ad, is buffering, is paused, is at or past
     * its duration, or is in an ad break.
     */
    private void onControllerVisibilityChanged(int visibility) {
        if (eventHandler != null) {
            eventHandler.onProgress(video, visibility);
        }

        if (video == null || video.isInErrorState() || (playerView.getPlayer() == null || (video.isForcedVastAd()) || playerView.getPlayer().getPlaybackState() == Player.STATE_BUFFERING || !playerView.getPlayer().getPlayWhenReady() || playerView.getPlayer().getCurrentPosition() >= playerView.getPlayer().getDuration() || playerView.getPlayer().isPlayingAd())) {
            pauseView.setVisibility(View.GONE);
        } else {
            pauseView.setVisibility(visibility);
        }
        // Settings shows only when enabled, the track dialog has several names and content is
        // playing without buffering; the top bar shows when settings or volume is visible, or for
        // live streams.
        settingsButton.setVisibility(video.isShowSettings() && getPlayerMangerInstance().getTrackSelectionDialog(video) != null && getPlayerMangerInstance().getTrackSelectionDialog(video).hasMultipleNames() && playerView.getPlayer() != null && !playerView.getPlayer().isPlayingAd() && playerView.getPlayer().getPlaybackState() != Player.STATE_BUFFERING ? VISIBLE : GONE);
        topContainer.setVisibility(settingsButton.getVisibility() == VISIBLE || volumeToggle.getVisibility() == VISIBLE || video.isLiveStream() ? VISIBLE : GONE);
    }

    /**
     * Checked means sound on: the item stores the opposite as its mute flag with the application
     * context, the volume becomes 1 or 0 and the OM session gets the range with true as its last
     * flag.
     */
    private void onVolumeToggled(CompoundButton compoundButton, boolean checked) {
        if (playerView != null && playerView.getPlayer() != null) {
            video.setMuteOnStart(!checked, true, VideoView.this.getContext().getApplicationContext());
            video.sync();
            playerView.getPlayer().setVolume(checked ? 1f : 0f);
            Pair<Float, Float> volumeRange = getPlayerMangerInstance().getVolumeRange(video);
            OmAdSessionManager.getInstance().onAudioVolumeChanged(volumeRange.first, volumeRange.second, true, video);
        }
    }

    /**
     * Clears the remembered play state and marks a manual pause, which restorePlayback honours;
     * the item is synced and the tracker told only outside ad breaks.
     */
    private void onPauseClicked(View view) {
        playWhenReady = false;
        video.setPausedManually(true);
        if (playerView != null && playerView.getPlayer() != null && !playerView.getPlayer().isPlayingAd())
            video.sync();
        LogUtils.logInfo("Lifecycle", "5 false");

        if (playerView != null && playerView.getPlayer() != null) {
            playerView.getPlayer().setPlayWhenReady(false);
        }
        refreshControls();
        // Notify listener.
        if (eventHandler != null && (playerView != null && playerView.getPlayer() != null && !playerView.getPlayer().isPlayingAd())) {
            eventHandler.onClickPause(video, this);
        }
    }

    /**
     * Playback resumes after the track dialog only if it was playing when the dialog opened.
     */
    private void onTrackDialogDismissed(boolean wasPlaying, DialogInterface dialogInterface) {
        if (wasPlaying) {
            resumePlayer();
        }
    }

    private void onSettingsClicked(View v) {
        if (playerView != null && playerView.getPlayer() != null) {
            final boolean wasPlaying = playerView.getPlayer() != null && playerView.getPlayer().getPlayWhenReady();
            // The dialog opens only once mapped track info exists, with renderer index 0 and a
            // dismiss callback that resumes playback if needed.
            if (getPlayerMangerInstance().getTrackSelector(video) != null && getPlayerMangerInstance().getTrackSelector(video).getCurrentMappedTrackInfo() != null) {
                getPlayerMangerInstance().getTrackSelectionDialog(this.video).show(getContext(), "", getPlayerMangerInstance().getTrackSelector(video).getCurrentMappedTrackInfo(), 0, (d) -> onTrackDialogDismissed(wasPlaying, d), video, eventHandler);
            }
        }
    }

    /**
     * Inline, the player is detached when the tracker's shouldExitFullscreen returns true outside
     * an ad break; in fullscreen the tracker's onExitFullscreen is called.
     */
    private void onFullscreenClicked(View view) {
        if (playerView != null && playerView.getPlayer() != null) {
            if (!fullscreen) {
                if (eventHandler != null && (playerView != null && playerView.getPlayer() != null && !playerView.getPlayer().isPlayingAd()) && eventHandler.shouldExitFullscreen(video, this)) {
                    detachPlayer();
                }
            } else {
                if (eventHandler != null) {
                    eventHandler.onExitFullscreen(video, this);
                }
            }
        }
    }

    public synchronized void load() {
        loadVideo(false);
    }

    /**
     * Actions come from bus registrations made inline in playVideoWithObstructions.
     * SHOW_FULLSCREEN for this id detaches the player and clears focusGained, which the next focus
     * gain sets again.
     */
    @Override
    public void onEvent(EventBus.COMMON_ACTION common_action, String s) {
        if (video.getId().equals(s) && common_action == EventBus.COMMON_ACTION.SHOW_FULLSCREEN) {
            detachPlayer();
            focusGained = false;
        } else if (video.getId().equals(s) && common_action == EventBus.COMMON_ACTION.VOLUME_ENABLED) {
            // setChecked triggers onVolumeToggled when the state changes, so sound is turned on
            // through the usual path.
            if (volumeToggle != null) {
                volumeToggle.setChecked(true);
            }
        } else if (common_action == EventBus.COMMON_ACTION.RELEASE) {
            // RELEASE is not filtered by id; the player is released when the active item has the
            // same parent key.
            if (getPlayerMangerInstance().getActiveItem(video) != null && video.getParentKey().equals(getPlayerMangerInstance().getActiveItem(video).getParentKey())) {
                releasePlayer();
            }
        } else {
            LogUtils.logInfo("SCROLL_V", (common_action == EventBus.COMMON_ACTION.SCROLL_STATUS) + "   " + (video.getId().equals(s)) + "   " + (video.isAutoPlay()) + "   " + (playerView != null) + "   " + (playerView != null ? playerView.getPlayer() == null : "null player") + "   " + (playerView == null || playerView.getPlayer() == null) + "   " + (playerView != null && playerView.getPlayer() != null && !playerView.getPlayer().getPlayWhenReady()));

            // SCROLL_STATUS for this autoplay item without a pending end card: a playing
            // never-pause item keeps playing and polling, and its ad loader is reset during an ad
            // break.
            if (common_action == EventBus.COMMON_ACTION.SCROLL_STATUS && !video.isShowEndActionLayer() && video.getId().equals(s) && video.isAutoPlay()) {

                LogUtils.logInfo("SCROLL_V", "Validate Video");
                if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlayWhenReady()) {
                    if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlayWhenReady() && video.isNeverPauseOnScroll()) {
                        playerView.getPlayer().setPlayWhenReady(true);

                        startProgressPolling();
                        imaLoader = getPlayerMangerInstance().getAdLoader(video);

                        // Only reset the ad loader while an ad is playing.
                        if (video.getAdTagUrl() != null && playerView.getPlayer().isPlayingAd()) {
                            if (imaLoader != null) {
                                imaLoader.reset(playerView.getAdViewGroup());
                                attachPlayerToLoader(VideoManager2.getInstance().getExoPlayer(video));
                            }
                        }
                    }
                } else {
                    // A paused item is reloaded, made the active item and has its volume range
                    // reported; a pending end card is shown instead.
                    active = true;

                    if (playerView != null && playerView.getAdViewGroup() != null)
                        playerView.getAdViewGroup().removeAllViews();

                    if (video.isForcedVastAd() && video.isShowEndActionLayer()) {
                        showEndActionLayer();
                        return;
                    } else {
                        endActionLayer.setVisibility(GONE);
                    }
                    reloadPlayer();

                    if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlayWhenReady()) {
                        startProgressPolling();
                    }

                    getPlayerMangerInstance().setActiveItem(video, video);

                    Pair<Float, Float> volumeRange = getPlayerMangerInstance().getVolumeRange(video);

                    OmAdSessionManager.getInstance().onAudioVolumeChanged(volumeRange.first, volumeRange.second, false, video);
                }
            }
        }
    }

    public void pausePlayer() {
        if (playerView != null && playerView.getPlayer() != null) {
            playerView.getPlayer().setPlayWhenReady(false);
        }
    }

    public void resumePlayer() {
        if (playerView != null && playerView.getPlayer() != null) {
            playerView.getPlayer().setPlayWhenReady(true);
        }
    }

    /**
     * Drops only this view's loader reference and ad tag; the manager's stored loader is not
     * touched here.
     */
    public synchronized void clearLoader() {
        imaLoader = null;

        adTagUri = null;
    }

    public void attachPlayerToLoader(ExoPlayer mPlayer) {
        attachLoader(imaLoader, mPlayer);
    }

    /**
     * Registers the view's overlays with the ad display container as friendly obstructions, views
     * that sit over the ad on purpose, so measurement does not count them against the ad. The
     * loader then gets the player, this view's callbacks, and is stored in the manager.
     */
    public void attachLoader(CustomImaLoader finalImaLoader, ExoPlayer mPlayer) {

        if (finalImaLoader != null) {
            // Make sure to register all views.
            if (finalImaLoader.getAdDisplayContainer() != null) {
                if (controlsContainer != null) {
                    // Overlays are registered as NOT_VISIBLE, the dismiss button as CLOSE_AD and
                    // the ad progress bar as VIDEO_CONTROLS.
                    finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstruction(controlsContainer, FriendlyObstructionPurpose.NOT_VISIBLE));
                }
                if (actionButton != null) {
                    finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstruction(actionButton, FriendlyObstructionPurpose.NOT_VISIBLE));
                }
                if (timerText != null) {
                    finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstruction(timerText, FriendlyObstructionPurpose.NOT_VISIBLE));
                }
                if (playButton != null) {
                    finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstruction(playButton, FriendlyObstructionPurpose.NOT_VISIBLE));
                }
                if (dismissButton != null) {
                    finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstruction(dismissButton, FriendlyObstructionPurpose.CLOSE_AD));
                }
                if (thumbnailView != null) {
                    finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstruction(thumbnailView, FriendlyObstructionPurpose.NOT_VISIBLE));
                }
                if (bottomLayerView != null) {
                    finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstruction(bottomLayerView, FriendlyObstructionPurpose.NOT_VISIBLE));
                }
                if (overlayView != null) {
                    finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstruction(overlayView, FriendlyObstructionPurpose.NOT_VISIBLE));
                }
                if (overlayContainer != null) {
                    finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstruction(overlayContainer, FriendlyObstructionPurpose.NOT_VISIBLE));
                    if (overlayContainer.getParent() != null) {
                        finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstruction((View) overlayContainer.getParent(), FriendlyObstructionPurpose.NOT_VISIBLE));
                    }
                }
                if (findViewById(IdRes.exo_controller) != null) {
                    finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstruction(findViewById(IdRes.exo_controller), FriendlyObstructionPurpose.NOT_VISIBLE));
                }
                if (findViewById(IdRes.exo_ad_overlay) != null) {
                    finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstruction(findViewById(IdRes.exo_ad_overlay), FriendlyObstructionPurpose.NOT_VISIBLE));
                }
                if (findViewById(IdRes.video_overlay) != null) {
                    finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstruction(findViewById(IdRes.video_overlay), FriendlyObstructionPurpose.NOT_VISIBLE));
                }
                if (loader != null) {
                    finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstruction(loader, FriendlyObstructionPurpose.NOT_VISIBLE));
                }
                if (adProgressContainer != null) {
                    finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstruction(adProgressContainer, FriendlyObstructionPurpose.VIDEO_CONTROLS));
                }
                if (endActionLayer != null) {
                    finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstruction(endActionLayer, FriendlyObstructionPurpose.NOT_VISIBLE));
                }
                if (findViewById(IdRes.controls_parent) != null) {
                    finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstruction(findViewById(IdRes.controls_parent), FriendlyObstructionPurpose.NOT_VISIBLE));
                }
                if (extraObstructions != null) {
                    for (OmAdSessionManager.FriendlyObstruction2 extraObstruction : extraObstructions) {
                        if (extraObstruction != null) {
                            finalImaLoader.getAdDisplayContainer().registerFriendlyObstruction(MediaUtils.createFriendlyObstructionFromSession(extraObstruction));
                        }
                    }
                }
            }
            if (mPlayer != null)
                finalImaLoader.setPlayer(mPlayer);

            // Removing before adding keeps one registration; removeAllVideoCallback clears
            // callbacks of other views.
            finalImaLoader.removeCallback(adPlayerCallback);
            finalImaLoader.removeAllVideoCallback();
            finalImaLoader.addCallback(adPlayerCallback);

            // Loader events are only logged; only load errors produce output.
            finalImaLoader.mEventListener = new AdsLoader.EventListener() {

                @Override
                public void onAdClicked() {
                }

                /**
                 * Called when the ad playback state has been updated.
                 *
                 * @param adPlaybackState The current ad playback state.
                 */
                @Override
                public void onAdPlaybackState(AdPlaybackState adPlaybackState) {
                }

                /**
                 * Called if there was an error loading ads.
                 *
                 * @param error    The load error.
                 * @param adsMedia The {@link DataSpec} for the ad that failed to load.
                 */
                @Override
                public void onAdLoadError(AdsMediaSource.AdLoadException error, DataSpec adsMedia) {
                    LogUtils.logInfo("ImaAdsLoader", "onAdLoadError: " + error.getMessage());
                }

                @Override
                public void onAdTapped() {
                }
            };

            // Ad events go to onImaAdEvent with this loader, and the same listener is kept in
            // adEventListener.
            finalImaLoader.mAdEventListener = adEventListener = adEvent -> onImaAdEvent(finalImaLoader, adEvent);

            finalImaLoader.playerView = playerView;
            getPlayerMangerInstance().setAdLoader(video, finalImaLoader);
        }
    }

    /**
     * Stores the play-state listener, then delegates with startAt and isRetry false.
     */
    public synchronized void playVideo(@NonNull VideoItem item, ChainedEventListener eventHandler, PlayStateListener playStateListener, boolean autoPlay) {
        this.playStateListener = playStateListener;

        playVideoWithListener(item, false, eventHandler, false, autoPlay);
    }

    public synchronized void playVideoWithListener(@NonNull VideoItem item, boolean startAt, ChainedEventListener eventHandler, boolean isRetry, boolean autoPlay) {
        playVideoWithObstructions(item, startAt, eventHandler, isRetry, autoPlay, null);
    }

    /**
     * startAt becomes showVideo's autoPlay and isRetry its forceInit; seekPending is cleared for
     * the new item.
     */
    public synchronized void playVideoWithObstructions(@NonNull VideoItem item, boolean startAt, ChainedEventListener eventHandler, boolean isRetry, boolean useControls, OmAdSessionManager.FriendlyObstruction2[] extraObstructions) {

        this.useControls = useControls;
        seekPending = false;

        showVideo(item, startAt, new VideoEventTracker(eventHandler), isRetry);

        // Inline views join the bus for RELEASE, SCROLL_STATUS, VOLUME_ENABLED and SHOW_FULLSCREEN
        // under the parent key and item id, then show the idle thumbnail.
        if (!fullscreen) {
            EventBus.getInstance().addListener(EventBus.COMMON_ACTION.RELEASE, video.getParentKey(), item.getId(), this);
            EventBus.getInstance().addListener(EventBus.COMMON_ACTION.SCROLL_STATUS, video.getParentKey(), item.getId(), this);
            EventBus.getInstance().addListener(EventBus.COMMON_ACTION.VOLUME_ENABLED, video.getParentKey(), item.getId(), this);
            EventBus.getInstance().addListener(EventBus.COMMON_ACTION.SHOW_FULLSCREEN, video.getParentKey(), item.getId(), this);
            LogUtils.logInfo("Lifecycle", "bind");
            showThumbnail();
        }
        if (video.getListIndex(null) < 0) {
            setAlwaysVisible(true);
        }
        this.extraObstructions = extraObstructions;
        if (adProgressContainer != null) {
            // The ad progress bar shows only for forced VAST ads with a seek bar and starts at
            // width 0.
            adProgressContainer.setVisibility(item.isForcedVastAd() && item.isShowSeekBar() ? View.VISIBLE : View.GONE);
        }
        if (adProgressBar != null) {
            adProgressBar.getLayoutParams().width = 0;
            adProgressBar.requestLayout();
        }
        setupDismissButton(item);
    }

    @Override
    public void onVisibilityPercentChanged(int oldL, int oldT, int t, int l) {
        // t is the current visibility percent; it is kept in scrollPosition for the focus rules
        // and passed to onScrolled.
        scrollPosition = t;
        onScrolled(t);
    }

    public void onScrolled(int t) {
        VideoItem activeItem = getPlayerMangerInstance().getActiveItem(video);

        // Handles only inline items with list index -1. Below 50 percent visible the active item
        // is paused, or muted when it never pauses on scroll; its position is saved outside ad
        // breaks, and the thumbnail fades in. Example: t = 30 pauses.
        if (video != null && video.getListIndex(null) == -1 && !fullscreen) {

            if (video.isForcedVastAd() && video.isShowEndActionLayer()) {
                showEndActionLayer();
                return;
            } else {
                endActionLayer.setVisibility(GONE);
            }
            if (t < 50) {
                if (playerView != null && playerView.getPlayer() != null && (activeItem == null || video.getId().equals(activeItem.getId()))) {
                    if (video.isNeverPauseOnScroll() && !fullscreen) {
                        video.setMuteOnStart(true).sync();
                        if (volumeListener != null)
                            volumeListener.onEvent(null, video.isMuteOnStart());
                        if (VideoManager2.getInstance().getExoPlayer(video) != null) {
                            VideoManager2.getInstance().getExoPlayer(video).setVolume(0f);
                        }
                    } else {
                        playerView.getPlayer().setPlayWhenReady(false);
                    }

                    if (!playerView.getPlayer().isPlayingAd() || video.isForcedVastAd()) {
                        video.setSeekPosition(playerView.getPlayer().getCurrentPosition()).setWindowPosition(playerView.getPlayer().getCurrentWindowIndex()).sync();
                    }

                    LogUtils.logInfo("Lifecycle", "Show Thumb5  " + (video != null ? video.getId() : null));

                    fadeThumbnail(null, null);
                    LogUtils.logInfo("ImaAdsLoader", "checkHeightPercentVisibility:Stop " + playerView.getPlayer().getCurrentPosition());
                }
            } else if (video.isAutoPlay()) {
                if (playerView == null || playerView.getPlayer() == null || !playerView.getPlayer().getPlayWhenReady()) {

                    LogUtils.logInfo("ImaAdsLoader", "checkHeightPercentVisibility:Play " + video.getSeekPosition());
                    resetPlayer(false);
                    getPlayerMangerInstance().setActiveItem(video, video);

                    Pair<Float, Float> volumeRange = getPlayerMangerInstance().getVolumeRange(video);

                    OmAdSessionManager.getInstance().onAudioVolumeChanged(volumeRange.first, volumeRange.second, false, video);
                }
            }
        }
    }

    public void showPlaybackControls() {
        if (playerView != null && playerView.getPlayer() != null) {

            playerView.showController();
            if (!playerView.getPlayer().isPlayingAd()) {
                if (pauseView != null) {
                    // Outside ad breaks, pause shows when the item is not in error, not buffering,
                    // playing and not a forced VAST ad.
                    pauseView.setVisibility(video != null && !video.isInErrorState() && playerView.getPlayer() != null && playerView.getPlayer().getPlaybackState() != Player.STATE_BUFFERING && playerView.getPlayer().getPlayWhenReady() && !video.isForcedVastAd() ? View.VISIBLE : View.GONE);
                }
            }
            if (settingsButton != null)
                settingsButton.setVisibility(!video.isShowSettings() || getPlayerMangerInstance().getTrackSelectionDialog(video) == null || !getPlayerMangerInstance().getTrackSelectionDialog(video).hasMultipleNames() || playerView.getPlayer() == null || playerView.getPlayer().isPlayingAd() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds the ad-wrapped source: adFailed is cleared, the player's ad group is emptied, and the
     * stored loader is reused and reset or a new one built with 3000 ms media and VAST timeouts. A
     * released loader makes it return the plain source.
     */
    public MediaSource createAdMediaSource(MediaSource videoSource, Uri adTagUrl, ExoPlayer mPlayer) {
        adFailed = false;
        if (playerView != null && playerView.getAdViewGroup() != null && playerView.getAdViewGroup().getChildCount() == 0) {
            adViewGroup = new FrameLayout(getContext());
            adViewGroup.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            playerView.getAdViewGroup().removeAllViews();
            playerView.getAdViewGroup().addView(adViewGroup);
        }
        if (playerView != null) {
            adViewGroup = playerView.getAdViewGroup();
            if (adViewGroup != null) {
                adViewGroup.removeAllViews();
            }
        }

        imaLoader = getPlayerMangerInstance().getAdLoader(video);

        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(video.getUrl())
                .setAdTagUri(video.getAdTagUrl())
                .build();
        if (imaLoader == null) {
            imaLoader = new CustomImaLoader.Builder(getContext())
                    .setMediaLoadTimeoutMs(3000)
                    .setVastLoadTimeoutMs(3000)
                    .build();

        } else {
            if (imaLoader.isReleased()) {
                return videoSource;
            }
            imaLoader.reset(adViewGroup);
        }

        attachPlayerToLoader(mPlayer);
        getPlayerMangerInstance().setAdLoader(video, imaLoader);

        MediaSource source = getPlayerMangerInstance().getDataSourceFactory(video) instanceof DefaultDataSource.Factory && video.getUrl().startsWith("assets://") ? getPlayerMangerInstance().createMediaSource(video, video.getUrl2()) : getPlayerMangerInstance().getMediaSource(video);
        if (imaLoader.dataSpec == null) {
            imaLoader.dataSpec = new DataSpec(Uri.parse(video.getAdTagUrl()));
        }
        return new AdsMediaSource(source, imaLoader.dataSpec, mediaItem.localConfiguration.adsConfiguration, new ProgressiveMediaSource.Factory(getPlayerMangerInstance().getDefaultFactory(video)), imaLoader, playerView);
    }

    /**
     * Unhooks ad callbacks and gives the loader back to the manager, saves position and play state
     * and drops this view's listener without pausing the player. exitedFullscreen then routes the
     * next focus gain through restorePlayback.
     */
    public void detachPlayer() {
        if (playerView != null && playerView.getPlayer() != null) {

            if (imaLoader != null) {
                imaLoader.removeCallback(adPlayerCallback);
                imaLoader.removeAllVideoCallback();

                getPlayerMangerInstance().setAdLoader(video, imaLoader);
            }
            video.setSeekPosition(playerView.getPlayer().getCurrentPosition());

            playWhenReady = playerView.getPlayer().getPlayWhenReady();

            playerView.getPlayer().removeListener(this);
        }
        exitedFullscreen = true;
        active = true;
    }

    /**
     * Fades the thumbnail to alpha 1 over 300 ms on a hardware layer; startFadeIn shows it first
     * and finishFadeIn drops the layer and runs the listener.
     */
    void fadeThumbnail(Runnable startListener, Runnable finishListener) {
        View view = thumbnailView;
        if (view == null) {
            return;
        }

        // Stop any animations already happening.
        view.clearAnimation();
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ViewCompat.animate(view).alpha(1).setDuration(300).withLayer()
                .withStartAction(() -> startFadeIn(startListener))
                .withEndAction(() -> finishFadeIn(finishListener)).start();
    }

    /**
     * Does nothing while already polling. Since stopProgressPolling nulls the poller, a new one is
     * made here, and the first tick runs at once.
     */
    public void startProgressPolling() {
        if (!progressPolling) {
            active = true;

            if (handler == null || progressPoller == null) {
                handler = new Handler();
                progressPoller = new ProgressPoller();
            }
            progressPolling = true;
            progressPoller.run();
        }
    }

    /**
     * Removes every pending callback on the poll handler and drops the poller.
     */
    public void stopProgressPolling() {
        progressPolling = false;
        handler.removeCallbacksAndMessages(null);
        progressPoller = null;
    }

    public VideoItem getVideo() {
        return video;
    }

    public PlayerView getVideoPlayer() {
        return playerView;
    }

    public void hidePlayerController() {
        if (playerView != null)
            playerView.hideController();
    }

    /**
     * Used on RELEASE events. Fullscreen keeps whether it was playing for later resume; ad
     * callbacks and polling stop and content position is saved. Force-fullscreen items in
     * fullscreen are fully reset and released.
     */
    public void releasePlayer() {
        if (playerView != null && playerView.getPlayer() != null) {

            if (fullscreen) {
                video.setResumeOnExitFullscreen(playerView.getPlayer().getPlayWhenReady()).sync();
            }
            if (imaLoader != null) {
                imaLoader.removeCallback(adPlayerCallback);
                imaLoader.removeAllVideoCallback();
            }

            stopProgressPolling();
            playerView.getPlayer().removeListener(VideoView.this);
            if (!playerView.getPlayer().isPlayingAd()) {
                video.setSeekPosition(playerView.getPlayer().getCurrentPosition());
                video.setWindowPosition(playerView.getPlayer().getCurrentWindowIndex());
                video.sync();
            }
            if (video.isForceFullscreen() && fullscreen) {
                LogUtils.logInfo("Lifecycle", "release player  sync");
                getPlayerMangerInstance().resetPlayer(video);
                release();
            }
            imaLoader = getPlayerMangerInstance().getAdLoader(video);
            LogUtils.logInfo("Lifecycle", "null player 5 " + (video != null ? video.getId() : null));
            // The player is paused and detached inline, when no ad loader exists or for
            // force-fullscreen items; otherwise fullscreen keeps it attached.
            if ((!fullscreen || imaLoader == null || video.isForceFullscreen())) {
                pausePlayer();
                playerView.setPlayer(null);
            }
        }
        if (playerView != null && playerView.getAdViewGroup() != null && (!fullscreen && video.isPrevParentForceFullscreen() || imaLoader == null || video.isForceFullscreen())) {
            playerView.getAdViewGroup().removeAllViews();
            playerView.removeAllViews();
        }
        // Forced VAST ads and an unbound view become inactive, so focus changes are ignored until
        // the next load.
        if (video == null || video.isForcedVastAd()) {
            active = false;
        }
    }

    /**
     * Each invalidate also resets play, pause, retry, volume, settings and action button sizes
     * from dimension resources.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        if (playButton != null) {
            playButton.getLayoutParams().height = getResources().getDimensionPixelSize(DimenIds.control_btn_dimension);
            playButton.getLayoutParams().width = getResources().getDimensionPixelSize(DimenIds.control_btn_dimension);
        }
        if (pauseView != null) {
            pauseView.getLayoutParams().height = getResources().getDimensionPixelSize(DimenIds.control_btn_dimension);
            pauseView.getLayoutParams().width = getResources().getDimensionPixelSize(DimenIds.control_btn_dimension);
        }
        if (retryView != null) {
            retryView.getLayoutParams().height = getResources().getDimensionPixelSize(DimenIds.control_btn_dimension);
            retryView.getLayoutParams().width = getResources().getDimensionPixelSize(DimenIds.control_btn_dimension);
        }
        if (volumeToggle != null) {
            volumeToggle.getLayoutParams().height = getResources().getDimensionPixelSize(DimenIds.volume_dimension);
            volumeToggle.getLayoutParams().width = getResources().getDimensionPixelSize(DimenIds.volume_dimension);
        }
        if (settingsButton != null) {
            settingsButton.getLayoutParams().height = getResources().getDimensionPixelSize(DimenIds.volume_dimension);
            settingsButton.getLayoutParams().width = getResources().getDimensionPixelSize(DimenIds.volume_dimension);
        }
        if (actionButton != null) {
            actionButton.getLayoutParams().height = getResources().getDimensionPixelSize(DimenIds.action_btn_height);
        }
        if (timerText != null) {
            timerText.invalidate();
        }
    }

    public void refreshControls() {
        updateControlsVisibility(View.INVISIBLE);
    }

    /**
     * Fades the thumbnail to alpha 0 over 300 ms; fadeOutThumbnail then makes it INVISIBLE and
     * runs the listener.
     */
    void fadeInThumbnail(Runnable startListener, Runnable finishListener) {
        View view = thumbnailView;
        if (view == null) {
            return;
        }

        // Stop any animations already happening.
        view.clearAnimation();
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ViewCompat.animate(view).alpha(0).setDuration(300).withLayer()
                .withStartAction(() -> runIfNotNull(startListener))
                .withEndAction(() -> fadeOutThumbnail(finishListener)).start();
    }

    /**
     * Recomputes the timer and controls. Passing VISIBLE outside an ad break shows pause when
     * playing, ready and before the end; any other value hides it.
     */
    public void updateControlsVisibility(int visibility) {
        updateTimer();
        if (visibility == View.VISIBLE && (playerView == null || playerView.getPlayer() == null || !playerView.getPlayer().isPlayingAd())) {
            pauseView.setVisibility((video != null && !video.isInErrorState() && playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlaybackState() != Player.STATE_BUFFERING && playerView.getPlayer().getPlayWhenReady() && !video.isForcedVastAd() && playerView.getPlayer().getCurrentPosition() < playerView.getPlayer().getDuration()) ? View.VISIBLE : View.GONE);
        } else {
            if (pauseView != null) {
                pauseView.setVisibility(View.GONE);
            }
        }
        // For the active item or none, play shows when not in error, not a forced VAST ad, not
        // buffering and not playing, fading in from 0 over 200 ms; pause takes the opposite state
        // except for forced VAST ads.
        if (getPlayerMangerInstance().getActiveItem(video) == null || video.getId().equals(getPlayerMangerInstance().getActiveItem(video).getId())) {
            boolean shouldShowPlay = video != null && !video.isInErrorState() && !video.isForcedVastAd()
                    && (playerView == null || playerView.getPlayer() == null || playerView.getPlayer().getPlaybackState() != Player.STATE_BUFFERING)
                    && (playerView == null || playerView.getPlayer() == null || !playerView.getPlayer().getPlayWhenReady());
            if (shouldShowPlay) {
                playButton.setAlpha(0f);
            }
            playButton.setVisibility(shouldShowPlay ? View.VISIBLE : View.GONE);
            if (shouldShowPlay) {
                ViewCompat.animate(playButton).alpha(1f).setDuration(200).start();
            }
            if (pauseView != null) {
                pauseView.setVisibility(!shouldShowPlay && video != null && !video.isForcedVastAd() ? View.VISIBLE : View.GONE);
            }
            LogUtils.logInfo("Lifecycle", "UpdateControls1  " + (video != null ? !video.isInErrorState() : null) + "    " + (playerView != null && playerView.getPlayer() != null ? playerView.getPlayer().getPlaybackState() != Player.STATE_BUFFERING : null) + "    " + (playerView != null && playerView.getPlayer() != null ? !playerView.getPlayer().getPlayWhenReady() : null));
            LogUtils.logInfo("Lifecycle", "UpdateControls2  " + (video != null ? video.getId() : null) + "   " + (getPlayerMangerInstance().getActiveItem(video) != null ? getPlayerMangerInstance().getActiveItem(video).getId() : null) + "   " + shouldShowPlay);
        }
        // A visible play button hides the controls container.
        if (playButton != null && playButton.getVisibility() == View.VISIBLE) {
            controlsContainer.setVisibility(View.GONE);
        }

        // While playing, not ended and without the retry screen, the thumbnail fades out once
        // ready and the overlay is removed. Otherwise the thumbnail fades back in for another
        // active item or the error screen.
        if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlayWhenReady() && retryView.getVisibility() != View.VISIBLE && playerView.getPlayer().getPlaybackState() != Player.STATE_ENDED) {
            if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlaybackState() == Player.STATE_READY && playerView.getPlayer().getPlayWhenReady()) {
                fadeInThumbnail(null, () -> disableThumbnailClick());
            }
            if (dimOverlayEnabled) {
                ViewCompat.animate(overlayView).alpha(0).setDuration(300).withEndAction(() -> hideOverlayAndDisable()).start();
            } else {
                overlayView.setClickable(false);
                overlayView.setVisibility(View.GONE);
            }
        } else {
            if (getPlayerMangerInstance().getActiveItem(video) == null || !video.getId().equals(getPlayerMangerInstance().getActiveItem(video).getId()) || retryView.getVisibility() == View.VISIBLE) {
                LogUtils.logInfo("Lifecycle", "Show Thumb4  " + (video != null ? video.getId() : null));

                fadeThumbnail(() -> enableThumbnailClick(), null);
            }
            if (dimOverlayEnabled) {
                ViewCompat.animate(overlayView).alpha(1).setDuration(300).withStartAction(() -> hideOverlay()).start();
            } else {
                overlayView.setVisibility(View.GONE);
            }
        }
        // Overlay taps and touches go to onOverlayTapped and the gesture detector.
        overlayView.setOnClickListener(this::onOverlayTapped);
        if (pauseView != null && pauseView.getVisibility() == VISIBLE) {
            pauseView.setAlpha(1);
            pauseView.setClickable(true);
        }
        if (overlayContainer != null) {
            overlayContainer.setOnTouchListener(this::onOverlayTouch);
        }
    }

    /**
     * Reloads the cached item so the timer shows its latest position.
     */
    public void refreshVideoTimer() {
        if (video != null && video.isShowVideoTimer()) {
            video = VideoManager2.getInstance().getCachedItem(video);
            updateTimer();
        }
    }

    public boolean isControllerVisible() {
        return playerView != null && playerView.isControllerVisible();
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * While loading, play is hidden and pause too when not playing; the tracker gets the loading
     * flag.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            if (playerView == null || playerView.getPlayer() == null || !playerView.getPlayer().getPlayWhenReady()) {
                if (pauseView != null) {
                    pauseView.setVisibility(View.INVISIBLE);
                }
            }
            playButton.setVisibility(View.INVISIBLE);
        }
        if (eventHandler != null) {
            eventHandler.onPlayStateChanged(video, isLoading);
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayerError(PlaybackException exception) {
        getPlayerMangerInstance().getVideoConfig(video != null ? video.getParentKey() : "").getErrorText();
        if (exception.errorCode == 1) {
            Throwable cause = exception.getCause();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                MediaCodecRenderer.DecoderInitializationException decoderException = (MediaCodecRenderer.DecoderInitializationException) cause;
            }
        }
        // Ad failures and forced VAST ads are not retried here. The first error rebuilds once
        // through resetAdState. Later errors rebuild again for behind-live-window errors, after
        // clearing the error flag, and otherwise show the error screen. Example: two failures in a
        // row lead to the error screen.
        if (!adFailed && !video.isForcedVastAd()) {
            if (!retried) {
                retried = true;
                LogUtils.logInfo("Lifecycle", "retry player  " + (video != null ? video.getId() : null));
                resetAdState();
            } else {
                if (isBehindLiveWindowError(exception)) {
                    if (video != null) {
                        video.setInErrorState(false);
                        video.sync();
                    }
                    LogUtils.logInfo("Lifecycle", "retry player 2 " + (video != null ? video.getId() : null));
                    resetAdState();
                } else {
                    showError();
                }
                LogUtils.logInfo("Lifecycle", "resetControls 7 " + (video != null ? video.getId() : null));
                refreshControls();
            }
        }
    }

    @Override
    public void onPlayerStateChanged(boolean shouldPlay, int playbackState) {
        // The play-state listener gets shouldPlay before any state handling.
        if (playStateListener != null) {
            playStateListener.onPlayStateChanged(shouldPlay);
        }
        if (playbackState == Player.STATE_ENDED) {
            // A forced VAST ad completes only when the item is marked as playing its ad and the
            // loader's player has also ended.
            if (video.isForcedVastAd()) {
                if (video.isPlayingAd() && imaLoader != null && imaLoader.getPlayer() != null && imaLoader.getPlayer().getPlaybackState() == Player.STATE_ENDED) {
                    onAdCompleted();
                }
            } else if (playerView != null && playerView.getPlayer() != null) {
                // Content end: the ad end is reported, positions are cleared and the player
                // rewinds to the start, with seekPending set so the rewind is not counted as a
                // start; the spinner alpha is 0 until the next fade.
                onAdCompleted();
                imaLoader = null;
                seekPending = true;
                exitedFullscreen = false;
                loader.setAlpha(0f);
                video.setLastPausedPosition(0).sync();
                video.setSeekPosition(0).setWindowPosition(0).sync();
                playerView.getPlayer().seekTo(0, 0);
                // The tracker hears of the end only while the player is still set to play.
                if (eventHandler != null && playerView.getPlayer().getPlayWhenReady() && !video.isForcedVastAd()) {
                    try {
                        eventHandler.onPlaybackEnded(video, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Non-repeating items stop after the rewind and set adEnded so no pause is
                // reported; repeating items keep playing from the start.
                if (!video.isRepeat() && playerView.getPlayer() != null) {
                    adEnded = true;
                    playerView.getPlayer().setPlayWhenReady(video.isRepeat());
                }
                updateControls(false);
                LogUtils.logInfo("Lifecycle", "resetControls 5 " + (video != null ? video.getId() : null));
                refreshControls();
            }
        } else if (playbackState == Player.STATE_READY) {
            // Ready: a paused player hides the controls and a playing one records its duration;
            // playing content shows controls. Right after leaving fullscreen nothing more is done.
            if (!shouldPlay) {
                hideController();
            } else if (playerView.getPlayer() != null) {
                video.setVideoDuration(playerView.getPlayer().getDuration()).sync();
            }
            if (playerView != null && playerView.getPlayer() != null && !playerView.getPlayer().isPlayingAd() && shouldPlay) {
                showControls();
            }
            if (exitedFullscreen) {
                return;
            }
            // A visible spinner means this is the first ready since loading, so the tracker's
            // onMediaReady is called.
            if (loader.getVisibility() == View.VISIBLE) {
                if (eventHandler != null) {
                    eventHandler.onMediaReady(video, this);
                }
            }
            hideLoader();
            // Position, window and last cached position are saved for content or forced VAST ads,
            // before and after the control refresh.
            if (playerView != null && playerView.getPlayer() != null && (video.isForcedVastAd() || !playerView.getPlayer().isPlayingAd())) {
                video.setSeekPosition(playerView.getPlayer().getCurrentPosition());
                video.setWindowPosition(playerView.getPlayer().getCurrentWindowIndex());
                video.setLastCacheSeekPosition(video.getSeekPosition());
                video.sync();
            }
            updateControls(false);
            // Playing starts polling and reports onStarted unless a seek is pending; the
            // remembered play state falls back to the item's autoplay and the manual pause is
            // cleared.
            if (shouldPlay) {
                startProgressPolling();
                if (playerView != null && playerView.getPlayer() != null) {
                    video.setVideoDuration(playerView.getPlayer().getDuration());
                }
                if (eventHandler != null && !video.isForcedVastAd() && playerView != null && !seekPending) {
                    eventHandler.onStarted(video, this);
                }
                playWhenReady = video.isAutoPlay();
                video.setPausedManually(false);
                video.sync();
            } else {
                // Paused stops polling and reports the pause outside ad breaks, unless an ad just
                // ended.
                stopProgressPolling();
                if (eventHandler != null) {
                    if (playerView != null && playerView.getPlayer() != null && !playerView.getPlayer().isPlayingAd() && !adEnded) {
                        eventHandler.onPaused(video, this);
                    }
                }
            }
            adEnded = false;
            seekPending = false;
            LogUtils.logInfo("Lifecycle", "resetControls 6 " + (video != null ? video.getId() : null));
            refreshControls();
            if (playerView != null && playerView.getPlayer() != null && (video.isForcedVastAd() || !playerView.getPlayer().isPlayingAd())) {
                video.setSeekPosition(playerView.getPlayer().getCurrentPosition());
                video.setWindowPosition(playerView.getPlayer().getCurrentWindowIndex());
                video.setLastCacheSeekPosition(video.getSeekPosition());
                video.sync();
            }
        } else if (playbackState == Player.STATE_BUFFERING) {
            if (pauseView != null) {
                pauseView.setVisibility(View.INVISIBLE);
            }
            if (playButton != null) {
                playButton.setVisibility(View.INVISIBLE);
            }
            LogUtils.logInfo("Lifecycle", "Buffering  " + (video != null ? video.getId() : null));
            // The spinner shows when the item is not cached, its seek position moved from the
            // cached one, or after a retry. Example: cached at 5000 ms, seek 5000, no retry: no
            // spinner.
            if (!video.isCached() || video.getLastCacheSeekPosition() != video.getSeekPosition() || retried) {
                showLoader();
            }
            if (eventHandler != null) {
                eventHandler.onBuffering(video, this);
            }
            if (eventHandler != null) {
                eventHandler.onBufferStart(video, this);
            }
        } else if (playbackState == Player.STATE_IDLE) {
            // Idle behaves like ready for the spinner and onMediaReady.
            if (loader.getVisibility() == View.VISIBLE) {
                if (eventHandler != null) {
                    eventHandler.onMediaReady(video, this);
                }
            }
            hideLoader();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        // Timeline changes refresh controls, hiding pause during an ad break.
        if (playerView != null && playerView.getPlayer() != null) {
            updateControls(playerView.getPlayer().isPlayingAd());
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        // Current track groups are compared by reference with the manager's last ones; only a
        // change updates the track dialog.
        TrackGroupArray trackGroups = getPlayerMangerInstance().getExoPlayer(video).getCurrentTrackGroups();
        TrackGroupArray lastTrackGroups = getPlayerMangerInstance().getTrackGroups(video);
        int topVisibility = View.GONE;
        if (trackGroups != lastTrackGroups && getPlayerMangerInstance().getTrackSelector(video) != null) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = getPlayerMangerInstance().getTrackSelector(video).getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                // Video tracks the device can't play: retry once, then show the error.
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    if (!retried) {
                        retried = true;
                        loadVideo(true);
                    } else {
                        showError();
                    }
                }
                mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO);
            }
            getPlayerMangerInstance().setTracks(video, trackGroups);
            if (mappedTrackInfo != null) {
                // The last renderer of video type with tracks becomes the dialog's renderer index,
                // or -1 when there is none. Example: video at 0 and audio at 1 gives 0.
                int rendererIndex = -1;
                for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                    if (mappedTrackInfo.getTrackGroups(i).length != 0) {
                        if (playerView != null && playerView.getPlayer() != null && mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                            rendererIndex = i;
                        }
                    }
                }
                TrackSelectionDialog stats = getPlayerMangerInstance().getTrackSelectionDialog(video);
                stats.setTrackInfo(video, mappedTrackInfo, rendererIndex, video.getDefaultTracks());
                if (settingsButton != null) {
                    settingsButton.setVisibility(video.isShowSettings() && getPlayerMangerInstance().getTrackSelectionDialog(video).hasMultipleNames() ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            if (settingsButton != null) {
                settingsButton.setVisibility(video.isShowSettings() && getPlayerMangerInstance().getTrackSelectionDialog(video) != null && getPlayerMangerInstance().getTrackSelectionDialog(video).hasMultipleNames() ? View.VISIBLE : View.GONE);
            }
        }
        // The top bar shows with settings, a visible volume toggle or a live stream.
        if (topContainer != null) {
            if (settingsButton == null || settingsButton.getVisibility() != View.VISIBLE) {
                if (volumeToggle != null && volumeToggle.getVisibility() == View.VISIBLE || video.isLiveStream()) {
                    topVisibility = View.VISIBLE;
                }
            } else {
                topVisibility = View.VISIBLE;
            }
            topContainer.setVisibility(topVisibility);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        VideoItem activeItem = getPlayerMangerInstance().getActiveItem(video);
        boolean adOrTracked;
        // adOrTracked is true for forced VAST ads, for a playing ad or for an OM tracking flag
        // equal to "1", and false without an item.
        if (video != null) {
            if (!video.isForcedVastAd()) {
                adOrTracked = (imaLoader != null && imaLoader.isPlayingAd())
                        || (video.getOmTrackingData() != null && video.getOmTrackingData().getEnableOMTracking().equals("1"));
            } else {
                adOrTracked = true;
            }
        } else {
            adOrTracked = false;
        }
        if (active && video != null && video.getId() != null) {
            // Handled only when active, and out of list or adOrTracked with over 50 percent
            // visible or never pausing, or around fullscreen, and when this item is active or none
            // is.
            if ((((video.getListIndex(null) < 0 || adOrTracked) && (scrollPosition > 50 || video.isNeverPauseOnScroll())) || exitedFullscreen || fullscreen)
                    && (activeItem == null || video.getId().equals(activeItem.getId()))) {
                if (video.isForcedVastAd() && video.isShowEndActionLayer()) {
                    showEndActionLayer();
                    return;
                }
                endActionLayer.setVisibility(GONE);
                // Skipped when no player view exists, the item is not yet listening to focus, or
                // fullscreen gets the same focus again; gaining focus turns listening on for the
                // next change.
                if (playerView == null || !video.isListeningToFocus() || (hasFocus == this.hasWindowFocus && focusHandled && fullscreen)) {
                    if (hasFocus) {
                        if (video != null) {
                            video.listenToFocus().sync();
                        }
                    }
                    return;
                }
                if (video.isNeverPauseOnScroll()) {
                    video.listenToFocus().sync();
                }
                if (video == null) {
                    ignoreFocus = false;
                    return;
                }
                // Without a player, with ignoreFocus set or an empty player view, the change is
                // dropped and ignoreFocus cleared.
                if (playerView == null || playerView.getPlayer() == null || ignoreFocus || playerView.getChildCount() == 0) {
                    ignoreFocus = false;
                    return;
                }
                focusHandled = true;
                this.hasWindowFocus = hasFocus;
                focusRequested = true;
                if (hasFocus) {
                    // On gain, returning from fullscreen or a paused ad restores playback; the
                    // resume flag read before restorePlayback is written back onto the item
                    // afterwards.
                    boolean resumeOnExitFullscreen = video.isResumeOnExitFullscreen();
                    if (exitedFullscreen || (adOrTracked && !playerView.getPlayer().getPlayWhenReady())) {
                        video = getPlayerMangerInstance().getCachedItem(video);
                        restorePlayback();
                    }
                    if (playerView == null || playerView.getPlayer() == null) {
                        video.setResumeOnExitFullscreen(resumeOnExitFullscreen).sync();
                        return;
                    }
                    startProgressPolling();
                    // With a player, the ad loader is reset and attached. After fullscreen it
                    // plays only above 50 percent visible or when never pausing, and when resuming
                    // with a saved position, for any ad, or when playWhenReady is set. Example: 80
                    // percent, resume, position 12000 plays.
                    if (getPlayerMangerInstance().getActiveItem(video) == null
                            || getPlayerMangerInstance().getActiveItem(video).getId().equals(video.getId()) || video.isNeverPauseOnScroll()) {
                        if (imaLoader != null) {
                            imaLoader.reset(playerView.getAdViewGroup());
                        }
                        attachPlayerToLoader(getPlayerMangerInstance().getExoPlayer(video));
                        LogUtils.logInfo("PlayWhenReady", "1 " + exitedFullscreen + "  " + (exitedFullscreen
                                ? (video.isResumeOnExitFullscreen() || !focusGained) && video.getSeekPosition() > 0
                                || playerView.getPlayer().isPlayingAd() || video.isAd() : playWhenReady));
                        if (playerView != null && playerView.getPlayer() != null) {
                            playerView.getPlayer().setPlayWhenReady(exitedFullscreen
                                    ? (getAccVisibilityHeightPercent() > 50 || video.isNeverPauseOnScroll())
                                    && (video.isResumeOnExitFullscreen() && video.getSeekPosition() > 0
                                    || playerView.getPlayer().isPlayingAd() || video.isAd() || video.isForcedVastAd() || playWhenReady)
                                    : playWhenReady);
                        }
                        if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlayWhenReady()) {
                            startProgressPolling();
                        }
                    }
                    video.setResumeOnExitFullscreen(resumeOnExitFullscreen).sync();
                } else {
                    // On loss while playing, the play state is remembered for ads, tracked ads or
                    // undraggable progress; exitedFullscreen routes the next gain through
                    // restorePlayback. Inline never-pause items mute and dispatch
                    // OS_VOLUME_ENABLED; others pause.
                    if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlayWhenReady() && !exitedFullscreen) {
                        playWhenReady = adOrTracked && playerView.getPlayer().getPlayWhenReady() || playerView.getPlayer().isPlayingAd()
                                || video.isAd() || !video.isProgressDraggingEnabled();
                        LogUtils.logInfo("PlayWhenReady", "2 " + playWhenReady);
                        exitedFullscreen = true;
                        hideLoader();
                        if (video.isNeverPauseOnScroll() && !fullscreen) {
                            video.setMuteOnStart(true).sync();
                            if (volumeListener != null) {
                                volumeListener.onEvent(null, video.isMuteOnStart());
                            }
                            EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.OS_VOLUME_ENABLED, video.getParentKey(), video.getId(), video.getId());
                            if (VideoManager2.getInstance().getExoPlayer(video) != null) {
                                VideoManager2.getInstance().getExoPlayer(video).setVolume(0f);
                            }
                        } else {
                            playerView.getPlayer().setPlayWhenReady(false);
                            stopProgressPolling();
                        }
                    }
                }
                LogUtils.logInfo("Lifecycle", "resetControls 10 " + (video != null ? video.getId() : null));
                refreshControls();
            }
        }
        // Any focus gain resets focusGained and exitedFullscreen, after the handling above.
        if (hasFocus) {
            focusGained = true;
            exitedFullscreen = false;
        }
    }

    /**
     * Inline views release the ad loader's player and their own; fullscreen views leave both
     * players alone. Loader references and ad views are cleared in both.
     */
    public void release() {
        LogUtils.logInfo("Release", "Prev video view");
        if (playerView != null && !fullscreen) {
            if (imaLoader != null && !imaLoader.isReleased() && imaLoader.getPlayer() != null) {
                imaLoader.getPlayer().release();
            }
            if (playerView.getPlayer() != null) {
                playerView.getPlayer().release();
            }
            playerView.setPlayer(null);
        }
        LogUtils.logInfo("Release", "Done Prev video view");
        clearLoader();
        if (playerView != null && playerView.getAdViewGroup() != null) {
            playerView.getAdViewGroup().removeAllViews();
        }
    }

    /**
     * Ticks every 10 ms while polling; a tick does work only when playing, focused, and not in an
     * ad break unless the item is a forced VAST ad.
     */
    private class ProgressPoller implements Runnable {

        @Override
        public void run() {
            if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlayWhenReady() && hasWindowFocus && (video.isForcedVastAd() || !playerView.getPlayer().isPlayingAd())) {

                long duration = playerView.getPlayer().getDuration();
                video.setVideoDuration(duration).sync();
                if (video.isAd() || video.isShowVideoTimer()) {
                    updateTimer();
                }

                // Play time grows by the forward movement since the last tick. Example: last 4000
                // ms and now 4010 ms adds 10; a jump back adds 0.
                if (!seekPending) {
                    // Adds the position gained since the last tick. Example: last 4000 ms, now
                    // 4010 ms adds 10. Ticks right after a seek started here are skipped so the
                    // jump is not counted, and a jump back adds nothing.
                    long playedTime = getVideoPlayer().getPlayer().getCurrentPosition() - video.getLastPausedPosition();
                    video.setTotalPlayTime(video.getTotalPlayTime() + Math.max(0, playedTime));
                    video.setLastPausedPosition(getVideoPlayer().getPlayer().getCurrentPosition());
                }

                // Ads and forced VAST ads store the current position; content stores its content
                // position.
                video.setSeekPosition((video.isForcedVastAd() || playerView.getPlayer().isPlayingAd()) ? playerView.getPlayer().getCurrentPosition() : playerView.getPlayer().getContentPosition()).setWindowPosition(playerView.getPlayer().getCurrentWindowIndex()).sync();
                if (eventHandler != null && (video.isForcedVastAd() || !playerView.getPlayer().isPlayingAd()))
                    eventHandler.onPositionChanged(video, ((video.isForcedVastAd() || playerView.getPlayer().isPlayingAd()) ? playerView.getPlayer().getCurrentPosition() : playerView.getPlayer().getContentPosition()), VideoView.this);
                // Hides a spinner still left up once the player is ready, then resizes the ad
                // progress bar.
                if (loader != null && loader.getVisibility() == View.VISIBLE && playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlaybackState() == Player.STATE_READY) {
                    loader.setVisibility(GONE);
                }
                updateProgressBar();
            }

            // Reschedules itself until stopProgressPolling clears the flag.
            if (progressPolling) {
                handler.postDelayed(progressPoller, 10);
            }
        }
    }

    /**
     * States for displaying thumbnail.
     */
    public enum ThumbnailEffect {
        /**
         * Values match the thumbnailEffect attribute, read in the constructor.
         */
        NONE(0), BLUR(1);

        ThumbnailEffect(int value) {
            this.value = value;
        }

        public int value;
    }

    public void setErrorTextViewStyle(Typeface errorTextFont) {
        if (errorText != null && errorTextFont != null) {
            errorText.setTypeface(errorTextFont);
        }
    }

    public void setEventHandler(ChainedEventListener eventHandler) {
        // Wraps the caller's listener in a new VideoEventTracker.
        this.eventHandler = new VideoEventTracker(eventHandler);
    }

    /**
     * Hides a shown controller before disabling it.
     */
    public void setUseControls(boolean useControls) {
        this.useControls = useControls;
        if (playerView != null) {
            if (!useControls) {
                playerView.hideController();
            }
            playerView.setUseController(useControls);
        }
    }

    public void setVideo(@NonNull VideoItem item) {
        // Replaces the item only when it is null, none is bound or the ids match. Example: bound
        // "a" and setting "b" leaves "a".
        if (item == null || video == null || item.getId().equals(video.getId())) {
            video = item;
            if (item != null) {
                LogUtils.logInfo("SetVideo", "VideoView.SetVideo       " + video.getParentKey() + "    " + item.getParentKey());
            }
            if (getPlayerMangerInstance().getListener() != null) {
                getPlayerMangerInstance().getListener().onCustomEvent("current_video", item);
            }
        }
    }

    /**
     * Updates the stored drawable and the live control when it exists.
     */
    public void setPlayBtnResource(@DrawableRes int playBtnResource) {
        this.playBtnResource = playBtnResource;
        if (playButton != null) {
            playButton.setImageResource(playBtnResource);
        }
    }

    public void setPauseBtnResource(@DrawableRes int pauseBtnResource) {
        this.pauseBtnResource = pauseBtnResource;
        if (pauseView != null) {
            pauseView.setBackgroundResource(pauseBtnResource);
        }
    }

    public void setRetryBtnResource(@DrawableRes int retryBtnResource) {
        this.retryBtnResource = retryBtnResource;
        if (retryView != null) {
            retryView.setBackgroundResource(retryBtnResource);
        }
    }

    public void setPlaybackBottomLayer(View view) {
        // Ignored for ads and null views. The view leaves any old parent before it fills the
        // bottom container, and the tracker's onTap receives it.
        if (!video.isAd() && view != null) {
            if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            bottomLayerView = view;
            if (findViewById(IdRes.custom_playback_bottom_layer) != null) {
                bottomLayerContainer = findViewById(IdRes.custom_playback_bottom_layer);
                bottomLayerContainer.setVisibility(View.VISIBLE);
                bottomLayerContainer.removeAllViews();
                bottomLayerContainer.addView(view);
                if (eventHandler != null) {
                    eventHandler.onTap(video, bottomLayerView);
                }
            }
        }
    }

    /**
     * Takes a color value and applies it to the spinner at once.
     */
    public void setLoaderColor(int loaderColor) {
        this.loaderColor = loaderColor;
        if (loader != null) {
            loader.getIndeterminateDrawable().setColorFilter(loaderColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    public void setThumbnailEffect(ThumbnailEffect thumbnailEffect) {
        this.thumbnailEffect = thumbnailEffect;
    }

    public void setThumbnailBlurRadius(@IntRange(from = 0, to = 100) int thumbnailBlurRadius) {
        this.thumbnailBlurRadius = thumbnailBlurRadius;
    }

    public void setDimOverlayColor(@ColorInt int dimOverlayColor) {
        this.dimOverlayColor = dimOverlayColor;
    }

    /**
     * Used by the next attachLoader call.
     */
    public void setExtraObstuctions(OmAdSessionManager.FriendlyObstruction2... obstructions) {
        extraObstructions = obstructions;
    }

}
