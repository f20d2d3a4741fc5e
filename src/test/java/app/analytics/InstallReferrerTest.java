package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.xmlparse.ShadowXml;
import app.xmlparse.StandInNews;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowXml.class)
public class InstallReferrerTest {
    @Rule
    public final StandInNews news = new StandInNews();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The Play Store's referrer service as the device offers it: counts the apps' questions. */
    static class PlayStoreReferrer extends IGetInstallReferrerService.Stub {
        int asked;

        @Override
        public Bundle c(Bundle request) {
            asked++;
            Bundle details = new Bundle();
            details.putString("install_referrer", "utm_source=newsletter");
            details.putLong("referrer_click_timestamp_seconds", 1700000000L);
            details.putLong("install_begin_timestamp_seconds", 1700000100L);
            return details;
        }
    }

    @Test
    public void theReferrerIsPostedToAndroidFirstUntilTheServerTakesIt() {
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        playStore.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(playStore);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        PlayStoreReferrer referrer = new PlayStoreReferrer();
        shadowOf(app).setComponentNameAndServiceForBindService(service, referrer);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

        String server = prefs.getString("base_url", "");
        prefs.edit().putString("base_url", "http://127.0.0.1:1").commit();
        AnalyticsManager.getInstance().fetchInstallReferrer();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, referrer.asked);
        assertFalse(prefs.getBoolean("isReferrerDetailsSentToServer", false));

        prefs.edit().putString("base_url", server).commit();
        AnalyticsManager.getInstance().fetchInstallReferrer();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, referrer.asked);
        assertTrue(prefs.getBoolean("isReferrerDetailsSentToServer", false));

        AnalyticsManager.getInstance().fetchInstallReferrer();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, referrer.asked);
    }
}
