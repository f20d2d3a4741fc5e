/*
 * Stores a set of usage tallies as digit strings that start at "0", plus a free-form string map
 * for further named values, and can be written with Java serialization. Getters and setters pass
 * values through untouched, and the class itself does no counting or arithmetic.
 */
package com.fendevik.nabd.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and copies serialized under the old shape then fail to deserialize.
 */
public class UsageCounters implements Serializable {

    private String launchCount = "0";

    private String articleCount = "0";

    private String sourceCount = "0";

    private String pushCount = "0";

    private String popupCount = "0";

    private String clickCount = "0";

    private String fullScreenCount = "0";

    private String sessionCount = "0";

    private String backgroundCount = "0";

    /**
     * Starts as an empty HashMap, and setValues stores any Map by reference. Serializing this
     * object then needs that map and its contents to be serializable.
     */
    private Map<String, String> values = new HashMap<>();

    public String getLaunchCount() {
        return launchCount;
    }

    public void setLaunchCount(String launchCount) {
        this.launchCount = launchCount;
    }

    public String getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(String articleCount) {
        this.articleCount = articleCount;
    }

    public String getSourceCount() {
        return sourceCount;
    }

    public void setSourceCount(String sourceCount) {
        this.sourceCount = sourceCount;
    }

    public String getPushCount() {
        return pushCount;
    }

    public void setPushCount(String pushCount) {
        this.pushCount = pushCount;
    }

    public String getPopupCount() {
        return popupCount;
    }

    public void setPopupCount(String popupCount) {
        this.popupCount = popupCount;
    }

    public String getClickCount() {
        return clickCount;
    }

    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }

    public String getFullScreenCount() {
        return fullScreenCount;
    }

    public void setFullScreenCount(String fullScreenCount) {
        this.fullScreenCount = fullScreenCount;
    }

    public String getSessionCount() {
        return sessionCount;
    }

    public void setSessionCount(String sessionCount) {
        this.sessionCount = sessionCount;
    }

    public String getBackgroundCount() {
        return backgroundCount;
    }

    public void setBackgroundCount(String backgroundCount) {
        this.backgroundCount = backgroundCount;
    }

    public Map<String, String> getValues() {
        return values;
    }

    public void setValues(Map<String, String> values) {
        this.values = values;
    }
}
