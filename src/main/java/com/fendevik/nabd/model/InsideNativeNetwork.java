package com.fendevik.nabd.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One native ad network in an inner screen's backfill chain.
 */
public class InsideNativeNetwork implements Serializable {

    private String insideNativeNetworkPosition = "";
    private String insideNativeNetworkAdUnit = "";
    private String insideNativeNetworkBackground = "";
    private Map<String,String> insideNativeNetworkCustomTargeting = new HashMap<>();
    private String insideNativeNetworkName = "";
    private String insideNativeNetworkNightBackground = "";
    private String insideNativeNetworkShowAdChoices = "";
    private String insideNativeNetworkSize = "";
    private String insideNativeNetworkWidth = "";

    public String getInsideNativeNetworkPosition() {
        return insideNativeNetworkPosition;
    }

    public void setInsideNativeNetworkPosition(String insideNativeNetworkPosition) {
        this.insideNativeNetworkPosition = insideNativeNetworkPosition;
    }

    public void setInsideNativeNetworkAdUnit(String insideNativeNetworkAdUnit) {
        this.insideNativeNetworkAdUnit = insideNativeNetworkAdUnit;
    }

    public void setInsideNativeNetworkBackground(String insideNativeNetworkBackground) {
        this.insideNativeNetworkBackground = insideNativeNetworkBackground;
    }

    public void setInsideNativeNetworkCustomTargeting(Map<String,String> insideNativeNetworkCustomTargeting) {
        this.insideNativeNetworkCustomTargeting = insideNativeNetworkCustomTargeting;
    }

    public void setInsideNativeNetworkName(String insideNativeNetworkName) {
        this.insideNativeNetworkName = insideNativeNetworkName;
    }

    public void setInsideNativeNetworkNightBackground(String insideNativeNetworkNightBackground) {
        this.insideNativeNetworkNightBackground = insideNativeNetworkNightBackground;
    }

    public void setInsideNativeNetworkShowAdChoices(String insideNativeNetworkShowAdChoices) {
        this.insideNativeNetworkShowAdChoices = insideNativeNetworkShowAdChoices;
    }

    public void setInsideNativeNetworkSize(String insideNativeNetworkSize) {
        this.insideNativeNetworkSize = insideNativeNetworkSize;
    }

    public void setInsideNativeNetworkWidth(String insideNativeNetworkWidth) {
        this.insideNativeNetworkWidth = insideNativeNetworkWidth;
    }
}
