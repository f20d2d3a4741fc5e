package tv.melsadex.sdk.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Tells its listener when the user leaves the application by turning the screen off, and when the
 * user is back.
 */
public class ApplicationVisibilityReceiver extends BroadcastReceiver {

    public interface VisibilityListener {
        void onForeground();

        void onBackground();
    }

    private final Context context;
    private VisibilityListener listener;

    public ApplicationVisibilityReceiver(Context context, VisibilityListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        ContextCompat.registerReceiver(this.context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            listener.onBackground();
        } else {
            listener.onForeground();
        }
    }

    /**
     * May be called more than once.
     */
    public void unregister() {
        if (listener != null) {
            listener = null;
            context.unregisterReceiver(this);
        }
    }
}
