/*
 * Reads a response body as bytes or text, or closes it.
 */
package tv.melsadex.network;

import java.io.IOException;

public interface NetworkResponseBody {
    public byte[] bytes() throws IOException;
    public String string() throws IOException;

    public void close();
}
