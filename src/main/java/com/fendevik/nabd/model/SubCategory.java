/*
 * Holds a subcategory: an id, name and image URL plus a list of Source objects. The subCategory
 * accessors reach the same three fields as the short ones. equals and hashCode take in the sources
 * list, so two subcategories are equal only if their lists hold equal Source objects, by
 * Source.equals, in the same order.
 */
package com.fendevik.nabd.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SubCategory implements Serializable {

    private String id;
    private String name;
    private String imageUrl;
    /**
     * Not initialized, so it stays null until setSources is called, and getSources returns null
     * before then.
     */
    private ArrayList<Source> sources;

    public SubCategory() {
        id = "0";
        name = "";
        imageUrl = "";
    }

    public String getId() {
        return id;
    }

    /**
     * Stores the given list reference; later changes to that list also change this object's
     * equality and hash.
     */
    public void setSources(ArrayList<Source> sources) {
        this.sources = sources;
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

    // The feed calls id, name and imageUrl subCategoryId, subCategoryName and subCategoryImageUrl.
    public String getSubCategoryId() {
        return id;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.id = subCategoryId;
    }

    public String getSubCategoryName() {
        return name;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.name = subCategoryName;
    }

    public String getSubCategoryImageUrl() {
        return imageUrl;
    }

    public void setSubCategoryImageUrl(String subCategoryImageUrl) {
        this.imageUrl = subCategoryImageUrl;
    }

    public ArrayList<Source> getSources() {
        return sources;
    }

    /**
     * Embeds the list's own text form, built from each Source's toString, or the word null when no
     * list was set.
     */
    @Override
    public String toString() {
        return "SubCategory [subCategoryId=" + id + ", subCategoryName=" + name
                + ", subCategoryImageUrl=" + imageUrl + ", sources=" + sources + "]";
    }

    /**
     * The List hash of sources is built from every Source's hashCode, so it changes whenever any
     * contained source changes; a null list contributes 0.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((sources == null) ? 0 : sources.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((imageUrl == null) ? 0 : imageUrl.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SubCategory other = (SubCategory) obj;
        // A null list and an empty list are not equal here: null matches only null.
        if (sources == null) {
            if (other.sources != null)
                return false;
        } else if (!sources.equals(other.sources))
            return false;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        if (imageUrl == null) {
            if (other.imageUrl != null)
                return false;
        } else if (!imageUrl.equals(other.imageUrl))
            return false;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        return true;
    }
}
