// Stand-in for Amazon APS's AdMob adapter (not served): the custom event class that keys the APS
// extras of an interstitial request.
package com.amazon.admob_adapter;

public class APSAdMobCustomInterstitialEvent {
}
