package tv.melsadex.teadsevent.model;

import tv.melsadex.network.NetworkCall;
import tv.melsadex.network.NetworkCallback;

/**
 * An event with the call that sends it.
 */
public class EventRequest {
    private final EventMessage message;
    private final NetworkCall call;

    public EventRequest(EventMessage message, NetworkCall call) {
        this.message = message;
        this.call = call;
    }

    public void send(NetworkCallback callback) {
        call.enqueue(callback);
    }
}
