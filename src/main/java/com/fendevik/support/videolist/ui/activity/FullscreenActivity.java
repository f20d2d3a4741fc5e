/*
 * Plays one video item full-screen in its own activity. It copies the item that VideoManager2
 * finds under a separate parent key, then hands the copy to a VideoView whose chained listener
 * routes player callbacks to this activity's hooks. onCreate posts the requested orientation on a
 * Handler, builds the bottom layer and registers a VIDEO_CHANGES listener that swaps in updated
 * copies. backPressEnabled blocks back while orientation settles; an allowed back clears the
 * session flag, cancels the pending orientation and leaves through exitFullscreen. OM tracking
 * opens an ad session when the item's flag equals "1".
 */
package com.fendevik.support.videolist.ui.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Fade;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.iab.omid.library.wavelinemedia.adsession.AdSession;
import com.iab.omid.library.wavelinemedia.adsession.media.MediaEvents;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.ui.VideoView;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.video.utils.VIDEO_EVENT;
import com.fendevik.support.videolist.model.NabdVideo;
import com.fendevik.support.videolist.ui.view.VideoActionView;

import app.ads.listeners.ChainedEventListener;
import app.ads.manager.VideoManager2;
import app.ads.om.OmAdSessionManager;
import app.resources.AppConfig;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util2.LogUtils;
import app.videolist.NativeVideoListFragment;

import java.util.ArrayList;

public class FullscreenActivity extends AppCompatActivity {

    public NabdVideo video;
    public VideoView videoView;
    private Handler handler;

    /**
     * Delay in ms for applying the requested orientation and for re-enabling back afterwards: 700
     * when no orientation was requested, 0 otherwise.
     */
    private int orientationDelay;
    /**
     * Set by the first configuration change; from then on applyOrientation does nothing.
     */
    private boolean orientationForced = false;
    /**
     * Gate read by backCallback; cleared during orientation changes and restored by runnables
     * posted on handler.
     */
    boolean backPressEnabled = true;
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Go back to the previous fragment or activity
            if (!backPressEnabled)
                return;

