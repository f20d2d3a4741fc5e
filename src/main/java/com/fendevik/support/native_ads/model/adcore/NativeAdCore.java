package com.fendevik.support.native_ads.model.adcore;

import com.fendevik.support.native_ads.model.NativeAd;

/**
 * A native ad of the in-house ad server; the unit id is its zone.
 */
public class NativeAdCore extends NativeAd {
}
