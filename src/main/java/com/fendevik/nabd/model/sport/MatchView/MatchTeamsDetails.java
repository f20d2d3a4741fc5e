package com.fendevik.nabd.model.sport.MatchView;

import java.util.ArrayList;

/**
 * Line-ups, benches, substitutions and coaches of both teams.
 */
public class MatchTeamsDetails {

    private ArrayList<ArrayList<MatchPlayer>> teamLineups = new ArrayList<>();
    private ArrayList<ArrayList<TeamCoach>> teamsCoaches = new ArrayList<>();
    private ArrayList<ArrayList<MatchPlayer>> teamsSubsOnBench = new ArrayList<>();
    private ArrayList<ArrayList<Substitution>> teamsSubstitutions = new ArrayList<>();

    public void setTeamLineups(ArrayList<ArrayList<MatchPlayer>> teamLineups) {
        this.teamLineups = teamLineups;
    }

    public void setTeamsCoaches(ArrayList<ArrayList<TeamCoach>> teamsCoaches) {
        this.teamsCoaches = teamsCoaches;
    }

    public void setTeamsSubsOnBench(ArrayList<ArrayList<MatchPlayer>> teamsSubsOnBench) {
        this.teamsSubsOnBench = teamsSubsOnBench;
    }

    public void setTeamsSubstitutions(ArrayList<ArrayList<Substitution>> teamsSubstitutions) {
        this.teamsSubstitutions = teamsSubstitutions;
    }

    public ArrayList<ArrayList<MatchPlayer>> getTeamLineups() {
        return teamLineups;
    }

    public ArrayList<ArrayList<MatchPlayer>> getTeamsSubsOnBench() {
        return teamsSubsOnBench;
    }

    public ArrayList<ArrayList<TeamCoach>> getTeamsCoaches() {
        return teamsCoaches;
    }
}
