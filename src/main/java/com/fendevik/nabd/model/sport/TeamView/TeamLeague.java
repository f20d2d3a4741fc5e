/*
 * Generic serializable holder for one league: its id, name, logo, a list of items of any type T,
 * and a remembered scroll position.
 */
package com.fendevik.nabd.model.sport.TeamView;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamLeague<T> implements Serializable {
    private String leagueId;
    private ArrayList<T> leagueItems;
    private String leagueLogo;
    private String leagueName;
    private int scrollingPosition;

    /**
     * Only the scroll position gets a value; id, name, logo and the item list stay null until set.
     */
    public TeamLeague(){
        scrollingPosition = 0;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public ArrayList<T> getLeagueItems() {
        return leagueItems;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getScrollingPosition() {
        return scrollingPosition;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getLeagueItems; serializing also needs each T element to be serializable.
     */
    public void setLeagueItems(ArrayList<T> leagueItems) {
        this.leagueItems = leagueItems;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setScrollingPosition(int scrollingPosition) {
        this.scrollingPosition = scrollingPosition;
    }
}
