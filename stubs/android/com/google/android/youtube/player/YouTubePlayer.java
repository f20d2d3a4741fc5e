// Stand-in for the YouTube Android Player API (not served): the player's interface.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void cueVideo(String videoId, int timeMillis);

    void play();

    void pause();

    boolean isPlaying();

    void seekToMillis(int milliSeconds);

    int getCurrentTimeMillis();

    int getDurationMillis();

    void setFullscreen(boolean fullscreen);

    void setFullscreenControlFlags(int controlFlags);

    void setShowFullscreenButton(boolean show);

    void setManageAudioFocus(boolean manageAudioFocus);

    void setPlayerStyle(PlayerStyle style);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void release();

    enum PlayerStyle { DEFAULT, MINIMAL, CHROMELESS }

    enum ErrorReason { NOT_PLAYABLE, NETWORK_ERROR, UNKNOWN }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }
}
