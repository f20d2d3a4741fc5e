package com.fendevik.nabd.model.sport;

import com.fendevik.nabd.model.InterstitialAd;
import java.util.ArrayList;

/**
 * The competition screen's answer.
 */
public class CompetitionDetails {

    private Fixture fixture;
    private Groups groups;
    private ArrayList<InterstitialAd> interstitialAds = new ArrayList<>();
    private String newsTab = "";
    private String newsTabURL = "";
    private TopPlayers seaSonTopPlayers;

    public void setFixture(Fixture fixture) {
        this.fixture = fixture;
    }

    public void setGroups(Groups groups) {
        this.groups = groups;
    }

    public void setInterstitialAds(ArrayList<InterstitialAd> interstitialAds) {
        this.interstitialAds = interstitialAds;
    }

    public void setNewsTab(String newsTab) {
        this.newsTab = newsTab;
    }

    public void setNewsTabURL(String newsTabURL) {
        this.newsTabURL = newsTabURL;
    }

    public void setSeaSonTopPlayers(TopPlayers seaSonTopPlayers) {
        this.seaSonTopPlayers = seaSonTopPlayers;
    }
}
