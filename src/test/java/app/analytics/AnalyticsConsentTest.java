package app.analytics;

import static org.junit.Assert.assertEquals;

import com.fendevik.nabd.client.application.GdprApplication;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnalyticsConsentTest.FlurryEvents.class, instrumentedPackages = "com.flurry.android")
public class AnalyticsConsentTest {

    /** What reaches Flurry's event log. */
    @Implements(FlurryAgent.class)
    public static class FlurryEvents {
        static final List<String> logged = new ArrayList<>();

        @Implementation
        protected static FlurryEventRecordStatus logEvent(String name, Map<String, String> params) {
            logged.add(name);
            return FlurryEventRecordStatus.kFlurryEventRecorded;
        }
    }

    @Test
    public void milestoneEventsAreHeldBackUntilTheUserConsents() {
        GdprApplication app = (GdprApplication) RuntimeEnvironment.getApplication();
        FlurryEvents.logged.clear();

        for (int opened = 1; opened <= 3; opened++) AchievementTracker.getInstance().increaseOpenArticleCount();
        assertEquals(Collections.emptyList(), FlurryEvents.logged);

        app.setUserConsent(true);
        for (int opened = 4; opened <= 10; opened++) AchievementTracker.getInstance().increaseOpenArticleCount();
        assertEquals(Collections.singletonList("UserOpened10Articles"), FlurryEvents.logged);
    }
}
