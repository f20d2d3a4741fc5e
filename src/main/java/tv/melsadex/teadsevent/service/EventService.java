package tv.melsadex.teadsevent.service;

import android.app.IntentService;
import android.content.Intent;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.melsadex.network.NetworkClient;
import tv.melsadex.network.NetworkFactory;
import tv.melsadex.network.NetworkRequest;
import tv.melsadex.network.NetworkResponse;
import tv.melsadex.network.ServerSettings;
import tv.melsadex.teadsevent.db.EventsStorage;
import tv.melsadex.teadsevent.model.EventMessage;
import tv.melsadex.teadsevent.utils.MelsadexEventLogger;
import tv.melsadex.teadsevent.utils.MelsadexEventUtils;
import tv.melsadex.teadsevent.utils.NetworkSettings;

/**
 * Sends the queued events: the one named by the extra "event_id", or else every pending one. A
 * sent event leaves the queue; a failed one is tried again later, each delay twice the last,
 * until it expires.
 */
public class EventService extends IntentService {

    public EventService() {
        super("EventService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ServerSettings.load(this);
        EventsStorage storage = EventsStorage.getInstance(this);
        storage.deleteExpiredEvents();
        long id = intent == null ? -1 : intent.getLongExtra("event_id", -1);
        List<EventMessage> events = id == -1 ? storage.getPendingEvents() : Collections.singletonList(storage.getEventById(id));
        if (events == null) {
            return;
        }
        NetworkFactory factory = new NetworkFactory();
        NetworkClient client = factory.createClient();
        if (client == null) {
            return;
        }
        client.setTimeout(NetworkSettings.TIMEOUT, TimeUnit.MILLISECONDS);
        for (EventMessage event : events) {
            if (event != null) {
                send(storage, factory, client, event);
            }
        }
    }

    private void send(EventsStorage storage, NetworkFactory factory, NetworkClient client, EventMessage event) {
        boolean sent = false;
        try {
            NetworkRequest request = factory.createRequestBuilder().url(event.getUrl())
                    .header("User-Agent", MelsadexEventUtils.getUserAgent(this)).build();
            NetworkResponse response = client.newCall(request).execute();
            sent = response.isSuccessful();
            response.getBody().close();
        } catch (Exception e) {
            MelsadexEventLogger.info("EventService", "Unable to send " + event.getUrl() + ": " + e);
        }
        if (sent) {
            storage.delete(event);
        } else {
            Date now = new Date();
            event.setLastSending(now);
            event.setNextSending(new Date(now.getTime() + (NetworkSettings.RETRY_DELAY << Math.min(event.getRetryCount(), 10))));
            event.setRetryCount(event.getRetryCount() + 1);
            storage.update(event);
        }
    }
}
