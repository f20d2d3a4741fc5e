package com.fendevik.nabd.model;

import java.io.Serializable;

/**
 * The id and count are strings defaulting to "0". Only rank is an int, so sorting by rank needs no
 * parsing.
 */
public class Category implements Serializable {

    private String id;
    private String name;
    private String imageUrl;
    private String count;
    private int rank;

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
}
