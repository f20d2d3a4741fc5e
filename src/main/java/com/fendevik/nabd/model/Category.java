/*
 * Holds one category as a serializable bean: an id, name, image URL, count and rank, several flags
 * kept as text, a background selector Drawable, and two lists, one of SubCategory and one of
 * Source, that start empty. Every accessor reads or writes its field directly, with no checks or
 * conversion. The categoryId, categoryName and categoryImageUrl pairs reach the same three fields
 * as getId, getName and getImageUrl, so a value set through either form is seen through both.
 */
package com.fendevik.nabd.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable {

    private String id;
    private String name;
    private String imageUrl;
    /**
     * Kept as a String exactly as given; nothing here parses it, so numeric work needs a
     * conversion first.
     */
    private String count;
    private int rank;
    private String categoryDescription = "";
    private String categoryBackground = "";
    /**
     * Transient because a Drawable is not serializable: it is skipped when the category is
     * serialized and comes back null, so it has to be set again after a round trip.
     */
    private transient Drawable categoryBackgroundSelector;
    /**
     * These four flags are stored as text with "0" as the default, not as booleans.
     */
    private String categoryHasNewSources = "0";
    private String categoryHorizontal = "0";
    private String categoryTeams = "0";
    private String searchable = "0";
    private boolean downloadedCatImage;
    /**
     * Both lists start empty, so their getters return a list rather than null unless a setter was
     * passed null.
     */
    private ArrayList<SubCategory> subCategories = new ArrayList<>();
    private ArrayList<Source> sortedHorizontalSources = new ArrayList<>();

    /**
     * Field initializers run before this body, so the flag strings and the lists are already set;
     * the body only gives the five core fields non-null defaults.
     */
    public Category() {
        id = "0";
        name = "";
        imageUrl = "";
        count = "0";
        rank = 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    // The feed calls id, name and imageUrl categoryId, categoryName and categoryImageUrl.
    public String getCategoryId() {
        return id;
    }

    public void setCategoryId(String categoryId) {
        this.id = categoryId;
    }

    public String getCategoryName() {
        return name;
    }

    public void setCategoryName(String categoryName) {
        this.name = categoryName;
    }

    public String getCategoryImageUrl() {
        return imageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        this.imageUrl = categoryImageUrl;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public String getCategoryBackground() {
        return categoryBackground;
    }

    public void setCategoryBackground(String categoryBackground) {
        this.categoryBackground = categoryBackground;
    }

    public Drawable getCategoryBackgroundSelector() {
        return categoryBackgroundSelector;
    }

    public void setCategoryBackgroundSelector(Drawable categoryBackgroundSelector) {
        this.categoryBackgroundSelector = categoryBackgroundSelector;
    }

    public String getCategoryHasNewSources() {
        return categoryHasNewSources;
    }

    public void setCategoryHasNewSources(String categoryHasNewSources) {
        this.categoryHasNewSources = categoryHasNewSources;
    }

    public String getCategoryHorizontal() {
        return categoryHorizontal;
    }

    public void setCategoryHorizontal(String categoryHorizontal) {
        this.categoryHorizontal = categoryHorizontal;
    }

    public void setCategoryTeams(String categoryTeams) {
        this.categoryTeams = categoryTeams;
    }

    public String getSearchable() {
        return searchable;
    }

    public void setSearchable(String searchable) {
        this.searchable = searchable;
    }

    public boolean isDownloadedCatImage() {
        return downloadedCatImage;
    }

    public void setDownloadedCatImage(boolean downloadedCatImage) {
        this.downloadedCatImage = downloadedCatImage;
    }

    /**
     * Returns the live list, not a copy, so adding to or removing from it changes this category.
     */
    public ArrayList<SubCategory> getSubCategories() {
        return subCategories;
    }

    /**
     * Keeps the caller's list reference itself, so later changes made through either reference are
     * seen by both.
     */
    public void setSubCategories(ArrayList<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }

    /**
     * Returns the live list, like getSubCategories; sorting or editing it in place changes what
     * this category holds.
     */
    public ArrayList<Source> getSortedHorizontalSources() {
        return sortedHorizontalSources;
    }

    public void setSortedHorizontalSources(ArrayList<Source> sortedHorizontalSources) {
        this.sortedHorizontalSources = sortedHorizontalSources;
    }
}
