package app.video.player;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.fendevik.support.videolist.model.NabdVideo;

import java.lang.ref.WeakReference;

import app.ads.om.VideoEventTracker;
import app.util2.LogUtils;

/**
 * Stores the new player in the holder and forwards both outcomes to the caller's listener, if one
 * was given.
 */
class PlayerInitListener implements YouTubePlayer.OnInitializedListener {

    final NabdVideo video;
    final VideoEventTracker tracker;
    final YouTubePlayer.OnInitializedListener listener;
    final YouTubePlayerHolder holder;


    @Override
    public void onInitializationSuccess(
            YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // Releases any previous player before the new one replaces it.
        holder.release();
        holder.playerRef = new WeakReference<>(player);
        holder.initFailed = false;
        holder.initializing = false;

        LogUtils.logInfo("YOUTUBE", "initialized Successfully");

        player.setOnFullscreenListener(new FullscreenListener(this));

        if (listener != null)
            listener.onInitializationSuccess(provider, player, wasRestored);
    }

    PlayerInitListener(YouTubePlayerHolder holder, VideoEventTracker tracker, NabdVideo video, YouTubePlayer.OnInitializedListener listener) {
        this.holder = holder;
        this.tracker = tracker;
        this.video = video;
        this.listener = listener;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        holder.initFailed = true;
        holder.initializing = false;
        // Dropping the player makes getPlayer return null after a failure.
        holder.playerRef = null;
        if (listener != null)
            listener.onInitializationFailure(provider, errorReason);
        LogUtils.logInfo("YOUTUBE", "Failed");
    }
}
