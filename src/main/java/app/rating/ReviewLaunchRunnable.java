/*
 * Second stage of the review sequence, posted one second after review info arrives: it launches
 * the review flow on the activity held by its ReviewCompleteListener, attaching ReviewDoneListener
 * to report the outcome and ReviewFailureListener to record errors.
 */
package app.rating;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.gms.tasks.Task;

class ReviewLaunchRunnable implements Runnable {
    final ReviewCompleteListener listener;
    final ReviewInfo reviewInfo;

    ReviewLaunchRunnable(ReviewCompleteListener listener, ReviewInfo reviewInfo) {
        this.listener = listener;
        this.reviewInfo = reviewInfo;
    }

    @Override
    public void run() {
        // Skipped for a missing or finishing activity, in which case the callback is never called.
        if (listener.activity != null && !listener.activity.isFinishing()) {
            Task<Void> closed = listener.manager.launchReviewFlow(listener.activity, reviewInfo);
            closed.addOnCompleteListener(new ReviewDoneListener(this));
            closed.addOnFailureListener(new ReviewFailureListener(this));
        }
    }
}
