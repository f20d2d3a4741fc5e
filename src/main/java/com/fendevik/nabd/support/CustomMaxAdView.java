package com.fendevik.nabd.support;

import android.content.Context;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

/**
 * An AppLovin MAX banner view that keeps its listener, so that a feed cell that rebinds the view
 * can reach the listener again.
 */
public class CustomMaxAdView extends MaxAdView {
    private MaxAdViewAdListener maxAdListener;

    public CustomMaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        super(adUnitId, adFormat, context);
    }

    public void setMaxAdListener(MaxAdViewAdListener listener) {
        maxAdListener = listener;
        setListener(listener);
    }

    public MaxAdViewAdListener getMaxAdListener() {
        return maxAdListener;
    }
}
