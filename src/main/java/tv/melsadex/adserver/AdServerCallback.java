package tv.melsadex.adserver;

import tv.melsadex.adserver.adData.AdContentData;
import tv.melsadex.utils.MelsadexError;

/**
 * Interface to send back the response of an ad request
 */
public interface AdServerCallback {

    /**
     * Notify that an error occurred while requesting the ad content
     *
     * @param error The type of error
     */
    void onError(MelsadexError error);

    /**
     * Notify that the ad is ready to be displayed
     */
    void onAdLoaded(AdContentData adData);
}
