package app.video.player;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.fendevik.support.videolist.model.NabdVideo;

import java.lang.ref.WeakReference;

import app.ads.om.VideoEventTracker;
import app.resources.AppConfig;
import app.util2.LogUtils;

/**
 * Process-wide holder for one YouTube player and its view, both held only weakly. The caller must
 * keep the returned view attached or referenced, or it can be collected.
 */
public class YouTubePlayerHolder {

    private  static YouTubePlayerHolder INSTANCE = new YouTubePlayerHolder();
    WeakReference<YouTubePlayer> playerRef;
    WeakReference<YouTubePlayerView> playerViewRef;

    boolean fullscreen = false;
    boolean initFailed = false;
    boolean initializing = false;
    private boolean released = false;
    private YouTubePlayerView pendingView;

    private YouTubePlayerHolder() {
    }

    public static YouTubePlayerHolder getInstance() {
        if (INSTANCE == null) INSTANCE = new YouTubePlayerHolder();
        return INSTANCE;
    }

    /**
     * True unless an initialization is running, or when the last one failed.
     */
    public boolean canInitialize() {
        return !initializing || initFailed;
    }

    public void exitFullscreen() {
        if (getPlayerRef() != null && getPlayerRef().get() != null) {
            getPlayerRef().get().setFullscreen(false);
        }
        fullscreen = false;
    }

    public YouTubePlayer getPlayer() {
        return getPlayerRef() == null ? null : getPlayerRef().get();
    }

    /**
     * Null after release, until the next getYoutubeView or initPlayer call.
     */
    public WeakReference<YouTubePlayer> getPlayerRef() {
        return released ? null : playerRef;
    }

    /**
     * Sets released only when a live player exists.
     */
    final void release() {
        if (getPlayerRef() != null && getPlayerRef().get() != null) {
            released = true;
            playerRef.get().release();
        }
    }

    /**
     * Reuses a live view by replaying onInitializationSuccess with a null provider and wasRestored
     * true. If that throws, everything is torn down and built again. A null context returns null
     * only when a new view is needed.
     */
    public YouTubePlayerView getYoutubeView(Context context, NabdVideo video, YouTubePlayer.OnInitializedListener listener, VideoEventTracker tracker) {
        released = false;
        LogUtils.logInfo("YOUTUBE", "getYoutube");
        if (playerViewRef == null || playerViewRef.get() == null) {
            LogUtils.logInfo("YOUTUBE", "init");
            if (context == null)
                return null;
            initializing = true;
            initFailed = false;
            initPlayer(context,video,listener,tracker);

        } else {
            if (listener != null) {

                try {
                    listener.onInitializationSuccess(null, playerRef.get(), true);
                } catch (Exception e) {
                    reset();
                    if (playerViewRef != null) {
                        playerViewRef.clear();
                    }
                    playerViewRef = null;
                    LogUtils.logInfo("YOUTUBE", "crash reinitialize");
                    initPlayer(context,video,listener,tracker);
                }
            }
        }
        YouTubePlayerView view = pendingView != null ? pendingView : playerViewRef.get();
        pendingView = null;
        return view;
    }

    /**
     * reset() first releases the old player and detaches the old view, so only one view exists at
     * a time.
     */
    private void initPlayer(Context context, NabdVideo video, YouTubePlayer.OnInitializedListener listener, VideoEventTracker tracker) {
         reset();
        released = false;
        final int layoutParamSize = FrameLayout.LayoutParams.MATCH_PARENT;
        YouTubePlayerView view = new YouTubePlayerView(context);
        pendingView = view;
        playerViewRef = new WeakReference<>(view);
        view.setLayoutParams( new FrameLayout.LayoutParams(layoutParamSize, layoutParamSize));

        try {
            initializing = true;
            initFailed = false;
            view.initialize( AppConfig.getInstance().getYoutubeApiKey(), new PlayerInitListener(this, tracker, video, listener));
        } catch (Exception e) {
            initializing = false;
            this.initFailed = true;
            e.printStackTrace();
        }
    }

    public WeakReference<YouTubePlayerView> getPlayerViewRef() {
        return playerViewRef;
    }

    /**
     * False after a release, even if fullscreen was last set true.
     */
    public boolean isFullscreenActive() {
        return getPlayerRef() != null && fullscreen;
    }

    public void enterFullscreen() {
        if (getPlayerRef() != null && getPlayerRef().get() != null) {
            getPlayerRef().get().setFullscreen(true);
        }
        fullscreen = true;
    }

    public void pausePlayer() {
        try {
            if (getPlayerRef() != null && getPlayerRef().get() != null) {
                if (getPlayerRef().get().isPlaying()) {
                    getPlayerRef().get().pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the player before removing views, then clears all state, including both flags.
     */
    public void reset() {
        release();
        if (playerViewRef != null && playerViewRef.get() != null) {
            playerViewRef.get().removeAllViews();
            if (playerViewRef.get().getParent() != null) {
                ViewGroup parent = ((ViewGroup) playerViewRef.get().getParent());
                parent.removeView(playerViewRef.get());
            }
            playerViewRef.clear();
        }
        playerRef = null;
        initializing = false;
        initFailed = false;
        playerViewRef = null;
    }
}
