/*
 * An abstract scheduling API whose getInstance returns the shared WorkManagerScheduler, so callers
 * enqueue or cancel work by name.
 */
package app.ads.scheduler;

import android.content.Context;

import androidx.annotation.NonNull;

import work.PeriodicWorkRequest;

public abstract class WorkScheduler {

    public static @NonNull
    WorkScheduler getInstance(@NonNull Context context) {
        return WorkManagerScheduler.obtainInstance(context);
    }

    public abstract void enqueue(PeriodicWorkRequest request);

    public abstract void cancel(String workName);
}
