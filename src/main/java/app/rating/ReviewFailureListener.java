package app.rating;

import com.google.android.play.core.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Called when the launched flow fails. It logs and records the error, reports false, and may open
 * the store.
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
        // Same finishing-activity guard as the other listeners.
        if (runnable.listener.activity != null & !runnable.listener.activity.isFinishing()) {
            runnable.listener.callback.onResult(false);
            if (!ReviewHelper.getRateStyle(runnable.listener.activity).equalsIgnoreCase("inApp")) {
                ReviewHelper.openStore(runnable.listener.activity);
            }
        }
    }
}
