package tv.melsadex.logger;

/**
 * Adds the common parameters to each event before it is sent.
 */
public interface TrackerInitListener {
    void fillEvent(TrackerEvent e);
}
