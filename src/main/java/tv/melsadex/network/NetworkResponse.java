/*
 * Describes an HTTP response with its status and body, plus a builder that assembles a response
 * from a request, status code and protocol.
 */
package tv.melsadex.network;

public interface NetworkResponse {

    public static interface NetworkResponseBuilder {
        public NetworkResponseBuilder request(NetworkRequest request);
        public NetworkResponseBuilder code(int code);
        public NetworkResponseBuilder protocol(HttpProtocol protocol);

        public NetworkResponse build();
    }


    public boolean isSuccessful();

    public NetworkResponseBody getBody();

    public int getCode();
}
