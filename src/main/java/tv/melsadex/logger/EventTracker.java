package tv.melsadex.logger;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.melsadex.teadsevent.EventManager;
import tv.melsadex.teadsevent.model.EventMessage;
import tv.melsadex.utils.Logger;

/**
 * The SDK's event log. Each tracked event gets the listeners' common parameters and its own
 * key/value pairs, and goes as a URL to the event queue (teadsevent) once the remote config has
 * named the log's address ("logger": {"url": ...}); before that, events are only logged.
 */
public class EventTracker {
    private static EventTracker instance;

    private final Context context;
    private final List<TrackerInitListener> initListeners = new ArrayList<>();
    private final List<TrackerInitListener> paramsListeners = new ArrayList<>();
    private String url;

    private EventTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker(context);
        }
        return instance;
    }

    /**
     * The instance made by getInstance(Context), or null before it.
     */
    public static EventTracker getInstance() {
        return instance;
    }

    public void addInitListener(TrackerInitListener listener) {
        initListeners.add(listener);
    }

    public void addParamsListener(TrackerInitListener listener) {
        paramsListeners.add(listener);
    }

    /**
     * Reads the log's address from the remote config.
     */
    public void setConfig(String config) {
        try {
            url = new JSONObject(config).getJSONObject("logger").getString("url");
        } catch (Exception e) {
            Logger.debug("EventTracker", "No event log in the remote config: " + e);
        }
    }

    /**
     * @param keyValues alternating keys and values; an odd last item is sent under "info"
     */
    public void track(String action, boolean critical, Object... keyValues) {
        TrackerEvent event = new TrackerEvent(action, critical);
        for (TrackerInitListener listener : initListeners) {
            listener.fillEvent(event);
        }
        for (TrackerInitListener listener : paramsListeners) {
            listener.fillEvent(event);
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            if (i + 1 < keyValues.length) {
                event.params.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
            } else {
                event.params.put("info", keyValues[i]);
            }
        }
        Logger.verbose("EventTracker", action + " " + event.params);
        if (url != null) {
            Uri.Builder builder = Uri.parse(url).buildUpon()
                    .appendQueryParameter("action", action)
                    .appendQueryParameter("critical", String.valueOf(critical));
            for (Map.Entry<String, Object> param : event.params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            EventManager.getInstance().storeAndSend(context, new EventMessage(builder.build().toString()));
        }
    }
}
