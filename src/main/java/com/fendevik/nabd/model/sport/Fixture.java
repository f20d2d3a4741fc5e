package com.fendevik.nabd.model.sport;

import com.fendevik.nabd.support.PositionArrayList;
import java.io.Serializable;

/**
 * A fixtures card: headers, day timings and matches.
 */
public class Fixture implements Serializable {

    private String fixtureFooter = "";
    private String fixtureFooterBgColor = "";
    private String fixtureFooterTextColor = "";
    private String fixtureFooterType = "";
    private String fixtureSubTitle = "";
    private String fixtureTitle = "";
    private String fixtureTitleBgColor = "";
    private String fixtureTitleBtnBgColor = "";
    private String fixtureTitleBtnText = "";
    private String fixtureTitleBtnTextColor = "";
    private String fixtureTitleTextColor = "";
    private String fixtureTitleType = "";
    private PositionArrayList<Object> matches;
    private String fixtureId = "";
    private String fixtureInnerTitle = "";

    public String getFixtureFooter() {
        return fixtureFooter;
    }

    public void setFixtureFooter(String fixtureFooter) {
        this.fixtureFooter = fixtureFooter;
    }

    public String getFixtureFooterBgColor() {
        return fixtureFooterBgColor;
    }

    public void setFixtureFooterBgColor(String fixtureFooterBgColor) {
        this.fixtureFooterBgColor = fixtureFooterBgColor;
    }

    public String getFixtureFooterTextColor() {
        return fixtureFooterTextColor;
    }

    public void setFixtureFooterTextColor(String fixtureFooterTextColor) {
        this.fixtureFooterTextColor = fixtureFooterTextColor;
    }

    public String getFixtureFooterType() {
        return fixtureFooterType;
    }

    public void setFixtureFooterType(String fixtureFooterType) {
        this.fixtureFooterType = fixtureFooterType;
    }

    public String getFixtureSubTitle() {
        return fixtureSubTitle;
    }

    public void setFixtureSubTitle(String fixtureSubTitle) {
        this.fixtureSubTitle = fixtureSubTitle;
    }

    public String getFixtureTitle() {
        return fixtureTitle;
    }

    public void setFixtureTitle(String fixtureTitle) {
        this.fixtureTitle = fixtureTitle;
    }

    public String getFixtureTitleBgColor() {
        return fixtureTitleBgColor;
    }

    public void setFixtureTitleBgColor(String fixtureTitleBgColor) {
        this.fixtureTitleBgColor = fixtureTitleBgColor;
    }

    public String getFixtureTitleBtnBgColor() {
        return fixtureTitleBtnBgColor;
    }

    public void setFixtureTitleBtnBgColor(String fixtureTitleBtnBgColor) {
        this.fixtureTitleBtnBgColor = fixtureTitleBtnBgColor;
    }

    public String getFixtureTitleBtnText() {
        return fixtureTitleBtnText;
    }

    public void setFixtureTitleBtnText(String fixtureTitleBtnText) {
        this.fixtureTitleBtnText = fixtureTitleBtnText;
    }

    public String getFixtureTitleBtnTextColor() {
        return fixtureTitleBtnTextColor;
    }

    public void setFixtureTitleBtnTextColor(String fixtureTitleBtnTextColor) {
        this.fixtureTitleBtnTextColor = fixtureTitleBtnTextColor;
    }

    public String getFixtureTitleTextColor() {
        return fixtureTitleTextColor;
    }

    public void setFixtureTitleTextColor(String fixtureTitleTextColor) {
        this.fixtureTitleTextColor = fixtureTitleTextColor;
    }

    public String getFixtureTitleType() {
        return fixtureTitleType;
    }

    public void setFixtureTitleType(String fixtureTitleType) {
        this.fixtureTitleType = fixtureTitleType;
    }

    public PositionArrayList<Object> getMatches() {
        return matches;
    }

    public void setMatches(PositionArrayList<Object> matches) {
        this.matches = matches;
    }

    public void setFixtureId(String fixtureId) {
        this.fixtureId = fixtureId;
    }

    public String getFixtureId() {
        return fixtureId;
    }

    public void setFixtureInnerTitle(String fixtureInnerTitle) {
        this.fixtureInnerTitle = fixtureInnerTitle;
    }

    public String getFixtureInnerTitle() {
        return fixtureInnerTitle;
    }
}
