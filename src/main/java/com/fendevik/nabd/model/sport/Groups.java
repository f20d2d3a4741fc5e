package com.fendevik.nabd.model.sport;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A league table card.
 */
public class Groups implements Serializable {

    private String groupsFooter = "";
    private String groupsFooterBgColor = "";
    private String groupsFooterTextColor = "";
    private String groupsFooterType = "";
    private ArrayList<Group> groupsList = new ArrayList<>();
    private String groupsSubTitle = "";
    private String groupsTitle = "";
    private String groupsTitleBgColor = "";
    private String groupsTitleBtnBgColor = "";
    private String groupsTitleBtnText = "";
    private String groupsTitleBtnTextColor = "";
    private String groupsTitleTextColor = "";
    private String groupsTitleType = "";
    private String groupsId = "";
    private String groupsInnerTitle = "";

    public String getGroupsFooter() {
        return groupsFooter;
    }

    public void setGroupsFooter(String groupsFooter) {
        this.groupsFooter = groupsFooter;
    }

    public String getGroupsFooterBgColor() {
        return groupsFooterBgColor;
    }

    public void setGroupsFooterBgColor(String groupsFooterBgColor) {
        this.groupsFooterBgColor = groupsFooterBgColor;
    }

    public String getGroupsFooterTextColor() {
        return groupsFooterTextColor;
    }

    public void setGroupsFooterTextColor(String groupsFooterTextColor) {
        this.groupsFooterTextColor = groupsFooterTextColor;
    }

    public String getGroupsFooterType() {
        return groupsFooterType;
    }

    public void setGroupsFooterType(String groupsFooterType) {
        this.groupsFooterType = groupsFooterType;
    }

    public ArrayList<Group> getGroupsList() {
        return groupsList;
    }

    public void setGroupsList(ArrayList<Group> groupsList) {
        this.groupsList = groupsList;
    }

    public String getGroupsSubTitle() {
        return groupsSubTitle;
    }

    public void setGroupsSubTitle(String groupsSubTitle) {
        this.groupsSubTitle = groupsSubTitle;
    }

    public String getGroupsTitle() {
        return groupsTitle;
    }

    public void setGroupsTitle(String groupsTitle) {
        this.groupsTitle = groupsTitle;
    }

    public String getGroupsTitleBgColor() {
        return groupsTitleBgColor;
    }

    public void setGroupsTitleBgColor(String groupsTitleBgColor) {
        this.groupsTitleBgColor = groupsTitleBgColor;
    }

    public String getGroupsTitleBtnBgColor() {
        return groupsTitleBtnBgColor;
    }

    public void setGroupsTitleBtnBgColor(String groupsTitleBtnBgColor) {
        this.groupsTitleBtnBgColor = groupsTitleBtnBgColor;
    }

    public String getGroupsTitleBtnText() {
        return groupsTitleBtnText;
    }

    public void setGroupsTitleBtnText(String groupsTitleBtnText) {
        this.groupsTitleBtnText = groupsTitleBtnText;
    }

    public String getGroupsTitleBtnTextColor() {
        return groupsTitleBtnTextColor;
    }

    public void setGroupsTitleBtnTextColor(String groupsTitleBtnTextColor) {
        this.groupsTitleBtnTextColor = groupsTitleBtnTextColor;
    }

    public String getGroupsTitleTextColor() {
        return groupsTitleTextColor;
    }

    public void setGroupsTitleTextColor(String groupsTitleTextColor) {
        this.groupsTitleTextColor = groupsTitleTextColor;
    }

    public String getGroupsTitleType() {
        return groupsTitleType;
    }

    public void setGroupsTitleType(String groupsTitleType) {
        this.groupsTitleType = groupsTitleType;
    }

    public void setGroupsId(String groupsId) {
        this.groupsId = groupsId;
    }

    public String getGroupsId() {
        return groupsId;
    }

    public void setGroupsInnerTitle(String groupsInnerTitle) {
        this.groupsInnerTitle = groupsInnerTitle;
    }

    public String getGroupsInnerTitle() {
        return groupsInnerTitle;
    }
}
