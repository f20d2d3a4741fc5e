package com.fendevik.nabd.model.sport;

import java.io.Serializable;

/**
 * A header row between matches.
 */
public class MatchesHeader implements Serializable {

    private String matchesHeaderUpcoming = "";
    private String matchesHeaderBeginWith = "";
    private String matchesHeaderBgColor = "";
    private String matchesHeaderIcon = "";
    private String matchesHeaderTitle = "";
    private String matchesHeaderTitleColor = "";

    public String getMatchesHeaderUpcoming() {
        return matchesHeaderUpcoming;
    }

    public void setMatchesHeaderUpcoming(String matchesHeaderUpcoming) {
        this.matchesHeaderUpcoming = matchesHeaderUpcoming;
    }

    public void setMatchesHeaderBeginWith(String matchesHeaderBeginWith) {
        this.matchesHeaderBeginWith = matchesHeaderBeginWith;
    }

    public void setMatchesHeaderBgColor(String matchesHeaderBgColor) {
        this.matchesHeaderBgColor = matchesHeaderBgColor;
    }

    public void setMatchesHeaderIcon(String matchesHeaderIcon) {
        this.matchesHeaderIcon = matchesHeaderIcon;
    }

    public void setMatchesHeaderTitle(String matchesHeaderTitle) {
        this.matchesHeaderTitle = matchesHeaderTitle;
    }

    public void setMatchesHeaderTitleColor(String matchesHeaderTitleColor) {
        this.matchesHeaderTitleColor = matchesHeaderTitleColor;
    }

    public String getMatchesHeaderTitle() {
        return matchesHeaderTitle;
    }

    public String getMatchesHeaderIcon() {
        return matchesHeaderIcon;
    }

    public String getMatchesHeaderBgColor() {
        return matchesHeaderBgColor;
    }

    public String getMatchesHeaderTitleColor() {
        return matchesHeaderTitleColor;
    }
}
