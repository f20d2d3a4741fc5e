package com.fendevik.nabd.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A SpotX video ad inside an article body.
 */
public class InLineSxAd implements Serializable {

    private String inlineSXApiKey = "";
    private String inlineSXChannel = "";
    private Map<String,String> inlineSXCustomTargeting = new HashMap<>();
    private int inlineSXDeviceType;
    private int inlineSXHeight;
    private String inlineSXId = "";
    private String inlineSXLoop = "";
    private String inlineSXVPAID = "";
    private int inlineSXWidth;

    public void setInlineSXApiKey(String inlineSXApiKey) {
        this.inlineSXApiKey = inlineSXApiKey;
    }

    public void setInlineSXChannel(String inlineSXChannel) {
        this.inlineSXChannel = inlineSXChannel;
    }

    public void setInlineSXCustomTargeting(Map<String,String> inlineSXCustomTargeting) {
        this.inlineSXCustomTargeting = inlineSXCustomTargeting;
    }

    public void setInlineSXDeviceType(int inlineSXDeviceType) {
        this.inlineSXDeviceType = inlineSXDeviceType;
    }

    public void setInlineSXHeight(int inlineSXHeight) {
        this.inlineSXHeight = inlineSXHeight;
    }

    public void setInlineSXId(String inlineSXId) {
        this.inlineSXId = inlineSXId;
    }

    public void setInlineSXLoop(String inlineSXLoop) {
        this.inlineSXLoop = inlineSXLoop;
    }

    public void setInlineSXVPAID(String inlineSXVPAID) {
        this.inlineSXVPAID = inlineSXVPAID;
    }

    public void setInlineSXWidth(int inlineSXWidth) {
        this.inlineSXWidth = inlineSXWidth;
    }
}
