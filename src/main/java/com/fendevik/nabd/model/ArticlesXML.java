/*
 * Carries a large bundle of settings-style values and content as a mutable bean: most values are
 * strings with preset defaults, kept next to the article list, a few other lists and maps, and
 * nested objects for quick actions, soccer data and a source profile channel. Outside code fills
 * it through setters and reads it through getters. Nothing here validates, converts or links
 * values, so numeric and on/off settings stay as text and reading them as numbers is left to
 * callers. Collections and nested objects are stored and returned by reference, so the object
 * shares state with whoever set or fetched them. toString, equals and hashCode each cover a
 * different subset of the fields, as noted at each method.
 */
package com.fendevik.nabd.model;

import com.fendevik.nabd.model.sport.SoccerCompetitions;
import com.fendevik.nabd.model.sport.SoccerUserTeams;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * No constructor is declared, so the implicit no-argument one is the only way to create an
 * instance. Every default comes from the field initializers, which run in declaration order before
 * any setter can be called. A fresh object therefore already holds a full set of values, except
 * for the fields left without an initializer, which start as null.
 */
public class ArticlesXML {
    /**
     * Flag-style settings default to "0" or "1" and free-text or link settings to an empty string;
     * these defaults stay in effect for any value a caller never sets. No setter rejects other
     * text, so a flag may end up holding anything, null included.
     */
    private String popup = "0";
    private String popupUrl = "";
    private String newVersion = "0";
    private String newVersionUrl = "";
    private String registerUser = "0";
    private String pushStatus = "0";
    private String pushToken = "";
    private String splashUrl = "";
    private String splashUrlLandscape = "";
    private String underPressure = "0";
    /**
     * Settings whose defaults are digit strings, such as "30" here, are held as text like
     * everything else; the class never parses them, so a non-numeric value passes through
     * unchanged to whichever code reads it.
     */
    private String maxArticles = "30";
    private String enablePushVibration = "1";
    private String smartLock = "0";
    private String showIndicator = "1";
    private String askForPush = "1";
    private String feedFlag = "";
    private String serviceRun = "1";
    private String serviceSec = "3600";
    private String notificationsCounter = "0";
    private String flagNewSources = "0";
    private String flagNewSourcesId = "0";
    /**
     * The on/off value and its companion time value are separate fields and nothing here ties them
     * together, so setting refreshingArticlesTime leaves refreshingArticles as it was and the
     * reverse.
     */
    private String refreshingArticles = "1";
    private String refreshingArticlesTime = "180";
    /**
     * The interstitial flag, unit id, counter, extras and targeting map are independent fields;
     * setting a unit id does not switch the interstitial flag, which stays "0" until
     * setInterstitial is called.
     */
    private String interstitial = "0";
    private String interstitialUnitId = "";
    private String interstitialCounter = "0";
    private String interstitialExtras = "0";
    /**
     * Starts as an empty HashMap so a fresh object returns a usable map.
     * setInterstitialCustomTargeting stores whatever map it receives, null included, and equals
     * and hashCode both handle a null map, matching it only to another null.
     */
    private Map<String, String> interstitialCustomTargeting = new HashMap<>();
    /**
     * Several parallel full-screen popup settings follow, each an on/off value plus an id or
     * targeting data. The class keeps them side by side and nothing here picks among them or
     * checks that more than one is switched on.
     */
    private String fullScreenPopup = "0";
    private String fullScreenPopupUnitId = "";
    private String fullScreenPopupExtras = "0";
    private Map<String, String> fullScreenPopupCustomTargeting = new HashMap<>();
    private String facebookFullscreenPopup = "0";
    private String facebookFullscreenPopupPlacementId = "";
    private String mopubFullScreenPopup = "0";
    private String mopubFullScreenPopupUnitId = "";
    private String fullScreenPopupBeginWith = "AdMob";
    private String backgroundTime = "5";
    /**
     * localNotifications and tabs have no initializer, so they are null until their setters run.
     * getLocalNotifications can return null, toString prints "null" for them, and equals and
     * hashCode treat a null list as its own value.
     */
    private ArrayList<LocalNotification> localNotifications;
    private ArrayList<Tab> tabs;
    private String localNotificationStatus = "1";
    private String localNotificationTitle = "";
    private String localNotificationTime = "1209600";
    private String localNotificationRepeat = "2419200";
    private String showAppBadge = "0";
    private String appBadgeCount = "1";
    private String appBadgeTime = "15";
    private String showSourceProfile = "0";
    /**
     * Text fields of the source profile such as name, description and image or banner links
     * default to "0", not to an empty string. Code that treats an empty value as unset will
     * therefore see "0" as a real value until a setter replaces it.
     */
    private String sourceProfileId = "0";
    private String sourceProfileName = "0";
    private String sourceProfileDescription = "0";
    private String sourceProfileImageUrl = "0";
    private String sourceProfileBannerUrl = "0";
    private String sourceProfilePushStatus = "0";
    private String sourceProfileUserPushStatus = "0";
    private String sourceProfileFollowers = "0";
    private String sourceProfileFollowed = "0";
    private String profileVerifiedSource = "0";
    private String sourceProfileHideSourceLogo = "0";
    private String sourceProfileHideFollowers = "0";
    private String moreFromThisSourceTitle="";
    /**
     * The only primitive among the settings, so it can never be null; its accessors are
     * isSourceProfileLoading and setIsSourceProfileLoading, and equals checks it before any string
     * field.
     */
    private boolean sourceProfileLoading = false;
    /**
     * feedQuickActions, soccerCompetitions, soccerUserTeams and sourceProfileChannel have no
     * initializer and stay null until set, and their getters hand back that null as is. None of
     * these four takes part in equals, hashCode or toString.
     */
    private FeedQuickActions feedQuickActions;
    private SoccerCompetitions soccerCompetitions;
    private SoccerUserTeams soccerUserTeams;
    private Channel sourceProfileChannel;
    private String sourceProfileLive = "";
    private String sourceProfileYoutubeKey = "";
    /**
     * The fields from here to the end of the list default to an empty string rather than "0". None
     * of them is printed by toString or mixed into hashCode.
     */
    private String alMaxFullScreenPopup = "";
    private String alMaxFullScreenPopupUnitId = "";
    private String bottomTab = "";
    /**
     * comments and interstitialAds start as empty lists, so they are non-null unless a caller
     * passes null to their setters. equals compares them element by element, in order.
     */
    private ArrayList<Comment> comments = new ArrayList<>();
    private String emailMethod = "";
    private String feedTitle = "";
    private String forceLogout = "";
    private String fullScreenPopupAPSVideo = "";
    private String fullScreenPopupAPSlotId = "";
    private String fullscreenPopupMode = "";
    private String interstitialAPSVideo = "";
    private String interstitialAPSlotId = "";
    private ArrayList<InterstitialAd> interstitialAds = new ArrayList<>();
    private String omVersion = "";
    private String openFeedResetInterval = "";
    private String openVideoListByCategoryResetInterval = "";
    private String openVideoListResetInterval = "";
    private String showAutoPlaySettings = "";
    private String showDeleteAccountInSettings = "";
    private String showLcBtn = "";
    private String showNewsletterInSettings = "";
    private String showSoundSettings = "";
    private String showTroubleshootInSettings = "";
    private String showWeatherInSettings = "";
    private String sportsBadge = "";
    private String sportsBadgeHours = "";
    private String userInteractions = "";

