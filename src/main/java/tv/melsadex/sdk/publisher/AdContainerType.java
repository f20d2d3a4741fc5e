/*
 * Names the three ways NativeVideoAd places its ad in the host layout.
 */
package tv.melsadex.sdk.publisher;

public enum AdContainerType {
    inRead, inReadTop, custom
}
