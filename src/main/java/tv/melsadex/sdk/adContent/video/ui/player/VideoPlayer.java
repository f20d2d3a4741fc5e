package tv.melsadex.sdk.adContent.video.ui.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

/**
 * A player of a video creative. It reports to its NativeVideoPlayerListeners.
 */
public interface VideoPlayer {
    void addListener(NativeVideoPlayerListener listener);

    void removeListener(NativeVideoPlayerListener listener);

    /**
     * A player that does not start by itself waits for the user.
     */
    void setAutoStart(boolean autoStart);

    boolean isAutoStart();

    void init();

    /**
     * Starts loading the media; onPlayerLoaded follows.
     */
    void load();

    /**
     * Puts the player's view in the container, replacing its view in any other container.
     */
    void attach(Context context, ViewGroup container);

    void play();

    void pause();

    void restart();

    void hide();

    void release();

    boolean isPlaying();

    boolean isLoading();

    boolean hasFailed();

    boolean isMuted();

    void mute();

    /**
     * Fades the sound in over fadeDuration ms.
     */
    void unmute(int fadeDuration);

    /**
     * Volume when not muted, 0 to 1.
     */
    void setSoundVolume(float volume);

    /**
     * Duration in ms, or 0 while unknown.
     */
    long getDuration();

    /**
     * Width over height of the video, or 0 while unknown.
     */
    float getRatio();

    Bitmap getCurrentFrame();

    void enterFullscreen();

    void exitFullscreen();
}
