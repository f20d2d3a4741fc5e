package com.fendevik.support.native_ads.model.adcore;

import com.fendevik.support.native_ads.model.BannerAd;

/**
 * A banner of the in-house ad server; the unit id is its zone.
 */
public class BannerAdCore extends BannerAd {
}
