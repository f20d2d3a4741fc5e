package app.volume;

/**
 * Told the level and the maximum level each time the observed audio stream's volume changes.
 */
public interface PlaybackListener {
    void onVolumeChanged(int volume, int maxVolume);
}
