package com.fendevik.nabd.model.sport;

import java.io.Serializable;

/**
 * A team of a league table.
 */
public class Team implements Serializable {

    private String currentTeam = "";
    private String teamBeginWith = "";
    private String teamBgColor = "";
    private String teamFlag = "";
    private String teamGoalDifference = "";
    private String teamGoalsAgainst = "";
    private String teamGoalsFor = "";
    private String teamId = "";
    private String teamIndex = "";
    private String teamLosses = "";
    private String teamName = "";
    private String teamNameAbbr = "";
    private String teamNameEn = "";
    private String teamPlayed = "";
    private String teamPoints = "";
    private String teamTies = "";
    private String teamWins = "";

    public void setCurrentTeam(String currentTeam) {
        this.currentTeam = currentTeam;
    }

    public void setTeamBeginWith(String teamBeginWith) {
        this.teamBeginWith = teamBeginWith;
    }

    public void setTeamBgColor(String teamBgColor) {
        this.teamBgColor = teamBgColor;
    }

    public void setTeamFlag(String teamFlag) {
        this.teamFlag = teamFlag;
    }

    public void setTeamGoalDifference(String teamGoalDifference) {
        this.teamGoalDifference = teamGoalDifference;
    }

    public void setTeamGoalsAgainst(String teamGoalsAgainst) {
        this.teamGoalsAgainst = teamGoalsAgainst;
    }

    public void setTeamGoalsFor(String teamGoalsFor) {
        this.teamGoalsFor = teamGoalsFor;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamIndex(String teamIndex) {
        this.teamIndex = teamIndex;
    }

    public void setTeamLosses(String teamLosses) {
        this.teamLosses = teamLosses;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamNameAbbr(String teamNameAbbr) {
        this.teamNameAbbr = teamNameAbbr;
    }

    public void setTeamNameEn(String teamNameEn) {
        this.teamNameEn = teamNameEn;
    }

    public void setTeamPlayed(String teamPlayed) {
        this.teamPlayed = teamPlayed;
    }

    public void setTeamPoints(String teamPoints) {
        this.teamPoints = teamPoints;
    }

    public void setTeamTies(String teamTies) {
        this.teamTies = teamTies;
    }

    public void setTeamWins(String teamWins) {
        this.teamWins = teamWins;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamPoints() {
        return teamPoints;
    }

    public String getTeamIndex() {
        return teamIndex;
    }

    public String getTeamFlag() {
        return teamFlag;
    }

    public String getTeamPlayed() {
        return teamPlayed;
    }

    public String getTeamWins() {
        return teamWins;
    }

    public String getTeamTies() {
        return teamTies;
    }

    public String getTeamLosses() {
        return teamLosses;
    }

    public String getTeamGoalsFor() {
        return teamGoalsFor;
    }

    public String getTeamGoalsAgainst() {
        return teamGoalsAgainst;
    }

    public String getCurrentTeam() {
        return currentTeam;
    }
}
