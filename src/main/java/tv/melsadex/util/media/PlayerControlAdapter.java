/*
 * Adapts a Player to MediaController.MediaPlayerControl so an Android MediaController can drive
 * it: start and pause set playWhenReady, and positions are reported and clamped as int
 * milliseconds.
 */
package tv.melsadex.util.media;

import android.widget.MediaController;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;

public class PlayerControlAdapter implements MediaController.MediaPlayerControl {

    private final Player player;

    public PlayerControlAdapter(Player player) {
        this.player = player;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    /**
     * Always throws, so callers must not ask for an audio session id.
     */
    @Override
    public int getAudioSessionId() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getBufferPercentage() {
        return player.getBufferedPercentage();
    }

    @Override
    public int getCurrentPosition() {
        // A duration of C.TIME_UNSET means unknown, and then the position is reported as 0.
        return player.getDuration() == C.TIME_UNSET ? 0 : (int) player.getCurrentPosition();
    }

    /**
     * Reports 0 for an unknown duration; a known one is cast to int milliseconds.
     */
    @Override
    public int getDuration() {
        return player.getDuration() == C.TIME_UNSET ? 0 : (int) player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void start() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public void seekTo(int timeMs) {
        // Clamps to [0, duration]: with a 60000 ms duration, 90000 seeks to 60000 and -5 to 0; an
        // unknown duration always seeks to 0.
        long seekPositionMs = player.getDuration() == C.TIME_UNSET ? 0
                : Math.min(Math.max(0, timeMs), getDuration());
        player.seekTo(seekPositionMs);
    }

}
