/*
 * Callbacks for ad content's load progress, errors, completion and expanded tracking URLs.
 */
package tv.melsadex.adserver.adData;

import tv.melsadex.utils.MelsadexError;

public interface AdContentListener {
    void onLoading();

    void onError(MelsadexError error);

    void onLoaded();

    void onTrackingUrl(String trackingUrl);
}
