/*
 * Sends one GET request to an asset's URI with the device user agent and returns the response. It
 * returns null when the factory cannot supply a builder or a client, or when the call fails. A
 * refused connection does not return null: it is turned into a locally built 408 response, so
 * callers can tell a missing network apart from other failures.
 */
package tv.melsadex.adserver.parser;

import java.net.ConnectException;

import tv.melsadex.adserver.adData.AssetInfo;
import tv.melsadex.network.NetworkClient;
import tv.melsadex.network.NetworkFactory;
import tv.melsadex.network.HttpProtocol;
import tv.melsadex.network.NetworkRequest;
import tv.melsadex.network.NetworkResponse;
import tv.melsadex.utils.DeviceUtils;
import tv.melsadex.utils.Logger;

public class AdResponseFetcher {

  /**
   * Uses a new NetworkFactory; the two-argument form lets a caller supply its own factory.
   */
  public static NetworkResponse fetch(AssetInfo assetInfo) {
    return fetch(new NetworkFactory(), assetInfo);
  }

  public static NetworkResponse fetch(NetworkFactory factory, AssetInfo assetInfo) {
    NetworkResponse networkResponse = null;

    NetworkRequest.NetworkRequestBuilder requestBuilder = factory.createRequestBuilder();
    NetworkResponse.NetworkResponseBuilder responseBuilder = factory.createResponseBuilder();
    NetworkClient networkClient = factory.createClient();

    // If any of the three factory products is null, no request is made and null is returned.
    if (requestBuilder != null && responseBuilder != null && networkClient != null) {

      try {
        NetworkRequest request = requestBuilder.url(assetInfo.getUri().toString())
            .get()
            .header("User-Agent", DeviceUtils.getUserAgent(null))
            .build();

        networkResponse = networkClient.newCall(request).execute();
      } catch (ConnectException e) {
        // no connection: answer with a synthetic request timeout
        networkResponse =
            responseBuilder.request(requestBuilder.url(assetInfo.getUri().toString())
                .get()
                .header("User-Agent", DeviceUtils.getUserAgent(null))
                .build())
                .protocol(HttpProtocol.HTTP_1_1)
                .code(408)
                .build();
      } catch (Exception e) {
        Logger.error("AdResponseFetcher", "Ad response request failed", e);
      }
    }

    return networkResponse;
  }
}
