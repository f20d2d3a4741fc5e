/*
 * Delegates body reads and closing to the wrapped OkHttp ResponseBody.
 */
package tv.melsadex.network.okhttp;

import java.io.IOException;

import okhttp3.ResponseBody;

import tv.melsadex.network.NetworkResponseBody;

public class OkHttpResponseBody implements NetworkResponseBody {
    private ResponseBody body;

    public OkHttpResponseBody(ResponseBody body) {
        this.body = body;
    }

    @Override
    public byte[] bytes() throws IOException {
        // OkHttp reads the whole body into memory and closes it, so only one of bytes or string
        // can be used per body.
        return this.body.bytes();
    }

    @Override
    public String string() throws IOException {
        return this.body.string();
    }

    @Override
    public void close() {
        this.body.close();
    }
}
