package com.fendevik.nabd.model.sport;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A top scorers card.
 */
public class TopPlayers implements Serializable {

    private ArrayList<Player> playersByGoal = new ArrayList<>();
    private String topPlayersCellFooter = "";
    private String topPlayersCellFooterBgColor = "";
    private String topPlayersCellFooterTextColor = "";
    private String topPlayersCellFooterType = "";
    private String topPlayersCellSubTitle = "";
    private String topPlayersCellTitle = "";
    private String topPlayersCellTitleBgColor = "";
    private String topPlayersCellTitleBtnBgColor = "";
    private String topPlayersCellTitleBtnText = "";
    private String topPlayersCellTitleBtnTextColor = "";
    private String topPlayersCellTitleTextColor = "";
    private String topPlayersCellTitleType = "";
    private String topPlayersCellId = "";
    private String topPlayersCellInnerTitle = "";

    public ArrayList<Player> getPlayersByGoal() {
        return playersByGoal;
    }

    public void setPlayersByGoal(ArrayList<Player> playersByGoal) {
        this.playersByGoal = playersByGoal;
    }

    public String getTopPlayersCellFooter() {
        return topPlayersCellFooter;
    }

    public void setTopPlayersCellFooter(String topPlayersCellFooter) {
        this.topPlayersCellFooter = topPlayersCellFooter;
    }

    public String getTopPlayersCellFooterBgColor() {
        return topPlayersCellFooterBgColor;
    }

    public void setTopPlayersCellFooterBgColor(String topPlayersCellFooterBgColor) {
        this.topPlayersCellFooterBgColor = topPlayersCellFooterBgColor;
    }

    public String getTopPlayersCellFooterTextColor() {
        return topPlayersCellFooterTextColor;
    }

    public void setTopPlayersCellFooterTextColor(String topPlayersCellFooterTextColor) {
        this.topPlayersCellFooterTextColor = topPlayersCellFooterTextColor;
    }

    public String getTopPlayersCellFooterType() {
        return topPlayersCellFooterType;
    }

    public void setTopPlayersCellFooterType(String topPlayersCellFooterType) {
        this.topPlayersCellFooterType = topPlayersCellFooterType;
    }

    public String getTopPlayersCellSubTitle() {
        return topPlayersCellSubTitle;
    }

    public void setTopPlayersCellSubTitle(String topPlayersCellSubTitle) {
        this.topPlayersCellSubTitle = topPlayersCellSubTitle;
    }

    public String getTopPlayersCellTitle() {
        return topPlayersCellTitle;
    }

    public void setTopPlayersCellTitle(String topPlayersCellTitle) {
        this.topPlayersCellTitle = topPlayersCellTitle;
    }

    public String getTopPlayersCellTitleBgColor() {
        return topPlayersCellTitleBgColor;
    }

    public void setTopPlayersCellTitleBgColor(String topPlayersCellTitleBgColor) {
        this.topPlayersCellTitleBgColor = topPlayersCellTitleBgColor;
    }

    public String getTopPlayersCellTitleBtnBgColor() {
        return topPlayersCellTitleBtnBgColor;
    }

    public void setTopPlayersCellTitleBtnBgColor(String topPlayersCellTitleBtnBgColor) {
        this.topPlayersCellTitleBtnBgColor = topPlayersCellTitleBtnBgColor;
    }

    public String getTopPlayersCellTitleBtnText() {
        return topPlayersCellTitleBtnText;
    }

    public void setTopPlayersCellTitleBtnText(String topPlayersCellTitleBtnText) {
        this.topPlayersCellTitleBtnText = topPlayersCellTitleBtnText;
    }

    public String getTopPlayersCellTitleBtnTextColor() {
        return topPlayersCellTitleBtnTextColor;
    }

    public void setTopPlayersCellTitleBtnTextColor(String topPlayersCellTitleBtnTextColor) {
        this.topPlayersCellTitleBtnTextColor = topPlayersCellTitleBtnTextColor;
    }

    public String getTopPlayersCellTitleTextColor() {
        return topPlayersCellTitleTextColor;
    }

    public void setTopPlayersCellTitleTextColor(String topPlayersCellTitleTextColor) {
        this.topPlayersCellTitleTextColor = topPlayersCellTitleTextColor;
    }

    public String getTopPlayersCellTitleType() {
        return topPlayersCellTitleType;
    }

    public void setTopPlayersCellTitleType(String topPlayersCellTitleType) {
        this.topPlayersCellTitleType = topPlayersCellTitleType;
    }

    public void setTopPlayersCellId(String topPlayersCellId) {
        this.topPlayersCellId = topPlayersCellId;
    }

    public String getTopPlayersCellId() {
        return topPlayersCellId;
    }

    public void setTopPlayersCellInnerTitle(String topPlayersCellInnerTitle) {
        this.topPlayersCellInnerTitle = topPlayersCellInnerTitle;
    }

    public String getTopPlayersCellInnerTitle() {
        return topPlayersCellInnerTitle;
    }
}
