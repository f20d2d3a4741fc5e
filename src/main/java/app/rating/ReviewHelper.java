/*
 * Static helpers for the rating prompt. The rate style is a string in the private "Settings"
 * preferences, defaulting to "popup", which callers read to choose between the dialog and the
 * in-app review. requestReview asks the review manager for review info; ReviewCompleteListener,
 * ReviewLaunchRunnable and ReviewDoneListener then carry the result to a RateResultCallback, with
 * openStore as their fallback to the store page.
 */
package app.rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.safedk.android.utils.Logger;

public class ReviewHelper {


    static void openStore(Activity activity) {
        openMarketPage(activity);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////

    public static String getRateStyle(Context context) {
        // Read on each call, so a change through setRateStyle affects the next prompt; the values
        // this package compares against are "inApp" and "popupInApp".
        return context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("rateStyle", "popup");
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////

    public static void requestReview(final Activity activity, final RateResultCallback callback) {
        // The handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread, and the delayed launch runs there.
        final Handler handler = new Handler();

        // Built from the application context; the same manager later launches the flow, which is
        // why ReviewCompleteListener carries it.
        ReviewManager manager = ReviewManagerFactory.create(activity.getApplicationContext());
        final Task<ReviewInfo> task = manager.requestReviewFlow();

        task.addOnCompleteListener(new ReviewCompleteListener(handler, activity, manager, callback));
        // Records the error; the complete listener reports the failure.
        task.addOnFailureListener(new OnFailureListener()
        {
            @Override
            public void onFailure(final Exception e)
            {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////

    private static void openMarketPage(Activity activity) {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            // The listing id is fixed in this string, unlike RateDialogManager.openStore, which
            // uses the configured package name.
            intent.setData(Uri.parse("market://details?id=com.example.newsreader"));
            startActivityWithLog(activity, intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////

    public static void setRateStyle(Context context, String rateStyle) {
        // apply writes to disk asynchronously, but the in-memory preferences return the new value
        // to getRateStyle at once.
        context.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putString("rateStyle", rateStyle).apply();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////

    // logs the call, then starts the activity unless the intent is null
    public static void startActivityWithLog(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////

    // rate view callback listener
    public interface RateResultCallback {
        /**
         * Called with true only when the launched review flow completes successfully; false covers
         * both a failed info request and a failed launch.
         */
        void onResult(boolean success);
    }
}
