// Stand-in for Amazon APS (not served): builds the extras that carry an APS slot on an AdMob
// request. The stand-in bids nothing, so the extras only name the slot and its size.
package com.amazon.device.ads;

import android.os.Bundle;

public final class DTBAdUtil {
    private DTBAdUtil() {
    }

    public static Bundle createAdMobBannerRequestBundle(String slotUuid, int width, int height) {
        Bundle bundle = createAdMobInterstitialRequestBundle(slotUuid);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        return bundle;
    }

    public static Bundle createAdMobInterstitialRequestBundle(String slotUuid) {
        Bundle bundle = new Bundle();
        bundle.putString("slot_uuid", slotUuid);
        return bundle;
    }

    public static Bundle createAdMobInterstitialVideoRequestBundle(String slotUuid) {
        Bundle bundle = createAdMobInterstitialRequestBundle(slotUuid);
        bundle.putBoolean("video", true);
        return bundle;
    }
}
