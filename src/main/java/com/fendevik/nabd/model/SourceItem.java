package com.fendevik.nabd.model;

import android.graphics.drawable.Drawable;

/**
 * A row of a sources list: a subcategory header (viewType "header") or a source.
 */
public class SourceItem extends Source {

    private int promoted;
    private transient Drawable sourceBackgroundSelector;
    private String subCategoryName = "";
    private String viewType = "";
    private boolean lastSubItem;
    private int followOnClick;
    private int hideOnFollow;
    private String subCategoryId = "";
    private String subCategoryImageUrl = "";

    public int getPromoted() {
        return promoted;
    }

    public void setPromoted(int promoted) {
        this.promoted = promoted;
    }

    public Drawable getSourceBackgroundSelector() {
        return sourceBackgroundSelector;
    }

    public void setSourceBackgroundSelector(Drawable sourceBackgroundSelector) {
        this.sourceBackgroundSelector = sourceBackgroundSelector;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public boolean isLastSubItem() {
        return lastSubItem;
    }

    public void setLastSubItem(boolean lastSubItem) {
        this.lastSubItem = lastSubItem;
    }

    public void setFollowOnClick(int followOnClick) {
        this.followOnClick = followOnClick;
    }

    public void setHideOnFollow(int hideOnFollow) {
        this.hideOnFollow = hideOnFollow;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubCategoryImageUrl(String subCategoryImageUrl) {
        this.subCategoryImageUrl = subCategoryImageUrl;
    }
}
