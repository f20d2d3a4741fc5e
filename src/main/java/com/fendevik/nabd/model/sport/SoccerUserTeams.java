package com.fendevik.nabd.model.sport;

import com.fendevik.nabd.model.sport.MatchView.UserTeam;
import java.util.ArrayList;

/**
 * The feed's row of the user's teams.
 */
public class SoccerUserTeams {

    private String userTeamsTitle = "";
    private String showRecentClicks = "";
    private String showUserTeams = "";
    private ArrayList<UserTeam> userTeams = new ArrayList<>();

    public String getUserTeamsTitle() {
        return userTeamsTitle;
    }

    public void setUserTeamsTitle(String userTeamsTitle) {
        this.userTeamsTitle = userTeamsTitle;
    }

    public void setShowRecentClicks(String showRecentClicks) {
        this.showRecentClicks = showRecentClicks;
    }

    public void setShowUserTeams(String showUserTeams) {
        this.showUserTeams = showUserTeams;
    }

    public void setUserTeams(ArrayList<UserTeam> userTeams) {
        this.userTeams = userTeams;
    }

    public ArrayList<UserTeam> getUserTeams() {
        return userTeams;
    }
}
