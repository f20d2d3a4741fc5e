/*
 * Holds one tile's data as a serializable bean made of seventeen strings, six booleans and a logo
 * Drawable. The constructor gives every string a non-null default, "0" for id, label, rank,
 * sortOrder, extra, priority and color and the empty string for the other ten. Among the booleans,
 * active starts true and the other five start false. Accessors read and write fields directly with
 * no conversion or checks.
 */
package com.fendevik.nabd.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class Tile implements Serializable {
    private String id;
    private String label;
    private String title;
    private String thumbnailUrl;
    /**
     * Rank and sortOrder are text, so comparing two of them with String.compareTo puts "10" before
     * "9"; parse them first for numeric order.
     */
    private String rank;
    private String description;
    private String url;
    private String category;
    private String tag;
    private String badge;
    private String sortOrder;
    private String subtitle;
    private String iconUrl;
    private String extra;
    private String priority;
    private String color;
    private String note;
    /**
     * Transient because a Drawable is not serializable: it is null from the constructor until
     * setLogo is called, and null again after the tile is serialized and read back.
     */
    private transient Drawable logo;
    private boolean selected;
    private boolean visible;
    private boolean enabled;
    private boolean pinned;
    private boolean premium;
    /**
     * The only flag that starts true; the other five start false.
     */
    private boolean active;

    /**
     * Every string gets a value here, so a reader never sees null unless a setter was passed null.
     */
    public Tile() {
        id = "0";
        label = "0";
        title = "";
        thumbnailUrl = "";
        rank = "0";
        description = "";
        url = "";
        category = "";
        tag = "";
        badge = "";
        sortOrder = "0";
        subtitle = "";
        iconUrl = "";
        extra = "0";
        priority = "0";
        color = "0";
        note = "";
        logo = null;

        selected = false;
        visible = false;
        enabled = false;
        pinned = false;
        premium = false;
        active = true;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRank() {
        return rank;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    /**
     * Returns the text as stored, which is "0" until setPriority is called.
     */
    public String getPriority() {
        return priority;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getId() {
        return id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Returns null until setLogo has been called on this instance, including on a tile rebuilt
     * from its serialized form.
     */
    public Drawable getLogo() {
        return logo;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


    public boolean isActive() {
        return active;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLogo(Drawable logo) {
        this.logo = logo;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
