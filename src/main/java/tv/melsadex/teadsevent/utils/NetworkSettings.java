package tv.melsadex.teadsevent.utils;

/**
 * Timing of the event queue, in milliseconds.
 */
public class NetworkSettings {
    /** Timeout of one event request. */
    public static final int TIMEOUT = 10000;
    /** How long an event may wait to be sent. */
    public static final long MAX_AGE = 24 * 60 * 60 * 1000L;
    /** The delay before the first retry; it doubles with each failure. */
    public static final long RETRY_DELAY = 30 * 1000L;
}
