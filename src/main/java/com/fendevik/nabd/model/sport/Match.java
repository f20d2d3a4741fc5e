package com.fendevik.nabd.model.sport;

import java.io.Serializable;

/**
 * One match.
 */
public class Match implements Serializable {

    private String matchBottomInfo = "";
    private String matchComments = "0";
    private String matchId = "";
    private String matchStatus = "";
    private String matchStatusName = "";
    private String matchTeam1Flag = "";
    private String matchTeam1Id = "";
    private String matchTeam1Name = "";
    private String matchTeam2Flag = "";
    private String matchTeam2Id = "";
    private String matchTeam2Name = "";
    private String matchTopInfo = "";
    private String matchUpcoming = "";
    private String matchBeginWith = "";
    private String matchCompetitionName = "";
    private String matchGroupId = "";
    private String matchGroupName = "";
    private String matchInnerBottomInfo = "";
    private String matchRoundId = "";
    private String matchRoundName = "";
    private String matchShootoutStatus = "";
    private String matchStartDateLocal = "";
    private String matchStartTimeLocal = "";
    private String matchStatusId = "";
    private String matchTeam1NameEn = "";
    private String matchTeam1Score = "";
    private String matchTeam1ShootoutScore = "";
    private String matchTeam2NameEn = "";
    private String matchTeam2Score = "";
    private String matchTeam2ShootoutScore = "";
    private String matchTime = "";
    private String matchVenueCity = "";
    private String matchVenueName = "";

    public String getMatchBottomInfo() {
        return matchBottomInfo;
    }

    public void setMatchBottomInfo(String matchBottomInfo) {
        this.matchBottomInfo = matchBottomInfo;
    }

    public String getMatchComments() {
        return matchComments;
    }

    public void setMatchComments(String matchComments) {
        this.matchComments = matchComments;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getMatchStatusName() {
        return matchStatusName;
    }

    public void setMatchStatusName(String matchStatusName) {
        this.matchStatusName = matchStatusName;
    }

    public String getMatchTeam1Flag() {
        return matchTeam1Flag;
    }

    public void setMatchTeam1Flag(String matchTeam1Flag) {
        this.matchTeam1Flag = matchTeam1Flag;
    }

    public String getMatchTeam1Id() {
        return matchTeam1Id;
    }

    public void setMatchTeam1Id(String matchTeam1Id) {
        this.matchTeam1Id = matchTeam1Id;
    }

    public String getMatchTeam1Name() {
        return matchTeam1Name;
    }

    public void setMatchTeam1Name(String matchTeam1Name) {
        this.matchTeam1Name = matchTeam1Name;
    }

    public String getMatchTeam2Flag() {
        return matchTeam2Flag;
    }

    public void setMatchTeam2Flag(String matchTeam2Flag) {
        this.matchTeam2Flag = matchTeam2Flag;
    }

    public String getMatchTeam2Id() {
        return matchTeam2Id;
    }

    public void setMatchTeam2Id(String matchTeam2Id) {
        this.matchTeam2Id = matchTeam2Id;
    }

    public String getMatchTeam2Name() {
        return matchTeam2Name;
    }

    public void setMatchTeam2Name(String matchTeam2Name) {
        this.matchTeam2Name = matchTeam2Name;
    }

    public String getMatchTopInfo() {
        return matchTopInfo;
    }

    public void setMatchTopInfo(String matchTopInfo) {
        this.matchTopInfo = matchTopInfo;
    }

    public String getMatchUpcoming() {
        return matchUpcoming;
    }

    public void setMatchUpcoming(String matchUpcoming) {
        this.matchUpcoming = matchUpcoming;
    }

    public void setMatchBeginWith(String matchBeginWith) {
        this.matchBeginWith = matchBeginWith;
    }

    public void setMatchCompetitionName(String matchCompetitionName) {
        this.matchCompetitionName = matchCompetitionName;
    }

    public void setMatchGroupId(String matchGroupId) {
        this.matchGroupId = matchGroupId;
    }

    public void setMatchGroupName(String matchGroupName) {
        this.matchGroupName = matchGroupName;
    }

    public void setMatchInnerBottomInfo(String matchInnerBottomInfo) {
        this.matchInnerBottomInfo = matchInnerBottomInfo;
    }

    public void setMatchRoundId(String matchRoundId) {
        this.matchRoundId = matchRoundId;
    }

    public void setMatchRoundName(String matchRoundName) {
        this.matchRoundName = matchRoundName;
    }

    public void setMatchShootoutStatus(String matchShootoutStatus) {
        this.matchShootoutStatus = matchShootoutStatus;
    }

    public void setMatchStartDateLocal(String matchStartDateLocal) {
        this.matchStartDateLocal = matchStartDateLocal;
    }

    public void setMatchStartTimeLocal(String matchStartTimeLocal) {
        this.matchStartTimeLocal = matchStartTimeLocal;
    }

    public void setMatchStatusId(String matchStatusId) {
        this.matchStatusId = matchStatusId;
    }

    public void setMatchTeam1NameEn(String matchTeam1NameEn) {
        this.matchTeam1NameEn = matchTeam1NameEn;
    }

    public void setMatchTeam1Score(String matchTeam1Score) {
        this.matchTeam1Score = matchTeam1Score;
    }

    public void setMatchTeam1ShootoutScore(String matchTeam1ShootoutScore) {
        this.matchTeam1ShootoutScore = matchTeam1ShootoutScore;
    }

    public void setMatchTeam2NameEn(String matchTeam2NameEn) {
        this.matchTeam2NameEn = matchTeam2NameEn;
    }

    public void setMatchTeam2Score(String matchTeam2Score) {
        this.matchTeam2Score = matchTeam2Score;
    }

    public void setMatchTeam2ShootoutScore(String matchTeam2ShootoutScore) {
        this.matchTeam2ShootoutScore = matchTeam2ShootoutScore;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setMatchVenueCity(String matchVenueCity) {
        this.matchVenueCity = matchVenueCity;
    }

    public void setMatchVenueName(String matchVenueName) {
        this.matchVenueName = matchVenueName;
    }

    public String getMatchInnerBottomInfo() {
        return matchInnerBottomInfo;
    }

    public String getMatchTeam1Score() {
        return matchTeam1Score;
    }

    public String getMatchTeam2Score() {
        return matchTeam2Score;
    }

    public String getMatchTeam1ShootoutScore() {
        return matchTeam1ShootoutScore;
    }

    public String getMatchTeam2ShootoutScore() {
        return matchTeam2ShootoutScore;
    }

    public String getMatchShootoutStatus() {
        return matchShootoutStatus;
    }

    public String getMatchStatusId() {
        return matchStatusId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getMatchStartTimeLocal() {
        return matchStartTimeLocal;
    }
}
