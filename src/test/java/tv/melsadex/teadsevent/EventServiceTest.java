package tv.melsadex.teadsevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.StandInServer;
import tv.melsadex.network.ServerSettings;
import tv.melsadex.teadsevent.db.EventsStorage;
import tv.melsadex.teadsevent.model.EventMessage;
import tv.melsadex.teadsevent.service.EventService;

/**
 * The event queue: the service sends a stored event and drops it, and keeps a failed one for a
 * later try.
 */
@RunWith(RobolectricTestRunner.class)
public class EventServiceTest {

    @Test
    public void sentEventLeavesTheQueueAndFailedOneWaitsForARetry() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            context.getSharedPreferences(ServerSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putString(ServerSettings.BASE_URL, server.baseUrl() + "/melsadex").commit();
            EventsStorage storage = EventsStorage.getInstance(context);
            long sent = storage.store(new EventMessage("https://t.tracker.example/track?action=adCall&pid=p1"));
            long failed = storage.store(new EventMessage("https://cdn.acme.example/media/none"));

            Robolectric.buildIntentService(EventService.class, new Intent()).create().handleIntent();

            assertNull(storage.getEventById(sent));
            EventMessage retry = storage.getEventById(failed);
            assertEquals(1, retry.getRetryCount());
            assertTrue(retry.getNextSending().getTime() > retry.getLastSending().getTime());
            try (InputStream in = new URL(server.baseUrl() + "/melsadex/track/recorded").openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("/melsadex/track?action=adCall&pid=p1"));
            }
        } finally {
            server.stop();
        }
    }
}
