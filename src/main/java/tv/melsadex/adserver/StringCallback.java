package tv.melsadex.adserver;

/**
 * A callback receiving the URLs to send
 */

public interface StringCallback {

    /**
     * Called once for each message to send, such as a tracking URL.
     */
    void onMessage(String message);
}
