/*
 * Shows one list video as a thumbnail, a loading spinner and a play button, with a player view
 * from the shared YouTubePlayerHolder inserted beneath them when playback is requested. bindVideo
 * must run first, because it sets the video, tracker, click handler, progress handler and scroll
 * listener that the other methods use. A tap or a matching scroll status calls playVideo, which
 * builds the player through initPlayer or resumes the weakly held one. Player callbacks then drive
 * onPlaybackStarted and onPlaybackPaused, which hide the thumbnail, start or stop the per-second
 * progress sync and report to the tracker. Play is only issued while VideoManager2 reports this
 * video's id as active.
 */
package com.fendevik.support.videolist.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;
import com.fendevik.support.videolist.ui.activity.YoutubePlayerActivity;
import com.fendevik.support.videolist.ui.activity.YoutubeWebActivity;

import app.ads.manager.VideoManager2;

import listeners.PlayStateListener;
import app.ads.listeners.ChainedEventListener;
import app.ads.listeners.VideoModelListener;

import app.ads.om.VideoEventTracker;

import java.lang.ref.WeakReference;

import app.util2.LogUtils;

import app.resources.AppConfig;
import app.util.FrontingUtils;
import videoplayer.DimenIds;
import app.resources.DrawableIds;

import app.videolist.NativeVideoListFragment;

import app.video.player.YouTubePlayerHolder;

import com.fendevik.support.video.model.VideoItem;

/**
 * A view that contains a Youtube video player and a thumbnail. It manages the fullscreen and
 * normal modes of its internal Youtube video player, and allows the showing/hiding of the
 * thumbnail image (helps to hide the latency when the Youtube player fades in).
 */
public class YoutubeVideoView extends PercentVisibleFrameLayout {

    /**
     * The item returned by VideoManager2.getCachedItem in bindVideo rather than the argument
     * itself, so seek position and duration written here go to the cached object.
     */
    private NabdVideo video;

    private Button playButton;
    private YouTubePlayerView playerView;
    private ImageView thumbView;
    private ProgressBar progressBar;
    /**
     * True between a reported start and the next reported pause, so onStarted and onPaused each
     * fire once per transition even when several player callbacks signal the same state.
     */
    private boolean visibleTracked = false;
    /**
     * Guards against a second progress loop; clearing it does not cancel a posted run, it only
     * stops the next reschedule.
     */
    private boolean progressRunning = false;
    private VideoEventTracker videoEventListener;
    /**
     * Weak, so this view does not keep the player alive; every use re-checks both the reference
     * and YouTubePlayerHolder.getPlayer() before calling into it.
     */
    private WeakReference<YouTubePlayer> playerRef;
    /**
     * Created in bindVideo on the calling thread's looper, and used only to reschedule
     * progressUpdater.
     */
    private Handler handler;
    private Runnable progressUpdater;

    private PlayStateListener callback;


    /**
     * Shows the thumbnail and calls the callback, if provided.
     * @param callback a Runnable to call after the thumbnail is show
     */
    private void showThumbnail(Runnable callback) {
        // Only visibility changes here; alpha is left to the animation that calls this as its
        // start action.
        this.thumbView.setVisibility(VISIBLE);
        runAction(callback);
    }

    /**
     * Same null check as runCallback; used for the fade-in callbacks.
     */
    private static void runAction(Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }

    public YoutubeVideoView(@NonNull Context context) {
        super(context);
        // Both constructors build the same three children, so the child count is three until a
        // player view is added.
        initViews();
    }

