package tv.melsadex.teadsevent.utils;

import android.os.SystemClock;

/**
 * Measures one database operation: getInstance starts it, lap logs the time since.
 */
public class Stopwatch {
    private final long start = SystemClock.elapsedRealtime();

    public static Stopwatch getInstance() {
        return new Stopwatch();
    }

    public void lap(String label) {
        MelsadexEventLogger.debug("Stopwatch", label + (SystemClock.elapsedRealtime() - start) + " ms");
    }
}
