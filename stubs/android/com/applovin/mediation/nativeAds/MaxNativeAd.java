// Stand-in for the AppLovin MAX SDK (not served): a loaded native ad. The stand-in loader never
// delivers one.
package com.applovin.mediation.nativeAds;

public abstract class MaxNativeAd {
    public abstract void setNativeAdView(MaxNativeAdView view);

    public abstract void performClick();
}
