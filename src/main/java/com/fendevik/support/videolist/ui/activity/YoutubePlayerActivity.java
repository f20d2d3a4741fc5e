/*
 * Plays a YouTube item with the YouTube player API. onCreate looks up the item in VideoManager2
 * and starts player initialization with the configured API key. onInitializationSuccess stores the
 * player, tracks fullscreen changes, cues the video at its saved position and plays once loaded.
 * Back first leaves player fullscreen and otherwise finishes, through onBackPressed before Android
 * 13 and an OnBackInvokedCallback from Android 13 on. onStop saves the position, and the end of
 * the video releases the player and finishes.
 */
package com.fendevik.support.videolist.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;

import app.ads.manager.VideoManager2;
import app.resources.AppConfig;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.videolist.NativeVideoListFragment;

public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    NabdVideo video;
    private YouTubePlayerView playerView;
    private YouTubePlayer player;
    private boolean fullscreen = false;
    /**
     * Held as Object and cast only inside the SDK checks for Android 13 and up.
     */
    Object backCallback;


    /**
     * Releases the player if present and clears both references; a second call only clears nulls.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
        }
        playerView=null;
        player = null;
    }

    /**
     * Back handler used on Android 13 and up, with the same rule as onBackPressed.
     */
    private void handleBack() {
        if (player != null && fullscreen)
            player.setFullscreen(false);
        else
            finish();
    }

    private void setFullscreenState(boolean state) {
        fullscreen = state;
    }
    @Override
    public void onBackPressed() {
        // On Android 13 and up the registered OnBackInvokedCallback handles back, so this returns
        // early.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        if (player != null && fullscreen)
            player.setFullscreen(false);
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_youtube_player);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        video = (NabdVideo) VideoManager2.getInstance().findItem(getIntent().getStringExtra("videoParentKey"), getIntent().getStringExtra("videoKey"));

        playerView = findViewById(ViewIds.youtube_player_view);
        // Initialization reports back through this activity's OnInitializedListener methods.
        playerView.initialize(AppConfig.getInstance().getYoutubeApiKey(), this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backCallback = (OnBackInvokedCallback) () -> {
                handleBack();
            };
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, (OnBackInvokedCallback) backCallback);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (backCallback != null && backCallback instanceof OnBackInvokedCallback) {
                getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback((OnBackInvokedCallback) backCallback);
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, "Failed to initialize.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        final YouTubePlayer player, boolean wasRestored) {
        if (player == null) {
            return;
        }

        // Keeps the fullscreen flag current so back leaves player fullscreen before closing.
        player.setOnFullscreenListener(fullscreen ->{
            setFullscreenState(fullscreen);
        });


        this.player = player;

        // The saved seek position is cast to int ms for cueVideo.
        player.cueVideo(video.getUrl(), (int) video.getSeekPosition());
        player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {

            @Override
            public void onAdStarted() {

            }

            @Override
            public void onError(YouTubePlayer.ErrorReason arg0) {

            }

            @Override
            public void onLoaded(String arg0) {
                // Stores and syncs the duration once loaded, then starts playback.
                video.setVideoDuration(player.getDurationMillis()).sync();
                player.play();

            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onVideoEnded() {

                // Releases and finishes first; the next-video scroll is requested only when the
                // nativeVideoList configuration has auto-scroll on, keyed by the item's parent
                // key.
                releasePlayer();
                finish();
                if (AppConfig.getInstance().getListConfiguration("nativeVideoList").isAutoScroll())
                EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.SCROLL_TO_NEXT_VIDEO, video.getParentKey(), NativeVideoListFragment.class.getName(), video);

            }

            @Override
            public void onVideoStarted() {
            }

        });

        player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {

            @Override
            public void onBuffering(boolean arg0) {
            }

            @Override
            public void onPaused() {
            }

            @Override
            public void onPlaying() {
            }

            @Override
            public void onSeekTo(int arg0) {
            }

            @Override
            public void onStopped() {
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
    }



    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            try {
                // Saves the position before pausing; any exception from the player is ignored so
                // onStop completes.
                video.setSeekPosition(player.getCurrentTimeMillis()).sync();
                player.pause();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch is reported to DetectTouchUtils under the YouTube player package name before
        // normal dispatch.
        DetectTouchUtils.activityOnTouch("com.google.android.youtube.player",motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

}
