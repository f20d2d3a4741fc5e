package tv.melsadex.network;

import java.io.IOException;

/**
 * Generic wrapper around the callback interface provided by the underlying network lib
 */
public interface NetworkCallback {
    /**
     * Handle the error of the call
     * @param e The exception that cause the failure
     */
    public void onFailure(NetworkCall call, Exception e);

    /**
     * Handle the response
     */
    public void onResponse(NetworkCall call, NetworkResponse response) throws IOException;
}
