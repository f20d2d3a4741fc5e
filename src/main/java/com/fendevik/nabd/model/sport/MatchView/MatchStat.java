package com.fendevik.nabd.model.sport.MatchView;

import java.util.ArrayList;

/**
 * One statistic of both teams.
 */
public class MatchStat {

    private String circularIndicator = "";
    private String isPercentage = "";
    private String statName = "";
    private ArrayList<String> teamsStats = new ArrayList<>();

    public void setCircularIndicator(String circularIndicator) {
        this.circularIndicator = circularIndicator;
    }

    public void setIsPercentage(String isPercentage) {
        this.isPercentage = isPercentage;
    }

    public void setStatName(String statName) {
        this.statName = statName;
    }

    public void setTeamsStats(ArrayList<String> teamsStats) {
        this.teamsStats = teamsStats;
    }

    public String getIsPercentage() {
        return isPercentage;
    }

    public ArrayList<String> getTeamsStats() {
        return teamsStats;
    }

    public String getStatName() {
        return statName;
    }
}
