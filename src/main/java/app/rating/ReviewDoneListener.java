/*
 * Last stage of the review sequence: when the launched flow completes, it passes the task's
 * success to the callback held by the originating ReviewCompleteListener and, on failure, opens
 * the store page for any style other than inApp, compared ignoring case; once the activity is
 * finishing nothing happens.
 */
package app.rating;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ReviewDoneListener implements OnCompleteListener<Void> {
    final ReviewLaunchRunnable runnable;

    ReviewDoneListener(ReviewLaunchRunnable reviewLaunchRunnable) {
        runnable = reviewLaunchRunnable;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (runnable.listener.activity != null && !runnable.listener.activity.isFinishing()) {
            runnable.listener.callback.onResult(task.isSuccessful());
            if (!task.isSuccessful()) {
                if (!ReviewHelper.getRateStyle(runnable.listener.activity).equalsIgnoreCase("inApp")) {
                    ReviewHelper.openStore(runnable.listener.activity);
                }
            }
        }
    }
}
