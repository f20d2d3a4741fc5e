/*
 * Runs a HandlerThread's looper at a chosen thread priority.
 */
package tv.melsadex.util.media;

import android.os.HandlerThread;
import android.os.Process;

/**
 * A {@link HandlerThread} with a configurable thread priority
 */
public final class PriorityHandlerThread extends HandlerThread {
    private final int priority;

    public PriorityHandlerThread(String name, int priority) {
        super(name);
        this.priority = priority;
    }

    @Override
    public void run() {
        // Set inside run so the priority applies to this thread itself before its looper starts.
        Process.setThreadPriority(priority);
        super.run();
    }
}