    public YoutubeVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Initializes the thumbnail as an ImageView, the progress bar and the play button.
     */
    private void initViews() {
        // Black shows through while the thumbnail loads and before the player view is drawn.
        this.setBackgroundColor(Color.BLACK);
        this.thumbView = new ImageView(getContext());
        this.thumbView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // CENTER here is the initial scale type; bindVideo later loads the image through Glide
        // with centerCrop.
        this.thumbView.setScaleType(ImageView.ScaleType.CENTER);
        this.addView(this.thumbView);

        progressBar = new ProgressBar(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(layoutParams);
        // INVISIBLE rather than GONE keeps it measured; initPlayer makes it visible while the
        // player initializes.
        progressBar.setVisibility(View.INVISIBLE);
        addView(progressBar);
        // Tints the spinner's indeterminate drawable light blue by multiplying its colors.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_blue_light), PorterDuff.Mode.MULTIPLY);

        playButton = new Button(getContext());
        LayoutParams parentLayoutParams = new LayoutParams(getResources().getDimensionPixelSize(DimenIds.control_btn_dimension),
                getResources().getDimensionPixelSize(DimenIds.control_btn_dimension));
        parentLayoutParams.gravity = Gravity.CENTER;
        playButton.setLayoutParams(parentLayoutParams);
        playButton.setBackgroundResource(DrawableIds.play);
        // Added last, so the button draws above the thumbnail and spinner, and above the player
        // view that initPlayer inserts at index 0.
        addView(playButton);
    }

    /**
     * Runs a callback if its not null.
     * @param callback a Runnable callback to run
     */
    private static void runCallback(Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * End action of the thumbnail fade-out: removes the thumbnail from layout, runs the caller's
     * after callback, then resumes the player if it is still held.
     */
    private void hideThumbnailAndPlay(Runnable callback) {
        thumbView.setVisibility(GONE);
        runCallback(callback);
        try {
            // The holder check and the weak reference check are both needed because the shared
            // player can be released independently of this view.
            if (YouTubePlayerHolder.getInstance().getPlayer() != null && playerRef != null && playerRef.get() != null) {
                playerRef.get().play();

            }

        } catch (Exception e) {
            // Any failure from the player call is printed and swallowed, so the thumbnail stays
            // hidden even if play fails.
            e.printStackTrace();
        }
    }

    /**
     * Fades in the thumbnail.
     * 1- callbackBefore is called right before the fade-in animation begins
     * 2- callbackAfter is called right after the fade-in animation ends
     * @param callbackBefore a Runnable to run right before starting the animation
     * @param callbackAfter a Runnable to run right after the animation ends
     */
    public void fadeInThumbnail(Runnable callbackBefore, Runnable callbackAfter) {
        // Fades alpha back to 1 over 200 ms; visibility is restored in the start action, so the
        // fade is visible from the current alpha rather than from GONE.
        ViewCompat.animate(thumbView)
                .alpha(1f)
                .setDuration(200)
                .withStartAction(() -> showThumbnail(callbackBefore))
                .withEndAction(() -> runAction(callbackAfter))
                .start();
    }

    /**
     * Needs bindVideo to have run first, since progressUpdater and handler are created there.
     */
    public void startProgressUpdates() {
        if (progressRunning) {
            return;
        }
        progressRunning = true;

        // Runs the first tick synchronously; ProgressTask then reposts itself every 1000 ms while
        // progressRunning stays true.
        progressUpdater.run();
    }

    public void onPlaybackStarted() {
        // Only the first start after a pause is reported; repeated onPlaying or onVideoStarted
        // calls just keep the flag true.
        if (!visibleTracked) {
            startProgressUpdates();
            if (videoEventListener != null) {
                videoEventListener.onStarted(video, playerView);
            }
            progressBar.setVisibility(GONE);
            // Passing null callbacks means the fade-out end step only hides the thumbnail and
            // re-issues play on the held player.
            hideThumbnail(null, null);
        }

        visibleTracked = true;
    }

    public void stopProgressUpdates() {
        // The already-posted tick still runs once, syncs if playing, and then sees the flag
        // cleared and does not repost.
        progressRunning = false;
    }

    public void onPlaybackPaused() {
        // Mirrors onPlaybackStarted: a pause is reported only if a start was reported, and the
        // flag is cleared either way so the next start is reported again.
        if (visibleTracked) {
            stopProgressUpdates();
            if (videoEventListener != null) {
                videoEventListener.onPaused(video, playerView);
            }
        }
        visibleTracked = false;
    }

    /**
     * Requires bindVideo to have set video and videoEventListener, because both are passed to the
     * holder and read in its callbacks.
     */
    public void initPlayer() {
        playButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        playerView = YouTubePlayerHolder.getInstance().
                                    getYoutubeView(getContext(), video,
                                            new YouTubePlayer.OnInitializedListener() {
                                                @Override
                                                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean b) {
                                                    LogUtils.logInfo("YouTubeTag", "SEEK  play" + video.getSeekPosition());
                                                    // Cues rather than loads, so the player is
                                                    // positioned at the saved seek time without
                                                    // starting; the long position is narrowed to int
                                                    // milliseconds.
                                                    player.cueVideo(video.getUrl(), (int) video.getSeekPosition());
                                                    // Stored before configurePlayer so the listeners it
                                                    // installs, and later progress ticks, can reach the
                                                    // player.
                                                    playerRef = new WeakReference<>(player);
                                                    configurePlayer(player);

                                                    VideoItem activeVideo = VideoManager2.getInstance().getActiveItem(video);
                                                    // Starts only if this video is still the manager's
                                                    // active item, so a row scrolled away during
                                                    // initialization stays cued but paused.
                                                    if (YouTubePlayerHolder.getInstance().getPlayer() != null && activeVideo!=null && activeVideo.getId().equals(video.getId())) {
                                                        LogUtils.logInfo("YouTubeTag", "PLAY");
                                                        player.play();
                                                        LogUtils.logInfo("YouTubeTag", "PLAYED");
                                                    }
                                                }

                                                @Override
                                                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                                                    // Restores the play button so the user can retry,
                                                    // since the spinner was shown and the button hidden
                                                    // on entry.
                                                    progressBar.setVisibility(View.GONE);
                                                    playButton.setVisibility(View.VISIBLE);
                                                    if (videoEventListener != null) {
                                                        // A null result is reported as an empty reason
                                                        // string rather than skipped.
                                                        videoEventListener.onPlaybackError(video, youTubeInitializationResult == null ? "" : youTubeInitializationResult.name(), null);
                                                    }
                                                }
                                            },videoEventListener);

        // Attaching the player view is deferred 300 ms after the holder returns it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playerView != null) {
                    // The holder may hand back a view still attached to another row, and a view
                    // can have only one parent, so it is detached first.
                    if (playerView.getParent() != null) {
                        ((ViewGroup) playerView.getParent()).removeView(playerView);
                    }

                    // Index 0 puts the player below the thumbnail, spinner and button; the
                    // thumbnail then covers it until hideThumbnail fades it out. This also raises
                    // the child count to four, which playVideo uses to tell whether a player view
                    // is present.
                    addView(playerView, 0);
                    try {
                        VideoItem activeVideo = VideoManager2.getInstance().getActiveItem(video);
                        // Covers the case where initialization finished before the view was
                        // attached: play is re-issued only if the player exists, is not already
                        // playing and this video is still active.
                        if (YouTubePlayerHolder.getInstance().getPlayer() != null && playerRef != null && playerRef.get() != null && !playerRef.get().isPlaying() && activeVideo!=null && activeVideo.getId().equals(video.getId())) {
                            playerRef.get().play();
                        }
                    }catch(IllegalStateException ignored){
                        // Only IllegalStateException from the player calls is caught here and
                        // printed.
                        ignored.printStackTrace();
                    }
                }
            }
        },300);

    }

    /**
     * Sets the YouTube video that should be played inside this view and the optional listener, if
     * you want to add some more events listener (use case - analytics)
     * @param video the video to show
     * @param listener optional listener (for example analytics)
     * @param callback callback
     */
    public void bindVideo(final NabdVideo video, ChainedEventListener listener, PlayStateListener callback) {
        // Announces the newly bound video to the manager's listener as a "current_video" custom
        // event before anything else is set up.
        if (VideoManager2.getInstance().getListener() != null) {
            VideoManager2.getInstance().getListener().onCustomEvent("current_video", video);
        }
        this.video = (NabdVideo)VideoManager2.getInstance().getCachedItem(video);
        // A new tracker wraps the given listener on each bind; a null listener is passed through
        // as is.
        this.videoEventListener = new VideoEventTracker(listener);
        this.callback = callback;

        this.playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this video active before playing, which the play guards throughout this
                // class depend on.
                VideoManager2.getInstance().setActiveItem(YoutubeVideoView.this.video, YoutubeVideoView.this.video);
                // Inline playback unless the video forces fullscreen; then getYoutubeHandler picks
                // the target: 0 opens YoutubePlayerActivity, 2 opens YoutubeWebActivity, and any
                // other value hands off to an outside app.
                if (!YoutubeVideoView.this.video.isForceFullscreen()) {
                    playVideo();

                } else {
                    if (YoutubeVideoView.this.video.getYoutubeHandler() == 0) {
                        Intent intent = new Intent(getContext(), YoutubePlayerActivity.class);
                        // The listener may supply its own intent; if it returns null the default
                        // activity intent is kept. Either way the video id and parent key are
                        // added as extras.
                        if (listener != null && listener.getActionIntent(YoutubeVideoView.this.video) != null) {
                            intent = listener.getActionIntent(YoutubeVideoView.this.video);
                        }
                        getContext().startActivity(intent.putExtra("videoKey", video.getId()).putExtra("videoParentKey", video.getParentKey()));
                    }

                    else if (YoutubeVideoView.this.video.getYoutubeHandler() == 2) {
                        Intent intent = new Intent(getContext(),YoutubeWebActivity.class);
                        if (listener != null && listener.getLinkIntent(YoutubeVideoView.this.video) != null) {
                            intent = listener.getLinkIntent(YoutubeVideoView.this.video);
                        }
                        getContext().startActivity(intent.putExtra("videoKey", video.getId()).putExtra("videoParentKey", video.getParentKey()));
                    }
                    else {
                        // With the YouTube app installed the id is opened through the vnd.youtube
                        // scheme; otherwise getYoutubeBaseUrl() plus the id is opened with
                        // ACTION_VIEW, normally in a browser.
                        if (FrontingUtils.isPackageInstalled("com.google.android.youtube", getContext())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + YoutubeVideoView.this.video.getUrl()));

                            getContext().startActivity(intent);
                        } else {
                            getContext().startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(YoutubeVideoView.this.video.getYoutubeBaseUrl() + YoutubeVideoView.this.video.getUrl())));
                        }
                    }
                }
            }
        });
        // Fallback thumbnail built from the video id, used only when the video has no thumbnail
        // URL of its own.
        String youtubeThumbUrl = "http://img.youtube.com/vi/" + this.video.getUrl() + "/0.jpg";
        String imageUrl = this.video.getThumbImgUrl() != null ? this.video.getThumbImgUrl() :  youtubeThumbUrl;

        Glide.with(this.thumbView.getContext())
                .load(imageUrl)
                .centerCrop()
                .placeholder(DrawableIds.black_drawable)
                .into(this.thumbView);


        // Recreated on every bind, so a loop started before a rebind keeps posting through the
        // handler it captured.
        handler = new Handler();
        progressUpdater = new ProgressTask();

        // Subscribes under this video's parent key and id, so scrollStatusListener receives this
        // video's scroll status events.
        EventBus.getInstance().addListener(
                EventBus.COMMON_ACTION.SCROLL_STATUS,
                this.video.getParentKey(),
                this.video.getId(),
                scrollStatusListener);


    }

    /**
     * One progress tick: when this video is active and its player is playing, it copies duration
     * and current time into the video, syncs it, and reports the position. The playing check is
     * separate from the reschedule, so a paused player keeps being polled until progressRunning is
     * cleared.
     */
    private class ProgressTask implements Runnable {

        @Override
        public void run() {
            try {
                // Example: at 12.4 s into a 60 s active video, the tick stores duration 60000 and
                // seek 12400, syncs, and reports 12400.
                if (YouTubePlayerHolder.getInstance().getPlayer() != null && playerRef != null && playerRef.get() != null &&
                        playerRef.get().isPlaying() && VideoManager2.getInstance().getActiveItem(video) != null && video.getId().equals(VideoManager2.getInstance().getActiveItem(video).getId())) {
                    video.setVideoDuration(playerRef.get().getDurationMillis())
                            .setSeekPosition(playerRef.get().getCurrentTimeMillis())
                            .sync();
                    if (videoEventListener != null) {
                        videoEventListener.onPositionChanged(video, playerRef.get().getCurrentTimeMillis(), playerView);
                    }
                }
                if (progressRunning) {
                    // Rescheduling through progressUpdater rather than this object keeps using
                    // whichever task bindVideo last created.
                    handler.postDelayed(progressUpdater, 1000);
                }
            } catch (IllegalStateException ignored) {
                // The player threw because it is no longer usable, so the loop ends and
                // startProgressUpdates can start a fresh one later.
                progressRunning = false;
            }
        }
    }

    /**
     * Installs this view's listeners on the player; playVideo calls it again on an existing player
     * so its callbacks refer to this view and video.
     */
    public void configurePlayer(final YouTubePlayer player) {
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        // The fullscreen button follows the video's own setting.
        player.setShowFullscreenButton(video.isShowFullscreen());
        player.setFullscreenControlFlags(1);
        // Audio focus is left unmanaged by the player.
        player.setManageAudioFocus(false);
        player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onLoading() {
                if (videoEventListener != null) {
                    // true while loading and false once loaded, so the tracker can show a loading
                    // state.
                    videoEventListener.onPlayStateChanged(video, true);
                }
            }

            @Override
            public void onLoaded(String s) {
                if (videoEventListener != null) {
                    videoEventListener.onPlayStateChanged(video, false);
                }
                VideoItem activeVideo = VideoManager2.getInstance().getActiveItem(video);
                // A loaded video starts only when this video is still active; onPlaybackStarted
                // runs first so the thumbnail fade-out and progress loop begin with play.
                if (YouTubePlayerHolder.getInstance().getPlayer() != null && player != null && activeVideo!=null && activeVideo.getId().equals(video.getId())) {
                    onPlaybackStarted();
                    player.play();
                }
            }

            @Override
            public void onAdStarted() {
                if (videoEventListener != null) {
                    videoEventListener.onPlayAd(video, playerView);
                }
            }

            @Override
            public void onVideoStarted() {
                onPlaybackStarted();
            }

            @Override
            public void onVideoEnded() {
                LogUtils.logInfo("YouTubeTag", "Ended");
                if (videoEventListener != null) {
                    videoEventListener.onPlaybackEnded(video, playerView);
                }

                // The saved position is reset so a later cue in initPlayer starts from the
                // beginning.
                video.setSeekPosition(0).sync();
                LogUtils.logInfo("YouTubeTag", "SEEK  end" + video.getSeekPosition());
                // Repeating videos skip this block and are left to the player, so their thumbnail
                // and button stay hidden.
                if (!video.isRepeat() && (YouTubePlayerHolder.getInstance().getPlayer() != null && player != null)) {
                    if (YouTubePlayerHolder.getInstance().isFullscreenActive()) {
                        // Leaves fullscreen first so the thumbnail and play button fade in within
                        // the list row.
                        player.setFullscreen(false);
                    }
                    player.pause();
                    fadeInThumbnail(null, new Runnable() {
                        @Override
                        public void run() {
                            if (YouTubePlayerHolder.getInstance().getPlayer() != null && player != null) {
                                player.pause();
                                // Pause and seek are repeated after the fade so the player rests
                                // at 0 behind the thumbnail even if it advanced during the 200 ms
                                // animation.
                                player.seekToMillis(0);
                            }
                            playButton.setVisibility(View.VISIBLE);
                        }
                    });

                    // When the nativeVideoList configuration enables auto scroll, the list
                    // fragment is asked to move to the next video.
                    if (AppConfig.getInstance().getListConfiguration("nativeVideoList").isAutoScroll()) {
                        EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.SCROLL_TO_NEXT_VIDEO, video.getParentKey(), NativeVideoListFragment.class.getName(), video);
                    }
                }

            }

            @Override
            public void onError(YouTubePlayer.ErrorReason reason) {
                progressBar.setVisibility(GONE);
                // The thumbnail is faded out on error so the player's own error display is
                // visible.
                hideThumbnail(null, null);
                if (videoEventListener != null) {
                    videoEventListener.onPlaybackError(video, reason == null ? "" : reason.name(), null);
                }

            }
        });
        player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onPlaying() {
                // Playback events and state events both feed onPlaybackStarted; visibleTracked
                // keeps the start reported once.
                onPlaybackStarted();
            }

            @Override
            public void onPaused() {
                onPlaybackPaused();

            }

            @Override
            public void onStopped() {
                // Stopped is treated like paused, which ends the progress loop.
                onPlaybackPaused();
            }

            @Override
            public void onBuffering(boolean b) {
            }

            @Override
            public void onSeekTo(int i) {
                // Manual seeks are saved at once instead of waiting for the next progress tick.
                video.setSeekPosition(i).sync();
            }
        });
    }

    public void playVideo() {
        // Registers a per-video completion listener with the manager; the manager decides when to
        // call it.
        VideoManager2.getInstance().setAnalyticsListener(video, new VideoModelListener() {
            private boolean handled = false;

            @Override
            public void onVideoReady(VideoItem video) {}

            @Override
            public synchronized void onVideoCompleted(VideoItem completedVideo) {
                try {
                    // Only acts when the completed item has this video's id and the player is
                    // still held; any other completion is ignored.
                    if ((completedVideo!=null)&&(video != null) && (completedVideo.getId().equals(video.getId())) && (YouTubePlayerHolder.getInstance().getPlayer() != null) && (playerRef!=null)
                            && (playerRef.get()!=null)) {
                        fadeInThumbnail(null, null);
                        // Saves the stopped position so the next initPlayer cues from here.
                        video.setSeekPosition(playerRef.get().getCurrentTimeMillis())
                                .sync();
                    } else {
                        return;
                    }
                }catch(IllegalStateException e){
                    e.printStackTrace();
                    return;
                }

                try {
                    if (progressBar != null) {
                        progressBar.setVisibility(GONE);
                    }
                    if (playButton != null) {
                        playButton.setVisibility(VISIBLE);
                    }

                    // Reports the pause and stops the progress loop before the player is paused.
                    onPlaybackPaused();

                    if (YouTubePlayerHolder.getInstance().getPlayer() != null && playerRef!=null &&  playerRef.get()!=null) {
                        playerRef.get().pause();
                    }
                    // Dropping the reference makes the next playVideo take the branch that removes
                    // the old player view and runs initPlayer again.
                    playerRef = null;

                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onVideoPaused(VideoItem completedVideo) {
            }
        });

        //Add youtube player if not exist
        if ((getChildCount() < 4)) {
            LogUtils.logInfo("YouTubeTag", "addYouTube");
            initPlayer();
        }else{
            if (YouTubePlayerHolder.getInstance().getPlayer() != null && playerRef != null && playerRef.get() != null) {
                try {
                    LogUtils.logInfo("YouTubeTag", "PLAY 1");
                    // Resuming an existing player: the button is hidden even when this video is
                    // not active and play is skipped.
                    playButton.setVisibility(View.GONE);
                    VideoItem activeVideo = VideoManager2.getInstance().getActiveItem(video);
                    if (activeVideo!=null && activeVideo.getId().equals(video.getId())) {
                        playerRef.get().play();
                    }

                    // Reinstalls listeners on the reused player so its callbacks target this view.
                    configurePlayer(playerRef.get());
                    LogUtils.logInfo("YouTubeTag", "PLAYED 1");
                }catch(Exception e){
                    e.printStackTrace();
                    //remove old youtube view and create a new one
                    try{
                        removeView(playerView);
                    }catch (Exception e2){
                        e2.printStackTrace();
                    }
                    playerRef = null;
                    LogUtils.logInfo("YouTubeTag", "Crash add again");
                    // Any failure while resuming discards the player view and reference and
                    // rebuilds from scratch.
                    initPlayer();
                }

            }else{
                //check if has any old view and remove them and create a new one
                try{
                    // Reached when the player view is attached but the player itself is gone, for
                    // example after onVideoCompleted cleared playerRef.
                    removeView(playerView);
                }catch (Exception e2){
                    e2.printStackTrace();
                }
                LogUtils.logInfo("YouTubeTag", "Crash add again 2");
                initPlayer();

            }

        }
    }

    public void hideThumbnail(Runnable before, Runnable after) {
        // With no bound video nothing happens, leaving the thumbnail as it is.
        if (video == null) {
            //need to check in case we try to hide thumbnail, but user already closed the page
            // and try to hide thumbnail on video that is not active
        }else{
            // Fades out only if no video is active or this video is the active one.
            if ((VideoManager2.getInstance().getActiveItem(video) == null) || (video.getId().equals(VideoManager2.getInstance().getActiveItem(video).getId()))) {

                ViewPropertyAnimatorCompat thumbFadeOut = ViewCompat.animate(thumbView)
                        .alpha(0f)
                        .setDuration(200);
                // If the thumbnail is already partly faded the fade starts at once; a fully opaque
                // thumbnail waits 300 ms, covering the player's fade-in.
                if (thumbView.getAlpha() < 1) {
                    //If player start to play, thumbnail already not visible. So no need to wait
                    thumbFadeOut.setStartDelay(0);
                } else {
                    thumbFadeOut.setStartDelay(300);
                }

                // The before callback runs as the fade begins; hideThumbnailAndPlay runs when it
                // ends and then calls the after callback.
                thumbFadeOut.withStartAction(() -> runCallback(before))
                        .withEndAction(() -> hideThumbnailAndPlay(after))
                        .start();
            }
        }
    }

    /**
     * Auto-plays this video when a scroll status event carries its id, the video type is neither 0
     * nor 6, it is not forced to fullscreen and autoplay is on.
     */
    EventBus.EventListener<String> scrollStatusListener = new EventBus.EventListener<String>() {
        @Override
        public void onEvent(EventBus.COMMON_ACTION action, String data) {
            if (action == EventBus.COMMON_ACTION.SCROLL_STATUS) {
                if (data!=null) {
                    if ((video != null) && (data.equals(video.getId()))) {
                        if ((video.getVideoType() != 0) && (video.getVideoType() != 6)) {
                            if ((!video.isForceFullscreen()) && video.isAutoPlay()) {
                                
                                // Goes straight to playVideo without setting the active item, so
                                // play guards only pass if the manager already reports this video
                                // as active.
                                playVideo();
                            }
                        }
                    }
                }
            }
        }
    };
}
