/*
 * Kinds of scrolling host view a container can attach to.
 */
package tv.melsadex.sdk.adContainer;

public enum AdContainerType {
    WebView,
    ScrollView,
    NestedScrollView
}
