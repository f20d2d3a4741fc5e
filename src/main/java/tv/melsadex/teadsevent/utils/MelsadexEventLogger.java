package tv.melsadex.teadsevent.utils;

import tv.melsadex.utils.Logger;

/**
 * The event queue's log, under the tag prefix "Event/".
 */
public class MelsadexEventLogger {
    public static void debug(String tag, String message) {
        Logger.debug("Event/" + tag, message);
    }

    public static void info(String tag, String message) {
        Logger.info("Event/" + tag, message);
    }

    public static void error(String tag, String message) {
        Logger.error("Event/" + tag, message);
    }
}
