package com.fendevik.nabd.model.sport.TeamView;

import com.fendevik.nabd.model.InterstitialAd;
import com.fendevik.nabd.model.sport.Group;
import com.fendevik.nabd.model.sport.MatchView.MatchPlayer;
import com.fendevik.nabd.support.PositionArrayList;
import com.fendevik.support.core_api.model.ListItem;
import com.fendevik.support.native_ads.model.Ad;
import java.util.ArrayList;
import java.util.List;

/**
 * The team screen's answer.
 */
public class TeamDetails {

    private String followed = "";
    private ArrayList<InterstitialAd> interstitialAds = new ArrayList<>();
    private PositionArrayList<Object> matches;
    private String newsTab = "";
    private String newsTabURL = "";
    private String teamFlag = "";
    private String teamId = "";
    private String teamName = "";
    private ListItem<List<Ad>> topBanner;
    private ListItem<List<Ad>> bottomBanner;
    private ArrayList<Object> teamSquad = new ArrayList<>();
    private ArrayList<TeamLeague<Group>> teamStandings = new ArrayList<>();
    private ArrayList<TeamLeague<MatchPlayer>> topPlayers = new ArrayList<>();

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public void setInterstitialAds(ArrayList<InterstitialAd> interstitialAds) {
        this.interstitialAds = interstitialAds;
    }

    public void setMatches(PositionArrayList<Object> matches) {
        this.matches = matches;
    }

    public void setNewsTab(String newsTab) {
        this.newsTab = newsTab;
    }

    public void setNewsTabURL(String newsTabURL) {
        this.newsTabURL = newsTabURL;
    }

    public void setTeamFlag(String teamFlag) {
        this.teamFlag = teamFlag;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamSquad(ArrayList<Object> teamSquad) {
        this.teamSquad = teamSquad;
    }

    public void setTeamStandings(ArrayList<TeamLeague<Group>> teamStandings) {
        this.teamStandings = teamStandings;
    }

    public void setTopPlayers(ArrayList<TeamLeague<MatchPlayer>> topPlayers) {
        this.topPlayers = topPlayers;
    }

    public void setTopBanner(ListItem<List<Ad>> topBanner) {
        this.topBanner = topBanner;
    }

    public void setBottomBanner(ListItem<List<Ad>> bottomBanner) {
        this.bottomBanner = bottomBanner;
    }

    public String getFollowed() {
        return followed;
    }

    public PositionArrayList<Object> getMatches() {
        return matches;
    }

    public String getTeamFlag() {
        return teamFlag;
    }

    public String getTeamName() {
        return teamName;
    }

    public ArrayList<Object> getTeamSquad() {
        return teamSquad;
    }

    public ArrayList<TeamLeague<Group>> getTeamStandings() {
        return teamStandings;
    }

    public ListItem<List<Ad>> getTopBanner() {
        return topBanner;
    }

    public ListItem<List<Ad>> getBottomBanner() {
        return bottomBanner;
    }
}
