package app.rating;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Called when the launched flow fails. It logs and records the error; ReviewDoneListener reports
 * the failure.
 */
class ReviewFailureListener implements OnFailureListener {
    final ReviewLaunchRunnable runnable;

    ReviewFailureListener(ReviewLaunchRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
