package tv.melsadex.sdk.adContent.countdown;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * Counts seconds down on a progress ring, and tells its callback when it reaches zero. It can be
 * paused, and moved to another ring.
 */
public class DonutCountDown {
    private static final long TICK = 100L;

    private final long duration;
    private long remaining;
    private ProgressBar donut;
    private CountDownCallback callback;
    private boolean running;
    private boolean cancelled;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining -= TICK;
            show();
            if (remaining <= 0) {
                running = false;
                callback.onCountDownFinished();
            } else {
                handler.postDelayed(this, TICK);
            }
        }
    };

    public DonutCountDown(int seconds, ProgressBar donut, CountDownCallback callback) {
        this.duration = seconds * 1000L;
        this.remaining = duration;
        this.callback = callback;
        attach(donut, callback);
    }

    private void show() {
        if (donut != null) {
            donut.setMax((int) duration);
            donut.setProgress((int) Math.max(0, remaining));
        }
    }

    public void attach(ProgressBar donut, CountDownCallback callback) {
        this.donut = donut;
        this.callback = callback;
        show();
    }

    public void start() {
        if (!running && !cancelled && remaining > 0) {
            running = true;
            handler.postDelayed(tick, TICK);
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void cancel() {
        pause();
        cancelled = true;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
