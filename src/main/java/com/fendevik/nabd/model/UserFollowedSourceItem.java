package com.fendevik.nabd.model;

/**
 * A row of the followed sources list: a category header (viewType 70) or a source (71).
 */
public class UserFollowedSourceItem {

    private String categoryEditable = "";
    private String categoryId = "0";
    private String categoryImageUrl = "";
    private String categoryName = "";
    private String categoryType = "";
    private String hideSourceLogo = "";
    private String sourceCategoryId = "";
    private String sourceCategoryType = "";
    private String sourceDescription = "";
    private String sourceEditable = "";
    private String sourceId = "0";
    private String sourceImageUrl = "";
    private String sourceName = "";
    private String sourceScreenName = "";
    private String sourceTwitterId = "";
    private String sourceType = "";
    private String sourceUrl = "";
    private int viewType;
    private boolean mostRecent;

    public String getCategoryEditable() {
        return categoryEditable;
    }

    public void setCategoryEditable(String categoryEditable) {
        this.categoryEditable = categoryEditable;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryImageUrl() {
        return categoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        this.categoryImageUrl = categoryImageUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getHideSourceLogo() {
        return hideSourceLogo;
    }

    public void setHideSourceLogo(String hideSourceLogo) {
        this.hideSourceLogo = hideSourceLogo;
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

    public String getSourceScreenName() {
        return sourceScreenName;
    }

    public void setSourceScreenName(String sourceScreenName) {
        this.sourceScreenName = sourceScreenName;
    }

    public String getSourceTwitterId() {
        return sourceTwitterId;
    }

    public void setSourceTwitterId(String sourceTwitterId) {
        this.sourceTwitterId = sourceTwitterId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isMostRecent() {
        return mostRecent;
    }

    public void setMostRecent(boolean mostRecent) {
        this.mostRecent = mostRecent;
    }
}
