package com.fendevik.nabd.model;

import java.io.Serializable;

/**
 * A news banner row of the feed.
 */
public class NewsBanner implements Serializable {

    private String articleImageUrl = "";
    private String newsBannerFeedTitle = "";
    private String newsBannerHeader = "";
    private String newsBannerHeight = "0";
    private String newsBannerHideGradient = "";
    private String newsBannerId = "";
    private String newsBannerKey = "";
    private String newsBannerSubtitle = "";
    private String newsBannerSubtitleIsDate = "";
    private String newsBannerTag = "";
    private String newsBannerTagColor = "";
    private String newsBannerTitle = "";
    private String newsBannerValue = "";
    private String newsBannerWidth = "0";
    private String newsBannerYouTubeKey = "";

    public String getArticleImageUrl() {
        return articleImageUrl;
    }

    public void setArticleImageUrl(String articleImageUrl) {
        this.articleImageUrl = articleImageUrl;
    }

    public String getNewsBannerFeedTitle() {
        return newsBannerFeedTitle;
    }

    public void setNewsBannerFeedTitle(String newsBannerFeedTitle) {
        this.newsBannerFeedTitle = newsBannerFeedTitle;
    }

    public String getNewsBannerHeader() {
        return newsBannerHeader;
    }

    public void setNewsBannerHeader(String newsBannerHeader) {
        this.newsBannerHeader = newsBannerHeader;
    }

    public String getNewsBannerHeight() {
        return newsBannerHeight;
    }

    public void setNewsBannerHeight(String newsBannerHeight) {
        this.newsBannerHeight = newsBannerHeight;
    }

    public String getNewsBannerHideGradient() {
        return newsBannerHideGradient;
    }

    public void setNewsBannerHideGradient(String newsBannerHideGradient) {
        this.newsBannerHideGradient = newsBannerHideGradient;
    }

    public String getNewsBannerId() {
        return newsBannerId;
    }

    public void setNewsBannerId(String newsBannerId) {
        this.newsBannerId = newsBannerId;
    }

    public String getNewsBannerKey() {
        return newsBannerKey;
    }

    public void setNewsBannerKey(String newsBannerKey) {
        this.newsBannerKey = newsBannerKey;
    }

    public String getNewsBannerSubtitle() {
        return newsBannerSubtitle;
    }

    public void setNewsBannerSubtitle(String newsBannerSubtitle) {
        this.newsBannerSubtitle = newsBannerSubtitle;
    }

    public String getNewsBannerSubtitleIsDate() {
        return newsBannerSubtitleIsDate;
    }

    public void setNewsBannerSubtitleIsDate(String newsBannerSubtitleIsDate) {
        this.newsBannerSubtitleIsDate = newsBannerSubtitleIsDate;
    }

    public String getNewsBannerTag() {
        return newsBannerTag;
    }

    public void setNewsBannerTag(String newsBannerTag) {
        this.newsBannerTag = newsBannerTag;
    }

    public String getNewsBannerTagColor() {
        return newsBannerTagColor;
    }

    public void setNewsBannerTagColor(String newsBannerTagColor) {
        this.newsBannerTagColor = newsBannerTagColor;
    }

    public String getNewsBannerTitle() {
        return newsBannerTitle;
    }

    public void setNewsBannerTitle(String newsBannerTitle) {
        this.newsBannerTitle = newsBannerTitle;
    }

    public String getNewsBannerValue() {
        return newsBannerValue;
    }

    public void setNewsBannerValue(String newsBannerValue) {
        this.newsBannerValue = newsBannerValue;
    }

    public String getNewsBannerWidth() {
        return newsBannerWidth;
    }

    public void setNewsBannerWidth(String newsBannerWidth) {
        this.newsBannerWidth = newsBannerWidth;
    }

    public String getNewsBannerYouTubeKey() {
        return newsBannerYouTubeKey;
    }

    public void setNewsBannerYouTubeKey(String newsBannerYouTubeKey) {
        this.newsBannerYouTubeKey = newsBannerYouTubeKey;
    }
}
