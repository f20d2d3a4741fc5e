package tv.melsadex.logger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One SDK event: its action name and the parameters the listeners and the caller put in.
 */
public class TrackerEvent {
    public final String action;
    public final boolean critical;
    public final Map<String, Object> params = new LinkedHashMap<>();

    public TrackerEvent(String action, boolean critical) {
        this.action = action;
        this.critical = critical;
    }
}
