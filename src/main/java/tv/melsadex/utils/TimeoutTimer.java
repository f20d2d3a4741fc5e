package tv.melsadex.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls onTimeout on the main thread once the delay has passed, unless cancel came first.
 */
public abstract class TimeoutTimer {
    private final int timeoutMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean timedOut;
    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            timedOut = true;
            onTimeout();
        }
    };

    public TimeoutTimer(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void start() {
        timedOut = false;
        handler.postDelayed(fire, timeoutMs);
    }

    public void cancel() {
        handler.removeCallbacks(fire);
    }

    public boolean hasTimedOut() {
        return timedOut;
    }

    protected abstract void onTimeout();
}
