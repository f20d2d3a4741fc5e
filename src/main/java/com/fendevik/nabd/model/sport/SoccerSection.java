package com.fendevik.nabd.model.sport;

import java.util.ArrayList;

/**
 * A soccer section (teams to pick).
 */
public class SoccerSection {

    private String sectionId = "";
    private String sectionName = "";
    private ArrayList<SoccerCategory> soccerCategories = new ArrayList<>();

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSoccerCategories(ArrayList<SoccerCategory> soccerCategories) {
        this.soccerCategories = soccerCategories;
    }

    public String getSectionName() {
        return sectionName;
    }

    public ArrayList<SoccerCategory> getSoccerCategories() {
        return soccerCategories;
    }
}
