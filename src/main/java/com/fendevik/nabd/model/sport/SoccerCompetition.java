package com.fendevik.nabd.model.sport;

import java.io.Serializable;

/**
 * A competition of the feed's competitions row.
 */
public class SoccerCompetition implements Serializable {

    private String competitionFeedUrl = "";
    private String competitionId = "";
    private String competitionInnerName = "";
    private String competitionOpenAs = "";
    private String competitionArea = "";
    private String competitionGender = "";
    private String competitionLogo = "";
    private String competitionName = "";
    private String competitionType = "";

    public String getCompetitionFeedUrl() {
        return competitionFeedUrl;
    }

    public void setCompetitionFeedUrl(String competitionFeedUrl) {
        this.competitionFeedUrl = competitionFeedUrl;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public String getCompetitionInnerName() {
        return competitionInnerName;
    }

    public void setCompetitionInnerName(String competitionInnerName) {
        this.competitionInnerName = competitionInnerName;
    }

    public String getCompetitionOpenAs() {
        return competitionOpenAs;
    }

    public void setCompetitionOpenAs(String competitionOpenAs) {
        this.competitionOpenAs = competitionOpenAs;
    }

    public void setCompetitionArea(String competitionArea) {
        this.competitionArea = competitionArea;
    }

    public void setCompetitionGender(String competitionGender) {
        this.competitionGender = competitionGender;
    }

    public void setCompetitionLogo(String competitionLogo) {
        this.competitionLogo = competitionLogo;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public void setCompetitionType(String competitionType) {
        this.competitionType = competitionType;
    }

    public String getCompetitionName() {
        return competitionName;
    }
}
