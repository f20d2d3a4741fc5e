/*
 * Groups navigation items under one section, holding its type, column count, enabled flag, order,
 * badge count, title, description and link as strings, plus a Drawable icon and the item list. The
 * constructor prepares an empty item list that callers can fill through getItems or replace with
 * setItems.
 */
package com.fendevik.nabd.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class NavSection {

    private String type = "0";
    private String columns = "5";
    private String enabled = "1";
    private String order = "0";
    private String badgeCount = "0";
    private String title = "";
    private String description = "";
    private String link = "";
    private ArrayList<NavItem> items;
    private Drawable icon;

    /**
     * Field initializers run before this body, so link is first set to "" and then to null here. A
     * new section therefore reports a null link but an empty, non-null item list, while icon stays
     * null until setIcon.
     */
    public NavSection() {
        this.link = null;
        items = new ArrayList<>();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getColumns() {
        return columns;
    }

    public void setColumns(String columns) {
        this.columns = columns;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public ArrayList<NavItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<NavItem> items) {
        this.items = items;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(String badgeCount) {
        this.badgeCount = badgeCount;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
