package com.syrodex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MraidVideoPlayerActivityTest {

	@Test
	public void playsTheVideoItIsLaunchedWith() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MraidVideoPlayerActivity.launch(host, "https://www.example.com/video.mp4");

		Intent intent = shadowOf(host).getNextStartedActivity();
		MraidVideoPlayerActivity player = Robolectric.buildActivity(MraidVideoPlayerActivity.class, intent).setup().get();
		VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://www.example.com/video.mp4", shadowOf(video).getVideoURIString());
	}

	@Test
	public void closesWithoutAVideo() {
		MraidVideoPlayerActivity player = Robolectric.buildActivity(MraidVideoPlayerActivity.class).setup().get();

		assertTrue(player.isFinishing());
	}
}
