// Stand-in for the IMA SDK (not served): an ad event; no ad loads here, so none is raised.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    Ad getAd();

    enum AdEventType { LOADED, STARTED, PAUSED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, TAPPED, CLICKED, SKIPPED, ALL_ADS_COMPLETED }

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }
}
