package com.fendevik.nabd.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * An AdMob banner inside an article body.
 */
public class InlineAdmobAd implements Serializable {

    private String inlineAdmobAPSlotId = "";
    private Map<String,String> inlineAdmobCustomTargeting = new HashMap<>();
    private String inlineAdmobHeight = "";
    private String inlineAdmobId = "";
    private String inlineAdmobPubId = "";
    private String inlineAdmobWidth = "";

    public void setInlineAdmobAPSlotId(String inlineAdmobAPSlotId) {
        this.inlineAdmobAPSlotId = inlineAdmobAPSlotId;
    }

    public void setInlineAdmobCustomTargeting(Map<String,String> inlineAdmobCustomTargeting) {
        this.inlineAdmobCustomTargeting = inlineAdmobCustomTargeting;
    }

    public void setInlineAdmobHeight(String inlineAdmobHeight) {
        this.inlineAdmobHeight = inlineAdmobHeight;
    }

    public void setInlineAdmobId(String inlineAdmobId) {
        this.inlineAdmobId = inlineAdmobId;
    }

    public void setInlineAdmobPubId(String inlineAdmobPubId) {
        this.inlineAdmobPubId = inlineAdmobPubId;
    }

    public void setInlineAdmobWidth(String inlineAdmobWidth) {
        this.inlineAdmobWidth = inlineAdmobWidth;
    }
}
