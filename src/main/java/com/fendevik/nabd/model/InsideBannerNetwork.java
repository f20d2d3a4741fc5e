package com.fendevik.nabd.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One banner network in an inner screen's backfill chain.
 */
public class InsideBannerNetwork implements Serializable {

    private String insideBannerNetworkAPSlotId = "";
    private String insideBannerNetworkAdSize = "";
    private String insideBannerNetworkAdUnit = "";
    private Map<String,String> insideBannerNetworkCustomTargeting = new HashMap<>();
    private String insideBannerNetworkFormat = "";
    private String insideBannerNetworkHeight = "0";
    private String insideBannerNetworkName = "";
    private String insideBannerNetworkPosition = "";
    private String insideBannerNetworkWidth = "0";
    private String insideBannerNetworkSize = "";

    public String getInsideBannerNetworkAPSlotId() {
        return insideBannerNetworkAPSlotId;
    }

    public void setInsideBannerNetworkAPSlotId(String insideBannerNetworkAPSlotId) {
        this.insideBannerNetworkAPSlotId = insideBannerNetworkAPSlotId;
    }

    public String getInsideBannerNetworkAdSize() {
        return insideBannerNetworkAdSize;
    }

    public void setInsideBannerNetworkAdSize(String insideBannerNetworkAdSize) {
        this.insideBannerNetworkAdSize = insideBannerNetworkAdSize;
    }

    public String getInsideBannerNetworkAdUnit() {
        return insideBannerNetworkAdUnit;
    }

    public void setInsideBannerNetworkAdUnit(String insideBannerNetworkAdUnit) {
        this.insideBannerNetworkAdUnit = insideBannerNetworkAdUnit;
    }

    public Map<String,String> getInsideBannerNetworkCustomTargeting() {
        return insideBannerNetworkCustomTargeting;
    }

    public void setInsideBannerNetworkCustomTargeting(Map<String,String> insideBannerNetworkCustomTargeting) {
        this.insideBannerNetworkCustomTargeting = insideBannerNetworkCustomTargeting;
    }

    public String getInsideBannerNetworkFormat() {
        return insideBannerNetworkFormat;
    }

    public void setInsideBannerNetworkFormat(String insideBannerNetworkFormat) {
        this.insideBannerNetworkFormat = insideBannerNetworkFormat;
    }

    public String getInsideBannerNetworkHeight() {
        return insideBannerNetworkHeight;
    }

    public void setInsideBannerNetworkHeight(String insideBannerNetworkHeight) {
        this.insideBannerNetworkHeight = insideBannerNetworkHeight;
    }

    public String getInsideBannerNetworkName() {
        return insideBannerNetworkName;
    }

    public void setInsideBannerNetworkName(String insideBannerNetworkName) {
        this.insideBannerNetworkName = insideBannerNetworkName;
    }

    public String getInsideBannerNetworkPosition() {
        return insideBannerNetworkPosition;
    }

    public void setInsideBannerNetworkPosition(String insideBannerNetworkPosition) {
        this.insideBannerNetworkPosition = insideBannerNetworkPosition;
    }

    public String getInsideBannerNetworkWidth() {
        return insideBannerNetworkWidth;
    }

    public void setInsideBannerNetworkWidth(String insideBannerNetworkWidth) {
        this.insideBannerNetworkWidth = insideBannerNetworkWidth;
    }

    public void setInsideBannerNetworkSize(String insideBannerNetworkSize) {
        this.insideBannerNetworkSize = insideBannerNetworkSize;
    }
}
