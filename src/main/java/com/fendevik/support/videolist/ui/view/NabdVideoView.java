/*
 * Shows one NabdVideo inside a list cell by embedding a YouTube player beneath a thumbnail, a play
 * button and a progress bar. refreshPlayer registers a completion listener with VideoManager2 and
 * then either builds a player through initPlayer or resumes the one held in playerRef. When the
 * player is ready, configurePlayer attaches listeners that feed into onPlaybackStarted and
 * onPlaybackPaused, which update the playing and started flags and report to the
 * VideoEventTracker. Each play request first checks that VideoManager2's active item has this
 * video's id. The thumbnail fades out when playback starts and fades back in when the video ends
 * or completes.
 */
package com.fendevik.support.videolist.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.ui.VideoView;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;

import app.ads.listeners.VideoModelListener;
import app.ads.manager.VideoManager2;
import app.ads.om.VideoEventTracker;
import app.resources.AppConfig;
import app.util2.LogUtils;
import app.videolist.NativeVideoListFragment;
import app.video.player.YouTubePlayerHolder;

import java.lang.ref.WeakReference;

public class NabdVideoView extends PercentVisibleFrameLayout {
    private VideoView videoView;
    private Button playButton;
    private ImageView thumbnail;
    private YouTubePlayerView playerView;
    private NabdVideo video;
    /**
     * Weak, so this view does not keep the player reachable by itself. It is null before
     * initialization and is set back to null after completion or after a failed resume.
     */
    private WeakReference<YouTubePlayer> playerRef;
    private VideoEventTracker listener;
    /**
     * Run by notifyStarted at most once per start cycle. clearStarted re-arms it.
     */
    private Runnable attachAction;
    /**
     * Makes onPlaybackStarted and onPlaybackPaused act only when the state changes, since several
     * player callbacks report the same start or pause.
     */
    private boolean playing = false;
    private boolean started = false;
    private ProgressBar progressBar;

    public NabdVideoView(@NonNull Context context) {
        super(context);
    }

    public NabdVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Moves playerView into this layout at index 0, so children added earlier draw over it. It is
     * first removed from any other parent because addView throws if the view already has one.
     * Playback resumes only if the player is reachable, not already playing, and the active item
     * is this video. An IllegalStateException from these calls is logged instead of propagating.
     */
    private void resumePlayerView(){
        if(playerView!=null){

            if(playerView.getParent()!=null) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            addView(playerView,0);
            try {
                VideoItem item = VideoManager2.getInstance().getActiveItem(video);
                if(playerRef!=null && playerRef.get()!=null && !playerRef.get().isPlaying() && item!=null && item.getId().equals(video.getId())) {
                    playerRef.get().play();

                }
            }catch (IllegalStateException e){
                e.printStackTrace();
            }
        }


    }

    private static void runStartAction(Runnable startAction) {
        if (startAction != null) {
            startAction.run();
        }
    }

    /**
     * Runs as the fade-out's end action. GONE also removes the thumbnail from layout, not just
     * from sight. Unlike the other play paths, this play does not check the active item.
     */
    private void hideThumbnailAndPlay(@Nullable Runnable endAction) {
        thumbnail.setVisibility(GONE);
        if (endAction != null) {
            endAction.run();
        }

        if(playerRef!=null && playerRef.get()!=null ) {
            playerRef.get().play();

        }

    }

    private void showThumbnail(@Nullable Runnable startAction) {
        // Made visible before the alpha animation starts, otherwise the fade-in could not be seen.
        thumbnail.setVisibility(VISIBLE);
        if (startAction != null) {
            startAction.run();
        }
    }

    private static void runEndAction(@Nullable Runnable endAction) {
        if (endAction != null) {
            endAction.run();
        }
    }

    /**
     * Runs attachAction only on the first call after clearStarted, so repeated start signals
     * trigger it once.
     */
    public void notifyStarted() {
        if (!started) {
            started = true;
            runEndAction(attachAction);
        }
    }

    /**
     * Called from onLoaded, onVideoStarted and onPlaying. For example, if onLoaded, onVideoStarted
     * and onPlaying arrive in that order, only onLoaded reports onStarted and starts the fade.
     * Requires progressBar to be set.
     */
    public void onPlaybackStarted() {
        if (!playing) {
            notifyStarted();
            if (listener != null) {
                listener.onStarted(video, playerView);
            }
            progressBar.setVisibility(GONE);
            fadeOutThumbnail(null, null);

        }
        playing = true;
    }

    public void clearStarted() {
        started = false;
    }

    /**
     * onPaused and onStopped both arrive here. Clearing started lets the next start run
     * attachAction again.
     */
    public void onPlaybackPaused() {
        if (playing) {
            clearStarted();
            if (listener != null) {
                listener.onPaused(video, playerView);
            }
        }

        playing = false;
    }


