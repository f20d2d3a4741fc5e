package tv.melsadex.sdk.adContent.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts the seconds spent while resumed, checking every interval ms, and tells its listener each
 * time a new whole second is reached.
 */
public class CountDownHandler {

    public interface Listener {
        void onCountDown(int progress);
    }

    private final Listener listener;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long elapsed;
    private long resumedAt = -1;
    private int reported;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int seconds = (int) (getElapsed() / 1000);
            if (seconds > reported) {
                reported = seconds;
                listener.onCountDown(seconds);
            }
            handler.postDelayed(this, interval);
        }
    };

    public CountDownHandler(Listener listener, long interval) {
        this.listener = listener;
        this.interval = interval;
    }

    private long getElapsed() {
        return elapsed + (resumedAt < 0 ? 0 : SystemClock.elapsedRealtime() - resumedAt);
    }

    public void resume() {
        if (resumedAt < 0) {
            resumedAt = SystemClock.elapsedRealtime();
            handler.postDelayed(tick, interval);
        }
    }

    public void pause() {
        if (resumedAt >= 0) {
            elapsed = getElapsed();
            resumedAt = -1;
            handler.removeCallbacks(tick);
        }
    }
}
