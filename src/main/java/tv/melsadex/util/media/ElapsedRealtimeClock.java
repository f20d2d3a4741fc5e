package tv.melsadex.util.media;

import android.os.SystemClock;

/**
 * Elapsed time clock that depends on SystemClock.elapsedRealtime()
 */
public final class ElapsedRealtimeClock implements Clock {

    @Override
    public long now() {
        // Elapsed time since boot, including deep sleep. Changes to the wall clock do not affect
        // it.
        return SystemClock.elapsedRealtime();
    }

}
