package com.fendevik.nabd.model;

import java.io.Serializable;

/**
 * A live TV channel and how to play it.
 */
public class Channel implements Serializable {

    private String channelBrowserDismissAtVideoEnd = "";
    private String channelBrowserEnableScrolling = "";
    private String channelDirectLink = "";
    private String channelHeader = "";
    private String channelId = "0";
    private String channelImage = "";
    private String channelName = "";
    private String channelPlayerType = "";
    private String channelShowSmallBrowser = "";
    private String channelSize = "";
    private String channelSizeLand = "";
    private String channelSmallBrowserHeight = "";
    private String channelSticky = "";
    private String channelYoutube = "";
    private boolean mostRecent;
    private boolean notice;
    private String noticeText = "";
    private String redirectExtension = "";

    public String getChannelBrowserDismissAtVideoEnd() {
        return channelBrowserDismissAtVideoEnd;
    }

    public void setChannelBrowserDismissAtVideoEnd(String channelBrowserDismissAtVideoEnd) {
        this.channelBrowserDismissAtVideoEnd = channelBrowserDismissAtVideoEnd;
    }

    public String getChannelBrowserEnableScrolling() {
        return channelBrowserEnableScrolling;
    }

    public void setChannelBrowserEnableScrolling(String channelBrowserEnableScrolling) {
        this.channelBrowserEnableScrolling = channelBrowserEnableScrolling;
    }

    public String getChannelDirectLink() {
        return channelDirectLink;
    }

    public void setChannelDirectLink(String channelDirectLink) {
        this.channelDirectLink = channelDirectLink;
    }

    public String getChannelHeader() {
        return channelHeader;
    }

    public void setChannelHeader(String channelHeader) {
        this.channelHeader = channelHeader;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelPlayerType() {
        return channelPlayerType;
    }

    public void setChannelPlayerType(String channelPlayerType) {
        this.channelPlayerType = channelPlayerType;
    }

    public String getChannelShowSmallBrowser() {
        return channelShowSmallBrowser;
    }

    public void setChannelShowSmallBrowser(String channelShowSmallBrowser) {
        this.channelShowSmallBrowser = channelShowSmallBrowser;
    }

    public String getChannelSize() {
        return channelSize;
    }

    public void setChannelSize(String channelSize) {
        this.channelSize = channelSize;
    }

    public String getChannelSizeLand() {
        return channelSizeLand;
    }

    public void setChannelSizeLand(String channelSizeLand) {
        this.channelSizeLand = channelSizeLand;
    }

    public String getChannelSmallBrowserHeight() {
        return channelSmallBrowserHeight;
    }

    public void setChannelSmallBrowserHeight(String channelSmallBrowserHeight) {
        this.channelSmallBrowserHeight = channelSmallBrowserHeight;
    }

    public String getChannelSticky() {
        return channelSticky;
    }

    public void setChannelSticky(String channelSticky) {
        this.channelSticky = channelSticky;
    }

    public String getChannelYoutube() {
        return channelYoutube;
    }

    public void setChannelYoutube(String channelYoutube) {
        this.channelYoutube = channelYoutube;
    }

    public boolean getMostRecent() {
        return mostRecent;
    }

    public void setMostRecent(boolean mostRecent) {
        this.mostRecent = mostRecent;
    }

    public boolean getNotice() {
        return notice;
    }

    public void setNotice(boolean notice) {
        this.notice = notice;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;
    }

    public String getRedirectExtension() {
        return redirectExtension;
    }

    public void setRedirectExtension(String redirectExtension) {
        this.redirectExtension = redirectExtension;
    }
}
