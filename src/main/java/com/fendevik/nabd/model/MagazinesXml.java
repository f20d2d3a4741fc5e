package com.fendevik.nabd.model;

import java.util.ArrayList;

/**
 * The magazines answer.
 */
public class MagazinesXml {

    private String tag = "";
    private String displayAfterDays = "";
    private ArrayList<Magazine> mMagazines = new ArrayList<>();

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getdisplayAfterDays() {
        return displayAfterDays;
    }

    public void setdisplayAfterDays(String displayAfterDays) {
        this.displayAfterDays = displayAfterDays;
    }

    public ArrayList<Magazine> getmMagazines() {
        return mMagazines;
    }

    public void setmMagazines(ArrayList<Magazine> mMagazines) {
        this.mMagazines = mMagazines;
    }
}
