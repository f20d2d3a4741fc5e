package com.fendevik.nabd.model.sport.MatchView;

/**
 * A tab of the match screen.
 */
public class MatchViewTab {

    private String matchViewTabAvailability = "";
    private String matchViewTabMessage = "";
    private String matchViewTabName = "";

    public void setMatchViewTabAvailability(String matchViewTabAvailability) {
        this.matchViewTabAvailability = matchViewTabAvailability;
    }

    public void setMatchViewTabMessage(String matchViewTabMessage) {
        this.matchViewTabMessage = matchViewTabMessage;
    }

    public void setMatchViewTabName(String matchViewTabName) {
        this.matchViewTabName = matchViewTabName;
    }

    public String getMatchViewTabName() {
        return matchViewTabName;
    }

    public String getMatchViewTabAvailability() {
        return matchViewTabAvailability;
    }

    public String getMatchViewTabMessage() {
        return matchViewTabMessage;
    }
}
