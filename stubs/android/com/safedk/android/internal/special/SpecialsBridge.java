// Stand-in for SafeDK (not served): its wrapper around destroying an AppLovin banner view.
package com.safedk.android.internal.special;

import com.applovin.mediation.ads.MaxAdView;

public final class SpecialsBridge {
    private SpecialsBridge() {
    }

    public static void maxAdViewDestroy(MaxAdView adView) {
        adView.destroy();
    }
}