    public String getPopup() {
        return popup;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    public String getPopupUrl() {
        return popupUrl;
    }

    public void setPopupUrl(String popupUrl) {
        this.popupUrl = popupUrl;
    }

    public String getNewVersion() {
        return newVersion;
    }

    /**
     * Spelled with a lowercase v, unlike getNewVersion and the field. Tools that pair accessors by
     * property name will not link this setter to that getter, so callers must use this exact
     * spelling; setNewversionUrl follows the same pattern.
     */
    public void setNewversion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public void setNewversionUrl(String newVersionUrl) {
        this.newVersionUrl = newVersionUrl;
    }

    public String getRegisterUser() {
        return registerUser;
    }

    public void setRegisterUser(String registerUser) {
        this.registerUser = registerUser;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getSplashUrl() {
        return splashUrl;
    }

    public void setSplashUrl(String splashUrl) {
        this.splashUrl = splashUrl;
    }

    public String getSplashUrlLandscape() {
        return splashUrlLandscape;
    }

    public void setSplashUrlLandscape(String splashUrlLandscape) {
        this.splashUrlLandscape = splashUrlLandscape;
    }

    public void setUnderPressure(String underPressure) {
        this.underPressure = underPressure;
    }

    public String getMaxArticles() {
        return maxArticles;
    }

    public void setMaxArticles(String maxArticles) {
        this.maxArticles = maxArticles;
    }

    public String getEnablePushVibration() {
        return enablePushVibration;
    }

    /**
     * Returns the text exactly as stored, "3600" by default. Turning it into a number, and coping
     * with a value that is not one, is up to the caller.
     */
    public String getServiceSec() {
        return serviceSec;
    }

    public void setEnablePushVibration(String enablePushVibration) {
        this.enablePushVibration = enablePushVibration;
    }

    public String getSmartLock() {
        return smartLock;
    }

    public void setServiceSec(String serviceSec) {
        this.serviceSec = serviceSec;
    }

    public String getShowIndicator() {
        return showIndicator;
    }

    public void setSmartLock(String smartLock) {
        this.smartLock = smartLock;
    }

    public String getAskForPush() {
        return askForPush;
    }

    public void setShowIndicator(String showIndicator) {
        this.showIndicator = showIndicator;
    }

    public String getFeedFlag() {
        return feedFlag;
    }

    public void setAskForPush(String askForPush) {
        this.askForPush = askForPush;
    }

    public String getServiceRun() {
        return serviceRun;
    }

    public void setFeedFlag(String feedFlag) {
        this.feedFlag = feedFlag;
    }

    public void setServiceRun(String serviceRun) {
        this.serviceRun = serviceRun;
    }

    public void setNotificationsCounter(String notificationsCounter) {
        this.notificationsCounter = notificationsCounter;
    }

    public String getFlagNewSources() {
        return flagNewSources;
    }

    public String getFlagNewSourcesId() {
        return flagNewSourcesId;
    }

    public String getRefreshingArticles() {
        return refreshingArticles;
    }

    public void setFlagNewSources(String flagNewSources) {
        this.flagNewSources = flagNewSources;
    }

    public String getRefreshingArticlesTime() {
        return refreshingArticlesTime;
    }


    public void setFlagNewSourcesId(String flagNewSourcesId) {
        this.flagNewSourcesId = flagNewSourcesId;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public void setRefreshingArticles(String refreshingArticles) {
        this.refreshingArticles = refreshingArticles;
    }

    public String getInterstitialUnitId() {
        return interstitialUnitId;
    }

    public void setRefreshingArticlesTime(String refreshingArticlesTime) {
        this.refreshingArticlesTime = refreshingArticlesTime;
    }

    public String getInterstitialCounter() {
        return interstitialCounter;
    }

    public void setInterstitial(String interstitial) {
        this.interstitial = interstitial;
    }

    public String getInterstitialExtras() {
        return interstitialExtras;
    }

    public void setInterstitialUnitId(String interstitialUnitId) {
        this.interstitialUnitId = interstitialUnitId;
    }

    /**
     * Returns the map held by this object, not a copy. A caller that adds or removes entries
     * changes this object's targeting values and its equals and hashCode results.
     */
    public Map<String, String> getInterstitialCustomTargeting() {
        return interstitialCustomTargeting;
    }

    public void setInterstitialCounter(String interstitialCounter) {
        this.interstitialCounter = interstitialCounter;
    }

    public String getFullScreenPopup() {
        return fullScreenPopup;
    }

    public void setInterstitialExtras(String interstitialExtras) {
        this.interstitialExtras = interstitialExtras;
    }

    /**
     * Stores the given map by reference, so later changes made through the caller's own reference
     * show up here too. Passing null replaces the default empty map with null, which
     * getInterstitialCustomTargeting then returns.
     */
    public void setInterstitialCustomTargeting(Map<String, String> interstitialCustomTargeting) {
        this.interstitialCustomTargeting = interstitialCustomTargeting;
    }

    public void setFullScreenPopup(String fullScreenPopup) {
        this.fullScreenPopup = fullScreenPopup;
    }

    /**
     * Same reference handling as setInterstitialCustomTargeting: no copy is made and a null
     * argument is kept as null.
     */
    public void setFullScreenPopupCustomTargeting(Map<String, String> fullScreenPopupCustomTargeting) {
        this.fullScreenPopupCustomTargeting = fullScreenPopupCustomTargeting;
    }

    public String getFullScreenPopupUnitId() {
        return fullScreenPopupUnitId;
    }

    public String getFullScreenPopupExtras() {
        return fullScreenPopupExtras;
    }

    public void setFullScreenPopupUnitId(String fullScreenPopupUnitId) {
        this.fullScreenPopupUnitId = fullScreenPopupUnitId;
    }

    public Map<String, String> getFullScreenPopupCustomTargeting() {
        return fullScreenPopupCustomTargeting;
    }

    public void setFullScreenPopupExtras(String fullScreenPopupExtras) {
        this.fullScreenPopupExtras = fullScreenPopupExtras;
    }

    public String getFacebookFullscreenPopup() {
        return facebookFullscreenPopup;
    }

    public void setFacebookFullscreenPopup(String facebookFullscreenPopup) {
        this.facebookFullscreenPopup = facebookFullscreenPopup;
    }

    public String getFacebookFullscreenPopupPlacementId() {
        return facebookFullscreenPopupPlacementId;
    }

    public void setFacebookFullscreenPopupPlacementId(String facebookFullscreenPopupPlacementId) {
        this.facebookFullscreenPopupPlacementId = facebookFullscreenPopupPlacementId;
    }

    /**
     * Returns the stored label unchanged, starting from the text set in the field initializer; the
     * class does not check it against any list of allowed values.
     */
    public String getFullScreenPopupBeginWith() {
        return fullScreenPopupBeginWith;
    }

    public void setFullScreenPopupBeginWith(String fullScreenPopupBeginWith) {
        this.fullScreenPopupBeginWith = fullScreenPopupBeginWith;
    }

    public String getBackgroundTime() {
        return backgroundTime;
    }

    public void setBackgroundTime(String backgroundTime) {
        this.backgroundTime = backgroundTime;
    }

    public void setLocalNotificationStatus(String localNotificationStatus) {
        this.localNotificationStatus = localNotificationStatus;
    }

    public void setLocalNotificationTitle(String localNotificationTitle) {
        this.localNotificationTitle = localNotificationTitle;
    }

    public void setLocalNotificationTime(String localNotificationTime) {
        this.localNotificationTime = localNotificationTime;
    }

    public void setLocalNotificationRepeat(String localNotificationRepeat) {
        this.localNotificationRepeat = localNotificationRepeat;
    }

    /**
     * Returns null until setLocalNotifications has been called, because the field has no
     * initializer; after that it returns the caller-supplied list itself.
     */
    public ArrayList<LocalNotification> getLocalNotifications() {
        return localNotifications;
    }

    /**
     * Stores the list by reference, so getLocalNotifications then returns this very list. A null
     * argument puts the field back to its initial null state.
     */
    public void setLocalNotifications(ArrayList<LocalNotification> localNotifications) {
        this.localNotifications = localNotifications;
    }

    /**
     * Stores the list by reference; the list is then printed by toString and compared by equals
     * and hashCode.
     */
    public void setTabs(ArrayList<Tab> tabs) {
        this.tabs = tabs;
    }

    /**
     * Declared among the methods but initialized like the other fields, before any constructor
     * body runs, so getArticles returns an empty list rather than null on a fresh object.
     */
    private ArrayList<Article> articles = new ArrayList<>();

    /**
     * Hands out the live list. Adding or removing articles through it changes this object,
     * including the results of equals, hashCode and toString.
     */
    public ArrayList<Article> getArticles() {
        return articles;
    }

    /**
     * Replaces the list reference outright without copying. A null argument makes getArticles
     * return null from then on, and equals then matches only objects whose list is also null.
     */
    public void setArticles(ArrayList<Article> articles) {
        this.articles = articles;
    }


    public String getShowSourceProfile() {
        return showSourceProfile;
    }

    public void setShowSourceProfile(String showSourceProfile) {
        this.showSourceProfile = showSourceProfile;
    }

    public String getSourceProfileId() {
        return sourceProfileId;
    }

    public void setSourceProfileId(String sourceProfileId) {
        this.sourceProfileId = sourceProfileId;
    }

    public String getSourceProfileName() {
        return sourceProfileName;
    }

    public void setSourceProfileName(String sourceProfileName) {
        this.sourceProfileName = sourceProfileName;
    }

    public String getSourceProfileDescription() {
        return sourceProfileDescription;
    }

    public void setSourceProfileDescription(String sourceProfileDescription) {
        this.sourceProfileDescription = sourceProfileDescription;
    }

    public String getSourceProfileImageUrl() {
        return sourceProfileImageUrl;
    }

    public void setSourceProfileImageUrl(String sourceProfileImageUrl) {
        this.sourceProfileImageUrl = sourceProfileImageUrl;
    }

    public String getSourceProfileBannerUrl() {
        return sourceProfileBannerUrl;
    }

    public void setSourceProfileBannerUrl(String sourceProfileBannerUrl) {
        this.sourceProfileBannerUrl = sourceProfileBannerUrl;
    }

    public String getSourceProfilePushStatus() {
        return sourceProfilePushStatus;
    }

    public String getSourceProfileUserPushStatus() {
        return sourceProfileUserPushStatus;
    }

    public String getSourceProfileFollowers() {
        return sourceProfileFollowers;
    }

    public void setSourceProfilePushStatus(String sourceProfilePushStatus) {
        this.sourceProfilePushStatus = sourceProfilePushStatus;
    }

    public void setSourceProfileUserPushStatus(String sourceProfileUserPushStatus) {
        this.sourceProfileUserPushStatus = sourceProfileUserPushStatus;
    }

    public String getSourceProfileFollowed() {
        return sourceProfileFollowed;
    }

    public String getProfileVerifiedSource() {
        return profileVerifiedSource;
    }

    public String getSourceProfileHideSourceLogo() {
        return sourceProfileHideSourceLogo;
    }

    public String getSourceProfileHideFollowers() {
        return sourceProfileHideFollowers;
    }

    public String getMoreFromThisSourceTitle() {
        return moreFromThisSourceTitle;
    }

    public void setSourceProfileFollowers(String sourceProfileFollowers) {
        this.sourceProfileFollowers = sourceProfileFollowers;
    }

    public void setSourceProfileFollowed(String sourceProfileFollowed) {
        this.sourceProfileFollowed = sourceProfileFollowed;
    }

    public void setProfileVerifiedSource(String profileVerifiedSource) {
        this.profileVerifiedSource = profileVerifiedSource;
    }

    /**
     * Reads the only boolean setting; the matching setter is named setIsSourceProfileLoading, not
     * setSourceProfileLoading.
     */
    public boolean isSourceProfileLoading() {
        return sourceProfileLoading;
    }

    public void setSourceProfileHideSourceLogo(String sourceProfileHideSourceLogo) {
        this.sourceProfileHideSourceLogo = sourceProfileHideSourceLogo;
    }

    public void setSourceProfileHideFollowers(String sourceProfileHideFollowers) {
        this.sourceProfileHideFollowers = sourceProfileHideFollowers;
    }

    public void setMoreFromThisSourceTitle(String moreFromThisSourceTitle) {
        this.moreFromThisSourceTitle = moreFromThisSourceTitle;
    }

    /**
     * The flag takes part in both equals and hashCode, so toggling it changes both results. An
     * object held as a key in a hash-based collection should not be toggled while it is stored
     * there.
     */
    public void setIsSourceProfileLoading(boolean sourceProfileLoading) {
        this.sourceProfileLoading = sourceProfileLoading;
    }

    public String getMopubFullScreenPopupUnitId() {
        return mopubFullScreenPopupUnitId;
    }

    public void setMopubFullScreenPopupUnitId(String mopubFullScreenPopupUnitId) {
        this.mopubFullScreenPopupUnitId = mopubFullScreenPopupUnitId;
    }

    public String getMopubFullScreenPopup() {
        return mopubFullScreenPopup;
    }

    public void setMopubFullScreenPopup(String mopubFullScreenPopup) {
        this.mopubFullScreenPopup = mopubFullScreenPopup;
    }

    public String getShowAppBadge() {
        return showAppBadge;
    }

    public void setShowAppBadge(String showAppBadge) {
        this.showAppBadge = showAppBadge;
    }

    public String getAppBadgeCount() {
        return appBadgeCount;
    }

    public void setAppBadgeCount(String appBadgeCount) {
        this.appBadgeCount = appBadgeCount;
    }

    public String getAppBadgeTime() {
        return appBadgeTime;
    }

    public void setAppBadgeTime(String appBadgeTime) {
        this.appBadgeTime = appBadgeTime;
    }

    /**
     * Null until setFeedQuickActions runs, since the field has no initializer.
     */
    public FeedQuickActions getFeedQuickActions() {
        return feedQuickActions;
    }

    public void setFeedQuickActions(FeedQuickActions feedQuickActions) {
        this.feedQuickActions = feedQuickActions;
    }

    public SoccerCompetitions getSoccerCompetitions() {
        return soccerCompetitions;
    }

    public void setSoccerCompetitions(SoccerCompetitions soccerCompetitions) {
        this.soccerCompetitions = soccerCompetitions;
    }

    public SoccerUserTeams getSoccerUserTeams() {
        return soccerUserTeams;
    }

    public void setSoccerUserTeams(SoccerUserTeams soccerUserTeams) {
        this.soccerUserTeams = soccerUserTeams;
    }

    public Channel getSourceProfileChannel() {
        return sourceProfileChannel;
    }

    /**
     * Kept only by reference and left out of equals, hashCode and toString, so two objects with
     * different channels still compare equal.
     */
    public void setSourceProfileChannel(Channel sourceProfileChannel) {
        this.sourceProfileChannel = sourceProfileChannel;
    }

    public String getSourceProfileLive() {
        return sourceProfileLive;
    }

    public void setSourceProfileLive(String sourceProfileLive) {
        this.sourceProfileLive = sourceProfileLive;
    }

    public String getSourceProfileYoutubeKey() {
        return sourceProfileYoutubeKey;
    }

    public void setSourceProfileYoutubeKey(String sourceProfileYoutubeKey) {
        this.sourceProfileYoutubeKey = sourceProfileYoutubeKey;
    }

    public void setAlMaxFullScreenPopup(String alMaxFullScreenPopup) {
        this.alMaxFullScreenPopup = alMaxFullScreenPopup;
    }

    public void setAlMaxFullScreenPopupUnitId(String alMaxFullScreenPopupUnitId) {
        this.alMaxFullScreenPopupUnitId = alMaxFullScreenPopupUnitId;
    }

    public void setBottomTab(String bottomTab) {
        this.bottomTab = bottomTab;
    }

    /**
     * Replaces the starting empty list by reference; comments count toward equals but not toward
     * hashCode or toString.
     */
    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public void setEmailMethod(String emailMethod) {
        this.emailMethod = emailMethod;
    }

    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

    /**
     * One of the four late-declared settings that equals compares. Changing it can make two
     * otherwise matching objects unequal while their hashes stay the same.
     */
    public void setForceLogout(String forceLogout) {
        this.forceLogout = forceLogout;
    }

    public void setFullScreenPopupAPSVideo(String fullScreenPopupAPSVideo) {
        this.fullScreenPopupAPSVideo = fullScreenPopupAPSVideo;
    }

    public void setFullScreenPopupAPSlotId(String fullScreenPopupAPSlotId) {
        this.fullScreenPopupAPSlotId = fullScreenPopupAPSlotId;
    }

    public void setFullscreenPopupMode(String fullscreenPopupMode) {
        this.fullscreenPopupMode = fullscreenPopupMode;
    }

    public void setInterstitialAPSVideo(String interstitialAPSVideo) {
        this.interstitialAPSVideo = interstitialAPSVideo;
    }

    public void setInterstitialAPSlotId(String interstitialAPSlotId) {
        this.interstitialAPSlotId = interstitialAPSlotId;
    }

    public void setInterstitialAds(ArrayList<InterstitialAd> interstitialAds) {
        this.interstitialAds = interstitialAds;
    }

    public void setOmVersion(String omVersion) {
        this.omVersion = omVersion;
    }

    public void setOpenFeedResetInterval(String openFeedResetInterval) {
        this.openFeedResetInterval = openFeedResetInterval;
    }

    public void setOpenVideoListByCategoryResetInterval(String openVideoListByCategoryResetInterval) {
        this.openVideoListByCategoryResetInterval = openVideoListByCategoryResetInterval;
    }

    public void setOpenVideoListResetInterval(String openVideoListResetInterval) {
        this.openVideoListResetInterval = openVideoListResetInterval;
    }

    public void setShowAutoPlaySettings(String showAutoPlaySettings) {
        this.showAutoPlaySettings = showAutoPlaySettings;
    }

    public void setShowDeleteAccountInSettings(String showDeleteAccountInSettings) {
        this.showDeleteAccountInSettings = showDeleteAccountInSettings;
    }

    public String getShowLcBtn() {
        return showLcBtn;
    }

    public void setShowLcBtn(String showLcBtn) {
        this.showLcBtn = showLcBtn;
    }

    public void setShowNewsletterInSettings(String showNewsletterInSettings) {
        this.showNewsletterInSettings = showNewsletterInSettings;
    }

    public void setShowSoundSettings(String showSoundSettings) {
        this.showSoundSettings = showSoundSettings;
    }

    public void setShowTroubleshootInSettings(String showTroubleshootInSettings) {
        this.showTroubleshootInSettings = showTroubleshootInSettings;
    }

    public void setShowWeatherInSettings(String showWeatherInSettings) {
        this.showWeatherInSettings = showWeatherInSettings;
    }

    public void setSportsBadge(String sportsBadge) {
        this.sportsBadge = sportsBadge;
    }

    public void setSportsBadgeHours(String sportsBadgeHours) {
        this.sportsBadgeHours = sportsBadgeHours;
    }

    /**
     * Returns an empty string until set. Like the other settings declared in the last block of
     * fields, it does not affect equals or hashCode.
     */
    public String getUserInteractions() {
        return userInteractions;
    }

    public void setUserInteractions(String userInteractions) {
        this.userInteractions = userInteractions;
    }

    /**
     * Prints the fields from popup through sourceProfileLoading in declaration order, except that
     * serviceRun is moved ahead of smartLock, and then articles. feedQuickActions and the other
     * fields declared after sourceProfileLoading are not printed, articles apart. Nested lists and
     * maps print through their own toString, so each element contributes whatever its class
     * produces, and a long article list gives a long string.
     */
    @Override
    public String toString() {
        // Most strings are wrapped in single quotes, so an empty value shows as '' and a null as
        // 'null'; moreFromThisSourceTitle, the boolean and the collections are appended bare. A
        // few labels differ from the field names in letter case, such as newversion and
        // sourceProfilepushStatus, so searches in logged output must use the labels as printed.
        return "ArticlesXML{" +
                "popup='" + popup + '\'' +
                ", popupUrl='" + popupUrl + '\'' +
                ", newversion='" + newVersion + '\'' +
                ", newversionUrl='" + newVersionUrl + '\'' +
                ", registerUser='" + registerUser + '\'' +
                ", pushStatus='" + pushStatus + '\'' +
                ", pushToken='" + pushToken + '\'' +
                ", splashUrl='" + splashUrl + '\'' +
                ", splashUrlLandscape='" + splashUrlLandscape + '\'' +
                ", underPressure='" + underPressure + '\'' +
                ", maxArticles='" + maxArticles + '\'' +
                ", enablePushVibration='" + enablePushVibration + '\'' +
                ", serviceRun='" + serviceRun + '\'' +
                ", smartLock='" + smartLock + '\'' +
                ", showIndicator='" + showIndicator + '\'' +
                ", askForPush='" + askForPush + '\'' +
                ", feedFlag='" + feedFlag + '\'' +
                ", serviceSec='" + serviceSec + '\'' +
                ", notificationsCounter='" + notificationsCounter + '\'' +
                ", flagNewSources='" + flagNewSources + '\'' +
                ", flagNewSourcesId='" + flagNewSourcesId + '\'' +
                ", refreshingArticles='" + refreshingArticles + '\'' +
                ", refreshingArticlesTime='" + refreshingArticlesTime + '\'' +
                ", interstitial='" + interstitial + '\'' +
                ", interstitialUnitId='" + interstitialUnitId + '\'' +
                ", interstitialCounter='" + interstitialCounter + '\'' +
                ", interstitialExtras='" + interstitialExtras + '\'' +
                ", interstitialCustomTargeting=" + interstitialCustomTargeting +
                ", fullScreenPopup='" + fullScreenPopup + '\'' +
                ", fullScreenPopupUnitId='" + fullScreenPopupUnitId + '\'' +
                ", fullScreenPopupExtras='" + fullScreenPopupExtras + '\'' +
                ", fullScreenPopupCustomTargeting=" + fullScreenPopupCustomTargeting +
                ", facebookFullscreenPopup='" + facebookFullscreenPopup + '\'' +
                ", facebookFullscreenPopupPlacementId='" + facebookFullscreenPopupPlacementId + '\'' +
                ", mopubFullScreenPopup='" + mopubFullScreenPopup + '\'' +
                ", mopubFullScreenPopupUnitId='" + mopubFullScreenPopupUnitId + '\'' +
                ", fullScreenPopupBeginWith='" + fullScreenPopupBeginWith + '\'' +
                ", backgroundTime='" + backgroundTime + '\'' +
                ", localNotifications=" + localNotifications +
                ", tabs=" + tabs +
                ", localNotificationStatus='" + localNotificationStatus + '\'' +
                ", localNotificationTitle='" + localNotificationTitle + '\'' +
                ", localNotificationTime='" + localNotificationTime + '\'' +
                ", localNotificationRepeat='" + localNotificationRepeat + '\'' +
                ", showAppBadge='" + showAppBadge + '\'' +
                ", appBadgeCount='" + appBadgeCount + '\'' +
                ", appBadgeTime='" + appBadgeTime + '\'' +
                ", showSourceProfile='" + showSourceProfile + '\'' +
                ", sourceProfileId='" + sourceProfileId + '\'' +
                ", sourceProfileName='" + sourceProfileName + '\'' +
                ", sourceProfileDescription='" + sourceProfileDescription + '\'' +
                ", sourceProfileImageUrl='" + sourceProfileImageUrl + '\'' +
                ", sourceProfileBannerUrl='" + sourceProfileBannerUrl + '\'' +
                ", sourceProfilepushStatus='" + sourceProfilePushStatus + '\'' +
                ", sourceProfileUserpushStatus='" + sourceProfileUserPushStatus + '\'' +
                ", sourceProfileFollowers='" + sourceProfileFollowers + '\'' +
                ", sourceProfileFollowed='" + sourceProfileFollowed + '\'' +
                ", profileVerifiedSource='" + profileVerifiedSource + '\'' +
                ", sourceProfileHideSourceLogo='" + sourceProfileHideSourceLogo + '\'' +
                ", sourceProfileHideFollowers='" + sourceProfileHideFollowers + '\'' +
                ", moreFromThisSourceTitle=" + moreFromThisSourceTitle +
                ", isSourceProfileLoading=" + sourceProfileLoading +
                ", articles=" + articles +
                '}';
    }

    /**
     * Compares every field in the class, so two configs match only when all values match. A new
     * field must be added here and in hashCode together, otherwise equal objects could get
     * different hashes. The getClass check means an instance of a subclass never equals a plain
     * ArticlesXML.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once, which skips the field-by-field walk.
        if (this == o) return true;
        // Null never matches, and the class comparison also keeps the cast below from throwing a
        // ClassCastException.
        if (o == null || getClass() != o.getClass()) return false;

        ArticlesXML that = (ArticlesXML) o;

        // The boolean is checked first because it is a plain comparison with no null handling.
        if (sourceProfileLoading != that.sourceProfileLoading) return false;
        // Each string check follows one pattern: when this side is non-null, String.equals
        // decides; when it is null, the other side must be null too. For example "0" against "0"
        // passes, "0" against null fails, and null against null passes.
        if (popup != null ? !popup.equals(that.popup) : that.popup != null) return false;
        if (popupUrl != null ? !popupUrl.equals(that.popupUrl) : that.popupUrl != null) return false;
        if (newVersion != null ? !newVersion.equals(that.newVersion) : that.newVersion != null)
            return false;
        if (newVersionUrl != null ? !newVersionUrl.equals(that.newVersionUrl) : that.newVersionUrl != null)
            return false;
        if (registerUser != null ? !registerUser.equals(that.registerUser) : that.registerUser != null)
            return false;
        if (pushStatus != null ? !pushStatus.equals(that.pushStatus) : that.pushStatus != null)
            return false;
        if (pushToken != null ? !pushToken.equals(that.pushToken) : that.pushToken != null)
            return false;
        if (splashUrl != null ? !splashUrl.equals(that.splashUrl) : that.splashUrl != null)
            return false;
        if (splashUrlLandscape != null ? !splashUrlLandscape.equals(that.splashUrlLandscape) : that.splashUrlLandscape != null)
            return false;
        if (underPressure != null ? !underPressure.equals(that.underPressure) : that.underPressure != null)
            return false;
        if (maxArticles != null ? !maxArticles.equals(that.maxArticles) : that.maxArticles != null)
            return false;
        if (enablePushVibration != null ? !enablePushVibration.equals(that.enablePushVibration) : that.enablePushVibration != null)
            return false;
        if (smartLock != null ? !smartLock.equals(that.smartLock) : that.smartLock != null)
            return false;
        if (showIndicator != null ? !showIndicator.equals(that.showIndicator) : that.showIndicator != null)
            return false;
        if (askForPush != null ? !askForPush.equals(that.askForPush) : that.askForPush != null)
            return false;
        if (feedFlag != null ? !feedFlag.equals(that.feedFlag) : that.feedFlag != null)
            return false;
        if (serviceRun != null ? !serviceRun.equals(that.serviceRun) : that.serviceRun != null)
            return false;
        if (serviceSec != null ? !serviceSec.equals(that.serviceSec) : that.serviceSec != null)
            return false;
        if (notificationsCounter != null ? !notificationsCounter.equals(that.notificationsCounter) : that.notificationsCounter != null)
            return false;
        if (flagNewSources != null ? !flagNewSources.equals(that.flagNewSources) : that.flagNewSources != null)
            return false;
        if (flagNewSourcesId != null ? !flagNewSourcesId.equals(that.flagNewSourcesId) : that.flagNewSourcesId != null)
            return false;
        if (refreshingArticles != null ? !refreshingArticles.equals(that.refreshingArticles) : that.refreshingArticles != null)
            return false;
        if (refreshingArticlesTime != null ? !refreshingArticlesTime.equals(that.refreshingArticlesTime) : that.refreshingArticlesTime != null)
            return false;
        if (interstitial != null ? !interstitial.equals(that.interstitial) : that.interstitial != null)
            return false;
        if (interstitialUnitId != null ? !interstitialUnitId.equals(that.interstitialUnitId) : that.interstitialUnitId != null)
            return false;
        if (interstitialCounter != null ? !interstitialCounter.equals(that.interstitialCounter) : that.interstitialCounter != null)
            return false;
        if (interstitialExtras != null ? !interstitialExtras.equals(that.interstitialExtras) : that.interstitialExtras != null)
            return false;
        // Maps compare by their key-value pairs regardless of iteration order, so two HashMaps
        // with the same entries match even if they were filled in a different order.
        if (interstitialCustomTargeting != null ? !interstitialCustomTargeting.equals(that.interstitialCustomTargeting) : that.interstitialCustomTargeting != null)
            return false;
        if (fullScreenPopup != null ? !fullScreenPopup.equals(that.fullScreenPopup) : that.fullScreenPopup != null)
            return false;
        if (fullScreenPopupUnitId != null ? !fullScreenPopupUnitId.equals(that.fullScreenPopupUnitId) : that.fullScreenPopupUnitId != null)
            return false;
        if (fullScreenPopupExtras != null ? !fullScreenPopupExtras.equals(that.fullScreenPopupExtras) : that.fullScreenPopupExtras != null)
            return false;
        if (fullScreenPopupCustomTargeting != null ? !fullScreenPopupCustomTargeting.equals(that.fullScreenPopupCustomTargeting) : that.fullScreenPopupCustomTargeting != null)
            return false;
        if (facebookFullscreenPopup != null ? !facebookFullscreenPopup.equals(that.facebookFullscreenPopup) : that.facebookFullscreenPopup != null)
            return false;
        if (facebookFullscreenPopupPlacementId != null ? !facebookFullscreenPopupPlacementId.equals(that.facebookFullscreenPopupPlacementId) : that.facebookFullscreenPopupPlacementId != null)
            return false;
        if (mopubFullScreenPopup != null ? !mopubFullScreenPopup.equals(that.mopubFullScreenPopup) : that.mopubFullScreenPopup != null)
            return false;
        if (mopubFullScreenPopupUnitId != null ? !mopubFullScreenPopupUnitId.equals(that.mopubFullScreenPopupUnitId) : that.mopubFullScreenPopupUnitId != null)
            return false;
        if (fullScreenPopupBeginWith != null ? !fullScreenPopupBeginWith.equals(that.fullScreenPopupBeginWith) : that.fullScreenPopupBeginWith != null)
            return false;
        if (backgroundTime != null ? !backgroundTime.equals(that.backgroundTime) : that.backgroundTime != null)
            return false;
        // List comparison uses ArrayList.equals, which needs the same size and pairwise-equal
        // elements in the same order, so each element type's own equals decides. Reordering the
        // same notifications makes the objects unequal.
        if (localNotifications != null ? !localNotifications.equals(that.localNotifications) : that.localNotifications != null)
            return false;
        if (tabs != null ? !tabs.equals(that.tabs) : that.tabs != null) return false;
        if (localNotificationStatus != null ? !localNotificationStatus.equals(that.localNotificationStatus) : that.localNotificationStatus != null)
            return false;
        if (localNotificationTitle != null ? !localNotificationTitle.equals(that.localNotificationTitle) : that.localNotificationTitle != null)
            return false;
        if (localNotificationTime != null ? !localNotificationTime.equals(that.localNotificationTime) : that.localNotificationTime != null)
            return false;
        if (localNotificationRepeat != null ? !localNotificationRepeat.equals(that.localNotificationRepeat) : that.localNotificationRepeat != null)
            return false;
        if (showAppBadge != null ? !showAppBadge.equals(that.showAppBadge) : that.showAppBadge != null)
            return false;
        if (appBadgeCount != null ? !appBadgeCount.equals(that.appBadgeCount) : that.appBadgeCount != null)
            return false;
        if (appBadgeTime != null ? !appBadgeTime.equals(that.appBadgeTime) : that.appBadgeTime != null)
            return false;
        if (showSourceProfile != null ? !showSourceProfile.equals(that.showSourceProfile) : that.showSourceProfile != null)
            return false;
        if (sourceProfileId != null ? !sourceProfileId.equals(that.sourceProfileId) : that.sourceProfileId != null)
            return false;
        if (sourceProfileName != null ? !sourceProfileName.equals(that.sourceProfileName) : that.sourceProfileName != null)
            return false;
        if (sourceProfileDescription != null ? !sourceProfileDescription.equals(that.sourceProfileDescription) : that.sourceProfileDescription != null)
            return false;
        if (sourceProfileImageUrl != null ? !sourceProfileImageUrl.equals(that.sourceProfileImageUrl) : that.sourceProfileImageUrl != null)
            return false;
        if (sourceProfileBannerUrl != null ? !sourceProfileBannerUrl.equals(that.sourceProfileBannerUrl) : that.sourceProfileBannerUrl != null)
            return false;
        if (sourceProfilePushStatus != null ? !sourceProfilePushStatus.equals(that.sourceProfilePushStatus) : that.sourceProfilePushStatus != null)
            return false;
        if (sourceProfileUserPushStatus != null ? !sourceProfileUserPushStatus.equals(that.sourceProfileUserPushStatus) : that.sourceProfileUserPushStatus != null)
            return false;
        if (sourceProfileFollowers != null ? !sourceProfileFollowers.equals(that.sourceProfileFollowers) : that.sourceProfileFollowers != null)
            return false;
        if (sourceProfileFollowed != null ? !sourceProfileFollowed.equals(that.sourceProfileFollowed) : that.sourceProfileFollowed != null)
            return false;
        if (profileVerifiedSource != null ? !profileVerifiedSource.equals(that.profileVerifiedSource) : that.profileVerifiedSource != null)
            return false;
        if (sourceProfileHideSourceLogo != null ? !sourceProfileHideSourceLogo.equals(that.sourceProfileHideSourceLogo) : that.sourceProfileHideSourceLogo != null)
            return false;
        if (moreFromThisSourceTitle != null ? !moreFromThisSourceTitle.equals(that.moreFromThisSourceTitle) : that.moreFromThisSourceTitle != null)
            return false;
        if (sourceProfileHideFollowers != null ? !sourceProfileHideFollowers.equals(that.sourceProfileHideFollowers) : that.sourceProfileHideFollowers != null)
            return false;
        // forceLogout, feedTitle, interstitialAds and comments are compared here but not mixed
        // into hashCode. hashCode reads only fields that equals also compares, so equal objects
        // still hash alike; objects that differ only in these four share a hash.
        if (forceLogout != null ? !forceLogout.equals(that.forceLogout) : that.forceLogout != null)
            return false;
        if (feedTitle != null ? !feedTitle.equals(that.feedTitle) : that.feedTitle != null)
            return false;
        if (interstitialAds != null ? !interstitialAds.equals(that.interstitialAds) : that.interstitialAds != null)
            return false;
        if (comments != null ? !comments.equals(that.comments) : that.comments != null)
            return false;
        // articles is compared last. feedQuickActions, the two soccer objects,
        // sourceProfileChannel, sourceProfileLive, sourceProfileYoutubeKey and the late-declared
        // settings other than the four checked just above play no part, so two objects differing
        // only in those compare equal.
        return articles != null ? articles.equals(that.articles) : that.articles == null;

    }

    /**
     * Folds fields into one int with the usual multiply-by-31 scheme, each null adding 0, over a
     * subset of the fields equals compares. From a fresh object: popup "0" hashes to 48, so the
     * result starts at 48; popupUrl "" adds 0, giving 31*48 = 1488; newVersion "0" then gives
     * 31*1488 + 48 = 46176. Later steps overflow int and wrap around, which Java arithmetic allows
     * without error.
     */
    @Override
    public int hashCode() {
        // Seeds the result with the first field rather than a constant; a null popup seeds it with
        // 0.
        int result = popup != null ? popup.hashCode() : 0;
        result = 31 * result + (popupUrl != null ? popupUrl.hashCode() : 0);
        result = 31 * result + (newVersion != null ? newVersion.hashCode() : 0);
        result = 31 * result + (newVersionUrl != null ? newVersionUrl.hashCode() : 0);
        result = 31 * result + (registerUser != null ? registerUser.hashCode() : 0);
        result = 31 * result + (pushStatus != null ? pushStatus.hashCode() : 0);
        result = 31 * result + (pushToken != null ? pushToken.hashCode() : 0);
        result = 31 * result + (splashUrl != null ? splashUrl.hashCode() : 0);
        result = 31 * result + (splashUrlLandscape != null ? splashUrlLandscape.hashCode() : 0);
        result = 31 * result + (underPressure != null ? underPressure.hashCode() : 0);
        result = 31 * result + (maxArticles != null ? maxArticles.hashCode() : 0);
        result = 31 * result + (enablePushVibration != null ? enablePushVibration.hashCode() : 0);
        result = 31 * result + (smartLock != null ? smartLock.hashCode() : 0);
        result = 31 * result + (showIndicator != null ? showIndicator.hashCode() : 0);
        result = 31 * result + (askForPush != null ? askForPush.hashCode() : 0);
        result = 31 * result + (feedFlag != null ? feedFlag.hashCode() : 0);
        result = 31 * result + (serviceRun != null ? serviceRun.hashCode() : 0);
        result = 31 * result + (serviceSec != null ? serviceSec.hashCode() : 0);
        result = 31 * result + (notificationsCounter != null ? notificationsCounter.hashCode() : 0);
        result = 31 * result + (flagNewSources != null ? flagNewSources.hashCode() : 0);
        result = 31 * result + (flagNewSourcesId != null ? flagNewSourcesId.hashCode() : 0);
        result = 31 * result + (refreshingArticles != null ? refreshingArticles.hashCode() : 0);
        result = 31 * result + (refreshingArticlesTime != null ? refreshingArticlesTime.hashCode() : 0);
        result = 31 * result + (interstitial != null ? interstitial.hashCode() : 0);
        result = 31 * result + (interstitialUnitId != null ? interstitialUnitId.hashCode() : 0);
        result = 31 * result + (interstitialCounter != null ? interstitialCounter.hashCode() : 0);
        result = 31 * result + (interstitialExtras != null ? interstitialExtras.hashCode() : 0);
        // Map and list hashes come from their contents. Changing a returned map or list while this
        // object is a HashSet member or HashMap key changes its hash, and the collection can no
        // longer find it.
        result = 31 * result + (interstitialCustomTargeting != null ? interstitialCustomTargeting.hashCode() : 0);
        result = 31 * result + (fullScreenPopup != null ? fullScreenPopup.hashCode() : 0);
        result = 31 * result + (fullScreenPopupUnitId != null ? fullScreenPopupUnitId.hashCode() : 0);
        result = 31 * result + (fullScreenPopupExtras != null ? fullScreenPopupExtras.hashCode() : 0);
        result = 31 * result + (fullScreenPopupCustomTargeting != null ? fullScreenPopupCustomTargeting.hashCode() : 0);
        result = 31 * result + (facebookFullscreenPopup != null ? facebookFullscreenPopup.hashCode() : 0);
        result = 31 * result + (facebookFullscreenPopupPlacementId != null ? facebookFullscreenPopupPlacementId.hashCode() : 0);
        result = 31 * result + (mopubFullScreenPopup != null ? mopubFullScreenPopup.hashCode() : 0);
        result = 31 * result + (mopubFullScreenPopupUnitId != null ? mopubFullScreenPopupUnitId.hashCode() : 0);
        result = 31 * result + (fullScreenPopupBeginWith != null ? fullScreenPopupBeginWith.hashCode() : 0);
        result = 31 * result + (backgroundTime != null ? backgroundTime.hashCode() : 0);
        result = 31 * result + (localNotifications != null ? localNotifications.hashCode() : 0);
        result = 31 * result + (tabs != null ? tabs.hashCode() : 0);
        result = 31 * result + (localNotificationStatus != null ? localNotificationStatus.hashCode() : 0);
        result = 31 * result + (localNotificationTitle != null ? localNotificationTitle.hashCode() : 0);
        result = 31 * result + (localNotificationTime != null ? localNotificationTime.hashCode() : 0);
        result = 31 * result + (localNotificationRepeat != null ? localNotificationRepeat.hashCode() : 0);
        result = 31 * result + (showAppBadge != null ? showAppBadge.hashCode() : 0);
        result = 31 * result + (appBadgeCount != null ? appBadgeCount.hashCode() : 0);
        result = 31 * result + (appBadgeTime != null ? appBadgeTime.hashCode() : 0);
        result = 31 * result + (showSourceProfile != null ? showSourceProfile.hashCode() : 0);
        result = 31 * result + (sourceProfileId != null ? sourceProfileId.hashCode() : 0);
        result = 31 * result + (sourceProfileName != null ? sourceProfileName.hashCode() : 0);
        result = 31 * result + (sourceProfileDescription != null ? sourceProfileDescription.hashCode() : 0);
        result = 31 * result + (sourceProfileImageUrl != null ? sourceProfileImageUrl.hashCode() : 0);
        result = 31 * result + (sourceProfileBannerUrl != null ? sourceProfileBannerUrl.hashCode() : 0);
        result = 31 * result + (sourceProfilePushStatus != null ? sourceProfilePushStatus.hashCode() : 0);
        result = 31 * result + (sourceProfileUserPushStatus != null ? sourceProfileUserPushStatus.hashCode() : 0);
        result = 31 * result + (sourceProfileFollowers != null ? sourceProfileFollowers.hashCode() : 0);
        result = 31 * result + (sourceProfileFollowed != null ? sourceProfileFollowed.hashCode() : 0);
        result = 31 * result + (profileVerifiedSource != null ? profileVerifiedSource.hashCode() : 0);
        result = 31 * result + (sourceProfileHideSourceLogo != null ? sourceProfileHideSourceLogo.hashCode() : 0);
        result = 31 * result + (moreFromThisSourceTitle != null ? moreFromThisSourceTitle.hashCode() : 0);
        result = 31 * result + (sourceProfileHideFollowers != null ? sourceProfileHideFollowers.hashCode() : 0);
        // The boolean adds 1 or 0. Two objects that differ only in sourceProfileLoading differ by
        // 1 here and by 31 in the final value after the articles step, modulo int wrap-around.
        result = 31 * result + (sourceProfileLoading ? 1 : 0);
        // articles goes in last. Each Article's hashCode feeds the list hash, so this call walks
        // every article in the list.
        result = 31 * result + (articles != null ? articles.hashCode() : 0);
        return result;
    }
}
