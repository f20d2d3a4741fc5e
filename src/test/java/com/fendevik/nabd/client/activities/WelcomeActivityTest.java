package com.fendevik.nabd.client.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.StartActivity;
import com.fendevik.quarafen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first launch opens the welcome; its start goes back to the launcher, which opens the news. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void theFirstLaunchWelcomesThenOpensTheNews() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent opened = shadowOf(first).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), opened.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, opened).setup().get();
        welcome.findViewById(R.id.welcome_start).performClick();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("welcomed", false));
        StartActivity again = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        assertEquals(SlidingMenuManagerActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
