/*
 * Wraps an OkHttp response behind NetworkResponse, and builds responses from a request, status
 * code and protocol through an OkHttp Response.Builder. The body wrapper is created on first
 * access and then reused, since an OkHttp body can be read only once.
 */
package tv.melsadex.network.okhttp;

import okhttp3.Protocol;
import okhttp3.Response;

import tv.melsadex.network.HttpProtocol;
import tv.melsadex.network.NetworkRequest;
import tv.melsadex.network.NetworkResponse;
import tv.melsadex.network.NetworkResponseBody;

public class OkHttpResponse implements NetworkResponse {
    private Response response;
    private OkHttpResponseBody cachedBody;


    public OkHttpResponse(Response response) {
        this.response = response;
    }

    @Override
    public boolean isSuccessful() {
        // A null response counts as unsuccessful; OkHttp treats codes 200 to 299 as success.
        return response != null && response.isSuccessful();
    }

    @Override
    public NetworkResponseBody getBody() {
        OkHttpResponseBody body;
        // Returning the same wrapper keeps every caller on one underlying body stream.
        if(this.cachedBody != null) {
            body = this.cachedBody;
        } else {
            body = new OkHttpResponseBody(response.body());
            this.cachedBody = body;
        }
        return body;
    }

    @Override
    public int getCode() {
        // Reports 0 when there is no wrapped response.
        return response == null ? 0 : response.code();
    }

    public static class OkHttpResponseBuilder implements NetworkResponse.NetworkResponseBuilder {
        Response.Builder builder;

        public OkHttpResponseBuilder() {
            this.builder = new Response.Builder();
        }

        @Override
        public NetworkResponseBuilder request(NetworkRequest request) {
            // Only an OkHttpRequest can be attached; any other request is ignored, leaving the
            // builder without one.
            if(request instanceof OkHttpRequest) {
                this.builder.request(((OkHttpRequest) request).getRequest());
            }
            return this;
        }

        @Override
        public NetworkResponseBuilder code(int code) {
            this.builder.code(code);
            return this;
        }

        @Override
        public NetworkResponseBuilder protocol(HttpProtocol protocol) {
            Protocol okProtocol;
            // Any protocol constant other than the four listed maps to HTTP/1.1.
            switch (protocol) {
                case HTTP_1_0:
                    okProtocol = Protocol.HTTP_1_0;
                    break;
                case HTTP_1_1:
                    okProtocol = Protocol.HTTP_1_1;
                    break;
                case SPDY_3:
                    okProtocol = Protocol.SPDY_3;
                    break;
                case HTTP_2:
                    okProtocol = Protocol.HTTP_2;
                    break;
                default:
                    okProtocol = Protocol.HTTP_1_1;
            }
            this.builder.protocol(okProtocol);
            return this;
        }

        @Override
        public NetworkResponse build() {
            // The message is set to an empty string because OkHttp requires one; build still fails
            // if request or protocol were not set or the code is negative.
            return new OkHttpResponse(this.builder.message("").build());
        }
    }
}
