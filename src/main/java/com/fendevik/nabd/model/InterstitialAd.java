package com.fendevik.nabd.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One interstitial ad of a chain.
 */
public class InterstitialAd implements Serializable {

    private String interstitialAdAPSVideo = "";
    private String interstitialAdAPSlotId = "";
    private String interstitialAdAction = "";
    private String interstitialAdBgColor = "";
    private String interstitialAdBlockVideo = "";
    private String interstitialAdCTAColor = "";
    private String interstitialAdCTANightColor = "";
    private String interstitialAdChoices = "";
    private Map<String,String> interstitialAdCustomTargeting = new HashMap<>();
    private String interstitialAdMode = "";
    private String interstitialAdNetwork = "";
    private String interstitialAdNightBgColor = "";
    private String interstitialAdSponsored = "";
    private String interstitialAdUnitId = "";

    public void setInterstitialAdAPSVideo(String interstitialAdAPSVideo) {
        this.interstitialAdAPSVideo = interstitialAdAPSVideo;
    }

    public void setInterstitialAdAPSlotId(String interstitialAdAPSlotId) {
        this.interstitialAdAPSlotId = interstitialAdAPSlotId;
    }

    public void setInterstitialAdAction(String interstitialAdAction) {
        this.interstitialAdAction = interstitialAdAction;
    }

    public void setInterstitialAdBgColor(String interstitialAdBgColor) {
        this.interstitialAdBgColor = interstitialAdBgColor;
    }

    public void setInterstitialAdBlockVideo(String interstitialAdBlockVideo) {
        this.interstitialAdBlockVideo = interstitialAdBlockVideo;
    }

    public void setInterstitialAdCTAColor(String interstitialAdCTAColor) {
        this.interstitialAdCTAColor = interstitialAdCTAColor;
    }

    public void setInterstitialAdCTANightColor(String interstitialAdCTANightColor) {
        this.interstitialAdCTANightColor = interstitialAdCTANightColor;
    }

    public void setInterstitialAdChoices(String interstitialAdChoices) {
        this.interstitialAdChoices = interstitialAdChoices;
    }

    public void setInterstitialAdCustomTargeting(Map<String,String> interstitialAdCustomTargeting) {
        this.interstitialAdCustomTargeting = interstitialAdCustomTargeting;
    }

    public void setInterstitialAdMode(String interstitialAdMode) {
        this.interstitialAdMode = interstitialAdMode;
    }

    public void setInterstitialAdNetwork(String interstitialAdNetwork) {
        this.interstitialAdNetwork = interstitialAdNetwork;
    }

    public void setInterstitialAdNightBgColor(String interstitialAdNightBgColor) {
        this.interstitialAdNightBgColor = interstitialAdNightBgColor;
    }

    public void setInterstitialAdSponsored(String interstitialAdSponsored) {
        this.interstitialAdSponsored = interstitialAdSponsored;
    }

    public void setInterstitialAdUnitId(String interstitialAdUnitId) {
        this.interstitialAdUnitId = interstitialAdUnitId;
    }
}
