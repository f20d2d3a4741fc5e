/*
 * Describes one news source as a serializable bean: ids and display text, image and link URLs,
 * counters and codes kept as strings, and booleans for follow state, verification, loading and how
 * the logo is drawn. Accessors read and write fields directly. equals, hashCode and toString cover
 * the same nineteen fields, thirteen strings and six booleans, and all three leave out
 * sourceNameShort, sourceTeam, fBtnStyle, appearHorizontally and horizontalSortOrder. Two sources
 * that differ only in those five fields therefore compare equal, hash alike and print alike.
 */
package com.fendevik.nabd.model;

import java.io.Serializable;

public class Source implements Serializable {

    private String sourceId;
    private String sourceName;
    private String sourceDescription;
    private String sourceImageUrl;
    private String sourceSelectedImageUrl;
    private String sourceUrl;
    private String twitterId;
    private String screenName;
    private String url;
    private String type;
    /**
     * Stored as text exactly as received; no parsing happens here.
     */
    private String followers;
    private boolean followed;
    private boolean verified;
    /**
     * Part of equals and hashCode, so toggling it changes whether this Source equals an earlier
     * copy of itself.
     */
    private boolean loading;
    private String newSource;
    private String sourceBackground;
    private boolean downloadedSourceLogo;
    private boolean hideSourceLogo;
    /**
     * The only boolean whose default, set in the constructor, is true.
     */
    private boolean leaveMarginWhenHidden;
    /**
     * These five take their defaults from initializers rather than the constructor and are outside
     * equals, hashCode and toString.
     */
    private String sourceNameShort = "";
    private String sourceTeam = "0";
    private String fBtnStyle = "";
    private String appearHorizontally = "0";
    /**
     * No initializer, so it starts at 0 like any int field.
     */
    private int horizontalSortOrder;

