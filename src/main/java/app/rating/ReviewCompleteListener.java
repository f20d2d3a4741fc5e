/*
 * First stage of the in-app review sequence started by ReviewHelper.requestReview: it receives the
 * review-info task and holds the handler, activity, manager and callback that ReviewLaunchRunnable
 * and ReviewDoneListener later read through it.
 */
package app.rating;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Handles the review-info request. Success schedules the launch; failure reports false and may
 * open the store.
 */
class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    final Handler handler;
    final Activity activity;
    final ReviewManager manager;
    final ReviewHelper.RateResultCallback callback;

    ReviewCompleteListener(Handler handler, Activity activity, ReviewManager manager, ReviewHelper.RateResultCallback callback) {
        this.handler = handler;
        this.activity = activity;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            final ReviewInfo reviewInfo = task.getResult();
            Runnable run = new ReviewLaunchRunnable(this, reviewInfo);
            // The launch runs one second later on the handler's thread; ReviewLaunchRunnable
            // checks the activity again, as it may finish in that second.
            handler.postDelayed(run, 1000);
        } else {
            // A missing or finishing activity gets no callback and no store page. The style test
            // ignores case, so any style but inApp, such as popup or popupInApp, falls back to the
            // store page.
            if (activity != null && !activity.isFinishing()) {
                callback.onResult(false);
                if (!ReviewHelper.getRateStyle(activity).equalsIgnoreCase("inApp")) {
                    ReviewHelper.openStore(activity);
                }
            }
        }
    }
}
