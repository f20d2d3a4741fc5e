/*
 * Schedules background work through Jetpack WorkManager behind the WorkScheduler API, using one
 * lazily created shared instance that holds an application context. Each request becomes a single
 * delayed OneTimeWorkRequest, enqueued as unique work under the request's name and tagged with it.
 * The interval therefore serves only as a start delay, and cancel removes work by that same name.
 */
package app.ads.scheduler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import work.PeriodicWorkRequest;

public class WorkManagerScheduler extends WorkScheduler {

    private static WorkManagerScheduler instance;
    private Context appContext;

    private WorkManagerScheduler(Context context) {
        this.appContext = context;
    }

    private static @Nullable
    WorkManagerScheduler peekInstance() {
        return instance;
    }


    /**
     * If no instance exists, one is created from the application context and the method calls
     * itself once more, which then finds and returns it.
     */
    public static @NonNull
    WorkManagerScheduler obtainInstance(@NonNull Context context) {
        WorkManagerScheduler worker = peekInstance();
        if (worker == null) {
            context = context.getApplicationContext();
            createInstance(context);
            worker = obtainInstance(context);
        }
        return worker;
    }

    private static void createInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new WorkManagerScheduler(context);
        }
    }

    private void enqueueWork(PeriodicWorkRequest periodicWorkRequest) {
        // Scheduled as a one-time request delayed by the configured interval
        OneTimeWorkRequest workRequest;
        // The two branches differ only in whether input data is attached.
        if (periodicWorkRequest.getInputData() == null)
            workRequest = new OneTimeWorkRequest.Builder(periodicWorkRequest.getWorker())
                    .setInitialDelay(periodicWorkRequest.getInterval(), periodicWorkRequest.getTimeUnit())
                    .addTag(periodicWorkRequest.getUniqueName())
                    .build();
        else {
            workRequest = new OneTimeWorkRequest.Builder(periodicWorkRequest.getWorker())
                    .setInitialDelay(periodicWorkRequest.getInterval(), periodicWorkRequest.getTimeUnit())
                    .setInputData(periodicWorkRequest.getInputData())
                    .addTag(periodicWorkRequest.getUniqueName())
                    .build();
        }

        // With REPLACE, enqueuing a name whose work is still pending cancels that work, so the
        // delay starts over from now.
        WorkManager.getInstance(appContext)
                .enqueueUniqueWork(periodicWorkRequest.getUniqueName(), ExistingWorkPolicy.REPLACE, workRequest);
    }

    @Override
    public void cancel(@NonNull String uniqueName) {
        WorkManager.getInstance(appContext).cancelUniqueWork(uniqueName);
    }

    @Override
    public void enqueue(PeriodicWorkRequest periodicWorkRequest) {
        enqueueWork(periodicWorkRequest);
    }
}
