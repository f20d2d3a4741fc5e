package tv.melsadex.network;

/**
 * The HTTP protocol of a response built by NetworkResponse.NetworkResponseBuilder.
 */
public enum HttpProtocol {
    HTTP_1_0, HTTP_1_1, SPDY_3, HTTP_2
}
