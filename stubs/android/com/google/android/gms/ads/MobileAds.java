// Stand-in for play-services-ads (not served): the SDK's global settings. The stand-in serves no
// ads, so the request configuration that the app sets changes nothing.
package com.google.android.gms.ads;

public class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
