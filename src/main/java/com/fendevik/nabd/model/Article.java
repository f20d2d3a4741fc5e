package com.fendevik.nabd.model;

import ads.nativead.NativeAd2;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.webkit.WebView;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.fendevik.nabd.model.business.Business;
import com.fendevik.nabd.model.sport.Fixture;
import com.fendevik.nabd.model.sport.Groups;
import com.fendevik.nabd.model.sport.TopPlayers;
import com.fendevik.nabd.support.CustomMaxAdView;
import com.fendevik.support.video.model.OmTrackingData;
import com.fendevik.support.video.model.VideoConfig;
import com.google.android.gms.ads.AdView;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ads.nativead.NativeAd2;
import app.share.NativeAdHolder;

/**
 * One feed row or one opened article, as the feed parsers fill it: the news itself, and the other rows the
 * feed mixes in (polls, ads, live channels, sports, business, weather, widgets), told apart by objectType.
 * Flags and numbers are kept as the server sends them, as text; numeric ones default to "0". The ad views
 * and drawables held for display are not serialized.
 */
public class Article implements Serializable {

    private String ad = "";
    private String adCoreAdHeight = "0";
    private String adCoreAdWidth = "0";
    private String adCoreAdZoneId = "";
    private String adCoreNativeAdBackground = "";
    private String adCoreNativeAdCTAColor = "";
    private Map<String, String> adCoreNativeAdCustomTargeting = new HashMap<>();
    private String adCoreNativeAdId = "0";
    private String adCoreNativeAdSponsored = "";
    private String adCoreNativeAdZoneId = "";
    private String adHeight = "0";
    private String adUrl = "";
    private transient View adWebView;
    private String adWidth = "0";
    private String admobAd = "";
    private String admobAdAPSlotId = "";
    private Map<String,String> admobAdCustomTargeting = new HashMap<>();
    private String admobAdHeight = "0";
    private String admobAdId = "0";
    private String admobAdPubId = "";
    private String admobAdSmartLoading = "";
    private String admobAdWidth = "0";
    private String admobHideOnFail = "";
    private String admobNativeAd = "";
    private String admobNativeAdBackground = "";
    private String admobNativeAdBlockVideo = "";
    private transient StateListDrawable admobNativeAdCTABackground;
    private String admobNativeAdCTAColor = "";
    private String admobNativeAdId = "0";
    private String admobNativeAdPubId = "";
    private String admobNativeAdSmartLoading = "";
    private String admobNativeAdSponsered = "";
    private String alMaxAd = "";
    private String alMaxAdFormat = "";
    private String alMaxAdHeight = "0";
    private String alMaxAdHideOnFail = "";
    private String alMaxAdId = "0";
    private String alMaxAdSmartLoading = "";
    private String alMaxAdUnitId = "";
    private String alMaxAdWidth = "0";
    private String alMaxNativeAd = "";
    private String alMaxNativeAdBackground = "";
    private transient StateListDrawable alMaxNativeAdCTABackground;
    private String alMaxNativeAdCTAColor = "";
    private String alMaxNativeAdId = "0";
    private String alMaxNativeAdSmartLoading = "";
    private String alMaxNativeAdSposored = "";
    private String alMaxNativeAdUnitId = "";
    private String allowInterstitialOnClick = "";
    private int articleBreakingLabelVisibility;
    private String articleComments = "0";
    private String articleDetailedDate = "";
    private String articleHits = "0";
    private String articleId = "0";
    private int articleImageFrameVisibility;
    private int articleImageHeight;
    private int articleImageHeightPx;
    private String articleImageUrl = "";
    private int articleImageWidthPx;
    private ArrayList<String> articleImages = new ArrayList<>();
    private String articleSharingTitle = "";
    private int articleTimeBreakingVisibility;
    private String articleTimeToAppear = "";
    private int articleTimeVisibilty;
    private String articleTitle = "";
    private String articleVideoUrl = "";
    private ArrayList<BannerNetwork> bannerBackfillNetworks = new ArrayList<>();
    private String bss = "";
    private String bssSnap = "";
    private Business business;
    private String callSecImpTracker = "";
    private Channel channel;
    private String clickableSource = "";
    private String cls = "";
    private String clsId = "0";
    private String clsShowAll = "";
    private String clsTitle = "";
    private int commentsImageVisibility;
    private int commentsNumberVisibility;
    private int commentsViewsLayoutVisbility;
    private String ctaBtn = "";
    private String ctaBtnColor = "";
    private String ctaBtnLink = "";
    private String ctaBtnOpenInChromeTab = "";
    private String ctaBtnOpenInExternal = "";
    private String ctaBtnOpenStore = "";
    private int ctaButtonVisibility;
    private Fixture fixture;
    private Groups groups;
    private String isPoll = "";
    private String moreFromThisSourceShowTime = "";
    private String moreSocialNetworksSignature = "";
    private ArrayList<NativeNetwork> nativeBackfillNetworks = new ArrayList<>();
    private NewsBanner newsBanner;
    private int objectType;
    private OmTrackingData omTrackingData = new OmTrackingData();
    private String openVideoAs = "";
    private String osAd = "";
    private String pollId = "0";
    private ArrayList<PollOption> pollOptions = new ArrayList<>();
    private String pollPubDate = "";
    private String pollSourceImage = "";
    private String pollSourceName = "";
    private String pollSponsor = "";
    private String pollSponsorBgColor = "";
    private String pollSponsorLogo = "";
    private String pollSponsorNightBgColor = "";
    private String pollSponsorTitle = "";
    private String pollSponsorTitleColor = "";
    private String pollSponsorTitleNightColor = "";
    private String pollSponsorUrl = "";
    private String pollSponsorUrlOpenAs = "";
    private String pollTitle = "";
    private String pollVotes = "0";
    private String promoted = "";
    private String promotedBackgroundColor = "";
    private String randomFlag = "";
    private int recomSourcesHideOnFollow;
    private String recomSourcesID = "0";
    private int recomSourcesPromoted;
    private String recomSourcesPromotedTitle = "";
    private String recomSourcesStyle = "";
    private String recomSourcesTitle = "";
    private int recommendedSources;
    private ArrayList<SourceItem> recommendedSourcesList = new ArrayList<>();
    private String rtlMark = "";
    private int shareArticleImageVisibility;
    private String sharingUrl = "";
    private String showYoutubeIcon = "";
    private String sourceArticlesUrl = "";
    private String sourceId = "0";
    private String sourceImageUrl = "";
    private String sourceName = "";
    private int sponsoredLabelVisibity;
    private String sponsoredTitle = "";
    private String srcNameWhenShare = "";
    private String sxAd = "";
    private String sxAdId = "0";
    private String thirdPartyTracker = "";
    private TopPlayers topPlayers;
    private String trackArticle = "0";
    private String tweetLength = "";
    private String tweetLinkLength = "";
    private String twitterSharingScreen = "";
    private String twitterSignature = "";
    private String useBottomSheet = "";
    private String videoId = "";
    private int videoImageVisibility;
    private transient WebView viewabilityWebview;
    private int viewsImageVisibility;
    private int viewsNumberVisibility;
    private String votedOptionId = "0";
    private String weather = "";
    private String weatherId = "0";
    private String weatherPeriod = "0";
    private String weatherUrl = "";
    private String whatsAppSignature = "";
    private String widgetArticle = "";
    private String widgetArticleSquareImage = "";
    private String widgetFooter = "";
    private String widgetFooterArticlesTitle = "";
    private String widgetFooterArticlesUrl = "";
    private String widgetFooterTitle = "";
    private String widgetHeader = "";
    private String widgetHeaderArticlesTitle = "";
    private String widgetHeaderArticlesUrl = "";
    private String widgetHeaderBgColor = "";
    private String widgetHeaderBorderColor = "";
    private String widgetHeaderTitle = "";
    private String widgetHeaderTitleColor = "";
    private String wordSearchGame = "";
    private ArrayList<Article> hStories = new ArrayList<>();
    private String hStoriesCell = "";
    private String hStoriesIcon = "";
    private String hStoriesId = "0";
    private String hStoriesParentId = "0";
    private String hStoriesTitle = "";
    private boolean adCoreNativeAdLoaded;
    private boolean adCoreNativeAdRequested;
    private boolean admobNativeAdLoaded;
    private boolean admobNativeAdRequested;
    private boolean alMaxNativeAdDisplayed;
    private boolean alMaxNativeAdRequested;
    private boolean breaking;
    private boolean businessWidgetImpressionTracked;
    private boolean canCommentOnArticle;
    private boolean canDimArticle;
    private boolean canShareArticle;
    private boolean clsImprRecorded;
    private boolean displayedPollArticle;
    private boolean displayedPromotedArticle;
    private boolean downloadedArticleImg;
    private boolean hideSourceLogo;
    private boolean pollOptionsAnimated;
    private boolean sendingDisplayedPollArticle;
    private boolean sendingDisplayedPromotedArticle;
    private boolean shouldDim;
    private boolean showComments;
    private boolean showPollVotes;
    private boolean showViewsNumber;
    private boolean voted;
    private boolean hStoriesImprRecorded;
    private String adCoreNativeAd = "";
    private String adCoreNativeAdSmartLoading = "";
    private String adId = "";
    private boolean admobAdLoaded;
    private Map<String,String> admobNativeAdCustomTargeting = new HashMap<>();
    private String admobWebViewAd = "";
    private String admobWebViewAdAPSlotId = "";
    private Map<String,String> admobWebViewAdCustomTargeting = new HashMap<>();
    private String admobWebViewAdHeight = "";
    private String admobWebViewAdPubId = "";
    private String admobWebViewAdWidth = "";
    private boolean alMaxNativeAdLoaded;
    private String articleAlignment = "";
    private String articleBody = "";
    // The loaded in-house native ad of an ad row; not kept when the article is handed to a screen.
    private transient NativeAd2 adCoreNativeAdObject;
    private String articleClickTracker = "";
    private String articlePubDate = "";
    private String articleTweetId = "";
    private String articleUrl = "";
    private String articleVideoExtension = "";
    private String articleVideoUrl2 = "";
    private String autoPlayVideo = "";
    private String bottomWhats = "";
    private boolean canFavoriteArticle;
    private String catId = "";
    private String commentMaxChars = "";
    private int commentsImageResource;
    private String continueReading = "";
    private String divLinkColor = "";
    private String divLinkColorNight = "";
    private boolean downloadedVideo;
    private boolean favorite;
    private String forceOpenAsArticle = "";
    private boolean hideInsideSourceLogo;
    private String imaVideoAdTag = "";
    private String imaVideoType = "";
    private String inlineComments = "";
    private String inlineCommentsActions = "";
    private String inlineCommentsReportUser = "";
    private String insideAdMobInterstitial = "";
    private String insideAdMobInterstitialAPSVideo = "";
    private String insideAdMobInterstitialAPSlotId = "";
    private Map<String,String> insideAdMobInterstitialCustomTargeting = new HashMap<>();
    private String insideAdMobInterstitialMode = "";
    private String insideAdMobInterstitialUnitId = "";
    private String insideAlMaxInterstitial = "";
    private String insideAlMaxInterstitialUnitId = "";
    private String insideBottomAd = "";
    private String insideBottomAdHeight = "";
    private String insideBottomAdOrder = "";
    private String insideBottomAdUrl = "";
    private String insideBottomAdWidth = "";
    private String insideBottomAdmob = "";
    private String insideBottomAdmobAPSlotId = "";
    private Map<String,String> insideBottomAdmobCustomTargeting = new HashMap<>();
    private String insideBottomAdmobHeight = "";
    private String insideBottomAdmobId = "";
    private String insideBottomAdmobOrder = "";
    private String insideBottomAdmobPubId = "";
    private String insideBottomAdmobWidth = "";
    private String insideBottomAlMaxAd = "";
    private String insideBottomAlMaxAdFormat = "";
    private String insideBottomAlMaxAdHeight = "";
    private String insideBottomAlMaxAdUnitId = "";
    private String insideBottomAlMaxAdWidth = "";
    private ArrayList<InsideBannerNetwork> insideBottomBannerBackfillNetworks = new ArrayList<>();
    private String insideBottomNativeAdmob = "";
    private String insideBottomNativeAdmobAdUnitId = "";
    private String insideBottomNativeAdmobBackground = "";
    private Map<String,String> insideBottomNativeAdmobCustomTargeting = new HashMap<>();
    private String insideBottomNativeAdmobNightBackground = "";
    private String insideBottomNativeAdmobSize = "";
    private String insideBottomNativeAdmobWidth = "";
    private String insideBottomNativeAlMax = "";
    private String insideBottomNativeAlMaxAdUnitId = "";
    private String insideBottomNativeAlMaxBackground = "";
    private String insideBottomNativeAlMaxNightBackground = "";
    private String insideBottomNativeAlMaxSize = "";
    private String insideBottomNativeAlMaxWidth = "";
    private ArrayList<InsideNativeNetwork> insideBottomNativeBackfillNetworks = new ArrayList<>();
    private String insideBss = "";
    private ArrayList<InterstitialAd> insideInterstitialAds = new ArrayList<>();
    private String insideInterstitialBeginWith = "";
    private String insideMiddleNativeAdmob = "";
    private String insideMiddleNativeAdmobAdUnitId = "";
    private String insideMiddleNativeAdmobBackground = "";
    private Map<String,String> insideMiddleNativeAdmobCustomTargeting = new HashMap<>();
    private String insideMiddleNativeAdmobNightBackground = "";
    private String insideMiddleNativeAdmobSize = "";
    private String insideMiddleNativeAdmobWidth = "";
    private String insideMiddleNativeAlMax = "";
    private String insideMiddleNativeAlMaxAdUnitId = "";
    private String insideMiddleNativeAlMaxBackground = "";
    private String insideMiddleNativeAlMaxNightBackground = "";
    private String insideMiddleNativeAlMaxSize = "";
    private String insideMiddleNativeAlMaxWidth = "";
    private ArrayList<InsideNativeNetwork> insideMiddleNativeBackfillNetworks = new ArrayList<>();
    private String insideTopAd = "";
    private String insideTopAdHeight = "";
    private String insideTopAdOrder = "";
    private String insideTopAdUrl = "";
    private String insideTopAdWidth = "";
    private String insideTopAdmob = "";
    private String insideTopAdmobAPSlotId = "";
    private Map<String,String> insideTopAdmobCustomTargeting = new HashMap<>();
    private String insideTopAdmobHeight = "";
    private String insideTopAdmobId = "";
    private String insideTopAdmobOrder = "";
    private String insideTopAdmobPubId = "";
    private String insideTopAdmobWidth = "";
    private String insideTopAlMaxAd = "";
    private String insideTopAlMaxAdFormat = "";
    private String insideTopAlMaxAdHeight = "";
    private String insideTopAlMaxAdUnitId = "";
    private String insideTopAlMaxAdWidth = "";
    private ArrayList<InsideBannerNetwork> insideTopBannerBackfillNetworks = new ArrayList<>();
    private String insideTopNativeAdmob = "";
    private String insideTopNativeAdmobAdUnitId = "";
    private String insideTopNativeAdmobBackground = "";
    private Map<String,String> insideTopNativeAdmobCustomTargeting = new HashMap<>();
    private String insideTopNativeAdmobNightBackground = "";
    private String insideTopNativeAdmobSize = "";
    private String insideTopNativeAdmobWidth = "";
    private String insideTopNativeAlMax = "";
    private String insideTopNativeAlMaxAdUnitId = "";
    private String insideTopNativeAlMaxBackground = "";
    private String insideTopNativeAlMaxNightBackground = "";
    private String insideTopNativeAlMaxSize = "";
    private String insideTopNativeAlMaxWidth = "";
    private ArrayList<InsideNativeNetwork> insideTopNativeBackfillNetworks = new ArrayList<>();
    private String insideWebAlMaxAd = "";
    private String insideWebAlMaxAdFormat = "";
    private String insideWebAlMaxAdHeight = "";
    private String insideWebAlMaxAdUnitId = "";
    private String insideWebAlMaxAdWidth = "";
    private ArrayList<InsideBannerNetwork> insideWebBannerBackfillNetworks = new ArrayList<>();
    private ArrayList<Object> interactiveBody = new ArrayList<>();
    private String isVideoSeekable = "";
    private boolean moreFromThisSource;
    private String neverPause = "";
    private String newversion = "";
    private String newversionUrl = "";
    private String openInChromeTab = "";
    private String osClickTracker = "";
    private String osJSUrl = "";
    private String playParallel = "";
    private String pollEndDate = "";
    private String preCacheWebview = "";
    private String promotedBtnLink = "";
    private String promotedBtnOpenInChromeTab = "";
    private String promotedBtnOpenInExternal = "";
    private String promotedBtnOpenStore = "";
    private String promotedBtnStatus = "";
    private String promotedBtnTitle = "";
    private String promotedOpenInBrowser = "";
    private String readMore = "";
    private int shareArticleImageResource;
    private String sharingSignature = "";
    private String showBottomBar = "";
    private String showCopyLink = "";
    private String showFloatingAction = "";
    private String showFollowInVL = "";
    private String showGooglePlus = "";
    private boolean showSeekbar;
    private boolean showSocialSharing;
    private int sourceLogoHeightPx;
    private int sourceLogoWidthPx;
    private String sourceUrl = "";
    private String sxAdApiKey = "";
    private String sxAdChannel = "";
    private Map<String,String> sxAdCustomTargeting = new HashMap<>();
    private int sxAdDeviceType;
    private int sxAdHeight;
    private String sxAdLoop = "";
    private String sxAdVPAID = "";
    private int sxAdWidth;
    private String trackImageZoomDisplay = "";
    private boolean trackVideo;
    private String twitterId = "";
    private String twitterScreenName = "";
    private String useInteractiveBody = "";
    private String useRichText = "";
    private String videoDuration = "";
    private String videoEvents = "";
    private int videoImageResource;
    private int viewsImageResource;
    private String weatherProviderName = "";
    private String weatherProviderUrl = "";
    private String weatherSourceLogo = "";
    private String weatherSourceName = "";
    private String webViewAd = "";
    private String webViewAdHeight = "";
    private String webViewAdUrl = "";
    private String webViewAdWidth = "";
    private String widgetHeaderId = "";
    private String wordSearchGameHeaderBgColor = "";
    private String wordSearchGameHeaderBorderColor = "";
    private String wordSearchGameHeaderTextColor = "";
    private String wordSearchGameId = "";
    private String wordSearchGameTitle = "";
    private String youtubeBaseURL = "";
    private String hStoriesCatId = "";
    private String hStoriesURL = "";
    private transient AdView admobAdView;
    private transient MaxNativeAd maxNativeAd;
    private transient MaxNativeAdView maxNativeAdView;
    private Map<String, VideoConfig> parentConfigurations = new HashMap<>();

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public String getAdCoreAdHeight() {
        return adCoreAdHeight;
    }

