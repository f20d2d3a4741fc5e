package tv.melsadex.network;

import java.util.concurrent.TimeUnit;

/**
 * Implementations are created by NetworkFactory through their first public constructor, called
 * with no arguments.
 */
public interface NetworkClient {
    /**
     * Generic wrapper around the request call provided by the underlying network lib
     */
    public NetworkCall newCall(NetworkRequest request);

    /**
     * Defines the timeout config
     * @param duration the duration
     * @param unit the unit
     */
    public void setTimeout(int duration, TimeUnit unit);
}
