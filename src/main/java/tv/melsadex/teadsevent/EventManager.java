/*
 * Sends tracking event URLs over the network, preferring a stored path. storeAndSend records the
 * device user agent, then a background AsyncTask inserts the message into EventsStorage and starts
 * EventService with the new row id under "event_id". If storing or starting the service throws,
 * the task falls back to sendEvent, which issues one request with the user agent header and only
 * logs failures. The singleton keeps one lazily created network client and the user agent from the
 * latest storeAndSend call, both shared by every later send.
 */
package tv.melsadex.teadsevent;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.concurrent.TimeUnit;

import tv.melsadex.utils.Logger;
import tv.melsadex.network.NetworkCall;
import tv.melsadex.network.NetworkCallback;
import tv.melsadex.network.NetworkClient;
import tv.melsadex.network.NetworkFactory;
import tv.melsadex.network.NetworkRequest;
import tv.melsadex.network.NetworkResponse;
import tv.melsadex.teadsevent.utils.NetworkSettings;
import tv.melsadex.teadsevent.utils.MelsadexEventLogger;
import tv.melsadex.teadsevent.utils.MelsadexEventUtils;
import tv.melsadex.teadsevent.model.EventMessage;
import tv.melsadex.teadsevent.model.EventRequest;
import tv.melsadex.teadsevent.db.EventsStorage;
import tv.melsadex.teadsevent.service.EventService;

/**
 * Class used to track Event.
 */
public class EventManager {

    private static EventManager instance;
    private NetworkClient httpClient;
    private String userAgent;

    private EventManager() {
    }


    /**
     * Gets the single instance of EventManager.
     *
     * @return single instance of EventManager (singleton)
     */
    public static EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    /**
     * Stores the EventMessage in the background and starts the {@link EventService} to send it.
     * Messages without url are ignored. If storing fails, the event is sent directly with {@link EventManager#sendEvent(EventMessage)}.
     *
     * @param eventMessage the event message
     */
    public void storeAndSend(Context context, EventMessage eventMessage) {
        // A null context, message or URL drops the event silently; nothing is stored or sent.
        if (context != null && eventMessage != null && eventMessage.getUrl() != null) {
            // The user agent is refreshed here and read later by sendEvent, so sendEvent uses
            // whatever value the latest storeAndSend left.
            userAgent = MelsadexEventUtils.getUserAgent(context);

            MelsadexEventLogger.debug("EventTracker", "sendEvent: " + eventMessage.getUrl());

            // Storage runs off the calling thread; the argument order, context then message, must
            // match the casts in storeEventInBackground.
            new SendEventTask().execute(context, eventMessage);
        }
    }

    /**
     * Send a tracking event.
     *
     * @param eventMessage the event that you want to record
     */
    public void sendEvent(final EventMessage eventMessage) {
        if (eventMessage != null) {
            NetworkFactory networkFactory = new NetworkFactory();
            // The client is built once and reused; if the factory cannot create it, this event is
            // dropped and the next call tries again.
            if (httpClient == null) {
                httpClient = networkFactory.createClient();

                if (httpClient == null) {
                    Logger.warning("EventTracker", "Unable to instantiate a " +
                            NetworkClient.class.getSimpleName());
                    return;
                }

                httpClient.setTimeout(NetworkSettings.TIMEOUT, TimeUnit.MILLISECONDS);
            }
            // A new request builder is made per event; a null builder drops the event without
            // logging.
            NetworkRequest.NetworkRequestBuilder requestBuilder = networkFactory.createRequestBuilder();
            if (requestBuilder != null) {
                // A URL the builder rejects is logged at debug level and the event is discarded.
                try {
                    requestBuilder.url(eventMessage.getUrl());
                } catch (Exception e) {
                    Logger.debug("EventTracker", "Event Module malformed url", e);
                    return;
                }
                NetworkRequest request = requestBuilder.header("User-Agent", userAgent).build();
                NetworkCall networkCall = httpClient.newCall(request);
                EventRequest eventRequest = new EventRequest(eventMessage, networkCall);
                eventRequest.send(new NetworkCallback() {
                    @Override
                    public void onFailure(NetworkCall call, Exception e) {
                        MelsadexEventLogger.error("EventTracker", "Unable to send the event: " +
                                call.request().getUrl() + " cause: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(NetworkCall call, NetworkResponse response) {
                        // Only the body is closed; the status code is not inspected here.
                        response.getBody().close();
                    }
                });
            }
        }
    }

    private class SendEventTask extends AsyncTask {

        @Override
        protected Void doInBackground(Object... params) {
            return storeEventInBackground(params);
        }

        protected Void storeEventInBackground(Object... params) {
            Context context = (Context) params[0];
            EventMessage eventMessage = (EventMessage) params[1];

            try {
                // store throws StorageException when the database is not open; that, like any
                // failure to start the service, reaches the catch below.
                long eventId = EventsStorage.getInstance(context).store(eventMessage);

                Intent intent = new Intent(context, EventService.class);
                intent.putExtra("event_id", eventId);

                context.startService(intent);
            } catch (Throwable e) {
                e.printStackTrace();
                // Sending directly keeps the event from being dropped when storage is unavailable,
                // but it is then tried only once.
                sendEvent(eventMessage);
            }

            return null;
        }
    }
}
