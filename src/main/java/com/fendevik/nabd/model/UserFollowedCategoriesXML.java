package com.fendevik.nabd.model;

import java.util.ArrayList;

/**
 * The user's followed sources, grouped by category.
 */
public class UserFollowedCategoriesXML {

    private String maxRecentlyViewedSources = "0";
    private ArrayList<UserFollowedCategory> userFollowedCategories = new ArrayList<>();
    private String appVersion = "";
    private String nabdScreenName = "";

    public String getMaxRecentlyViewedSources() {
        return maxRecentlyViewedSources;
    }

    public void setMaxRecentlyViewedSources(String maxRecentlyViewedSources) {
        this.maxRecentlyViewedSources = maxRecentlyViewedSources;
    }

    public ArrayList<UserFollowedCategory> getUserFollowedCategories() {
        return userFollowedCategories;
    }

    public void setUserFollowedCategories(ArrayList<UserFollowedCategory> userFollowedCategories) {
        this.userFollowedCategories = userFollowedCategories;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setNabdScreenName(String nabdScreenName) {
        this.nabdScreenName = nabdScreenName;
    }
}
