package app.video.player;

import com.google.android.youtube.player.YouTubePlayer;

class FullscreenListener implements YouTubePlayer.OnFullscreenListener {

    final PlayerInitListener initListener;

    FullscreenListener(PlayerInitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
        // Keeps the holder's flag in step with the player's own fullscreen changes. Entering
        // passes the current view to the tracker and leaving passes null, so playerViewRef must be
        // set whenever fullscreen is entered.
        initListener.holder.fullscreen = isFullscreen;

        if (initListener.tracker != null) {
            if (initListener.holder.fullscreen) {
                initListener.tracker.onEnterFullscreen(initListener.video, initListener.holder.playerViewRef.get());
            } else {
                initListener.tracker.onExitFullscreen(initListener.video, null);
            }
        }
    }
}
