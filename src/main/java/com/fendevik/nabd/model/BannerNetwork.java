package com.fendevik.nabd.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One banner network in a feed row's backfill chain.
 */
public class BannerNetwork implements Serializable {

    private String bannerNetworkAPSlotId = "";
    private String bannerNetworkAdUnit = "";
    private Map<String,String> bannerNetworkCustomTargeting = new HashMap<>();
    private String bannerNetworkFormat = "";
    private String bannerNetworkHeight = "";
    private String bannerNetworkHideOnFail = "";
    private String bannerNetworkId = "";
    private String bannerNetworkName = "";
    private String bannerNetworkSmartLoading = "";
    private String bannerNetworkWidth = "";
    private String bannerNetworkSize = "";

    public String getBannerNetworkAPSlotId() {
        return bannerNetworkAPSlotId;
    }

    public void setBannerNetworkAPSlotId(String bannerNetworkAPSlotId) {
        this.bannerNetworkAPSlotId = bannerNetworkAPSlotId;
    }

    public String getBannerNetworkAdUnit() {
        return bannerNetworkAdUnit;
    }

    public void setBannerNetworkAdUnit(String bannerNetworkAdUnit) {
        this.bannerNetworkAdUnit = bannerNetworkAdUnit;
    }

    public Map<String,String> getBannerNetworkCustomTargeting() {
        return bannerNetworkCustomTargeting;
    }

    public void setBannerNetworkCustomTargeting(Map<String,String> bannerNetworkCustomTargeting) {
        this.bannerNetworkCustomTargeting = bannerNetworkCustomTargeting;
    }

    public String getBannerNetworkFormat() {
        return bannerNetworkFormat;
    }

    public void setBannerNetworkFormat(String bannerNetworkFormat) {
        this.bannerNetworkFormat = bannerNetworkFormat;
    }

    public String getBannerNetworkHeight() {
        return bannerNetworkHeight;
    }

    public void setBannerNetworkHeight(String bannerNetworkHeight) {
        this.bannerNetworkHeight = bannerNetworkHeight;
    }

    public String getBannerNetworkHideOnFail() {
        return bannerNetworkHideOnFail;
    }

    public void setBannerNetworkHideOnFail(String bannerNetworkHideOnFail) {
        this.bannerNetworkHideOnFail = bannerNetworkHideOnFail;
    }

    public String getBannerNetworkId() {
        return bannerNetworkId;
    }

    public void setBannerNetworkId(String bannerNetworkId) {
        this.bannerNetworkId = bannerNetworkId;
    }

    public String getBannerNetworkName() {
        return bannerNetworkName;
    }

    public void setBannerNetworkName(String bannerNetworkName) {
        this.bannerNetworkName = bannerNetworkName;
    }

    public String getBannerNetworkSmartLoading() {
        return bannerNetworkSmartLoading;
    }

    public void setBannerNetworkSmartLoading(String bannerNetworkSmartLoading) {
        this.bannerNetworkSmartLoading = bannerNetworkSmartLoading;
    }

    public String getBannerNetworkWidth() {
        return bannerNetworkWidth;
    }

    public void setBannerNetworkWidth(String bannerNetworkWidth) {
        this.bannerNetworkWidth = bannerNetworkWidth;
    }

    public String getBannerNetworkSize() {
        return bannerNetworkSize;
    }

    public void setBannerNetworkSize(String bannerNetworkSize) {
        this.bannerNetworkSize = bannerNetworkSize;
    }
}
