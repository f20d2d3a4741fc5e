package com.fendevik.nabd.model.sport;

import java.io.Serializable;

/**
 * A day row between matches.
 */
public class MatchesTiming implements Serializable {

    private String matchesDay = "";
    private String matchesDayUpcoming = "";
    private String matchesDate = "";
    private String matchesDayBeginWith = "";

    public String getMatchesDay() {
        return matchesDay;
    }

    public void setMatchesDay(String matchesDay) {
        this.matchesDay = matchesDay;
    }

    public String getMatchesDayUpcoming() {
        return matchesDayUpcoming;
    }

    public void setMatchesDayUpcoming(String matchesDayUpcoming) {
        this.matchesDayUpcoming = matchesDayUpcoming;
    }

    public void setMatchesDate(String matchesDate) {
        this.matchesDate = matchesDate;
    }

    public void setMatchesDayBeginWith(String matchesDayBeginWith) {
        this.matchesDayBeginWith = matchesDayBeginWith;
    }
}
