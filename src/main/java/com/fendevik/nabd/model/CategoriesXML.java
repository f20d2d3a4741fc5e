package com.fendevik.nabd.model;

import android.graphics.drawable.Drawable;
import java.util.ArrayList;

/**
 * The source categories answer: the categories and the "my sources" entry.
 */
public class CategoriesXML {

    private ArrayList<Category> categories = new ArrayList<>();
    private String indicator = "";
    private String mySourcesCatBackground = "";
    private transient Drawable mySourcesCatBackgroundSelector;
    private String mySourcesCatId = "";
    private String mySourcesCatImageURL = "";
    private String mySourcesCatName = "";
    private String separator = "";
    private String showMySources = "";
    private String flagNewSourcesId = "";
    private String minNumberOfFollows = "";
    private String showTutorial = "";

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public String getIndicator() {
        return indicator;
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    public String getMySourcesCatBackground() {
        return mySourcesCatBackground;
    }

    public void setMySourcesCatBackground(String mySourcesCatBackground) {
        this.mySourcesCatBackground = mySourcesCatBackground;
    }

    public Drawable getMySourcesCatBackgroundSelector() {
        return mySourcesCatBackgroundSelector;
    }

    public void setMySourcesCatBackgroundSelector(Drawable mySourcesCatBackgroundSelector) {
        this.mySourcesCatBackgroundSelector = mySourcesCatBackgroundSelector;
    }

    public String getMySourcesCatId() {
        return mySourcesCatId;
    }

    public void setMySourcesCatId(String mySourcesCatId) {
        this.mySourcesCatId = mySourcesCatId;
    }

    public String getMySourcesCatImageURL() {
        return mySourcesCatImageURL;
    }

    public void setMySourcesCatImageURL(String mySourcesCatImageURL) {
        this.mySourcesCatImageURL = mySourcesCatImageURL;
    }

    public String getMySourcesCatName() {
        return mySourcesCatName;
    }

    public void setMySourcesCatName(String mySourcesCatName) {
        this.mySourcesCatName = mySourcesCatName;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getShowMySources() {
        return showMySources;
    }

    public void setShowMySources(String showMySources) {
        this.showMySources = showMySources;
    }

    public void setFlagNewSourcesId(String flagNewSourcesId) {
        this.flagNewSourcesId = flagNewSourcesId;
    }

    public void setMinNumberOfFollows(String minNumberOfFollows) {
        this.minNumberOfFollows = minNumberOfFollows;
    }

    public void setShowTutorial(String showTutorial) {
        this.showTutorial = showTutorial;
    }
}
