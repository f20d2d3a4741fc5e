package com.fendevik.nabd.model;

/**
 * One button of the feed's quick actions row.
 */
public class FeedQuickAction {

    private Channel channel;
    private String quickActionEvent = "";
    private String quickActionId = "";
    private String quickActionInnerTitle = "";
    private String quickActionKey = "";
    private String quickActionTitle = "";
    private String quickActionValue = "";
    private String quickActionBadge = "";
    private String quickActionImageUrl = "";

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public String getQuickActionEvent() {
        return quickActionEvent;
    }

    public void setQuickActionEvent(String quickActionEvent) {
        this.quickActionEvent = quickActionEvent;
    }

    public String getQuickActionId() {
        return quickActionId;
    }

    public void setQuickActionId(String quickActionId) {
        this.quickActionId = quickActionId;
    }

    public String getQuickActionInnerTitle() {
        return quickActionInnerTitle;
    }

    public void setQuickActionInnerTitle(String quickActionInnerTitle) {
        this.quickActionInnerTitle = quickActionInnerTitle;
    }

    public String getQuickActionKey() {
        return quickActionKey;
    }

    public void setQuickActionKey(String quickActionKey) {
        this.quickActionKey = quickActionKey;
    }

    public String getQuickActionTitle() {
        return quickActionTitle;
    }

    public void setQuickActionTitle(String quickActionTitle) {
        this.quickActionTitle = quickActionTitle;
    }

    public String getQuickActionValue() {
        return quickActionValue;
    }

    public void setQuickActionValue(String quickActionValue) {
        this.quickActionValue = quickActionValue;
    }

    public void setQuickActionBadge(String quickActionBadge) {
        this.quickActionBadge = quickActionBadge;
    }

    public void setQuickActionImageUrl(String quickActionImageUrl) {
        this.quickActionImageUrl = quickActionImageUrl;
    }
}
