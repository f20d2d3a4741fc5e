/*
 * Wraps an OkHttp request behind NetworkRequest; its builder forwards each step to an OkHttp
 * Request.Builder and wraps the built request.
 */
package tv.melsadex.network.okhttp;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

import tv.melsadex.network.NetworkRequest;
import tv.melsadex.network.ServerSettings;

public class OkHttpRequest implements NetworkRequest {

    private Request request;

    public OkHttpRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    @Override
    public String getUrl() {
        return this.request.url().toString();
    }

    public static class OkHttpRequestBuilder implements NetworkRequestBuilder {
        private Request.Builder builder;

        public OkHttpRequestBuilder() {
            builder = new Request.Builder();
        }

        @Override
        public NetworkRequestBuilder url(String url) throws IllegalArgumentException {
            // The URL passes through ServerSettings.resolve first; OkHttp throws
            // IllegalArgumentException for a result it cannot parse as an HTTP or HTTPS URL.
            builder.url(ServerSettings.resolve(url));
            return this;
        }

        @Override
        public NetworkRequestBuilder headers(Map<String, String> headers) {
            // Replaces every header set so far, including those from header(); OkHttp rejects
            // invalid names or values.
            Headers.Builder headersBuilder = new Headers.Builder();
            for(Map.Entry<String, String> header : headers.entrySet()) {
                headersBuilder.add(header.getKey(), header.getValue());
            }

            builder.headers(headersBuilder.build());
            return this;
        }

        @Override
        public NetworkRequestBuilder get() {
            builder.get();
            return this;
        }

        @Override
        public NetworkRequestBuilder header(String name, String value) {
            // Sets the header, replacing any earlier value with the same name.
            builder.header(name, value);
            return this;
        }

        @Override
        public NetworkRequest build() {
            // OkHttp throws IllegalStateException here if url was never set.
            return new OkHttpRequest(builder.build());
        }
    }
}
