package com.fendevik.nabd.model.sport.MatchView;

/**
 * The head of the match screen.
 */
public class MatchBasicInfo {

    private String matchId = "";
    private String bottomWhats = "";
    private String commentMaxChars = "";
    private String matchBottomInfo = "";
    private String matchComments = "0";
    private String matchCompetitionId = "";
    private String matchCompetitionName = "";
    private String matchInnerBottomInfo = "";
    private String matchRoundName = "";
    private String matchShootoutStatus = "";
    private String matchStartDateLocal = "";
    private String matchStartDateTimeLocal = "";
    private String matchStartTimeLocal = "";
    private String matchStatus = "";
    private String matchStatusId = "";
    private String matchStatusName = "";
    private String matchTab = "";
    private String matchTeam1Flag = "";
    private String matchTeam1Id = "";
    private String matchTeam1Name = "";
    private String matchTeam2Flag = "";
    private String matchTeam2Id = "";
    private String matchTeam2Name = "";
    private String matchTime = "";
    private String matchTitle = "";
    private String matchTopInfo = "";
    private String matchVenue = "";
    private String matchVenueCity = "";
    private String matchVenueName = "";
    private String showComments = "";

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setBottomWhats(String bottomWhats) {
        this.bottomWhats = bottomWhats;
    }

    public void setCommentMaxChars(String commentMaxChars) {
        this.commentMaxChars = commentMaxChars;
    }

    public void setMatchBottomInfo(String matchBottomInfo) {
        this.matchBottomInfo = matchBottomInfo;
    }

    public void setMatchComments(String matchComments) {
        this.matchComments = matchComments;
    }

    public void setMatchCompetitionId(String matchCompetitionId) {
        this.matchCompetitionId = matchCompetitionId;
    }

    public void setMatchCompetitionName(String matchCompetitionName) {
        this.matchCompetitionName = matchCompetitionName;
    }

    public void setMatchInnerBottomInfo(String matchInnerBottomInfo) {
        this.matchInnerBottomInfo = matchInnerBottomInfo;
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

    public void setMatchStartDateTimeLocal(String matchStartDateTimeLocal) {
        this.matchStartDateTimeLocal = matchStartDateTimeLocal;
    }

    public void setMatchStartTimeLocal(String matchStartTimeLocal) {
        this.matchStartTimeLocal = matchStartTimeLocal;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchStatusId(String matchStatusId) {
        this.matchStatusId = matchStatusId;
    }

    public void setMatchStatusName(String matchStatusName) {
        this.matchStatusName = matchStatusName;
    }

    public void setMatchTab(String matchTab) {
        this.matchTab = matchTab;
    }

    public void setMatchTeam1Flag(String matchTeam1Flag) {
        this.matchTeam1Flag = matchTeam1Flag;
    }

    public void setMatchTeam1Id(String matchTeam1Id) {
        this.matchTeam1Id = matchTeam1Id;
    }

    public void setMatchTeam1Name(String matchTeam1Name) {
        this.matchTeam1Name = matchTeam1Name;
    }

    public void setMatchTeam2Flag(String matchTeam2Flag) {
        this.matchTeam2Flag = matchTeam2Flag;
    }

    public void setMatchTeam2Id(String matchTeam2Id) {
        this.matchTeam2Id = matchTeam2Id;
    }

    public void setMatchTeam2Name(String matchTeam2Name) {
        this.matchTeam2Name = matchTeam2Name;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setMatchTitle(String matchTitle) {
        this.matchTitle = matchTitle;
    }

    public void setMatchTopInfo(String matchTopInfo) {
        this.matchTopInfo = matchTopInfo;
    }

    public void setMatchVenue(String matchVenue) {
        this.matchVenue = matchVenue;
    }

    public void setMatchVenueName(String matchVenueName) {
        this.matchVenueName = matchVenueName;
    }

    public void setMatchVenueCity(String matchVenueCity) {
        this.matchVenueCity = matchVenueCity;
    }

    public void setShowComments(String showComments) {
        this.showComments = showComments;
    }

    public String getMatchTopInfo() {
        return matchTopInfo;
    }

    public String getMatchInnerBottomInfo() {
        return matchInnerBottomInfo;
    }

    public String getMatchTeam1Name() {
        return matchTeam1Name;
    }

    public String getMatchTeam1Id() {
        return matchTeam1Id;
    }

    public String getMatchTeam1Flag() {
        return matchTeam1Flag;
    }

    public String getMatchTeam2Name() {
        return matchTeam2Name;
    }

    public String getMatchTeam2Id() {
        return matchTeam2Id;
    }

    public String getMatchTeam2Flag() {
        return matchTeam2Flag;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public String getMatchStatusId() {
        return matchStatusId;
    }

    public String getMatchStatusName() {
        return matchStatusName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getMatchTab() {
        return matchTab;
    }

    public String getShowComments() {
        return showComments;
    }

    public String getMatchComments() {
        return matchComments;
    }
}
