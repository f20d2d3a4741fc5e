/*
 * Reports volume changes of one audio stream by watching system settings and comparing against the
 * last volume seen. Each change goes to both a PlaybackListener and the OM ad session manager.
 */
package app.volume;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;

import app.ads.om.OmAdSessionManager;

public class VolumeObserver extends ContentObserver {

    private final PlaybackListener listener;
    private final AudioManager audioManager;
    private final int streamType;

    private int volume;

    public VolumeObserver(@NonNull Handler handler, @NonNull AudioManager audioManager, int streamType, @NonNull PlaybackListener listener) {
        super(handler);
        this.audioManager = audioManager;
        this.streamType = streamType;
        this.listener = listener;
        // Seeded at construction so a settings change that leaves this stream's volume as it was
        // reports nothing.
        this.volume = audioManager.getStreamVolume(streamType);
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        if(audioManager != null && listener != null){
            int currentMaxVolume = audioManager.getStreamMaxVolume(streamType);
            int currentVolume = audioManager.getStreamVolume(streamType);

            // Unrelated settings changes also arrive here, so only a real difference is reported.
            // With 5 cached and a maximum of 15, a change to 6 reports (6, 15) and caches 6; a
            // later change with the volume still at 6 reports nothing.
            if(currentVolume != volume) {
                volume = currentVolume;
                listener.onVolumeChanged(currentVolume, currentMaxVolume);
                OmAdSessionManager.getInstance().onAudioVolumeChanged(currentVolume, currentMaxVolume, false, null);
            }
        }
    }
}
