package com.fendevik.nabd.model.sport.MatchView;

import java.util.ArrayList;

/**
 * One live event of a match.
 */
public class MatchLiveEvent {

    private String liveEventIcon = "";
    private String liveEventName = "";
    private String liveEventScore = "";
    private String liveEventTeamId = "";
    private String liveEventType = "";
    private String liveEventComment = "";
    private String liveEventId = "";
    private ArrayList<MatchPlayer> liveEventPlayers = new ArrayList<>();
    private String liveEventTeamFlag = "";
    private String liveEventTeamName = "";
    private String liveEventTime = "";

    public String getLiveEventIcon() {
        return liveEventIcon;
    }

    public void setLiveEventIcon(String liveEventIcon) {
        this.liveEventIcon = liveEventIcon;
    }

    public String getLiveEventName() {
        return liveEventName;
    }

    public void setLiveEventName(String liveEventName) {
        this.liveEventName = liveEventName;
    }

    public String getLiveEventScore() {
        return liveEventScore;
    }

    public void setLiveEventScore(String liveEventScore) {
        this.liveEventScore = liveEventScore;
    }

    public String getLiveEventTeamId() {
        return liveEventTeamId;
    }

    public void setLiveEventTeamId(String liveEventTeamId) {
        this.liveEventTeamId = liveEventTeamId;
    }

    public String getLiveEventType() {
        return liveEventType;
    }

    public void setLiveEventType(String liveEventType) {
        this.liveEventType = liveEventType;
    }

    public void setLiveEventComment(String liveEventComment) {
        this.liveEventComment = liveEventComment;
    }

    public void setLiveEventId(String liveEventId) {
        this.liveEventId = liveEventId;
    }

    public void setLiveEventPlayers(ArrayList<MatchPlayer> liveEventPlayers) {
        this.liveEventPlayers = liveEventPlayers;
    }

    public void setLiveEventTeamFlag(String liveEventTeamFlag) {
        this.liveEventTeamFlag = liveEventTeamFlag;
    }

    public void setLiveEventTeamName(String liveEventTeamName) {
        this.liveEventTeamName = liveEventTeamName;
    }

    public void setLiveEventTime(String liveEventTime) {
        this.liveEventTime = liveEventTime;
    }

    public ArrayList<MatchPlayer> getLiveEventPlayers() {
        return liveEventPlayers;
    }
}
