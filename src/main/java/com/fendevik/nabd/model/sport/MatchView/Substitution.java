package com.fendevik.nabd.model.sport.MatchView;

import java.util.ArrayList;

/**
 * A substitution.
 */
public class Substitution {

    private ArrayList<MatchPlayer> players = new ArrayList<>();
    private String substitutionTime = "";

    public void setPlayers(ArrayList<MatchPlayer> players) {
        this.players = players;
    }

    public void setSubstitutionTime(String substitutionTime) {
        this.substitutionTime = substitutionTime;
    }
}
