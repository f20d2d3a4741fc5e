package com.fendevik.support.native_ads.model.admob;

import com.fendevik.support.native_ads.model.NativeAd;

public class NativeAdMob extends NativeAd {
}
