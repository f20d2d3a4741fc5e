package com.fendevik.nabd.client.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fendevik.quarafen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first launch's welcome: its start goes back to the launcher, marked as welcomed. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void startGoesBackToTheLauncher() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.welcome_start).performClick();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals("com.fendevik.nabd.StartActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("welcomed", false));
        assertTrue(welcome.isFinishing());
    }
}
