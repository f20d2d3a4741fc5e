package com.fendevik.nabd.model;

import java.io.Serializable;

/**
 * One magazine of the magazines screen.
 */
public class Magazine implements Serializable {

    private String imageUrl = "";
    private String magazineUrl = "";
    private String name = "";
    private String showNabdWord = "0";
    private String size = "";
    private String sizeLand = "";
    private String catID = "";
    private String id = "";

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMagazineUrl() {
        return magazineUrl;
    }

    public void setMagazineUrl(String magazineUrl) {
        this.magazineUrl = magazineUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowNabdWord() {
        return showNabdWord;
    }

    public void setShowNabdWord(String showNabdWord) {
        this.showNabdWord = showNabdWord;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSizeLand() {
        return sizeLand;
    }

    public void setSizeLand(String sizeLand) {
        this.sizeLand = sizeLand;
    }

    public void setCatID(String catID) {
        this.catID = catID;
    }

    public void setID(String id) {
        this.id = id;
    }
}
