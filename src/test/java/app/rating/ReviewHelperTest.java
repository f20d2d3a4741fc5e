package app.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReviewHelperTest {

    @Test
    public void aReviewThatCannotStartIsReportedOnceAndOpensTheStoreOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();

        ReviewHelper.requestReview(activity, results::add);
        for (long end = System.nanoTime() + 60_000_000_000L; results.isEmpty() && System.nanoTime() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(false), results);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.newsreader", store.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
