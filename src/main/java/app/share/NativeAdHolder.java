package app.share;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Holds the AdMob native ad loaded for a feed cell.
 */
public class NativeAdHolder {
    public NativeAd nativeAd;
}
