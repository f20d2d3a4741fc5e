package tv.melsadex.network;

import java.io.IOException;

/**
 * Generic wrapper around the call interface provided by the underlying network lib
 */
public interface NetworkCall {
    /**
     * Executes the call synchronously
     */
    public NetworkResponse execute() throws IOException;

    /**
     * Executes the call asynchronously
     */
    public void enqueue(NetworkCallback callback);

    /**
     * Cancels the execution of the call
     */
    public void cancel();


    /**
     * Returns the request associated with the call
     */
    public NetworkRequest request();
}
