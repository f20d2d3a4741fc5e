package com.fendevik.nabd.model;

import java.io.Serializable;

/**
 * A video ad inside an article body.
 */
public class InLineOsAd implements Serializable {

    private String osAdClosable = "";
    private String osAdId = "";
    private String osAdNeverPause = "";
    private String osAdPlayParallel = "";
    private String osAdShowVolume = "";
    private String osAdStartMuted = "";
    private String osAdTag = "";
    private String osAdTrackVideo = "";
    private String osAdVideoEvents = "";
    private String osAdVideoId = "";
    private String osClickTracker = "";
    private String osEnableOMTracking = "";
    private String osJSUrl = "";
    private String osLmTitle = "";
    private String osLmUrl = "";
    private String osOMJSResourceUrl = "";
    private String osOMParameters = "";
    private String osOMVendorKey = "";
    private String osShowSeekbar = "";
    private String osVideoUrl = "";
    private String osVideoUrl2 = "";

    public void setOsAdClosable(String osAdClosable) {
        this.osAdClosable = osAdClosable;
    }

    public void setOsAdId(String osAdId) {
        this.osAdId = osAdId;
    }

    public void setOsAdNeverPause(String osAdNeverPause) {
        this.osAdNeverPause = osAdNeverPause;
    }

    public void setOsAdPlayParallel(String osAdPlayParallel) {
        this.osAdPlayParallel = osAdPlayParallel;
    }

    public void setOsAdShowVolume(String osAdShowVolume) {
        this.osAdShowVolume = osAdShowVolume;
    }

    public void setOsAdStartMuted(String osAdStartMuted) {
        this.osAdStartMuted = osAdStartMuted;
    }

    public void setOsAdTag(String osAdTag) {
        this.osAdTag = osAdTag;
    }

    public void setOsAdTrackVideo(String osAdTrackVideo) {
        this.osAdTrackVideo = osAdTrackVideo;
    }

    public void setOsAdVideoEvents(String osAdVideoEvents) {
        this.osAdVideoEvents = osAdVideoEvents;
    }

    public void setOsAdVideoId(String osAdVideoId) {
        this.osAdVideoId = osAdVideoId;
    }

    public void setOsClickTracker(String osClickTracker) {
        this.osClickTracker = osClickTracker;
    }

    public void setOsEnableOMTracking(String osEnableOMTracking) {
        this.osEnableOMTracking = osEnableOMTracking;
    }

    public void setOsJSUrl(String osJSUrl) {
        this.osJSUrl = osJSUrl;
    }

    public void setOsLmTitle(String osLmTitle) {
        this.osLmTitle = osLmTitle;
    }

    public void setOsLmUrl(String osLmUrl) {
        this.osLmUrl = osLmUrl;
    }

    public void setOsOMJSResourceUrl(String osOMJSResourceUrl) {
        this.osOMJSResourceUrl = osOMJSResourceUrl;
    }

    public void setOsOMParameters(String osOMParameters) {
        this.osOMParameters = osOMParameters;
    }

    public void setOsOMVendorKey(String osOMVendorKey) {
        this.osOMVendorKey = osOMVendorKey;
    }

    public void setOsShowSeekbar(String osShowSeekbar) {
        this.osShowSeekbar = osShowSeekbar;
    }

    public void setOsVideoUrl(String osVideoUrl) {
        this.osVideoUrl = osVideoUrl;
    }

    public void setOsVideoUrl2(String osVideoUrl2) {
        this.osVideoUrl2 = osVideoUrl2;
    }
}
