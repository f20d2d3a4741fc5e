package com.syrodex.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.syrodex.util.TrackingUrlTask;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

import stubs.server.StandInServer;

/** The stand-in ad server for a test, with the SDK's setting pointing at it. */
public class StandInAdServer extends ExternalResource {
	private StandInServer server;

	@Override
	protected void before() throws IOException {
		server = StandInServer.start(0);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(AdRequest.SERVER_SETTING, server.baseUrl()).commit();
	}

	@Override
	protected void after() {
		server.stop();
	}

	public String url(String path) {
		return server.baseUrl() + "/syrodex/" + path;
	}

	/** What the server has recorded (tracking URLs and reports), one line each. */
	public String recorded() throws IOException {
		return TrackingUrlTask.send(url("tracked"), null);
	}

	/** Runs the main looper until condition holds; the SDK's network work runs on its own threads. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.nanoTime() + 60_000_000_000L;
		while (!condition.call()) {
			if (System.nanoTime() > end) {
				fail("Timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
