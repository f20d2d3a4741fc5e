package com.fendevik.nabd.model.sport.MatchView;

import java.io.Serializable;

/**
 * A team the user follows.
 */
public class UserTeam implements Serializable {

    private String action = "";
    private String teamId = "";
    private String teamName = "";
    private String teamFlag = "";

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamFlag(String teamFlag) {
        this.teamFlag = teamFlag;
    }
}