    public String getAdCoreAdWidth() {
        return adCoreAdWidth;
    }

    public String getAdCoreAdZoneId() {
        return adCoreAdZoneId;
    }

    public String getAdCoreNativeAdBackground() {
        return adCoreNativeAdBackground;
    }

    public void setAdCoreNativeAdBackground(String adCoreNativeAdBackground) {
        this.adCoreNativeAdBackground = adCoreNativeAdBackground;
    }

    public String getAdCoreNativeAdCTAColor() {
        return adCoreNativeAdCTAColor;
    }

    public void setAdCoreNativeAdCTAColor(String adCoreNativeAdCTAColor) {
        this.adCoreNativeAdCTAColor = adCoreNativeAdCTAColor;
    }

    public Map<String, String> getAdCoreNativeAdCustomTargeting() {
        return adCoreNativeAdCustomTargeting;
    }

    public void setAdCoreNativeAdCustomTargeting(Map<String, String> adCoreNativeAdCustomTargeting) {
        this.adCoreNativeAdCustomTargeting = adCoreNativeAdCustomTargeting;
    }

    public String getAdCoreNativeAdId() {
        return adCoreNativeAdId;
    }

    public void setAdCoreNativeAdId(String adCoreNativeAdId) {
        this.adCoreNativeAdId = adCoreNativeAdId;
    }

    public String getAdCoreNativeAdSponsored() {
        return adCoreNativeAdSponsored;
    }

    public void setAdCoreNativeAdSponsored(String adCoreNativeAdSponsored) {
        this.adCoreNativeAdSponsored = adCoreNativeAdSponsored;
    }

    public String getAdCoreNativeAdZoneId() {
        return adCoreNativeAdZoneId;
    }

    public void setAdCoreNativeAdZoneId(String adCoreNativeAdZoneId) {
        this.adCoreNativeAdZoneId = adCoreNativeAdZoneId;
    }

    public String getAdHeight() {
        return adHeight;
    }

