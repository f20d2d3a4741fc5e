/*
 * Adapts an OkHttp call to the NetworkCall interface, wrapping each response it yields in
 * OkHttpResponse and each request in OkHttpRequest.
 */
package tv.melsadex.network.okhttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tv.melsadex.network.NetworkCall;
import tv.melsadex.network.NetworkCallback;
import tv.melsadex.network.NetworkRequest;
import tv.melsadex.network.NetworkResponse;

public class OkHttpCall implements NetworkCall{

    private Call call;

    public OkHttpCall(Call call) {
        this.call = call;
    }

    @Override
    public void enqueue(final NetworkCallback callback) {
        // Results arrive on OkHttp's own threads; the wrapper, not the OkHttp call, is handed to
        // the callback, and a null callback drops the result.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call callOk, IOException e) {
                if(callback != null) {
                    callback.onFailure(OkHttpCall.this, e);
                }
            }

            @Override
            public void onResponse(Call callOk, Response response) throws IOException {
                if(callback != null) {
                    callback.onResponse(OkHttpCall.this, toResponse(response));
                }
            }
        });
    }

    @Override
    public NetworkResponse execute() throws IOException {
        // Blocks until the response arrives; OkHttp lets a call be executed or enqueued only once.
        return new OkHttpResponse(call.execute());
    }

    @Override
    public void cancel() {
        if(call != null) {
            call.cancel();
        }
    }

    @Override
    public NetworkRequest request() {
        // Builds a new wrapper around the OkHttp request on each call.
        return new OkHttpRequest(call.request());
    }

    private NetworkResponse toResponse(Response response) {
        return new OkHttpResponse(response);
    }
}
