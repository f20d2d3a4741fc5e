package com.fendevik.support.native_ads.model;

import com.google.gson.annotations.SerializedName;

/**
 * A native ad and how its cell is drawn: the media height in pixels, the sponsored label, the
 * call-to-action colour and whether the AdChoices icon shows.
 */
public abstract class NativeAd extends Ad {

    @SerializedName("image_height")
    private int imageHeight;

    @SerializedName("sponsored_label")
    private String sponsoredLabel;

    @SerializedName("cta_color")
    private String ctaColor;

    @SerializedName("show_ad_choices")
    private boolean showAdChoices;

    public int getImageHeight() {
        return imageHeight;
    }

    public String getSponsoredLabel() {
        return sponsoredLabel;
    }

    public String getCtaColor() {
        return ctaColor;
    }

    public boolean isShowAdChoices() {
        return showAdChoices;
    }
}
