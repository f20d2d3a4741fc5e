package com.fendevik.nabd.model;

/**
 * The push status answer, with the settings that come with it.
 */
public class StatusWithParam {

    private String firstDayLocalNotif = "";
    private String firstDayLocalNotifDelay = "";
    private String firstDayLocalNotifMsg = "";
    private String matches = "";
    private String sports = "";
    private String status = "";
    private String topics = "";
    private String bottomTab = "";
    private String emailMethod = "";
    private String omVersion = "";
    private String openFeedResetInterval = "";
    private String openVideoListByCategoryResetInterval = "";
    private String openVideoListResetInterval = "";
    private String param = "";
    private String showAutoPlaySettings = "";
    private String showIndicator = "";
    private String showLcBtn = "";

    public String getFirstDayLocalNotif() {
        return firstDayLocalNotif;
    }

    public void setFirstDayLocalNotif(String firstDayLocalNotif) {
        this.firstDayLocalNotif = firstDayLocalNotif;
    }

    public String getFirstDayLocalNotifDelay() {
        return firstDayLocalNotifDelay;
    }

    public void setFirstDayLocalNotifDelay(String firstDayLocalNotifDelay) {
        this.firstDayLocalNotifDelay = firstDayLocalNotifDelay;
    }

    public String getFirstDayLocalNotifMsg() {
        return firstDayLocalNotifMsg;
    }

    public void setFirstDayLocalNotifMsg(String firstDayLocalNotifMsg) {
        this.firstDayLocalNotifMsg = firstDayLocalNotifMsg;
    }

    public String getMatches() {
        return matches;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public String getSports() {
        return sports;
    }

    public void setSports(String sports) {
        this.sports = sports;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTopics() {
        return topics;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    public void setBottomTab(String bottomTab) {
        this.bottomTab = bottomTab;
    }

    public void setEmailMethod(String emailMethod) {
        this.emailMethod = emailMethod;
    }

    public void setOmVersion(String omVersion) {
        this.omVersion = omVersion;
    }

    public void setOpenFeedResetInterval(String openFeedResetInterval) {
        this.openFeedResetInterval = openFeedResetInterval;
    }

    public void setOpenVideoListByCategoryResetInterval(String openVideoListByCategoryResetInterval) {
        this.openVideoListByCategoryResetInterval = openVideoListByCategoryResetInterval;
    }

    public void setOpenVideoListResetInterval(String openVideoListResetInterval) {
        this.openVideoListResetInterval = openVideoListResetInterval;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setShowAutoPlaySettings(String showAutoPlaySettings) {
        this.showAutoPlaySettings = showAutoPlaySettings;
    }

    public void setShowIndicator(String showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setShowLcBtn(String showLcBtn) {
        this.showLcBtn = showLcBtn;
    }
}
