package com.fendevik.nabd.model;

/**
 * A tab of the feed.
 */
public class Tab {

    private String tabId = "";
    private String tabTitle = "";
    private String tabURL = "";

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public void setTabURL(String tabURL) {
        this.tabURL = tabURL;
    }
}
