package com.fendevik.nabd.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One native ad network in a feed row's backfill chain.
 */
public class NativeNetwork implements Serializable {

    private String nativeNetworkAdUnit = "";
    private String nativeNetworkBackground = "";
    private String nativeNetworkCTAColor = "";
    private Map<String,String> nativeNetworkCustomTargeting = new HashMap<>();
    private String nativeNetworkId = "";
    private String nativeNetworkName = "";
    private String nativeNetworkSmartLoading = "";
    private String nativeNetworkSponsored = "";
    private String nativeNetworkBlockVideo = "";
    private String nativeNetworkShowAdChoices = "";
    private String nativeNetworkVideoAutoPlay = "";

    public String getNativeNetworkAdUnit() {
        return nativeNetworkAdUnit;
    }

    public void setNativeNetworkAdUnit(String nativeNetworkAdUnit) {
        this.nativeNetworkAdUnit = nativeNetworkAdUnit;
    }

    public String getNativeNetworkBackground() {
        return nativeNetworkBackground;
    }

    public void setNativeNetworkBackground(String nativeNetworkBackground) {
        this.nativeNetworkBackground = nativeNetworkBackground;
    }

    public String getNativeNetworkCTAColor() {
        return nativeNetworkCTAColor;
    }

    public void setNativeNetworkCTAColor(String nativeNetworkCTAColor) {
        this.nativeNetworkCTAColor = nativeNetworkCTAColor;
    }

    public Map<String,String> getNativeNetworkCustomTargeting() {
        return nativeNetworkCustomTargeting;
    }

    public void setNativeNetworkCustomTargeting(Map<String,String> nativeNetworkCustomTargeting) {
        this.nativeNetworkCustomTargeting = nativeNetworkCustomTargeting;
    }

    public String getNativeNetworkId() {
        return nativeNetworkId;
    }

    public void setNativeNetworkId(String nativeNetworkId) {
        this.nativeNetworkId = nativeNetworkId;
    }

    public String getNativeNetworkName() {
        return nativeNetworkName;
    }

    public void setNativeNetworkName(String nativeNetworkName) {
        this.nativeNetworkName = nativeNetworkName;
    }

    public String getNativeNetworkSmartLoading() {
        return nativeNetworkSmartLoading;
    }

    public void setNativeNetworkSmartLoading(String nativeNetworkSmartLoading) {
        this.nativeNetworkSmartLoading = nativeNetworkSmartLoading;
    }

    public String getNativeNetworkSponsored() {
        return nativeNetworkSponsored;
    }

    public void setNativeNetworkSponsored(String nativeNetworkSponsored) {
        this.nativeNetworkSponsored = nativeNetworkSponsored;
    }

    public void setNativeNetworkBlockVideo(String nativeNetworkBlockVideo) {
        this.nativeNetworkBlockVideo = nativeNetworkBlockVideo;
    }

    public void setNativeNetworkShowAdChoices(String nativeNetworkShowAdChoices) {
        this.nativeNetworkShowAdChoices = nativeNetworkShowAdChoices;
    }

    public void setNativeNetworkVideoAutoPlay(String nativeNetworkVideoAutoPlay) {
        this.nativeNetworkVideoAutoPlay = nativeNetworkVideoAutoPlay;
    }
}
