package listeners;

/**
 * Told whether a player is set to play each time its state changes.
 */
public interface PlayStateListener {
    void onPlayStateChanged(boolean playWhenReady);
}