    /**
     * Leaves no string field null: ids, counters, type and newSource start as "0", names, text and
     * URLs as the empty string.
     */
    public Source() {
        sourceId = "0";
        sourceName = "";
        sourceDescription = "";
        sourceImageUrl = "";
        sourceSelectedImageUrl = "";
        sourceUrl = "";
        twitterId = "0";
        screenName = "";
        url = "";
        type = "0";
        followers = "0";
        newSource = "0";
        sourceBackground = "";
        loading = false;
        followed = false;
        verified = false;
        downloadedSourceLogo = false;
        hideSourceLogo = false;
        leaveMarginWhenHidden = true;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceDescription() {
        return sourceDescription;
    }

    public void setSourceDescription(String sourceDescription) {
        this.sourceDescription = sourceDescription;
    }

    public String getSourceImageUrl() {
        return sourceImageUrl;
    }

    public void setSourceImageUrl(String sourceImageUrl) {
        this.sourceImageUrl = sourceImageUrl;
    }

    public String getSourceSelectedImageUrl() {
        return sourceSelectedImageUrl;
    }

    public void setSourceSelectedImageUrl(String sourceSelectedImageUrl) {
        this.sourceSelectedImageUrl = sourceSelectedImageUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFollowers() {
        return followers;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isDownloadedSourceLogo() {
        return downloadedSourceLogo;
    }

    public void setDownloadedSourceLogo(boolean downloadedSourceLogo) {
        this.downloadedSourceLogo = downloadedSourceLogo;
    }

    public boolean isHideSourceLogo() {
        return hideSourceLogo;
    }

    public void setHideSourceLogo(boolean hideSourceLogo) {
        this.hideSourceLogo = hideSourceLogo;
    }

    public boolean isLeaveMarginWhenHidden() {
        return leaveMarginWhenHidden;
    }

    public void setLeaveMarginWhenHidden(boolean leaveMarginWhenHidden) {
        this.leaveMarginWhenHidden = leaveMarginWhenHidden;
    }

    public String getNewSource() {
        return newSource;
    }

    public void setNewSource(String newSource) {
        this.newSource = newSource;
    }

    public String getSourceBackground() {
        return sourceBackground;
    }

    public void setSourceBackground(String sourceBackground) {
        this.sourceBackground = sourceBackground;
    }

    public String getSourceNameShort() {
        return sourceNameShort;
    }

    public void setSourceNameShort(String sourceNameShort) {
        this.sourceNameShort = sourceNameShort;
    }

    public String getSourceTeam() {
        return sourceTeam;
    }

    public void setSourceTeam(String sourceTeam) {
        this.sourceTeam = sourceTeam;
    }

    public String getfBtnStyle() {
        return fBtnStyle;
    }

    public void setfBtnStyle(String fBtnStyle) {
        this.fBtnStyle = fBtnStyle;
    }

    public String getAppearHorizontally() {
        return appearHorizontally;
    }

    public void setAppearHorizontally(String appearHorizontally) {
        this.appearHorizontally = appearHorizontally;
    }

    public int getHorizontalSortOrder() {
        return horizontalSortOrder;
    }

    public void setHorizontalSortOrder(int horizontalSortOrder) {
        this.horizontalSortOrder = horizontalSortOrder;
    }

    /**
     * Prints the same nineteen fields that equals compares, so the output cannot tell apart
     * sources that differ only in the five later fields.
     */
    @Override
    public String toString() {
        return "Source{" +
                "sourceId='" + sourceId + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", sourceDescription='" + sourceDescription + '\'' +
                ", sourceImageUrl='" + sourceImageUrl + '\'' +
                ", sourceSelectedImageUrl='" + sourceSelectedImageUrl + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", twitterId='" + twitterId + '\'' +
                ", screenName='" + screenName + '\'' +
                ", url='" + url + '\'' +
                ", type='" + type + '\'' +
                ", followers='" + followers + '\'' +
                ", newSource='" + newSource + '\'' +
                ", sourceBackground='" + sourceBackground + '\'' +
                ", isLoading=" + loading +
                ", isFollowed=" + followed +
                ", isVerified=" + verified +
                ", isDownloadedSourceLogo=" + downloadedSourceLogo +
                ", hideSourceLogo=" + hideSourceLogo +
                ", leaveMarginWhenHidden=" + leaveMarginWhenHidden +
                '}';
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals a plain
     * Source.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Source source = (Source) o;

        // The six booleans are compared first as a cheap early exit before any string comparison.
        if (loading != source.loading) return false;
        if (followed != source.followed) return false;
        if (verified != source.verified) return false;
        if (downloadedSourceLogo != source.downloadedSourceLogo) return false;
        if (hideSourceLogo != source.hideSourceLogo) return false;
        if (leaveMarginWhenHidden != source.leaveMarginWhenHidden) return false;
        // Each string uses a null-safe test: two nulls match, while null against a non-null value
        // does not.
        if (sourceId != null ? !sourceId.equals(source.sourceId) : source.sourceId != null)
            return false;
        if (sourceName != null ? !sourceName.equals(source.sourceName) : source.sourceName != null)
            return false;
        if (sourceDescription != null ? !sourceDescription.equals(source.sourceDescription) : source.sourceDescription != null)
            return false;
        if (sourceImageUrl != null ? !sourceImageUrl.equals(source.sourceImageUrl) : source.sourceImageUrl != null)
            return false;
        if (sourceSelectedImageUrl != null ? !sourceSelectedImageUrl.equals(source.sourceSelectedImageUrl) : source.sourceSelectedImageUrl != null)
            return false;
        if (sourceUrl != null ? !sourceUrl.equals(source.sourceUrl) : source.sourceUrl != null)
            return false;
        if (twitterId != null ? !twitterId.equals(source.twitterId) : source.twitterId != null)
            return false;
        if (screenName != null ? !screenName.equals(source.screenName) : source.screenName != null)
            return false;
        if (url != null ? !url.equals(source.url) : source.url != null) return false;
        if (type != null ? !type.equals(source.type) : source.type != null) return false;
        if (followers != null ? !followers.equals(source.followers) : source.followers != null)
            return false;
        if (newSource != null ? !newSource.equals(source.newSource) : source.newSource != null)
            return false;
        // The last string comparison returns its result directly, so reaching here means all
        // earlier fields matched.
        return sourceBackground != null ? sourceBackground.equals(source.sourceBackground) : source.sourceBackground == null;

    }

    /**
     * Folds the fields in the same order as equals with result = 31 * result + h, counting a null
     * string as 0 and a boolean as 1 or 0; int arithmetic wraps silently on overflow. Worked
     * example: flipping only leaveMarginWhenHidden changes the hash by exactly 1, while flipping
     * only hideSourceLogo changes it by 31, since that term is multiplied by 31 once more.
     */
    @Override
    public int hashCode() {
        int result = sourceId != null ? sourceId.hashCode() : 0;
        result = 31 * result + (sourceName != null ? sourceName.hashCode() : 0);
        result = 31 * result + (sourceDescription != null ? sourceDescription.hashCode() : 0);
        result = 31 * result + (sourceImageUrl != null ? sourceImageUrl.hashCode() : 0);
        result = 31 * result + (sourceSelectedImageUrl != null ? sourceSelectedImageUrl.hashCode() : 0);
        result = 31 * result + (sourceUrl != null ? sourceUrl.hashCode() : 0);
        result = 31 * result + (twitterId != null ? twitterId.hashCode() : 0);
        result = 31 * result + (screenName != null ? screenName.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (followers != null ? followers.hashCode() : 0);
        result = 31 * result + (newSource != null ? newSource.hashCode() : 0);
        result = 31 * result + (sourceBackground != null ? sourceBackground.hashCode() : 0);
        // Mutable state such as loading and followed feeds the hash, so changing it while a Source
        // is a HashMap key or HashSet member leaves it filed under its old hash, and later lookups
        // miss it.
        result = 31 * result + (loading ? 1 : 0);
        result = 31 * result + (followed ? 1 : 0);
        result = 31 * result + (verified ? 1 : 0);
        result = 31 * result + (downloadedSourceLogo ? 1 : 0);
        result = 31 * result + (hideSourceLogo ? 1 : 0);
        result = 31 * result + (leaveMarginWhenHidden ? 1 : 0);
        return result;
    }
    
}