    public VideoView getVideoView() {
        return videoView;
    }

    /**
     * Expects video, playButton and progressBar to be set. The progress bar stays visible until
     * playback starts or initialization fails.
     */
    public void initPlayer() {
        playButton.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);


        playerView = YouTubePlayerHolder.getInstance().getYoutubeView(getContext(), video, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean b) {

                LogUtils.logInfo("YouTubeTag","SEEK  play"+video.getSeekPosition());
                // cueVideo loads the video at the saved seek position without starting it. The
                // video plays only if it is still the active item.
                player.cueVideo(video.getUrl(), (int)video.getSeekPosition());
                playerRef = new WeakReference<>(player);
                configurePlayer(player);
                VideoItem item = VideoManager2.getInstance().getActiveItem(video);
                if(item!=null && item.getId().equals(video.getId())) {
                    LogUtils.logInfo("YouTubeTag","PLAY");
                    player.play();
                    LogUtils.logInfo("YouTubeTag","PLAYED");
                }


            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // Restores the play button so the user can try again. A null result is reported as
                // an empty string.
                progressBar.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onPlaybackError(video, youTubeInitializationResult == null ? "" : youTubeInitializationResult.name(), null);
                }
            }
        }, listener);
        // The player view is attached to this layout only here, 300 ms later on the UI thread, by
        // resumePlayerView.
        postDelayed(()-> resumePlayerView(),300);

    }


    /**
     * Each setter replaces the player's earlier listeners, so calling this again, as refreshPlayer
     * does, binds the player's callbacks to this view. Audio focus is left to the caller.
     */
    public void configurePlayer(final YouTubePlayer player) {
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

        player.setShowFullscreenButton(video.isShowFullscreen());
        player.setFullscreenControlFlags(1);
        player.setManageAudioFocus(false);
        player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onLoading() {
                if (listener != null) {
                    // Loading is reported as true here and as false in onLoaded.
                    listener.onPlayStateChanged(video, true);
                }
            }

            @Override
            public void onLoaded(String s) {
                if (listener != null) {
                    listener.onPlayStateChanged(video, false);
                }
                // A load counts as a start, so the thumbnail begins fading before the video itself
                // starts.
                onPlaybackStarted();

                VideoItem item = VideoManager2.getInstance().getActiveItem(video);
                if(player!=null && item!=null && item.getId().equals(video.getId())) {
                    player.play();
                }

            }

            @Override
            public void onAdStarted() {
                if (listener != null) {
                    listener.onPlayAd(video, playerView);
                }
            }

            @Override
            public void onVideoStarted() {

                onPlaybackStarted();
            }

            @Override
            public void onVideoEnded() {
                LogUtils.logInfo("YouTubeTag", "Ended");

                if (listener != null) {
                    listener.onPlaybackEnded(video, playerView);
                }
                // The seek position is reset first, so the next cue starts from the beginning.
                // When isRepeat is true, nothing more happens here.
                video.setSeekPosition(0).sync();
                LogUtils.logInfo("YouTubeTag", "SEEK  end" + video.getSeekPosition());
                if (!video.isRepeat() && player != null) {
                    if(YouTubePlayerHolder.getInstance().isFullscreenActive()){
                        player.setFullscreen(false);
                    }
                    // Leaves fullscreen first, then pauses. After the thumbnail has faded back in,
                    // the player is paused again, rewound to 0 and the play button is shown.
                    player.pause();

                    fadeInThumbnail(null, new Runnable() {
                        @Override
                        public void run() {
                            if (player != null) {
                                player.pause();
                                player.seekToMillis(0);

                            }
                            playButton.setVisibility(VISIBLE);

                        }
                    });
                    // When auto-scroll is enabled for the native video list, asks
                    // NativeVideoListFragment through EventBus to move to the next video, keyed by
                    // this video's parent key.
                    if(AppConfig.getInstance().getListConfig("nativeVideoList").isAutoScroll()) {
                        EventBus.getInstance().dispatch(


                                EventBus.COMMON_ACTION.SCROLL_TO_NEXT_VIDEO
                                , video.getParentKey()
                                ,NativeVideoListFragment.class.getName()
                                ,video

                        );
                    }
                }
            }

            @Override
            public void onError(YouTubePlayer.ErrorReason errorReason) {
                // Clears the loading state and reports the error name, or an empty string if there
                // is none.
                progressBar.setVisibility(GONE);

                fadeOutThumbnail(null, null);
                if (listener != null) {
                    listener.onPlaybackError(video, errorReason == null ? "" : errorReason.name(), null);
                }
            }
        });

        player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onPlaying() {

                onPlaybackStarted();
            }

            @Override
            public void onPaused() {
                onPlaybackPaused();
            }

            @Override
            public void onStopped() {
                onPlaybackPaused();
            }

            @Override
            public void onBuffering(boolean b) {

            }

            @Override
            public void onSeekTo(int i) {
                // Saves each seek so that a later initPlayer cues from this position.
                video.setSeekPosition(i).sync();
            }
        });
    }

    /**
     * Picks one of three paths. With fewer than four children, a new player is built. With a
     * reachable player, that player is resumed and rebound. Otherwise the old view is removed and
     * a new player is built.
     */
    public void refreshPlayer() {

        VideoManager2.getInstance().setAnalyticsListener(video, new VideoModelListener() {
            @Override
            public void onVideoReady(VideoItem videoItem) {

            }

            private boolean handled = false;
            @Override
            public synchronized void onVideoCompleted(VideoItem videoItem) {
                try {
                    if (videoItem != null && video != null) {
                        if (videoItem.getId().equals(video.getId())) {
                            if (playerRef != null && playerRef.get() != null) {
                                fadeInThumbnail(null, null);

                                video.setSeekPosition(playerRef.get().getCurrentTimeMillis()).sync();
                                try {
                                    if(progressBar!=null) {
                                        progressBar.setVisibility(GONE);
                                    }
                                    if(playButton!=null) {
                                        playButton.setVisibility(VISIBLE);
                                    }

                                    onPlaybackPaused();
                                    if (playerRef != null && playerRef.get() != null) {
                                        playerRef.get().pause();
                                    }
                                    // Clearing the reference makes later resume and play paths
                                    // skip this player.
                                    playerRef = null;

                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }catch (IllegalStateException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onVideoPaused(VideoItem videoItem) {

            }
        });

        // The child count decides whether a player view has to be created here.
        if (getChildCount() < 4) {
            LogUtils.logInfo("YouTubeTag","addYouTube");
            initPlayer();

        } else if (playerRef != null && playerRef.get() != null) {
            try {
                LogUtils.logInfo("YouTubeTag","PLAY 1");

                playButton.setVisibility(GONE);
                VideoItem item = VideoManager2.getInstance().getActiveItem(video);
                if(item!=null && item.getId().equals(video.getId())) {
                    playerRef.get().play();
                }
                // Rebinds the listeners to this view after the play request.
                configurePlayer(playerRef.get());
                LogUtils.logInfo("YouTubeTag","PLAYED 1");

            } catch (Exception e) {
                e.printStackTrace();
                try {
                    removeView(playerView);
                }catch (Exception e1){
                    e1.printStackTrace();
                }
                playerRef =null;
                LogUtils.logInfo("YouTubeTag","Crash add again");
                initPlayer();
            }
        }else{
            try {
                removeView(playerView);
            }catch (Exception e1){
                e1.printStackTrace();
            }
            LogUtils.logInfo("YouTubeTag","Crash add again 2");
            initPlayer();
        }
    }


    /**
     * The SCROLL_STATUS payload is compared with this video's id. The player is refreshed only for
     * that video, and only when its type is non-zero, it is not forced to fullscreen, and it
     * autoplays.
     */
    EventBus.EventListener<String> scrollListener = new EventBus.EventListener<String>() {
        @Override
        public void onEvent(EventBus.COMMON_ACTION commonAction, String s) {
            if (commonAction == EventBus.COMMON_ACTION.SCROLL_STATUS) {
                if (s != null && video != null && s.equals(video.getId())) {
                    if (video.getVideoType() != 0
                            && !video.isForceFullscreen()
                            && video.isAutoPlay()) {
                        refreshPlayer();
                    }


                }
            }
        }
    };


    public void fadeOutThumbnail(@Nullable Runnable startAction, @Nullable Runnable endAction) {
        // Skipped when another video is the active item. A thumbnail at full alpha waits 300 ms
        // before its 200 ms fade. One already partly faded, for example at alpha 0.5, fades at
        // once. When the fade ends, hideThumbnailAndPlay runs.
        if(video!=null && (VideoManager2.getInstance().getActiveItem(video)==null ||video.getId().equals(VideoManager2.getInstance().getActiveItem(video).getId()))) {
            ViewCompat.animate(thumbnail)
                    .alpha(0)
                    .setDuration(200)
                    .setStartDelay(thumbnail.getAlpha() < 1 ? 0 : 300)
                    .withStartAction(() -> runStartAction(startAction))
                    .withEndAction(() -> {
                        hideThumbnailAndPlay(endAction);
                    })
                    .start();
        }

    }

    public void fadeInThumbnail(@Nullable Runnable startAction, @Nullable Runnable endAction) {

        // Runs whatever the active item is, with no start delay. startAction runs after the
        // thumbnail is made visible, and endAction runs after the 200 ms fade.
        ViewCompat.animate(thumbnail)
                .alpha(1.0f)
                .setDuration(200)
                .withStartAction(() -> showThumbnail(startAction))
                .withEndAction(() -> runEndAction(endAction))
                .start();
    }




}
