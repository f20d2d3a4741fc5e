package com.fendevik.nabd.model;

import java.util.ArrayList;

/**
 * A category of the user's followed sources.
 */
public class UserFollowedCategory {

    private String categoryId = "0";
    private String categoryImageUrl = "";
    private String categoryName = "";
    private String categoryType = "";
    private String editable = "";
    private ArrayList<UserFollowedSource> userPrineTia = new ArrayList<>();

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

    public String getEditable() {
        return editable;
    }

    public void setEditable(String editable) {
        this.editable = editable;
    }

    public ArrayList<UserFollowedSource> getUserPrineTia() {
        return userPrineTia;
    }

    public void setUserPrineTia(ArrayList<UserFollowedSource> userPrineTia) {
        this.userPrineTia = userPrineTia;
    }
}
