package com.fendevik.nabd.model.sport;

import com.fendevik.nabd.model.InterstitialAd;
import com.fendevik.support.core_api.model.ListItem;
import com.fendevik.support.native_ads.model.Ad;
import java.util.ArrayList;
import java.util.List;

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
    private ListItem<List<Ad>> topBanner;
    private ListItem<List<Ad>> bottomBanner;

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

    public void setTopBanner(ListItem<List<Ad>> topBanner) {
        this.topBanner = topBanner;
    }

    public void setBottomBanner(ListItem<List<Ad>> bottomBanner) {
        this.bottomBanner = bottomBanner;
    }

    public Fixture getFixture() {
        return fixture;
    }

    public Groups getGroups() {
        return groups;
    }

    public TopPlayers getSeaSonTopPlayers() {
        return seaSonTopPlayers;
    }

    public ListItem<List<Ad>> getTopBanner() {
        return topBanner;
    }

    public ListItem<List<Ad>> getBottomBanner() {
        return bottomBanner;
    }
}
