package com.fendevik.nabd.model;

/**
 * A source the user follows.
 */
public class UserFollowedSource {

    private String hideSourceLogo = "";
    private String screenName = "";
    private String sourceCategoryId = "";
    private String sourceCategoryType = "";
    private String sourceDescription = "";
    private String sourceEditable = "";
    private String sourceId = "0";
    private String sourceImageUrl = "";
    private String sourceName = "";
    private String twitterId = "";
    private String type = "";
    private String url = "";

    public String getHideSourceLogo() {
        return hideSourceLogo;
    }

    public void setHideSourceLogo(String hideSourceLogo) {
        this.hideSourceLogo = hideSourceLogo;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getSourceCategoryId() {
        return sourceCategoryId;
    }

    public void setSourceCategoryId(String sourceCategoryId) {
        this.sourceCategoryId = sourceCategoryId;
    }

    public String getSourceCategoryType() {
        return sourceCategoryType;
    }

    public void setSourceCategoryType(String sourceCategoryType) {
        this.sourceCategoryType = sourceCategoryType;
    }

    public String getSourceDescription() {
        return sourceDescription;
    }

    public void setSourceDescription(String sourceDescription) {
        this.sourceDescription = sourceDescription;
    }

    public String getSourceEditable() {
        return sourceEditable;
    }

    public void setSourceEditable(String sourceEditable) {
        this.sourceEditable = sourceEditable;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceImageUrl() {
        return sourceImageUrl;
    }

    public void setSourceImageUrl(String sourceImageUrl) {
        this.sourceImageUrl = sourceImageUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
