package com.fendevik.nabd.model.sport.MatchView;

import com.fendevik.nabd.model.InterstitialAd;
import com.fendevik.support.core_api.model.ListItem;
import com.fendevik.support.native_ads.model.Ad;
import java.util.ArrayList;
import java.util.List;

/**
 * The match screen's answer.
 */
public class MatchDetails {

    private ListItem<List<Ad>> topBanner;
    private ListItem<List<Ad>> bottomBanner;
    private MatchBasicInfo matchBasicInfo;
    private Share matchShare;
    private ArrayList<InterstitialAd> interstitialAds = new ArrayList<>();
    private MatchFacts matchFacts;
    private ArrayList<MatchLiveEventGroup> matchLiveEvents = new ArrayList<>();
    private ArrayList<MatchStat> matchStats = new ArrayList<>();
    private MatchTeamsDetails matchTeamsDetails;
    private ArrayList<MatchViewTab> matchViewTabs = new ArrayList<>();

    public MatchBasicInfo getMatchBasicInfo() {
        return matchBasicInfo;
    }

    public void setMatchBasicInfo(MatchBasicInfo matchBasicInfo) {
        this.matchBasicInfo = matchBasicInfo;
    }

    public Share getMatchShare() {
        return matchShare;
    }

    public void setMatchShare(Share matchShare) {
        this.matchShare = matchShare;
    }

    public void setInterstitialAds(ArrayList<InterstitialAd> interstitialAds) {
        this.interstitialAds = interstitialAds;
    }

    public void setMatchFacts(MatchFacts matchFacts) {
        this.matchFacts = matchFacts;
    }

    public void setMatchLiveEvents(ArrayList<MatchLiveEventGroup> matchLiveEvents) {
        this.matchLiveEvents = matchLiveEvents;
    }

    public void setMatchStats(ArrayList<MatchStat> matchStats) {
        this.matchStats = matchStats;
    }

    public void setMatchTeamsDetails(MatchTeamsDetails matchTeamsDetails) {
        this.matchTeamsDetails = matchTeamsDetails;
    }

    public void setMatchViewTabs(ArrayList<MatchViewTab> matchViewTabs) {
        this.matchViewTabs = matchViewTabs;
    }

    public void setTopBanner(ListItem<List<Ad>> topBanner) {
        this.topBanner = topBanner;
    }

    public void setBottomBanner(ListItem<List<Ad>> bottomBanner) {
        this.bottomBanner = bottomBanner;
    }

    public MatchFacts getMatchFacts() {
        return matchFacts;
    }

    public ArrayList<MatchLiveEventGroup> getMatchLiveEvents() {
        return matchLiveEvents;
    }

    public ArrayList<MatchStat> getMatchStats() {
        return matchStats;
    }

    public MatchTeamsDetails getMatchTeamsDetails() {
        return matchTeamsDetails;
    }

    public ArrayList<MatchViewTab> getMatchViewTabs() {
        return matchViewTabs;
    }

    public ListItem<List<Ad>> getTopBanner() {
        return topBanner;
    }

    public ListItem<List<Ad>> getBottomBanner() {
        return bottomBanner;
    }

    public static class Share {

        private String bssSnap = "";
        private String moreSocialNetworksSignature = "";
        private String rtlMark = "";
        private String shareTitle = "";
        private String sharingUrl = "";
        private String tweetLength = "";
        private String tweetLinkLength = "";
        private String twitterSharingScreen = "";
        private String twitterSignature = "";
        private String whatsAppSignature = "";
        private String canShare = "";
        private String randomFlag = "";
        private String shareBottomInfo = "";
        private String shareTimeZone = "";
        private String shareTopInfo = "";
        private String sharingSignature = "";
        private ArrayList<Event> team1Events = new ArrayList<>();
        private ArrayList<Event> team2Events = new ArrayList<>();
        private String trackMatch = "";
        private String twitterScreenName = "";

        public String getBssSnap() {
            return bssSnap;
        }

        public void setBssSnap(String bssSnap) {
            this.bssSnap = bssSnap;
        }

        public String getMoreSocialNetworksSignature() {
            return moreSocialNetworksSignature;
        }

        public void setMoreSocialNetworksSignature(String moreSocialNetworksSignature) {
            this.moreSocialNetworksSignature = moreSocialNetworksSignature;
        }

        public String getRtlMark() {
            return rtlMark;
        }

        public void setRtlMark(String rtlMark) {
            this.rtlMark = rtlMark;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getSharingUrl() {
            return sharingUrl;
        }

        public void setSharingUrl(String sharingUrl) {
            this.sharingUrl = sharingUrl;
        }

        public String getTweetLength() {
            return tweetLength;
        }

        public void setTweetLength(String tweetLength) {
            this.tweetLength = tweetLength;
        }

        public String getTweetLinkLength() {
            return tweetLinkLength;
        }

        public void setTweetLinkLength(String tweetLinkLength) {
            this.tweetLinkLength = tweetLinkLength;
        }

        public String getTwitterSharingScreen() {
            return twitterSharingScreen;
        }

        public void setTwitterSharingScreen(String twitterSharingScreen) {
            this.twitterSharingScreen = twitterSharingScreen;
        }

        public String getTwitterSignature() {
            return twitterSignature;
        }

        public void setTwitterSignature(String twitterSignature) {
            this.twitterSignature = twitterSignature;
        }

        public String getWhatsAppSignature() {
            return whatsAppSignature;
        }

        public void setWhatsAppSignature(String whatsAppSignature) {
            this.whatsAppSignature = whatsAppSignature;
        }

        public String getCanShare() {
            return canShare;
        }

        public void setCanShare(String canShare) {
            this.canShare = canShare;
        }

        public void setRandomFlag(String randomFlag) {
            this.randomFlag = randomFlag;
        }

        public void setShareBottomInfo(String shareBottomInfo) {
            this.shareBottomInfo = shareBottomInfo;
        }

        public void setShareTimeZone(String shareTimeZone) {
            this.shareTimeZone = shareTimeZone;
        }

        public void setShareTopInfo(String shareTopInfo) {
            this.shareTopInfo = shareTopInfo;
        }

        public void setSharingSignature(String sharingSignature) {
            this.sharingSignature = sharingSignature;
        }

        public void setTeam1Events(ArrayList<Event> team1Events) {
            this.team1Events = team1Events;
        }

        public void setTeam2Events(ArrayList<Event> team2Events) {
            this.team2Events = team2Events;
        }

        public void setTrackMatch(String trackMatch) {
            this.trackMatch = trackMatch;
        }

        public void setTwitterScreenName(String twitterScreenName) {
            this.twitterScreenName = twitterScreenName;
        }

        public static class Event {

            private String eventTitle = "";
            private String eventType = "";

            public void setEventTitle(String eventTitle) {
                this.eventTitle = eventTitle;
            }

            public void setEventType(String eventType) {
                this.eventType = eventType;
            }
        }
    }
}
