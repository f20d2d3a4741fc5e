/*
 * Abstracts an HTTP request behind a fluent builder: callers chain get, url and header calls, then
 * build, and can read the URL back.
 */
package tv.melsadex.network;

import java.util.Map;

public interface NetworkRequest {
    public static interface NetworkRequestBuilder {
        public NetworkRequestBuilder get();

        public NetworkRequestBuilder url(String url) throws IllegalArgumentException;

        public NetworkRequestBuilder header(String name, String value);
        public NetworkRequestBuilder headers(Map<String, String> headers);

        public NetworkRequest build();
    }

    public String getUrl();
}
