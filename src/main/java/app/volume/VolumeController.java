/*
 * Starts and stops a VolumeObserver on the system settings content URI so stream volume changes
 * reach a PlaybackListener. stopObserving undoes startObserving and does nothing on repeat calls.
 */
package app.volume;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;

public class VolumeController {

    private final Context context;
    private VolumeObserver observer;
    private final AudioManager audioManager;

    public VolumeController(@NonNull final Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void startObserving(int streamType, @NonNull PlaybackListener listener) {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, and change callbacks arrive there.
        Handler handler = new Handler();
        observer = new VolumeObserver(handler, audioManager, streamType, listener);
        // Passing true means a change to any individual system setting under this URI notifies the
        // observer.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
    }

    public void stopObserving() {
        if(observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }

    }
}