            // Clears the session flag for the fullscreen parent key before leaving.
            VideoManager2.getInstance().setSessionFlag("NativeFullScreenParent", false);
            // Drops a pending orientation runnable so it cannot request an orientation while the
            // activity is finishing.
            if (handler != null)
                handler.removeCallbacks(orientationRunnable);
            // Any non-portrait orientation counts here; listeners keyed by the item's parent key
            // receive the current orientation value.
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT && video!= null)
                EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.BACK_FROM_LANDSCAPE, video.getParentKey(), video.getParentKey(), getResources().getConfiguration().orientation);
            exitFullscreen();

        }
    };


    private AdSession adSession;
    private MediaEvents mediaEvents;
    /**
     * Shared exit path for allowed back presses and for a portrait rotation when the
     * forcedFullscreen extra is false. The view's handler is notified before releasePlayer, so it
     * still sees the live view; SKIPPED then goes to the manager's listener before finish.
     */
    private void exitFullscreen()
    {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        if (videoView != null) {
            if (videoView.eventHandler != null)
                videoView.eventHandler.onExitFullscreen(video, videoView);

            videoView.releasePlayer();
        }

        if (VideoManager2.getInstance().getListener() != null)
            VideoManager2.getInstance().getListener().dispatchEvent(VIDEO_EVENT.SKIPPED, video, null);
        finish();
    }

    /**
     * onPlaybackStarted fires before playback is requested; after the call this copy is set as the
     * manager's active item.
     */
    private void playVideo() {
        onPlaybackStarted();
        videoView.playVideoWithListener(video, true, new ChainedEventListener<NabdVideo>() {
            @Override
            public boolean onOptionsRequested(NabdVideo video, ArrayList<String> videoUrls, int _index, EventBus.EventListener<Integer> whenAction) {
                return onEndActionsRequested(video, videoUrls, _index, whenAction);
            }

            @Override
            public boolean shouldHandleView(NabdVideo video, VideoView vv) {
                // Inside this activity, a request to handle the view becomes a back press, and
                // true claims the request.
                FullscreenActivity.this.onBackRequested();
                return true;
            }

            @Override
            public void onSkipped(NabdVideo video) {
                super.onSkipped(video);
                // For forced VAST ads a skip is treated as reaching the end, so onEnd dispatches
                // VIDEO_ENDED.
                if (video.isForcedVastAd()) {
                    onEnd(video);
                }
            }

            public void useMinimizeButtonToReset(NabdVideo video, View view) {

            }

            @Override
            public void onAdAction(NabdVideo video, String action) {
                super.onAdAction(video, action);
                // Each ad action is also passed to onVideoError with the action string as the
                // message.
                onVideoError(video, action);
            }

            @Override
            public boolean shouldDismiss(NabdVideo video) {
                // Dismissal is refused here: playback resumes and false is returned.
                videoView.resumePlayer();
                return false;
            }

            @Override
            public void onEnterFullscreen(NabdVideo video, VideoView vv) {
                super.onEnterFullscreen(video, vv);
                // Asking to enter fullscreen from inside this activity closes it through the back
                // dispatcher.
                FullscreenActivity.this.onBackRequested();
            }

            @Override
            public void onAdEnd(NabdVideo video) {
                super.onAdEnd(video);
            }

            @Override
            public boolean shouldExitFullscreen(NabdVideo video, VideoView vv) {
                // An exit request only pauses the player and returns false, leaving closing to
                // back handling.
                vv.pausePlayer();
                return false;
            }

            @Override
            public void onReplay(NabdVideo video) {
                super.onReplay(video);
                onPlaybackStarted();
                LogUtils.logInfo("AdSessionUtil", "onRepeat: REPEATED");
                // OM replay events are sent only when the tracking flag is exactly "1", the same
                // check used in onStart and onCreate.
                if(video.getOmTrackingData().getEnableOMTracking().equals("1")) {
                    OmAdSessionManager.getInstance().replayVideoEvents(FullscreenActivity.this,video,videoView);
                }
            }



            @Override
            public void onStart(NabdVideo video) {

                super.onStart(video);
                onPlaybackStarted();
                if(video.getOmTrackingData().getEnableOMTracking().equals("1")) {
                    // Looks up an existing session without creating one; handleImpression is
                    // called only when none is returned.
                    adSession = OmAdSessionManager.getInstance().getSession(FullscreenActivity.this, video.getOmTrackingData(), false);
                    if(adSession == null){
                        OmAdSessionManager.getInstance().handleImpression(FullscreenActivity.this,video,videoView);
                    }
                }

            }

            @Override
            public void onEnd(NabdVideo video) {
                if(video.isForcedVastAd())
                    EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.VIDEO_ENDED, "main", video.getId(), video);
                // Without an end-action layer the video counts as dismissed and back is
                // dispatched, which reaches exitFullscreen only if backPressEnabled is true.
                // Non-forced items then ask the native list to scroll to the next video.
                if (!video.isShowEndActionLayer()) {
                     onVideoDismissed();
                    getOnBackPressedDispatcher().onBackPressed();

                if(!video.isForcedVastAd())
                EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.SCROLL_TO_NEXT_VIDEO, "nativeVideoList", NativeVideoListFragment.class.getName(), video);
                }
            }

            @Override
            public void onPause(NabdVideo video) {
                super.onPause(video);
                onVideoDismissed();
            }

            @Override
            public void onPlay(NabdVideo video) {
                super.onPlay(video);
                onPlaybackStarted();
            }
        }, true, true);
        VideoManager2.getInstance().setActiveItem(video, video);
    }

    private Runnable orientationRunnable;

    /**
     * Acts only on updates for the same id. The current parent key is saved before video2 replaces
     * the item, so the replacement keeps the fullscreen parent key before it is synced and rebound
     * to the view.
     */
    private EventBus.EventListener<NabdVideo> videoChangeListener = new EventBus.EventListener<NabdVideo>() {
        @Override
        public void onEvent(EventBus.COMMON_ACTION event, NabdVideo video2) {
            if (video != null && video.getId().equals(video2.getId())) {
                String og = new String(video.getParentKey());
                video = video2;
                    video.setParentKey(og).sync();
                if (videoView != null) videoView.setVideo(video);
            }
        }
    };

    /**
     * Registers the player view as the ad view, clears friendly obstructions and keeps the media
     * events; nothing happens if the manager returns no session.
     */
    private void startOmSession() {
        adSession = OmAdSessionManager.getInstance().getSession(this,video.getOmTrackingData(),false);
        if(adSession != null) {
            adSession.registerAdView(videoView);
            adSession.removeAllFriendlyObstructions();
            mediaEvents = OmAdSessionManager.getInstance().getMediaEvents(this,video.getOmTrackingData());
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Background and fullscreen flag are set before super.onCreate and setContentView.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));


        // Below Lollipop there are no window transitions, so the activity animation is used
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            Fade fade = new Fade();
            fade.setDuration(300);
            fade.setMode(Fade.IN);
            getWindow().setEnterTransition(fade);

            fade = new Fade();
            fade.setDuration(200);
            fade.setMode(Fade.OUT);
            getWindow().setExitTransition(fade);

        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        int screenOrientation = getIntent().getIntExtra("screenOrientation", ActivityInfo.SCREEN_ORIENTATION_USER);

        handler = new Handler();
        // Example: with no screenOrientation extra the default USER gives a 700 ms delay; an
        // explicit landscape request gives 0, so it is applied on the next loop pass.
        orientationDelay = 700;
        if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_USER)
            orientationDelay = 0;

        orientationRunnable = () -> {
            applyOrientation(screenOrientation);
        };
        handler.postDelayed(orientationRunnable, orientationDelay);

        setContentView(LayoutIds.activity_full_video_view);

        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        // get the VideoItem
        final NabdVideo nabdVideo = (NabdVideo) VideoManager2.getInstance()
                .findItem(getIntent().getStringExtra("videoParentKey"), getIntent().getStringExtra("videoIdKey"));
        // A new NabdVideo is built from the found item with its own parent key, so changes here
        // act on a separate object from the list's entry.
        if (nabdVideo != null) {
            video = new NabdVideo(nabdVideo);
            video.setParentKey("NativeFullScreenParent").config();

            // A parent configuration stored for the fullscreen key, if any, is applied over the
            // one applied by config().
            if (video.getParentConfiguration(video.getParentKey()) != null) {
                video.config(video.getParentConfiguration(video.getParentKey()));
            }

            // Records whether the source item was force-fullscreen; list index -1 is set before
            // the sync.
            video.setPrevParentForceFullscreen(nabdVideo.isForceFullscreen());
            video.setListIndex(-1).sync();
        }

        // Close if we couldn't get the item
        if (video == null) {
            // Returning here means nothing below runs without a video, and onDestroy skips
            // listener removal because video stays null.
            finish();
            return;
        }
        // Registered under the fullscreen parent key and the video id; onDestroy removes it with
        // the same keys.
        EventBus.getInstance().addListener(EventBus.COMMON_ACTION.VIDEO_CHANGES, "NativeFullScreenParent", video.getId(), videoChangeListener);

        videoView = findViewById(ViewIds.player_view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoView.setTransitionName("VideoView");
        }
        if (videoView!=null) {
            videoView.setErrorTextViewStyle(AppConfig.getInstance().getTextStyleProvider().getTitleTypeface());
        }
        videoView.videoUrl = "Full";
        playVideo();

        // The social action bar needs both the showActions extra (default true) and the item's own
        // setting. Otherwise a spacer 1 px wide and 20 dp tall is used (density 3.0 gives 60 px
        // after rounding).
        if (getIntent().getBooleanExtra("showActions", true) && video.isShowSocialActions()) {
            VideoActionView videoActionView = new VideoActionView(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            videoActionView.setLayoutParams(lp);
            videoActionView.bindVideo(video, AppConfig.getInstance().getTextStyleProvider(), AppConfig.getInstance().getVideoActions(), true);
            videoView.setPlaybackBottomLayer(videoActionView);
        }
        else
        {
            View dummy = new View(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(1, (int)(getResources().getDisplayMetrics().density * 20 + 0.5f));
            dummy.setLayoutParams(lp);
            videoView.setPlaybackBottomLayer(dummy);
        }
        // Touches on the root toggle the player controls.
        findViewById(ViewIds.root).setOnTouchListener((view, motionEvent) -> handleRootTouch(view, motionEvent));

        invalidateVideoView();

        if(video!=null){
            if(video.getOmTrackingData().getEnableOMTracking().equals("1")) {
                // The OM session starts only after playback has begun and the view is set up,
                // because startOmSession registers videoView.
                startOmSession();
            }
        }
        // Added last and tied to this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    protected void onDestroy() {
        super.onDestroy();
        if (video != null)
            EventBus.getInstance().removeListener(EventBus.COMMON_ACTION.VIDEO_CHANGES, "NativeFullScreenParent", video.getId());
    }

    protected void onStart() {
        super.onStart();
        if (videoView != null)
        {
            // Returning to the foreground restores focus on the view; never-pause items also get
            // the parallel player's volume set to 1.
            videoView.onWindowFocusChanged(true);
            if(video!= null && video.isNeverPauseOnScroll() && VideoManager2.getInstance().getParallelPlayer()!= null){
                VideoManager2.getInstance().getParallelPlayer().setVolume(1);
            }
        }
    }

    protected void onStop() {
        super.onStop();
        // Skipped when finishing. Otherwise playback pauses, except for never-pause items, which
        // get stopPlayback instead; stopPlayback also runs when there is no player view.
        if (!isFinishing()) {
            if (videoView != null && (video == null || !video.isNeverPauseOnScroll()))
                videoView.onWindowFocusChanged(false);
            else
                VideoManager2.getInstance().stopPlayback(video);
        }
    }

    /**
     * Goes through the dispatcher so backCallback's gate and cleanup apply.
     */
    public void onBackRequested() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Empty hooks called from the player listener; subclasses may override them.
     */
    public void onVideoError(VideoItem video, String message) {
    }

    public void onVideoDismissed() {
    }

    public void onPlaybackStarted() {
    }

    /**
     * By default end-action requests from the player get false.
     */
    public boolean onEndActionsRequested(NabdVideo video, ArrayList<String> actions, int orientation, EventBus.EventListener<Integer> whenAction) {
        return false;
    }



    private void invalidateVideoView() {
        if (videoView != null)
            videoView.invalidate();
    }

    /**
     * Posted 700 ms after a configuration change; enableBackPressAfterLock has the same effect for
     * the orientation path.
     */
    private void enableBackPressAfterConfig() {
        backPressEnabled = true;
    }

    private void enableBackPressAfterLock() {
        backPressEnabled = true;
    }
    /**
     * Runs only before the first configuration change. Back is blocked for orientationDelay while
     * the requested orientation is set, and any specific request is immediately followed by USER.
     * Example: an explicit landscape request gives a 0 ms delay, so back is re-enabled on the next
     * loop pass.
     */
    private void applyOrientation(int screenOrientation) {
        if (!orientationForced) {
            // back presses are ignored until the orientation has settled
            backPressEnabled = false;
            handler.postDelayed(this::enableBackPressAfterLock, orientationDelay);
            setRequestedOrientation(screenOrientation);
            if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_USER)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    /**
     * Toggles controls on ACTION_DOWN only and returns false so the touch is not consumed.
     */
    private boolean handleRootTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
            if (videoView.isControllerVisible()) {
                videoView.hidePlayerController();
            } else {
                videoView.showPlaybackControls();
            }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration p) {
        super.onConfigurationChanged(p);

        // The first change turns the orientation back to USER and locks orientationForced, so
        // later applyOrientation runs do nothing.
        if (!orientationForced) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            orientationForced = true;
        }

        boolean forceFullScreen = getIntent().getBooleanExtra("forcedFullscreen", true);

        // With the forcedFullscreen extra false, turning to portrait leaves fullscreen at once.
        if (!forceFullScreen && p.orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullscreen();
            return;
        }

        // Back is blocked for 700 ms after each kept rotation, then the view is redrawn.
        backPressEnabled = false;

        handler.postDelayed(this::enableBackPressAfterConfig, 700);

        invalidateVideoView();

    }
}
