/*
 * Describes one navigation entry as a mutable bean: kind, name, url, label, count and position are
 * strings with defaults of "0" or empty, kept next to a selection flag, an optional Android
 * Drawable icon and an optional list of sub-category entries. Nothing is validated or derived, and
 * each getter returns what its setter last stored.
 */
package com.fendevik.nabd.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class NavItem {

    private String kind = "0";
    private String name = "";
    private String url = "";
    private String label = "";
    private String count = "0";
    private String position = "0";
    private boolean selected = false;
    private Drawable icon = null;
    /**
     * entries has no initializer, so getEntries returns null until setEntries runs, and callers
     * must check for null before iterating.
     */
    private ArrayList<SubCategory> entries;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<SubCategory> getEntries() {
        return entries;
    }

    public void setEntries(ArrayList<SubCategory> entries) {
        this.entries = entries;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
