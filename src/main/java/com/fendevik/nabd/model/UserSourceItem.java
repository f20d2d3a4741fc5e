/*
 * A serializable value object for one source entry shown under a user category: it carries
 * category fields, source fields, account fields such as screen name and follower count, and a few
 * display flags. Callers either build it empty and fill it through setters, or build it in one
 * step with the 21-argument constructor, then read it back through getters. The class itself does
 * no validation, parsing or formatting.
 */
package com.fendevik.nabd.model;

import java.io.Serializable;

/**
 * Every field is a String or a boolean, so default Java serialization covers the whole object
 * without custom read or write methods.
 */
public class UserSourceItem implements Serializable {
    /**
     * Kept as a String defaulting to "0" rather than a number; nothing here parses or checks it,
     * so any comparison happens in the caller.
     */
    private String ViewType;
    private String UserCategoryId;
    private String UserCategoryName;
    private String UserCategoryImageUrl;
    private String SourceId;
    private String SourceName;
    private String SourceDescription;
    private String SourceImageUrl;
    private String SourceSelectedImageUrl;
    private String SourceUrl;
    private String TwitterId;
    private String ScreenName;
    private String Url;
    private String Type;
    /**
     * The follower count is held as text and returned unchanged, so values such as "1200" and
     * "1.2K" are both stored exactly as given.
     */
    private String Followers;
    /**
     * The six flags below are plain mutable state with no link between them; for example, setting
     * hideSourceLogo does not change leaveMarginWhenHidden.
     */
    private boolean isLoading;
    private boolean isFollowed;
    private boolean isVerified;
    private boolean isDownloadedSourceLogo;
    private boolean hideSourceLogo;
    private boolean leaveMarginWhenHidden;

    /**
     * Gives each string a non-null default ("0" for the view type, category id and source id, ""
     * for the rest) so a fresh item can be read without null checks; only a setter or the full
     * constructor can later put null in.
     */
    public UserSourceItem(){
        this.ViewType = "0";
        this.UserCategoryId = "0";
        this.UserCategoryName = "";
        this.UserCategoryImageUrl = "";
        this.SourceId = "0";
        this.SourceName = "";
        this.SourceDescription = "";
        this.SourceImageUrl = "";
        this.SourceSelectedImageUrl = "";
        this.SourceUrl = "";
        this.TwitterId = "";
        this.ScreenName = "";
        this.Url = "";
        this.Type = "";
        this.Followers = "";
        this.isLoading = false;
        this.isFollowed = false;
        this.isVerified = false;
        this.isDownloadedSourceLogo = false;
        this.hideSourceLogo = false;
        // The only flag that starts true, so an item whose logo is hidden keeps its margin unless
        // a caller clears this.
        this.leaveMarginWhenHidden = true;
    }

    public String getFollowers() {
        return Followers;
    }

    public String getScreenName() {
        return ScreenName;
    }

    public String getSourceDescription() {
        return SourceDescription;
    }

    public String getSourceId() {
        return SourceId;
    }

    public String getSourceImageUrl() {
        return SourceImageUrl;
    }

    public String getSourceName() {
        return SourceName;
    }

    public String getSourceSelectedImageUrl() {
        return SourceSelectedImageUrl;
    }

    public String getSourceUrl() {
        return SourceUrl;
    }

    public String getTwitterId() {
        return TwitterId;
    }

    public String getType() {
        return Type;
    }

    public String getUrl() {
        return Url;
    }

    public String getUserCategoryId() {
        return UserCategoryId;
    }

    public String getUserCategoryImageUrl() {
        return UserCategoryImageUrl;
    }

    public String getUserCategoryName() {
        return UserCategoryName;
    }

    public String getViewType() {
        return ViewType;
    }

    /**
     * Shares its name with the field it returns, which Java allows because methods and fields live
     * in separate namespaces.
     */
    public boolean isDownloadedSourceLogo() {
        return isDownloadedSourceLogo;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isHideSourceLogo() {
        return hideSourceLogo;
    }

    public boolean isLeaveMarginWhenHidden() {
        return leaveMarginWhenHidden;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isVerified() {
        return isVerified;
    }

    /**
     * Setters store the value as given, with no null or range check.
     */
    public void setDownloadedSourceLogo(boolean downloadedSourceLogo) {
        isDownloadedSourceLogo = downloadedSourceLogo;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setFollowers(String followers) {
        Followers = followers;
    }

    public void setHideSourceLogo(boolean hideSourceLogo) {
        this.hideSourceLogo = hideSourceLogo;
    }

    public void setLeaveMarginWhenHidden(boolean leaveMarginWhenHidden) {
        this.leaveMarginWhenHidden = leaveMarginWhenHidden;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setScreenName(String screenName) {
        ScreenName = screenName;
    }

    public void setSourceDescription(String sourceDescription) {
        SourceDescription = sourceDescription;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    public void setSourceImageUrl(String sourceImageUrl) {
        SourceImageUrl = sourceImageUrl;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public void setSourceSelectedImageUrl(String sourceSelectedImageUrl) {
        SourceSelectedImageUrl = sourceSelectedImageUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        SourceUrl = sourceUrl;
    }

    public void setTwitterId(String twitterId) {
        TwitterId = twitterId;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setUserCategoryId(String userCategoryId) {
        UserCategoryId = userCategoryId;
    }

    public void setUserCategoryImageUrl(String userCategoryImageUrl) {
        UserCategoryImageUrl = userCategoryImageUrl;
    }

    public void setUserCategoryName(String userCategoryName) {
        UserCategoryName = userCategoryName;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public void setViewType(String viewType) {
        ViewType = viewType;
    }

    /**
     * Copies all 21 arguments straight into the fields in declaration order, with no defaults
     * applied, so a null argument stays null here, unlike with the no-arg constructor; because
     * fifteen parameters in a row are Strings, swapping two of them still compiles.
     */
    public UserSourceItem(String viewType, String userCategoryId, String userCategoryName, String userCategoryImageUrl,
                          String sourceId, String sourceName, String sourceDescription, String sourceImageUrl,
                          String sourceSelectedImageUrl, String sourceUrl, String twitterId, String screenName,
                          String url, String type, String followers, boolean isLoading, boolean isFollowed,
                          boolean isVerified, boolean isDownloadedSourceLogo, boolean hideSourceLogo,
                          boolean leaveMarginWhenHidden) {
        ViewType = viewType;
        UserCategoryId = userCategoryId;
        UserCategoryName = userCategoryName;
        UserCategoryImageUrl = userCategoryImageUrl;
        SourceId = sourceId;
        SourceName = sourceName;
        SourceDescription = sourceDescription;
        SourceImageUrl = sourceImageUrl;
        SourceSelectedImageUrl = sourceSelectedImageUrl;
        SourceUrl = sourceUrl;
        TwitterId = twitterId;
        ScreenName = screenName;
        Url = url;
        Type = type;
        Followers = followers;
        // The boolean parameters share their field names, so this. is needed here; the capitalised
        // String fields differ from their lower-case parameters and need no prefix.
        this.isLoading = isLoading;
        this.isFollowed = isFollowed;
        this.isVerified = isVerified;
        this.isDownloadedSourceLogo = isDownloadedSourceLogo;
        this.hideSourceLogo = hideSourceLogo;
        this.leaveMarginWhenHidden = leaveMarginWhenHidden;
    }
}
