package com.fendevik.nabd.model.sport;

import java.util.ArrayList;

/**
 * The feed's competitions row.
 */
public class SoccerCompetitions {

    private String competitionsTitle = "";
    private String showCompetitions = "";
    private String showRecentClicks = "";
    private ArrayList<SoccerCompetition> soccerCompetitions = new ArrayList<>();

    public String getCompetitionsTitle() {
        return competitionsTitle;
    }

    public void setCompetitionsTitle(String competitionsTitle) {
        this.competitionsTitle = competitionsTitle;
    }

    public String getShowCompetitions() {
        return showCompetitions;
    }

    public void setShowCompetitions(String showCompetitions) {
        this.showCompetitions = showCompetitions;
    }

    public void setShowRecentClicks(String showRecentClicks) {
        this.showRecentClicks = showRecentClicks;
    }

    public void setSoccerCompetitions(ArrayList<SoccerCompetition> soccerCompetitions) {
        this.soccerCompetitions = soccerCompetitions;
    }

    public ArrayList<SoccerCompetition> getSoccerCompetitions() {
        return soccerCompetitions;
    }
}
