package com.fendevik.nabd.model.sport.MatchView;

import java.util.ArrayList;

/**
 * Officials and venue of a match.
 */
public class MatchFacts {

    private ArrayList<MatchOfficial> matchOfficials = new ArrayList<>();
    private MatchVenue matchVenue;

    public void setMatchOfficials(ArrayList<MatchOfficial> matchOfficials) {
        this.matchOfficials = matchOfficials;
    }

    public void setMatchVenue(MatchVenue matchVenue) {
        this.matchVenue = matchVenue;
    }

    public ArrayList<MatchOfficial> getMatchOfficials() {
        return matchOfficials;
    }

    public MatchVenue getMatchVenue() {
        return matchVenue;
    }
}
