package com.fendevik.support.native_ads.model;

import com.google.gson.annotations.SerializedName;

/**
 * A banner of a fixed size in dp.
 */
public abstract class BannerAd extends Ad {

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