    public void setAdHeight(String adHeight) {
        this.adHeight = adHeight;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public View getAdWebView() {
        return adWebView;
    }

    public String getAdWidth() {
        return adWidth;
    }

    public void setAdWidth(String adWidth) {
        this.adWidth = adWidth;
    }

    public String getAdmobAd() {
        return admobAd;
    }

    public void setAdmobAd(String admobAd) {
        this.admobAd = admobAd;
    }

    public String getAdmobAdAPSlotId() {
        return admobAdAPSlotId;
    }

    public void setAdmobAdAPSlotId(String admobAdAPSlotId) {
        this.admobAdAPSlotId = admobAdAPSlotId;
    }

    public Map<String,String> getAdmobAdCustomTargeting() {
        return admobAdCustomTargeting;
    }

    public void setAdmobAdCustomTargeting(Map<String,String> admobAdCustomTargeting) {
        this.admobAdCustomTargeting = admobAdCustomTargeting;
    }

    public String getAdmobAdHeight() {
        return admobAdHeight;
    }

    public void setAdmobAdHeight(String admobAdHeight) {
        this.admobAdHeight = admobAdHeight;
    }

    public String getAdmobAdId() {
        return admobAdId;
    }

    public void setAdmobAdId(String admobAdId) {
        this.admobAdId = admobAdId;
    }

    public String getAdmobAdPubId() {
        return admobAdPubId;
    }

    public void setAdmobAdPubId(String admobAdPubId) {
        this.admobAdPubId = admobAdPubId;
    }

    public String getAdmobAdSmartLoading() {
        return admobAdSmartLoading;
    }

    public void setAdmobAdSmartLoading(String admobAdSmartLoading) {
        this.admobAdSmartLoading = admobAdSmartLoading;
    }

    public String getAdmobAdWidth() {
        return admobAdWidth;
    }

    public void setAdmobAdWidth(String admobAdWidth) {
        this.admobAdWidth = admobAdWidth;
    }

    public String getAdmobHideOnFail() {
        return admobHideOnFail;
    }

    public void setAdmobHideOnFail(String admobHideOnFail) {
        this.admobHideOnFail = admobHideOnFail;
    }

    public String getAdmobNativeAd() {
        return admobNativeAd;
    }

    public void setAdmobNativeAd(String admobNativeAd) {
        this.admobNativeAd = admobNativeAd;
    }

    public String getAdmobNativeAdBackground() {
        return admobNativeAdBackground;
    }

    public void setAdmobNativeAdBackground(String admobNativeAdBackground) {
        this.admobNativeAdBackground = admobNativeAdBackground;
    }

    public String getAdmobNativeAdBlockVideo() {
        return admobNativeAdBlockVideo;
    }

    public void setAdmobNativeAdBlockVideo(String admobNativeAdBlockVideo) {
        this.admobNativeAdBlockVideo = admobNativeAdBlockVideo;
    }

    public StateListDrawable getAdmobNativeAdCTABackground() {
        return admobNativeAdCTABackground;
    }

    public void setAdmobNativeAdCTABackground(StateListDrawable admobNativeAdCTABackground) {
        this.admobNativeAdCTABackground = admobNativeAdCTABackground;
    }

    public String getAdmobNativeAdCTAColor() {
        return admobNativeAdCTAColor;
    }

    public void setAdmobNativeAdCTAColor(String admobNativeAdCTAColor) {
        this.admobNativeAdCTAColor = admobNativeAdCTAColor;
    }

    public String getAdmobNativeAdId() {
        return admobNativeAdId;
    }

    public void setAdmobNativeAdId(String admobNativeAdId) {
        this.admobNativeAdId = admobNativeAdId;
    }

    public String getAdmobNativeAdPubId() {
        return admobNativeAdPubId;
    }

    public void setAdmobNativeAdPubId(String admobNativeAdPubId) {
        this.admobNativeAdPubId = admobNativeAdPubId;
    }

    public String getAdmobNativeAdSmartLoading() {
        return admobNativeAdSmartLoading;
    }

    public void setAdmobNativeAdSmartLoading(String admobNativeAdSmartLoading) {
        this.admobNativeAdSmartLoading = admobNativeAdSmartLoading;
    }

    public String getAdmobNativeAdSponsered() {
        return admobNativeAdSponsered;
    }

    public void setAdmobNativeAdSponsered(String admobNativeAdSponsered) {
        this.admobNativeAdSponsered = admobNativeAdSponsered;
    }

    public String getAlMaxAd() {
        return alMaxAd;
    }

    public void setAlMaxAd(String alMaxAd) {
        this.alMaxAd = alMaxAd;
    }

    public String getAlMaxAdFormat() {
        return alMaxAdFormat;
    }

    public void setAlMaxAdFormat(String alMaxAdFormat) {
        this.alMaxAdFormat = alMaxAdFormat;
    }

    public String getAlMaxAdHeight() {
        return alMaxAdHeight;
    }

    public void setAlMaxAdHeight(String alMaxAdHeight) {
        this.alMaxAdHeight = alMaxAdHeight;
    }

    public String getAlMaxAdHideOnFail() {
        return alMaxAdHideOnFail;
    }

    public void setAlMaxAdHideOnFail(String alMaxAdHideOnFail) {
        this.alMaxAdHideOnFail = alMaxAdHideOnFail;
    }

    public String getAlMaxAdId() {
        return alMaxAdId;
    }

    public void setAlMaxAdId(String alMaxAdId) {
        this.alMaxAdId = alMaxAdId;
    }

    public String getAlMaxAdSmartLoading() {
        return alMaxAdSmartLoading;
    }

    public void setAlMaxAdSmartLoading(String alMaxAdSmartLoading) {
        this.alMaxAdSmartLoading = alMaxAdSmartLoading;
    }

    public String getAlMaxAdUnitId() {
        return alMaxAdUnitId;
    }

    public void setAlMaxAdUnitId(String alMaxAdUnitId) {
        this.alMaxAdUnitId = alMaxAdUnitId;
    }

    public String getAlMaxAdWidth() {
        return alMaxAdWidth;
    }

    public void setAlMaxAdWidth(String alMaxAdWidth) {
        this.alMaxAdWidth = alMaxAdWidth;
    }

    public String getAlMaxNativeAd() {
        return alMaxNativeAd;
    }

    public void setAlMaxNativeAd(String alMaxNativeAd) {
        this.alMaxNativeAd = alMaxNativeAd;
    }

    public String getAlMaxNativeAdBackground() {
        return alMaxNativeAdBackground;
    }

    public void setAlMaxNativeAdBackground(String alMaxNativeAdBackground) {
        this.alMaxNativeAdBackground = alMaxNativeAdBackground;
    }

    public StateListDrawable getAlMaxNativeAdCTABackground() {
        return alMaxNativeAdCTABackground;
    }

    public void setAlMaxNativeAdCTABackground(StateListDrawable alMaxNativeAdCTABackground) {
        this.alMaxNativeAdCTABackground = alMaxNativeAdCTABackground;
    }

    public String getAlMaxNativeAdCTAColor() {
        return alMaxNativeAdCTAColor;
    }

    public void setAlMaxNativeAdCTAColor(String alMaxNativeAdCTAColor) {
        this.alMaxNativeAdCTAColor = alMaxNativeAdCTAColor;
    }

    public String getAlMaxNativeAdId() {
        return alMaxNativeAdId;
    }

    public void setAlMaxNativeAdId(String alMaxNativeAdId) {
        this.alMaxNativeAdId = alMaxNativeAdId;
    }

    public String getAlMaxNativeAdSmartLoading() {
        return alMaxNativeAdSmartLoading;
    }

    public void setAlMaxNativeAdSmartLoading(String alMaxNativeAdSmartLoading) {
        this.alMaxNativeAdSmartLoading = alMaxNativeAdSmartLoading;
    }

    public String getAlMaxNativeAdSposored() {
        return alMaxNativeAdSposored;
    }

    public void setAlMaxNativeAdSposored(String alMaxNativeAdSposored) {
        this.alMaxNativeAdSposored = alMaxNativeAdSposored;
    }

    public String getAlMaxNativeAdUnitId() {
        return alMaxNativeAdUnitId;
    }

    public void setAlMaxNativeAdUnitId(String alMaxNativeAdUnitId) {
        this.alMaxNativeAdUnitId = alMaxNativeAdUnitId;
    }

    public String getAllowInterstitialOnClick() {
        return allowInterstitialOnClick;
    }

    public void setAllowInterstitialOnClick(String allowInterstitialOnClick) {
        this.allowInterstitialOnClick = allowInterstitialOnClick;
    }

    public int getArticleBreakingLabelVisibility() {
        return articleBreakingLabelVisibility;
    }

    public void setArticleBreakingLabelVisibility(int articleBreakingLabelVisibility) {
        this.articleBreakingLabelVisibility = articleBreakingLabelVisibility;
    }

    public String getArticleComments() {
        return articleComments;
    }

    public void setArticleComments(String articleComments) {
        this.articleComments = articleComments;
    }

    public String getArticleDetailedDate() {
        return articleDetailedDate;
    }

    public void setArticleDetailedDate(String articleDetailedDate) {
        this.articleDetailedDate = articleDetailedDate;
    }

    public String getArticleHits() {
        return articleHits;
    }

    public void setArticleHits(String articleHits) {
        this.articleHits = articleHits;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public int getArticleImageFrameVisibility() {
        return articleImageFrameVisibility;
    }

    public void setArticleImageFrameVisibility(int articleImageFrameVisibility) {
        this.articleImageFrameVisibility = articleImageFrameVisibility;
    }

    public int getArticleImageHeight() {
        return articleImageHeight;
    }

    public void setArticleImageHeight(int articleImageHeight) {
        this.articleImageHeight = articleImageHeight;
    }

    public int getArticleImageHeightPx() {
        return articleImageHeightPx;
    }

    public void setArticleImageHeightPx(int articleImageHeightPx) {
        this.articleImageHeightPx = articleImageHeightPx;
    }

    public String getArticleImageUrl() {
        return articleImageUrl;
    }

    public void setArticleImageUrl(String articleImageUrl) {
        this.articleImageUrl = articleImageUrl;
    }

    public int getArticleImageWidthPx() {
        return articleImageWidthPx;
    }

    public void setArticleImageWidthPx(int articleImageWidthPx) {
        this.articleImageWidthPx = articleImageWidthPx;
    }

    public ArrayList<String> getArticleImages() {
        return articleImages;
    }

    public String getArticleSharingTitle() {
        return articleSharingTitle;
    }

    public void setArticleSharingTitle(String articleSharingTitle) {
        this.articleSharingTitle = articleSharingTitle;
    }

    public int getArticleTimeBreakingVisibility() {
        return articleTimeBreakingVisibility;
    }

    public void setArticleTimeBreakingVisibility(int articleTimeBreakingVisibility) {
        this.articleTimeBreakingVisibility = articleTimeBreakingVisibility;
    }

    public String getArticleTimeToAppear() {
        return articleTimeToAppear;
    }

    public void setArticleTimeToAppear(String articleTimeToAppear) {
        this.articleTimeToAppear = articleTimeToAppear;
    }

    public int getArticleTimeVisibilty() {
        return articleTimeVisibilty;
    }

    public void setArticleTimeVisibilty(int articleTimeVisibilty) {
        this.articleTimeVisibilty = articleTimeVisibilty;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleVideoUrl() {
        return articleVideoUrl;
    }

    public void setArticleVideoUrl(String articleVideoUrl) {
        this.articleVideoUrl = articleVideoUrl;
    }

    public ArrayList<BannerNetwork> getBannerBackfillNetworks() {
        return bannerBackfillNetworks;
    }

    public void setBannerBackfillNetworks(ArrayList<BannerNetwork> bannerBackfillNetworks) {
        this.bannerBackfillNetworks = bannerBackfillNetworks;
    }

    public String getBss() {
        return bss;
    }

    public void setBss(String bss) {
        this.bss = bss;
    }

    public String getBssSnap() {
        return bssSnap;
    }

    public void setBssSnap(String bssSnap) {
        this.bssSnap = bssSnap;
    }

    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }

    public String getCallSecImpTracker() {
        return callSecImpTracker;
    }

    public void setCallSecImpTracker(String callSecImpTracker) {
        this.callSecImpTracker = callSecImpTracker;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public String getClickableSource() {
        return clickableSource;
    }

    public void setClickableSource(String clickableSource) {
        this.clickableSource = clickableSource;
    }

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public String getClsId() {
        return clsId;
    }

    public void setClsId(String clsId) {
        this.clsId = clsId;
    }

    public String getClsShowAll() {
        return clsShowAll;
    }

    public void setClsShowAll(String clsShowAll) {
        this.clsShowAll = clsShowAll;
    }

    public String getClsTitle() {
        return clsTitle;
    }

    public void setClsTitle(String clsTitle) {
        this.clsTitle = clsTitle;
    }

    public int getCommentsImageVisibility() {
        return commentsImageVisibility;
    }

    public void setCommentsImageVisibility(int commentsImageVisibility) {
        this.commentsImageVisibility = commentsImageVisibility;
    }

    public int getCommentsNumberVisibility() {
        return commentsNumberVisibility;
    }

    public void setCommentsNumberVisibility(int commentsNumberVisibility) {
        this.commentsNumberVisibility = commentsNumberVisibility;
    }

    public int getCommentsViewsLayoutVisbility() {
        return commentsViewsLayoutVisbility;
    }

    public void setCommentsViewsLayoutVisbility(int commentsViewsLayoutVisbility) {
        this.commentsViewsLayoutVisbility = commentsViewsLayoutVisbility;
    }

    public String getCtaBtn() {
        return ctaBtn;
    }

    public void setCtaBtn(String ctaBtn) {
        this.ctaBtn = ctaBtn;
    }

    public String getCtaBtnColor() {
        return ctaBtnColor;
    }

    public void setCtaBtnColor(String ctaBtnColor) {
        this.ctaBtnColor = ctaBtnColor;
    }

    public String getCtaBtnLink() {
        return ctaBtnLink;
    }

    public void setCtaBtnLink(String ctaBtnLink) {
        this.ctaBtnLink = ctaBtnLink;
    }

    public String getCtaBtnOpenInChromeTab() {
        return ctaBtnOpenInChromeTab;
    }

    public void setCtaBtnOpenInChromeTab(String ctaBtnOpenInChromeTab) {
        this.ctaBtnOpenInChromeTab = ctaBtnOpenInChromeTab;
    }

    public String getCtaBtnOpenInExternal() {
        return ctaBtnOpenInExternal;
    }

    public void setCtaBtnOpenInExternal(String ctaBtnOpenInExternal) {
        this.ctaBtnOpenInExternal = ctaBtnOpenInExternal;
    }

    public String getCtaBtnOpenStore() {
        return ctaBtnOpenStore;
    }

    public void setCtaBtnOpenStore(String ctaBtnOpenStore) {
        this.ctaBtnOpenStore = ctaBtnOpenStore;
    }

    public int getCtaButtonVisibility() {
        return ctaButtonVisibility;
    }

    public void setCtaButtonVisibility(int ctaButtonVisibility) {
        this.ctaButtonVisibility = ctaButtonVisibility;
    }

    public Fixture getFixture() {
        return fixture;
    }

    public void setFixture(Fixture fixture) {
        this.fixture = fixture;
    }

    public Groups getGroups() {
        return groups;
    }

    public void setGroups(Groups groups) {
        this.groups = groups;
    }

    public String getIsPoll() {
        return isPoll;
    }

    public void setIsPoll(String isPoll) {
        this.isPoll = isPoll;
    }

    public String getMoreFromThisSourceShowTime() {
        return moreFromThisSourceShowTime;
    }

    public void setMoreFromThisSourceShowTime(String moreFromThisSourceShowTime) {
        this.moreFromThisSourceShowTime = moreFromThisSourceShowTime;
    }

    public String getMoreSocialNetworksSignature() {
        return moreSocialNetworksSignature;
    }

    public void setMoreSocialNetworksSignature(String moreSocialNetworksSignature) {
        this.moreSocialNetworksSignature = moreSocialNetworksSignature;
    }

    public ArrayList<NativeNetwork> getNativeBackfillNetworks() {
        return nativeBackfillNetworks;
    }

    public void setNativeBackfillNetworks(ArrayList<NativeNetwork> nativeBackfillNetworks) {
        this.nativeBackfillNetworks = nativeBackfillNetworks;
    }

    public NewsBanner getNewsBanner() {
        return newsBanner;
    }

    public void setNewsBanner(NewsBanner newsBanner) {
        this.newsBanner = newsBanner;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public OmTrackingData getOmTrackingData() {
        return omTrackingData;
    }

    public String getOpenVideoAs() {
        return openVideoAs;
    }

    public void setOpenVideoAs(String openVideoAs) {
        this.openVideoAs = openVideoAs;
    }

    public String getOsAd() {
        return osAd;
    }

    public void setOsAd(String osAd) {
        this.osAd = osAd;
    }

    public String getPollId() {
        return pollId;
    }

    public void setPollId(String pollId) {
        this.pollId = pollId;
    }

    public ArrayList<PollOption> getPollOptions() {
        return pollOptions;
    }

    public void setPollOptions(ArrayList<PollOption> pollOptions) {
        this.pollOptions = pollOptions;
    }

    public String getPollPubDate() {
        return pollPubDate;
    }

    public void setPollPubDate(String pollPubDate) {
        this.pollPubDate = pollPubDate;
    }

    public String getPollSourceImage() {
        return pollSourceImage;
    }

    public void setPollSourceImage(String pollSourceImage) {
        this.pollSourceImage = pollSourceImage;
    }

    public String getPollSourceName() {
        return pollSourceName;
    }

    public void setPollSourceName(String pollSourceName) {
        this.pollSourceName = pollSourceName;
    }

    public String getPollSponsor() {
        return pollSponsor;
    }

    public void setPollSponsor(String pollSponsor) {
        this.pollSponsor = pollSponsor;
    }

    public String getPollSponsorBgColor() {
        return pollSponsorBgColor;
    }

    public void setPollSponsorBgColor(String pollSponsorBgColor) {
        this.pollSponsorBgColor = pollSponsorBgColor;
    }

    public String getPollSponsorLogo() {
        return pollSponsorLogo;
    }

    public void setPollSponsorLogo(String pollSponsorLogo) {
        this.pollSponsorLogo = pollSponsorLogo;
    }

    public String getPollSponsorNightBgColor() {
        return pollSponsorNightBgColor;
    }

    public void setPollSponsorNightBgColor(String pollSponsorNightBgColor) {
        this.pollSponsorNightBgColor = pollSponsorNightBgColor;
    }

    public String getPollSponsorTitle() {
        return pollSponsorTitle;
    }

    public void setPollSponsorTitle(String pollSponsorTitle) {
        this.pollSponsorTitle = pollSponsorTitle;
    }

    public String getPollSponsorTitleColor() {
        return pollSponsorTitleColor;
    }

    public void setPollSponsorTitleColor(String pollSponsorTitleColor) {
        this.pollSponsorTitleColor = pollSponsorTitleColor;
    }

    public String getPollSponsorTitleNightColor() {
        return pollSponsorTitleNightColor;
    }

    public void setPollSponsorTitleNightColor(String pollSponsorTitleNightColor) {
        this.pollSponsorTitleNightColor = pollSponsorTitleNightColor;
    }

    public String getPollSponsorUrl() {
        return pollSponsorUrl;
    }

    public void setPollSponsorUrl(String pollSponsorUrl) {
        this.pollSponsorUrl = pollSponsorUrl;
    }

    public String getPollSponsorUrlOpenAs() {
        return pollSponsorUrlOpenAs;
    }

    public void setPollSponsorUrlOpenAs(String pollSponsorUrlOpenAs) {
        this.pollSponsorUrlOpenAs = pollSponsorUrlOpenAs;
    }

    public String getPollTitle() {
        return pollTitle;
    }

    public void setPollTitle(String pollTitle) {
        this.pollTitle = pollTitle;
    }

    public String getPollVotes() {
        return pollVotes;
    }

    public void setPollVotes(String pollVotes) {
        this.pollVotes = pollVotes;
    }

    public String getPromoted() {
        return promoted;
    }

    public void setPromoted(String promoted) {
        this.promoted = promoted;
    }

    public String getPromotedBackgroundColor() {
        return promotedBackgroundColor;
    }

    public void setPromotedBackgroundColor(String promotedBackgroundColor) {
        this.promotedBackgroundColor = promotedBackgroundColor;
    }

    public String getRandomFlag() {
        return randomFlag;
    }

    public void setRandomFlag(String randomFlag) {
        this.randomFlag = randomFlag;
    }

    public int getRecomSourcesHideOnFollow() {
        return recomSourcesHideOnFollow;
    }

    public void setRecomSourcesHideOnFollow(int recomSourcesHideOnFollow) {
        this.recomSourcesHideOnFollow = recomSourcesHideOnFollow;
    }

    public String getRecomSourcesID() {
        return recomSourcesID;
    }

    public void setRecomSourcesID(String recomSourcesID) {
        this.recomSourcesID = recomSourcesID;
    }

    public int getRecomSourcesPromoted() {
        return recomSourcesPromoted;
    }

    public void setRecomSourcesPromoted(int recomSourcesPromoted) {
        this.recomSourcesPromoted = recomSourcesPromoted;
    }

    public String getRecomSourcesPromotedTitle() {
        return recomSourcesPromotedTitle;
    }

    public void setRecomSourcesPromotedTitle(String recomSourcesPromotedTitle) {
        this.recomSourcesPromotedTitle = recomSourcesPromotedTitle;
    }

    public String getRecomSourcesStyle() {
        return recomSourcesStyle;
    }

    public void setRecomSourcesStyle(String recomSourcesStyle) {
        this.recomSourcesStyle = recomSourcesStyle;
    }

    public String getRecomSourcesTitle() {
        return recomSourcesTitle;
    }

    public void setRecomSourcesTitle(String recomSourcesTitle) {
        this.recomSourcesTitle = recomSourcesTitle;
    }

    public int getRecommendedSources() {
        return recommendedSources;
    }

    public void setRecommendedSources(int recommendedSources) {
        this.recommendedSources = recommendedSources;
    }

    public ArrayList<SourceItem> getRecommendedSourcesList() {
        return recommendedSourcesList;
    }

    public void setRecommendedSourcesList(ArrayList<SourceItem> recommendedSourcesList) {
        this.recommendedSourcesList = recommendedSourcesList;
    }

    public String getRtlMark() {
        return rtlMark;
    }

    public void setRtlMark(String rtlMark) {
        this.rtlMark = rtlMark;
    }

    public int getShareArticleImageVisibility() {
        return shareArticleImageVisibility;
    }

    public void setShareArticleImageVisibility(int shareArticleImageVisibility) {
        this.shareArticleImageVisibility = shareArticleImageVisibility;
    }

    public String getSharingUrl() {
        return sharingUrl;
    }

    public void setSharingUrl(String sharingUrl) {
        this.sharingUrl = sharingUrl;
    }

    public String getShowYoutubeIcon() {
        return showYoutubeIcon;
    }

    public void setShowYoutubeIcon(String showYoutubeIcon) {
        this.showYoutubeIcon = showYoutubeIcon;
    }

    public String getSourceArticlesUrl() {
        return sourceArticlesUrl;
    }

    public void setSourceArticlesUrl(String sourceArticlesUrl) {
        this.sourceArticlesUrl = sourceArticlesUrl;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceImageUrl() {
        return sourceImageUrl;
    }

    public void setSourceImageUrl(String sourceImageUrl) {
        this.sourceImageUrl = sourceImageUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getSponsoredLabelVisibity() {
        return sponsoredLabelVisibity;
    }

    public void setSponsoredLabelVisibity(int sponsoredLabelVisibity) {
        this.sponsoredLabelVisibity = sponsoredLabelVisibity;
    }

    public String getSponsoredTitle() {
        return sponsoredTitle;
    }

    public void setSponsoredTitle(String sponsoredTitle) {
        this.sponsoredTitle = sponsoredTitle;
    }

    public String getSrcNameWhenShare() {
        return srcNameWhenShare;
    }

    public void setSrcNameWhenShare(String srcNameWhenShare) {
        this.srcNameWhenShare = srcNameWhenShare;
    }

    public String getSxAd() {
        return sxAd;
    }

    public void setSxAd(String sxAd) {
        this.sxAd = sxAd;
    }

    public String getSxAdId() {
        return sxAdId;
    }

    public void setSxAdId(String sxAdId) {
        this.sxAdId = sxAdId;
    }

    public String getThirdPartyTracker() {
        return thirdPartyTracker;
    }

    public void setThirdPartyTracker(String thirdPartyTracker) {
        this.thirdPartyTracker = thirdPartyTracker;
    }

    public TopPlayers getTopPlayers() {
        return topPlayers;
    }

    public void setTopPlayers(TopPlayers topPlayers) {
        this.topPlayers = topPlayers;
    }

    public String getTrackArticle() {
        return trackArticle;
    }

    public void setTrackArticle(String trackArticle) {
        this.trackArticle = trackArticle;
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

    public String getUseBottomSheet() {
        return useBottomSheet;
    }

    public void setUseBottomSheet(String useBottomSheet) {
        this.useBottomSheet = useBottomSheet;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getVideoImageVisibility() {
        return videoImageVisibility;
    }

    public void setVideoImageVisibility(int videoImageVisibility) {
        this.videoImageVisibility = videoImageVisibility;
    }

    public WebView getViewabilityWebview() {
        return viewabilityWebview;
    }

    public int getViewsImageVisibility() {
        return viewsImageVisibility;
    }

    public void setViewsImageVisibility(int viewsImageVisibility) {
        this.viewsImageVisibility = viewsImageVisibility;
    }

    public int getViewsNumberVisibility() {
        return viewsNumberVisibility;
    }

    public void setViewsNumberVisibility(int viewsNumberVisibility) {
        this.viewsNumberVisibility = viewsNumberVisibility;
    }

    public String getVotedOptionId() {
        return votedOptionId;
    }

    public void setVotedOptionId(String votedOptionId) {
        this.votedOptionId = votedOptionId;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeatherId() {
        return weatherId;
    }

    public void setWeatherId(String weatherId) {
        this.weatherId = weatherId;
    }

    public String getWeatherPeriod() {
        return weatherPeriod;
    }

    public void setWeatherPeriod(String weatherPeriod) {
        this.weatherPeriod = weatherPeriod;
    }

    public String getWeatherUrl() {
        return weatherUrl;
    }

    public void setWeatherUrl(String weatherUrl) {
        this.weatherUrl = weatherUrl;
    }

    public String getWhatsAppSignature() {
        return whatsAppSignature;
    }

    public void setWhatsAppSignature(String whatsAppSignature) {
        this.whatsAppSignature = whatsAppSignature;
    }

    public String getWidgetArticle() {
        return widgetArticle;
    }

    public void setWidgetArticle(String widgetArticle) {
        this.widgetArticle = widgetArticle;
    }

    public String getWidgetArticleSquareImage() {
        return widgetArticleSquareImage;
    }

    public void setWidgetArticleSquareImage(String widgetArticleSquareImage) {
        this.widgetArticleSquareImage = widgetArticleSquareImage;
    }

    public String getWidgetFooter() {
        return widgetFooter;
    }

    public void setWidgetFooter(String widgetFooter) {
        this.widgetFooter = widgetFooter;
    }

    public String getWidgetFooterArticlesTitle() {
        return widgetFooterArticlesTitle;
    }

    public void setWidgetFooterArticlesTitle(String widgetFooterArticlesTitle) {
        this.widgetFooterArticlesTitle = widgetFooterArticlesTitle;
    }

    public String getWidgetFooterArticlesUrl() {
        return widgetFooterArticlesUrl;
    }

    public void setWidgetFooterArticlesUrl(String widgetFooterArticlesUrl) {
        this.widgetFooterArticlesUrl = widgetFooterArticlesUrl;
    }

    public String getWidgetFooterTitle() {
        return widgetFooterTitle;
    }

    public void setWidgetFooterTitle(String widgetFooterTitle) {
        this.widgetFooterTitle = widgetFooterTitle;
    }

    public String getWidgetHeader() {
        return widgetHeader;
    }

    public void setWidgetHeader(String widgetHeader) {
        this.widgetHeader = widgetHeader;
    }

    public String getWidgetHeaderArticlesTitle() {
        return widgetHeaderArticlesTitle;
    }

    public void setWidgetHeaderArticlesTitle(String widgetHeaderArticlesTitle) {
        this.widgetHeaderArticlesTitle = widgetHeaderArticlesTitle;
    }

    public String getWidgetHeaderArticlesUrl() {
        return widgetHeaderArticlesUrl;
    }

    public void setWidgetHeaderArticlesUrl(String widgetHeaderArticlesUrl) {
        this.widgetHeaderArticlesUrl = widgetHeaderArticlesUrl;
    }

    public String getWidgetHeaderBgColor() {
        return widgetHeaderBgColor;
    }

    public void setWidgetHeaderBgColor(String widgetHeaderBgColor) {
        this.widgetHeaderBgColor = widgetHeaderBgColor;
    }

    public String getWidgetHeaderBorderColor() {
        return widgetHeaderBorderColor;
    }

    public void setWidgetHeaderBorderColor(String widgetHeaderBorderColor) {
        this.widgetHeaderBorderColor = widgetHeaderBorderColor;
    }

    public String getWidgetHeaderTitle() {
        return widgetHeaderTitle;
    }

    public void setWidgetHeaderTitle(String widgetHeaderTitle) {
        this.widgetHeaderTitle = widgetHeaderTitle;
    }

    public String getWidgetHeaderTitleColor() {
        return widgetHeaderTitleColor;
    }

    public void setWidgetHeaderTitleColor(String widgetHeaderTitleColor) {
        this.widgetHeaderTitleColor = widgetHeaderTitleColor;
    }

    public String getWordSearchGame() {
        return wordSearchGame;
    }

    public void setWordSearchGame(String wordSearchGame) {
        this.wordSearchGame = wordSearchGame;
    }

    public ArrayList<Article> gethStories() {
        return hStories;
    }

    public String gethStoriesCell() {
        return hStoriesCell;
    }

    public void sethStoriesCell(String hStoriesCell) {
        this.hStoriesCell = hStoriesCell;
    }

    public String gethStoriesIcon() {
        return hStoriesIcon;
    }

    public void sethStoriesIcon(String hStoriesIcon) {
        this.hStoriesIcon = hStoriesIcon;
    }

    public String gethStoriesId() {
        return hStoriesId;
    }

    public void sethStoriesId(String hStoriesId) {
        this.hStoriesId = hStoriesId;
    }

    public String gethStoriesParentId() {
        return hStoriesParentId;
    }

    public void sethStoriesParentId(String hStoriesParentId) {
        this.hStoriesParentId = hStoriesParentId;
    }

    public String gethStoriesTitle() {
        return hStoriesTitle;
    }

    public void sethStoriesTitle(String hStoriesTitle) {
        this.hStoriesTitle = hStoriesTitle;
    }

    public boolean isAdCoreNativeAdLoaded() {
        return adCoreNativeAdLoaded;
    }

    public void setAdCoreNativeAdLoaded(boolean adCoreNativeAdLoaded) {
        this.adCoreNativeAdLoaded = adCoreNativeAdLoaded;
    }

    public boolean isAdCoreNativeAdRequested() {
        return adCoreNativeAdRequested;
    }

    public void setAdCoreNativeAdRequested(boolean adCoreNativeAdRequested) {
        this.adCoreNativeAdRequested = adCoreNativeAdRequested;
    }

    public NativeAd2 getAdCoreNativeAdObject() {
        return adCoreNativeAdObject;
    }

    public void setAdCoreNativeAdObject(NativeAd2 adCoreNativeAdObject) {
        this.adCoreNativeAdObject = adCoreNativeAdObject;
    }

    public boolean isAdmobNativeAdLoaded() {
        return admobNativeAdLoaded;
    }

    public void setAdmobNativeAdLoaded(boolean admobNativeAdLoaded) {
        this.admobNativeAdLoaded = admobNativeAdLoaded;
    }

    public boolean isAdmobNativeAdRequested() {
        return admobNativeAdRequested;
    }

    public void setAdmobNativeAdRequested(boolean admobNativeAdRequested) {
        this.admobNativeAdRequested = admobNativeAdRequested;
    }

    public boolean isAlMaxNativeAdDisplayed() {
        return alMaxNativeAdDisplayed;
    }

    public void setAlMaxNativeAdDisplayed(boolean alMaxNativeAdDisplayed) {
        this.alMaxNativeAdDisplayed = alMaxNativeAdDisplayed;
    }

    public boolean isAlMaxNativeAdRequested() {
        return alMaxNativeAdRequested;
    }

    public void setAlMaxNativeAdRequested(boolean alMaxNativeAdRequested) {
        this.alMaxNativeAdRequested = alMaxNativeAdRequested;
    }

    public boolean isBreaking() {
        return breaking;
    }

    public void setBreaking(boolean breaking) {
        this.breaking = breaking;
    }

    public boolean isBusinessWidgetImpressionTracked() {
        return businessWidgetImpressionTracked;
    }

    public void setBusinessWidgetImpressionTracked(boolean businessWidgetImpressionTracked) {
        this.businessWidgetImpressionTracked = businessWidgetImpressionTracked;
    }

    public boolean isCanCommentOnArticle() {
        return canCommentOnArticle;
    }

    public void setCanCommentOnArticle(boolean canCommentOnArticle) {
        this.canCommentOnArticle = canCommentOnArticle;
    }

    public boolean isCanDimArticle() {
        return canDimArticle;
    }

    public void setCanDimArticle(boolean canDimArticle) {
        this.canDimArticle = canDimArticle;
    }

    public boolean isCanShareArticle() {
        return canShareArticle;
    }

    public void setCanShareArticle(boolean canShareArticle) {
        this.canShareArticle = canShareArticle;
    }

    public boolean isClsImprRecorded() {
        return clsImprRecorded;
    }

    public void setClsImprRecorded(boolean clsImprRecorded) {
        this.clsImprRecorded = clsImprRecorded;
    }

    public boolean isDisplayedPollArticle() {
        return displayedPollArticle;
    }

    public void setDisplayedPollArticle(boolean displayedPollArticle) {
        this.displayedPollArticle = displayedPollArticle;
    }

    public boolean isDisplayedPromotedArticle() {
        return displayedPromotedArticle;
    }

    public void setDisplayedPromotedArticle(boolean displayedPromotedArticle) {
        this.displayedPromotedArticle = displayedPromotedArticle;
    }

    public boolean isDownloadedArticleImg() {
        return downloadedArticleImg;
    }

    public void setDownloadedArticleImg(boolean downloadedArticleImg) {
        this.downloadedArticleImg = downloadedArticleImg;
    }

    public boolean isHideSourceLogo() {
        return hideSourceLogo;
    }

    public void setHideSourceLogo(boolean hideSourceLogo) {
        this.hideSourceLogo = hideSourceLogo;
    }

    public boolean isPollOptionsAnimated() {
        return pollOptionsAnimated;
    }

    public void setPollOptionsAnimated(boolean pollOptionsAnimated) {
        this.pollOptionsAnimated = pollOptionsAnimated;
    }

    public boolean isSendingDisplayedPollArticle() {
        return sendingDisplayedPollArticle;
    }

    public void setSendingDisplayedPollArticle(boolean sendingDisplayedPollArticle) {
        this.sendingDisplayedPollArticle = sendingDisplayedPollArticle;
    }

    public boolean isSendingDisplayedPromotedArticle() {
        return sendingDisplayedPromotedArticle;
    }

    public void setSendingDisplayedPromotedArticle(boolean sendingDisplayedPromotedArticle) {
        this.sendingDisplayedPromotedArticle = sendingDisplayedPromotedArticle;
    }

    public boolean isShouldDim() {
        return shouldDim;
    }

    public void setShouldDim(boolean shouldDim) {
        this.shouldDim = shouldDim;
    }

    public boolean isShowComments() {
        return showComments;
    }

    public void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }

    public boolean isShowPollVotes() {
        return showPollVotes;
    }

    public void setShowPollVotes(boolean showPollVotes) {
        this.showPollVotes = showPollVotes;
    }

    public boolean isShowViewsNumber() {
        return showViewsNumber;
    }

    public void setShowViewsNumber(boolean showViewsNumber) {
        this.showViewsNumber = showViewsNumber;
    }

    public boolean isVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public boolean ishStoriesImprRecorded() {
        return hStoriesImprRecorded;
    }

    public void sethStoriesImprRecorded(boolean hStoriesImprRecorded) {
        this.hStoriesImprRecorded = hStoriesImprRecorded;
    }

    public void setAdCoreNativeAd(String adCoreNativeAd) {
        this.adCoreNativeAd = adCoreNativeAd;
    }

    public void setAdCoreNativeAdSmartLoading(String adCoreNativeAdSmartLoading) {
        this.adCoreNativeAdSmartLoading = adCoreNativeAdSmartLoading;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdmobAdLoaded(boolean admobAdLoaded) {
        this.admobAdLoaded = admobAdLoaded;
    }

    public void setAdmobNativeAdCustomTargeting(Map<String,String> admobNativeAdCustomTargeting) {
        this.admobNativeAdCustomTargeting = admobNativeAdCustomTargeting;
    }

    public void setAdmobWebViewAd(String admobWebViewAd) {
        this.admobWebViewAd = admobWebViewAd;
    }

    public void setAdmobWebViewAdAPSlotId(String admobWebViewAdAPSlotId) {
        this.admobWebViewAdAPSlotId = admobWebViewAdAPSlotId;
    }

    public void setAdmobWebViewAdCustomTargeting(Map<String,String> admobWebViewAdCustomTargeting) {
        this.admobWebViewAdCustomTargeting = admobWebViewAdCustomTargeting;
    }

    public void setAdmobWebViewAdHeight(String admobWebViewAdHeight) {
        this.admobWebViewAdHeight = admobWebViewAdHeight;
    }

    public void setAdmobWebViewAdPubId(String admobWebViewAdPubId) {
        this.admobWebViewAdPubId = admobWebViewAdPubId;
    }

    public void setAdmobWebViewAdWidth(String admobWebViewAdWidth) {
        this.admobWebViewAdWidth = admobWebViewAdWidth;
    }

    public void setAlMaxNativeAdLoaded(boolean alMaxNativeAdLoaded) {
        this.alMaxNativeAdLoaded = alMaxNativeAdLoaded;
    }

    public void setArticleAlignment(String articleAlignment) {
        this.articleAlignment = articleAlignment;
    }

    public String getArticleBody() {
        return articleBody;
    }

    public void setArticleBody(String articleBody) {
        this.articleBody = articleBody;
    }

    public void setArticleClickTracker(String articleClickTracker) {
        this.articleClickTracker = articleClickTracker;
    }

    public void setArticlePubDate(String articlePubDate) {
        this.articlePubDate = articlePubDate;
    }

    public void setArticleTweetId(String articleTweetId) {
        this.articleTweetId = articleTweetId;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public void setArticleVideoExtension(String articleVideoExtension) {
        this.articleVideoExtension = articleVideoExtension;
    }

    public void setArticleVideoUrl2(String articleVideoUrl2) {
        this.articleVideoUrl2 = articleVideoUrl2;
    }

    public void setAutoPlayVideo(String autoPlayVideo) {
        this.autoPlayVideo = autoPlayVideo;
    }

    public void setBottomWhats(String bottomWhats) {
        this.bottomWhats = bottomWhats;
    }

    public void setCanFavoriteArticle(boolean canFavoriteArticle) {
        this.canFavoriteArticle = canFavoriteArticle;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCommentMaxChars() {
        return commentMaxChars;
    }

    public void setCommentMaxChars(String commentMaxChars) {
        this.commentMaxChars = commentMaxChars;
    }

    public void setCommentsImageResource(int commentsImageResource) {
        this.commentsImageResource = commentsImageResource;
    }

    public void setContinueReading(String continueReading) {
        this.continueReading = continueReading;
    }

    public void setDivLinkColor(String divLinkColor) {
        this.divLinkColor = divLinkColor;
    }

    public void setDivLinkColorNight(String divLinkColorNight) {
        this.divLinkColorNight = divLinkColorNight;
    }

    public void setDownloadedVideo(boolean downloadedVideo) {
        this.downloadedVideo = downloadedVideo;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setForceOpenAsArticle(String forceOpenAsArticle) {
        this.forceOpenAsArticle = forceOpenAsArticle;
    }

    public void setHideInsideSourceLogo(boolean hideInsideSourceLogo) {
        this.hideInsideSourceLogo = hideInsideSourceLogo;
    }

    public void setImaVideoAdTag(String imaVideoAdTag) {
        this.imaVideoAdTag = imaVideoAdTag;
    }

    public void setImaVideoType(String imaVideoType) {
        this.imaVideoType = imaVideoType;
    }

    public void setInlineComments(String inlineComments) {
        this.inlineComments = inlineComments;
    }

    public void setInlineCommentsActions(String inlineCommentsActions) {
        this.inlineCommentsActions = inlineCommentsActions;
    }

    public void setInlineCommentsReportUser(String inlineCommentsReportUser) {
        this.inlineCommentsReportUser = inlineCommentsReportUser;
    }

    public void setInsideAdMobInterstitial(String insideAdMobInterstitial) {
        this.insideAdMobInterstitial = insideAdMobInterstitial;
    }

    public void setInsideAdMobInterstitialAPSVideo(String insideAdMobInterstitialAPSVideo) {
        this.insideAdMobInterstitialAPSVideo = insideAdMobInterstitialAPSVideo;
    }

    public void setInsideAdMobInterstitialAPSlotId(String insideAdMobInterstitialAPSlotId) {
        this.insideAdMobInterstitialAPSlotId = insideAdMobInterstitialAPSlotId;
    }

    public void setInsideAdMobInterstitialCustomTargeting(Map<String,String> insideAdMobInterstitialCustomTargeting) {
        this.insideAdMobInterstitialCustomTargeting = insideAdMobInterstitialCustomTargeting;
    }

    public void setInsideAdMobInterstitialMode(String insideAdMobInterstitialMode) {
        this.insideAdMobInterstitialMode = insideAdMobInterstitialMode;
    }

    public void setInsideAdMobInterstitialUnitId(String insideAdMobInterstitialUnitId) {
        this.insideAdMobInterstitialUnitId = insideAdMobInterstitialUnitId;
    }

    public void setInsideAlMaxInterstitial(String insideAlMaxInterstitial) {
        this.insideAlMaxInterstitial = insideAlMaxInterstitial;
    }

    public void setInsideAlMaxInterstitialUnitId(String insideAlMaxInterstitialUnitId) {
        this.insideAlMaxInterstitialUnitId = insideAlMaxInterstitialUnitId;
    }

    public void setInsideBottomAd(String insideBottomAd) {
        this.insideBottomAd = insideBottomAd;
    }

    public void setInsideBottomAdHeight(String insideBottomAdHeight) {
        this.insideBottomAdHeight = insideBottomAdHeight;
    }

    public void setInsideBottomAdOrder(String insideBottomAdOrder) {
        this.insideBottomAdOrder = insideBottomAdOrder;
    }

    public void setInsideBottomAdUrl(String insideBottomAdUrl) {
        this.insideBottomAdUrl = insideBottomAdUrl;
    }

    public void setInsideBottomAdWidth(String insideBottomAdWidth) {
        this.insideBottomAdWidth = insideBottomAdWidth;
    }

    public void setInsideBottomAdmob(String insideBottomAdmob) {
        this.insideBottomAdmob = insideBottomAdmob;
    }

    public void setInsideBottomAdmobAPSlotId(String insideBottomAdmobAPSlotId) {
        this.insideBottomAdmobAPSlotId = insideBottomAdmobAPSlotId;
    }

    public void setInsideBottomAdmobCustomTargeting(Map<String,String> insideBottomAdmobCustomTargeting) {
        this.insideBottomAdmobCustomTargeting = insideBottomAdmobCustomTargeting;
    }

    public void setInsideBottomAdmobHeight(String insideBottomAdmobHeight) {
        this.insideBottomAdmobHeight = insideBottomAdmobHeight;
    }

    public void setInsideBottomAdmobId(String insideBottomAdmobId) {
        this.insideBottomAdmobId = insideBottomAdmobId;
    }

    public void setInsideBottomAdmobOrder(String insideBottomAdmobOrder) {
        this.insideBottomAdmobOrder = insideBottomAdmobOrder;
    }

    public void setInsideBottomAdmobPubId(String insideBottomAdmobPubId) {
        this.insideBottomAdmobPubId = insideBottomAdmobPubId;
    }

    public void setInsideBottomAdmobWidth(String insideBottomAdmobWidth) {
        this.insideBottomAdmobWidth = insideBottomAdmobWidth;
    }

    public void setInsideBottomAlMaxAd(String insideBottomAlMaxAd) {
        this.insideBottomAlMaxAd = insideBottomAlMaxAd;
    }

    public void setInsideBottomAlMaxAdFormat(String insideBottomAlMaxAdFormat) {
        this.insideBottomAlMaxAdFormat = insideBottomAlMaxAdFormat;
    }

    public void setInsideBottomAlMaxAdHeight(String insideBottomAlMaxAdHeight) {
        this.insideBottomAlMaxAdHeight = insideBottomAlMaxAdHeight;
    }

    public void setInsideBottomAlMaxAdUnitId(String insideBottomAlMaxAdUnitId) {
        this.insideBottomAlMaxAdUnitId = insideBottomAlMaxAdUnitId;
    }

    public void setInsideBottomAlMaxAdWidth(String insideBottomAlMaxAdWidth) {
        this.insideBottomAlMaxAdWidth = insideBottomAlMaxAdWidth;
    }

    public void setInsideBottomBannerBackfillNetworks(ArrayList<InsideBannerNetwork> insideBottomBannerBackfillNetworks) {
        this.insideBottomBannerBackfillNetworks = insideBottomBannerBackfillNetworks;
    }

    public void setInsideBottomNativeAdmob(String insideBottomNativeAdmob) {
        this.insideBottomNativeAdmob = insideBottomNativeAdmob;
    }

    public void setInsideBottomNativeAdmobAdUnitId(String insideBottomNativeAdmobAdUnitId) {
        this.insideBottomNativeAdmobAdUnitId = insideBottomNativeAdmobAdUnitId;
    }

    public void setInsideBottomNativeAdmobBackground(String insideBottomNativeAdmobBackground) {
        this.insideBottomNativeAdmobBackground = insideBottomNativeAdmobBackground;
    }

    public void setInsideBottomNativeAdmobCustomTargeting(Map<String,String> insideBottomNativeAdmobCustomTargeting) {
        this.insideBottomNativeAdmobCustomTargeting = insideBottomNativeAdmobCustomTargeting;
    }

    public void setInsideBottomNativeAdmobNightBackground(String insideBottomNativeAdmobNightBackground) {
        this.insideBottomNativeAdmobNightBackground = insideBottomNativeAdmobNightBackground;
    }

    public void setInsideBottomNativeAdmobSize(String insideBottomNativeAdmobSize) {
        this.insideBottomNativeAdmobSize = insideBottomNativeAdmobSize;
    }

    public void setInsideBottomNativeAdmobWidth(String insideBottomNativeAdmobWidth) {
        this.insideBottomNativeAdmobWidth = insideBottomNativeAdmobWidth;
    }

    public void setInsideBottomNativeAlMax(String insideBottomNativeAlMax) {
        this.insideBottomNativeAlMax = insideBottomNativeAlMax;
    }

    public void setInsideBottomNativeAlMaxAdUnitId(String insideBottomNativeAlMaxAdUnitId) {
        this.insideBottomNativeAlMaxAdUnitId = insideBottomNativeAlMaxAdUnitId;
    }

    public void setInsideBottomNativeAlMaxBackground(String insideBottomNativeAlMaxBackground) {
        this.insideBottomNativeAlMaxBackground = insideBottomNativeAlMaxBackground;
    }

    public void setInsideBottomNativeAlMaxNightBackground(String insideBottomNativeAlMaxNightBackground) {
        this.insideBottomNativeAlMaxNightBackground = insideBottomNativeAlMaxNightBackground;
    }

    public void setInsideBottomNativeAlMaxSize(String insideBottomNativeAlMaxSize) {
        this.insideBottomNativeAlMaxSize = insideBottomNativeAlMaxSize;
    }

    public void setInsideBottomNativeAlMaxWidth(String insideBottomNativeAlMaxWidth) {
        this.insideBottomNativeAlMaxWidth = insideBottomNativeAlMaxWidth;
    }

    public void setInsideBottomNativeBackfillNetworks(ArrayList<InsideNativeNetwork> insideBottomNativeBackfillNetworks) {
        this.insideBottomNativeBackfillNetworks = insideBottomNativeBackfillNetworks;
    }

    public void setInsideBss(String insideBss) {
        this.insideBss = insideBss;
    }

    public void setInsideInterstitialAds(ArrayList<InterstitialAd> insideInterstitialAds) {
        this.insideInterstitialAds = insideInterstitialAds;
    }

    public void setInsideInterstitialBeginWith(String insideInterstitialBeginWith) {
        this.insideInterstitialBeginWith = insideInterstitialBeginWith;
    }

    public void setInsideMiddleNativeAdmob(String insideMiddleNativeAdmob) {
        this.insideMiddleNativeAdmob = insideMiddleNativeAdmob;
    }

    public void setInsideMiddleNativeAdmobAdUnitId(String insideMiddleNativeAdmobAdUnitId) {
        this.insideMiddleNativeAdmobAdUnitId = insideMiddleNativeAdmobAdUnitId;
    }

    public void setInsideMiddleNativeAdmobBackground(String insideMiddleNativeAdmobBackground) {
        this.insideMiddleNativeAdmobBackground = insideMiddleNativeAdmobBackground;
    }

    public void setInsideMiddleNativeAdmobCustomTargeting(Map<String,String> insideMiddleNativeAdmobCustomTargeting) {
        this.insideMiddleNativeAdmobCustomTargeting = insideMiddleNativeAdmobCustomTargeting;
    }

    public void setInsideMiddleNativeAdmobNightBackground(String insideMiddleNativeAdmobNightBackground) {
        this.insideMiddleNativeAdmobNightBackground = insideMiddleNativeAdmobNightBackground;
    }

    public void setInsideMiddleNativeAdmobSize(String insideMiddleNativeAdmobSize) {
        this.insideMiddleNativeAdmobSize = insideMiddleNativeAdmobSize;
    }

    public void setInsideMiddleNativeAdmobWidth(String insideMiddleNativeAdmobWidth) {
        this.insideMiddleNativeAdmobWidth = insideMiddleNativeAdmobWidth;
    }

    public void setInsideMiddleNativeAlMax(String insideMiddleNativeAlMax) {
        this.insideMiddleNativeAlMax = insideMiddleNativeAlMax;
    }

    public void setInsideMiddleNativeAlMaxAdUnitId(String insideMiddleNativeAlMaxAdUnitId) {
        this.insideMiddleNativeAlMaxAdUnitId = insideMiddleNativeAlMaxAdUnitId;
    }

    public void setInsideMiddleNativeAlMaxBackground(String insideMiddleNativeAlMaxBackground) {
        this.insideMiddleNativeAlMaxBackground = insideMiddleNativeAlMaxBackground;
    }

    public void setInsideMiddleNativeAlMaxNightBackground(String insideMiddleNativeAlMaxNightBackground) {
        this.insideMiddleNativeAlMaxNightBackground = insideMiddleNativeAlMaxNightBackground;
    }

    public void setInsideMiddleNativeAlMaxSize(String insideMiddleNativeAlMaxSize) {
        this.insideMiddleNativeAlMaxSize = insideMiddleNativeAlMaxSize;
    }

    public void setInsideMiddleNativeAlMaxWidth(String insideMiddleNativeAlMaxWidth) {
        this.insideMiddleNativeAlMaxWidth = insideMiddleNativeAlMaxWidth;
    }

    public void setInsideMiddleNativeBackfillNetworks(ArrayList<InsideNativeNetwork> insideMiddleNativeBackfillNetworks) {
        this.insideMiddleNativeBackfillNetworks = insideMiddleNativeBackfillNetworks;
    }

    public void setInsideTopAd(String insideTopAd) {
        this.insideTopAd = insideTopAd;
    }

    public void setInsideTopAdHeight(String insideTopAdHeight) {
        this.insideTopAdHeight = insideTopAdHeight;
    }

    public void setInsideTopAdOrder(String insideTopAdOrder) {
        this.insideTopAdOrder = insideTopAdOrder;
    }

    public void setInsideTopAdUrl(String insideTopAdUrl) {
        this.insideTopAdUrl = insideTopAdUrl;
    }

    public void setInsideTopAdWidth(String insideTopAdWidth) {
        this.insideTopAdWidth = insideTopAdWidth;
    }

    public void setInsideTopAdmob(String insideTopAdmob) {
        this.insideTopAdmob = insideTopAdmob;
    }

    public void setInsideTopAdmobAPSlotId(String insideTopAdmobAPSlotId) {
        this.insideTopAdmobAPSlotId = insideTopAdmobAPSlotId;
    }

    public void setInsideTopAdmobCustomTargeting(Map<String,String> insideTopAdmobCustomTargeting) {
        this.insideTopAdmobCustomTargeting = insideTopAdmobCustomTargeting;
    }

    public void setInsideTopAdmobHeight(String insideTopAdmobHeight) {
        this.insideTopAdmobHeight = insideTopAdmobHeight;
    }

    public void setInsideTopAdmobId(String insideTopAdmobId) {
        this.insideTopAdmobId = insideTopAdmobId;
    }

    public void setInsideTopAdmobOrder(String insideTopAdmobOrder) {
        this.insideTopAdmobOrder = insideTopAdmobOrder;
    }

    public void setInsideTopAdmobPubId(String insideTopAdmobPubId) {
        this.insideTopAdmobPubId = insideTopAdmobPubId;
    }

    public void setInsideTopAdmobWidth(String insideTopAdmobWidth) {
        this.insideTopAdmobWidth = insideTopAdmobWidth;
    }

    public void setInsideTopAlMaxAd(String insideTopAlMaxAd) {
        this.insideTopAlMaxAd = insideTopAlMaxAd;
    }

    public void setInsideTopAlMaxAdFormat(String insideTopAlMaxAdFormat) {
        this.insideTopAlMaxAdFormat = insideTopAlMaxAdFormat;
    }

    public void setInsideTopAlMaxAdHeight(String insideTopAlMaxAdHeight) {
        this.insideTopAlMaxAdHeight = insideTopAlMaxAdHeight;
    }

    public void setInsideTopAlMaxAdUnitId(String insideTopAlMaxAdUnitId) {
        this.insideTopAlMaxAdUnitId = insideTopAlMaxAdUnitId;
    }

    public void setInsideTopAlMaxAdWidth(String insideTopAlMaxAdWidth) {
        this.insideTopAlMaxAdWidth = insideTopAlMaxAdWidth;
    }

    public void setInsideTopBannerBackfillNetworks(ArrayList<InsideBannerNetwork> insideTopBannerBackfillNetworks) {
        this.insideTopBannerBackfillNetworks = insideTopBannerBackfillNetworks;
    }

    public void setInsideTopNativeAdmob(String insideTopNativeAdmob) {
        this.insideTopNativeAdmob = insideTopNativeAdmob;
    }

    public void setInsideTopNativeAdmobAdUnitId(String insideTopNativeAdmobAdUnitId) {
        this.insideTopNativeAdmobAdUnitId = insideTopNativeAdmobAdUnitId;
    }

    public void setInsideTopNativeAdmobBackground(String insideTopNativeAdmobBackground) {
        this.insideTopNativeAdmobBackground = insideTopNativeAdmobBackground;
    }

    public void setInsideTopNativeAdmobCustomTargeting(Map<String,String> insideTopNativeAdmobCustomTargeting) {
        this.insideTopNativeAdmobCustomTargeting = insideTopNativeAdmobCustomTargeting;
    }

    public void setInsideTopNativeAdmobNightBackground(String insideTopNativeAdmobNightBackground) {
        this.insideTopNativeAdmobNightBackground = insideTopNativeAdmobNightBackground;
    }

    public void setInsideTopNativeAdmobSize(String insideTopNativeAdmobSize) {
        this.insideTopNativeAdmobSize = insideTopNativeAdmobSize;
    }

    public void setInsideTopNativeAdmobWidth(String insideTopNativeAdmobWidth) {
        this.insideTopNativeAdmobWidth = insideTopNativeAdmobWidth;
    }

    public void setInsideTopNativeAlMax(String insideTopNativeAlMax) {
        this.insideTopNativeAlMax = insideTopNativeAlMax;
    }

    public void setInsideTopNativeAlMaxAdUnitId(String insideTopNativeAlMaxAdUnitId) {
        this.insideTopNativeAlMaxAdUnitId = insideTopNativeAlMaxAdUnitId;
    }

    public void setInsideTopNativeAlMaxBackground(String insideTopNativeAlMaxBackground) {
        this.insideTopNativeAlMaxBackground = insideTopNativeAlMaxBackground;
    }

    public void setInsideTopNativeAlMaxNightBackground(String insideTopNativeAlMaxNightBackground) {
        this.insideTopNativeAlMaxNightBackground = insideTopNativeAlMaxNightBackground;
    }

    public void setInsideTopNativeAlMaxSize(String insideTopNativeAlMaxSize) {
        this.insideTopNativeAlMaxSize = insideTopNativeAlMaxSize;
    }

    public void setInsideTopNativeAlMaxWidth(String insideTopNativeAlMaxWidth) {
        this.insideTopNativeAlMaxWidth = insideTopNativeAlMaxWidth;
    }

    public void setInsideTopNativeBackfillNetworks(ArrayList<InsideNativeNetwork> insideTopNativeBackfillNetworks) {
        this.insideTopNativeBackfillNetworks = insideTopNativeBackfillNetworks;
    }

    public void setInsideWebAlMaxAd(String insideWebAlMaxAd) {
        this.insideWebAlMaxAd = insideWebAlMaxAd;
    }

    public void setInsideWebAlMaxAdFormat(String insideWebAlMaxAdFormat) {
        this.insideWebAlMaxAdFormat = insideWebAlMaxAdFormat;
    }

    public void setInsideWebAlMaxAdHeight(String insideWebAlMaxAdHeight) {
        this.insideWebAlMaxAdHeight = insideWebAlMaxAdHeight;
    }

    public void setInsideWebAlMaxAdUnitId(String insideWebAlMaxAdUnitId) {
        this.insideWebAlMaxAdUnitId = insideWebAlMaxAdUnitId;
    }

    public void setInsideWebAlMaxAdWidth(String insideWebAlMaxAdWidth) {
        this.insideWebAlMaxAdWidth = insideWebAlMaxAdWidth;
    }

    public void setInsideWebBannerBackfillNetworks(ArrayList<InsideBannerNetwork> insideWebBannerBackfillNetworks) {
        this.insideWebBannerBackfillNetworks = insideWebBannerBackfillNetworks;
    }

    public void setInteractiveBody(ArrayList<Object> interactiveBody) {
        this.interactiveBody = interactiveBody;
    }

    public void setIsVideoSeekable(String isVideoSeekable) {
        this.isVideoSeekable = isVideoSeekable;
    }

    public void setMoreFromThisSource(boolean moreFromThisSource) {
        this.moreFromThisSource = moreFromThisSource;
    }

    public void setNeverPause(String neverPause) {
        this.neverPause = neverPause;
    }

    public void setNewversion(String newversion) {
        this.newversion = newversion;
    }

    public void setNewversionUrl(String newversionUrl) {
        this.newversionUrl = newversionUrl;
    }

    public void setOpenInChromeTab(String openInChromeTab) {
        this.openInChromeTab = openInChromeTab;
    }

    public void setOsClickTracker(String osClickTracker) {
        this.osClickTracker = osClickTracker;
    }

    public void setOsJSUrl(String osJSUrl) {
        this.osJSUrl = osJSUrl;
    }

    public void setPlayParallel(String playParallel) {
        this.playParallel = playParallel;
    }

    public void setPollEndDate(String pollEndDate) {
        this.pollEndDate = pollEndDate;
    }

    public void setPreCacheWebview(String preCacheWebview) {
        this.preCacheWebview = preCacheWebview;
    }

    public void setPromotedBtnLink(String promotedBtnLink) {
        this.promotedBtnLink = promotedBtnLink;
    }

    public void setPromotedBtnOpenInChromeTab(String promotedBtnOpenInChromeTab) {
        this.promotedBtnOpenInChromeTab = promotedBtnOpenInChromeTab;
    }

    public void setPromotedBtnOpenInExternal(String promotedBtnOpenInExternal) {
        this.promotedBtnOpenInExternal = promotedBtnOpenInExternal;
    }

    public void setPromotedBtnOpenStore(String promotedBtnOpenStore) {
        this.promotedBtnOpenStore = promotedBtnOpenStore;
    }

    public void setPromotedBtnStatus(String promotedBtnStatus) {
        this.promotedBtnStatus = promotedBtnStatus;
    }

    public void setPromotedBtnTitle(String promotedBtnTitle) {
        this.promotedBtnTitle = promotedBtnTitle;
    }

    public void setPromotedOpenInBrowser(String promotedOpenInBrowser) {
        this.promotedOpenInBrowser = promotedOpenInBrowser;
    }

    public void setReadMore(String readMore) {
        this.readMore = readMore;
    }

    public void setShareArticleImageResource(int shareArticleImageResource) {
        this.shareArticleImageResource = shareArticleImageResource;
    }

    public void setSharingSignature(String sharingSignature) {
        this.sharingSignature = sharingSignature;
    }

    public void setShowBottomBar(String showBottomBar) {
        this.showBottomBar = showBottomBar;
    }

    public void setShowCopyLink(String showCopyLink) {
        this.showCopyLink = showCopyLink;
    }

    public void setShowFloatingAction(String showFloatingAction) {
        this.showFloatingAction = showFloatingAction;
    }

    public void setShowFollowInVL(String showFollowInVL) {
        this.showFollowInVL = showFollowInVL;
    }

    public void setShowGooglePlus(String showGooglePlus) {
        this.showGooglePlus = showGooglePlus;
    }

    public void setShowSeekbar(boolean showSeekbar) {
        this.showSeekbar = showSeekbar;
    }

    public void setShowSocialSharing(boolean showSocialSharing) {
        this.showSocialSharing = showSocialSharing;
    }

    public void setSourceLogoHeightPx(int sourceLogoHeightPx) {
        this.sourceLogoHeightPx = sourceLogoHeightPx;
    }

    public void setSourceLogoWidthPx(int sourceLogoWidthPx) {
        this.sourceLogoWidthPx = sourceLogoWidthPx;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setSxAdApiKey(String sxAdApiKey) {
        this.sxAdApiKey = sxAdApiKey;
    }

    public void setSxAdChannel(String sxAdChannel) {
        this.sxAdChannel = sxAdChannel;
    }

    public void setSxAdCustomTargeting(Map<String,String> sxAdCustomTargeting) {
        this.sxAdCustomTargeting = sxAdCustomTargeting;
    }

    public void setSxAdDeviceType(int sxAdDeviceType) {
        this.sxAdDeviceType = sxAdDeviceType;
    }

    public void setSxAdHeight(int sxAdHeight) {
        this.sxAdHeight = sxAdHeight;
    }

    public void setSxAdLoop(String sxAdLoop) {
        this.sxAdLoop = sxAdLoop;
    }

    public void setSxAdVPAID(String sxAdVPAID) {
        this.sxAdVPAID = sxAdVPAID;
    }

    public void setSxAdWidth(int sxAdWidth) {
        this.sxAdWidth = sxAdWidth;
    }

    public void setTrackImageZoomDisplay(String trackImageZoomDisplay) {
        this.trackImageZoomDisplay = trackImageZoomDisplay;
    }

    public void setTrackVideo(boolean trackVideo) {
        this.trackVideo = trackVideo;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public void setTwitterScreenName(String twitterScreenName) {
        this.twitterScreenName = twitterScreenName;
    }

    public void setUseInteractiveBody(String useInteractiveBody) {
        this.useInteractiveBody = useInteractiveBody;
    }

    public void setUseRichText(String useRichText) {
        this.useRichText = useRichText;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoEvents(String videoEvents) {
        this.videoEvents = videoEvents;
    }

    public void setVideoImageResource(int videoImageResource) {
        this.videoImageResource = videoImageResource;
    }

    public void setViewsImageResource(int viewsImageResource) {
        this.viewsImageResource = viewsImageResource;
    }

    public void setWeatherProviderName(String weatherProviderName) {
        this.weatherProviderName = weatherProviderName;
    }

    public void setWeatherProviderUrl(String weatherProviderUrl) {
        this.weatherProviderUrl = weatherProviderUrl;
    }

    public void setWeatherSourceLogo(String weatherSourceLogo) {
        this.weatherSourceLogo = weatherSourceLogo;
    }

    public void setWeatherSourceName(String weatherSourceName) {
        this.weatherSourceName = weatherSourceName;
    }

    public void setWebViewAd(String webViewAd) {
        this.webViewAd = webViewAd;
    }

    public void setWebViewAdHeight(String webViewAdHeight) {
        this.webViewAdHeight = webViewAdHeight;
    }

    public void setWebViewAdUrl(String webViewAdUrl) {
        this.webViewAdUrl = webViewAdUrl;
    }

    public void setWebViewAdWidth(String webViewAdWidth) {
        this.webViewAdWidth = webViewAdWidth;
    }

    public void setWidgetHeaderId(String widgetHeaderId) {
        this.widgetHeaderId = widgetHeaderId;
    }

    public void setWordSearchGameHeaderBgColor(String wordSearchGameHeaderBgColor) {
        this.wordSearchGameHeaderBgColor = wordSearchGameHeaderBgColor;
    }

    public void setWordSearchGameHeaderBorderColor(String wordSearchGameHeaderBorderColor) {
        this.wordSearchGameHeaderBorderColor = wordSearchGameHeaderBorderColor;
    }

    public void setWordSearchGameHeaderTextColor(String wordSearchGameHeaderTextColor) {
        this.wordSearchGameHeaderTextColor = wordSearchGameHeaderTextColor;
    }

    public void setWordSearchGameId(String wordSearchGameId) {
        this.wordSearchGameId = wordSearchGameId;
    }

    public void setWordSearchGameTitle(String wordSearchGameTitle) {
        this.wordSearchGameTitle = wordSearchGameTitle;
    }

    public void setYoutubeBaseURL(String youtubeBaseURL) {
        this.youtubeBaseURL = youtubeBaseURL;
    }

    public void sethStoriesCatId(String hStoriesCatId) {
        this.hStoriesCatId = hStoriesCatId;
    }

    public void sethStoriesURL(String hStoriesURL) {
        this.hStoriesURL = hStoriesURL;
    }

    public AdView getAdmobAdView() {
        return admobAdView;
    }

    public void setAdmobAdView(AdView admobAdView) {
        this.admobAdView = admobAdView;
    }

    public MaxNativeAd getMaxNativeAd() {
        return maxNativeAd;
    }

    public void setMaxNativeAd(MaxNativeAd maxNativeAd) {
        this.maxNativeAd = maxNativeAd;
    }

    public MaxNativeAdView getMaxNativeAdView() {
        return maxNativeAdView;
    }

    public void setMaxNativeAdView(MaxNativeAdView maxNativeAdView) {
        this.maxNativeAdView = maxNativeAdView;
    }

    public void addParentConfigurations(String key, VideoConfig videoConfig) {
        parentConfigurations.put(key, videoConfig);
    }

    /**
     * The video config filed under the key by the feed's articleVideoConfig blocks, or null when the
     * article has none for it.
     */
    public VideoConfig getParentConfiguration(String key) {
        return parentConfigurations.get(key);
    }

    // The MAX and AdCore banners and the AdMob and AdCore native ads of the feed's ad cells, kept
    // on the article so that a rebound cell shows them again instead of loading anew.
    private transient CustomMaxAdView alMaxAdView;
    private transient NativeAdHolder admobNativeAdLoader;
    private transient StateListDrawable adCoreNativeAdCTABackground;
    private transient com.fendevik.adcore.banner.AdView adCoreAdView;

    public void setAdWebView(View adWebView) {
        this.adWebView = adWebView;
    }

    public void setViewabilityWebview(WebView viewabilityWebview) {
        this.viewabilityWebview = viewabilityWebview;
    }

    public Map<String, String> getAdmobNativeAdCustomTargeting() {
        return admobNativeAdCustomTargeting;
    }

    public CustomMaxAdView getAlMaxAdView() {
        return alMaxAdView;
    }

    public void setAlMaxAdView(CustomMaxAdView alMaxAdView) {
        this.alMaxAdView = alMaxAdView;
    }

    public NativeAdHolder getAdmobNativeAdLoader() {
        return admobNativeAdLoader;
    }

    public void setAdmobNativeAdLoader(NativeAdHolder admobNativeAdLoader) {
        this.admobNativeAdLoader = admobNativeAdLoader;
    }

    public void setAdCoreNativeAdCTABackground(StateListDrawable adCoreNativeAdCTABackground) {
        this.adCoreNativeAdCTABackground = adCoreNativeAdCTABackground;
    }

    public com.fendevik.adcore.banner.AdView getAdCoreAdView() {
        return adCoreAdView;
    }

    public void setAdCoreAdView(com.fendevik.adcore.banner.AdView adCoreAdView) {
        this.adCoreAdView = adCoreAdView;
    }

}
