package com.fendevik.nabd.server;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlBuilderTest {

    @Test
    public void theAutoPlaySettingTheUserChoseIsSent() {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1/app/v1.3/cover_stories.php?";
        assertTrue(ApiUrlBuilder.addCommonParams(url, context).contains("&aps=&"));

        context.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putInt("VIDEO_AUTO_PLAY", 0).commit();
        assertTrue(ApiUrlBuilder.addCommonParams(url, context).contains("&aps=0&"));
    }
}
