/*
 * Creates OkHttp calls from requests built by OkHttpRequestBuilder, building one OkHttp client
 * lazily on the first newCall and reusing it afterwards.
 */
package tv.melsadex.network.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import tv.melsadex.network.NetworkCall;
import tv.melsadex.network.NetworkClient;
import tv.melsadex.network.NetworkRequest;
import tv.melsadex.network.TimeoutConfig;

public class OkHttpClient implements NetworkClient {

    private TimeoutConfig timeout;
    private okhttp3.OkHttpClient client;

    @Override
    public void setTimeout(int duration, TimeUnit unit) {
        // Takes effect only if called before the first newCall, since the client is built once and
        // never rebuilt.
        this.timeout = new TimeoutConfig(duration, unit);
    }

    @Override
    public NetworkCall newCall(NetworkRequest request) {
        if(client == null) {
            buildClient();
        }
        // Any request not made by OkHttpRequestBuilder fails this cast with ClassCastException.
        Request httpRequest = ((OkHttpRequest)request).getRequest();
        return new OkHttpCall(client.newCall(httpRequest));
    }

    private void buildClient() {
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
        if(timeout != null) {
            // The same duration bounds connecting, reading and writing; with no timeout set,
            // OkHttp's defaults apply.
            clientBuilder.connectTimeout(timeout.duration, timeout.unit);
            clientBuilder.readTimeout(timeout.duration, timeout.unit);
            clientBuilder.writeTimeout(timeout.duration, timeout.unit);
        }
        this.client = clientBuilder.build();
    }
}
