/*
 * Holds one video-list item's data: source details, social counts and permissions, action and
 * call-to-action texts, promoted-button settings, ad data and per-parent configuration, on top of
 * the VideoItem base. Most members are plain accessors, but several getters normalise what they
 * return: text getters turn null into "" and trim it, and the action getters turn empty strings
 * into null. The ad list is built lazily on first read, and the top-left toggle state also depends
 * on the VideoList singleton. The copy constructor duplicates an item field by field, with its own
 * parent-configuration table.
 */
package com.fendevik.support.videolist.model;

import androidx.annotation.NonNull;

import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.model.admob.BannerAdMob;
import com.fendevik.support.video.model.VideoConfig;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.videolist.utils.VideoList;

import app.ads.manager.VideoManager2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class NabdVideo extends VideoItem {

    private String sourceName;
    private String sourceImage;
    private String sourceId;
    private String date;
    private String title;
    private String commentsCount;
    private int likesCount;
    private boolean isFavorite = false;
    private boolean isLiked = false;
    /**
     * Starts true, so isTopLeftActionToggled reports true until setTopLeftActionToggled(false) is
     * called, whatever VideoList says.
     */
    private boolean isTopLeftActionToggled = true;
    private boolean showSocialActions = true;
    private String actionName;
    private String actionNameToggled;
    private String actionUrl;
    private int videoHeight = 0;
    /**
     * The default of 8 is outside the set {0, 2, 6} that isNabdVideo checks, so a new item reports
     * false there until setVideoType changes it.
     */
    private int videoType = 8;
    private int youtubeHandler = 0;
    private boolean showTimerText = true, showTimerProgress = true;
    private String continueReading = "";
    /**
     * Stays null until getAdArrayList fills it or setAdArrayList assigns it.
     */
    private ArrayList<Ad> adArrayList;
    private boolean showBreakingLbl;
    private boolean canShare;
    private boolean showComment;
    private boolean canComment;
    private boolean canFavorite;
    /**
     * A default label that callers can replace through setSposoredLabel.
     */
    private String sposoredLabel = "Promoted";
    private String ctaLabel = "";
    private String ctaBackgroundColor = "";
    private boolean showViewsNumber;
    private String viewsCount;
    /**
     * These promoted-button settings and openInChromeTab are strings defaulting to "0"; this class
     * only stores and returns them and never reads their values.
     */
    private String promotedBtnStatus = "0";
    private String promotedBtnTitle = "";
    private String promotedBtnLink = "";
    private String promotedOpenInBrowser = "0";
    private String promotedBtnOpenStore = "0";
    private String promotedBtnOpenInExternal = "0";
    private String promotedBtnOpenInChromeTab = "0";
    private String openInChromeTab = "0";
    private String youtubeBaseUrl = "https://www.youtube.com/watch?v=";
    /**
     * Maps a parent ID to that parent's VideoConfig. It can become null through
     * setParentsConfigurations, so the methods that use it check for null first. Hashtable rejects
     * null keys and values with a NullPointerException.
     */
    private Hashtable<String, VideoConfig> parentsConfigurations = new Hashtable<>();
    private String randomFlag = "";
    private boolean showYoutubeIcon = true;
    private boolean isSxAdVisibile;
    private String sxAd;
    private String sxAdId;
    private String sxAdVPAID;
    private String sxAdChannel;
    private String sxAdApiKey;
    private Map<String, String> sxAdCustomTargeting;
    private String sxAdLoop = "0";
    /**
     * Defaults to -1, and sxAdLoop defaults to "0"; this class only stores and returns both.
     */
    private int sxAdDeviceType = -1;

    /**
     * Creates an item with only an ID; all fields here keep their declared defaults.
     */
    public NabdVideo(@NonNull String id) {
        super(id);
    }

    public NabdVideo(@NonNull String id, @NonNull String url,@NonNull String title) {
        super(id, url, title);
    }

    /**
     * If the table is null, a new one is created before storing. A second call with the same
     * parentID replaces the earlier config. A null parentID or null config throws
     * NullPointerException from Hashtable.put.
     */
    public void addParentConfigurations(String parentID, VideoConfig hashtable) {
        if (parentsConfigurations == null)
            parentsConfigurations = new Hashtable<>();
        parentsConfigurations.put(parentID, hashtable);
    }

    public String continueReading() {
        return continueReading;
    }

    /**
     * Returns null for both null and empty names, so callers only have to test for null.
     * getActionNameToggled does not do this and returns the field exactly as stored.
     */
    public String getActionName() {
        if (actionName != null && !actionName.isEmpty())
            return actionName;
        return null;
    }

    public String getActionNameToggled() {
        return actionNameToggled;
    }

    /**
     * Same rule as getActionName: an empty URL comes back as null.
     */
    public String getActionUrl() {
        if (actionUrl != null && !actionUrl.isEmpty())
            return actionUrl;
        return null;
    }

    /**
     * Builds a default list on first read, but only when the list is still null and
     * VideoManager2.isAdsEnabled() returns true. The list then holds a single BannerAdMob with a
     * fixed unit ID and is cached, so later reads return the same list even if ads are turned off
     * afterwards. When ads are disabled and nothing was set, the result is null. A list passed to
     * setAdArrayList, even an empty one, is returned unchanged.
     */
    public ArrayList<Ad> getAdArrayList() {
        if (adArrayList == null && VideoManager2.isAdsEnabled()) {
            Ad ad = new BannerAdMob();
            ad.setAdUnitId("ca-app-pub-3940256099942544/4177191030");
            adArrayList = new ArrayList<>();
            adArrayList.add(ad);
        }
        return adArrayList;
    }

    @Override
    public String getAdTagUrl() {
        return super.getAdTagUrl();
    }

    public String getCommentsCount() {
        return commentsCount;
    }

    public String getCtaBackgroundColor() {
        return ctaBackgroundColor;
    }

    public String getCtaLabel() {
        return ctaLabel;
    }

    /**
     * Never returns null: a null date gives "", and any other date is returned without leading or
     * trailing whitespace.
     */
    public String getDate() {
        return date == null ? "" : date.trim();
    }

    public int getLikesCount() {
        return likesCount;
    }

    /**
     * Drops everything up to and including the first underscore of the base ID. For example,
     * "12_345" gives "345" and "a_b_c" gives "b_c". An ID without an underscore is returned whole,
     * and a null ID gives null.
     */
    public String getMainId() {
        String id = super.getId();
        if (id != null && id.contains("_")) {
            return id.substring(id.indexOf("_") + 1);
        }
        return id;
    }

    public String getOpenInChromeTab() {
        return openInChromeTab;
    }

    /**
     * Returns null when no config is stored for parentID. It recreates the table if it is null, so
     * later calls to addParentConfigurations share that table. A null parentID throws
     * NullPointerException from Hashtable.get.
     */
    public VideoConfig getParentConfiguration(String parentID) {
        if (parentsConfigurations == null) {
            parentsConfigurations = new Hashtable<>();
        }
        return parentsConfigurations.get(parentID);
    }

    public String getPromotedBtnLink() {
        return promotedBtnLink;
    }

    public String getPromotedBtnOpenInChromeTab() {
        return promotedBtnOpenInChromeTab;
    }

    public String getPromotedBtnOpenInExternal() {
        return promotedBtnOpenInExternal;
    }

    public String getPromotedBtnOpenStore() {
        return promotedBtnOpenStore;
    }

    public String getPromotedBtnStatus() {
        return promotedBtnStatus;
    }

    public String getPromotedBtnTitle() {
        return promotedBtnTitle;
    }

    public String getPromotedOpenInBrowser() {
        return promotedOpenInBrowser;
    }

    public String getRandomFlag() {
        return randomFlag;
    }

    /**
     * A null source ID gives "". Unlike getSourceName and getSourceImage, the value is not
     * trimmed. isTopLeftActionToggled passes this value to VideoList.
     */
    public String getSourceId() {
        return sourceId == null ? "" : sourceId;
    }

    public String getSourceImage() {
        return sourceImage == null ? "" : sourceImage.trim();
    }

    public String getSourceName() {
        return sourceName == null ? "" : sourceName.trim();
    }

    public String getSposoredLabel() {
        return sposoredLabel;
    }

    public String getSxAd() {
        return sxAd;
    }

    public String getSxAdApiKey() {
        return sxAdApiKey;
    }

    public String getSxAdChannel() {
        return sxAdChannel;
    }

    public Map<String, String> getSxAdCustomTargeting() {
        return sxAdCustomTargeting;
    }

    public int getSxAdDeviceType() {
        return sxAdDeviceType;
    }

    public String getSxAdId() {
        return sxAdId;
    }

    public String getSxAdLoop() {
        return sxAdLoop;
    }

    public String getSxAdVPAID() {
        return sxAdVPAID;
    }

    /**
     * Returns this class's own title field, set through setTitle, trimmed, or "" when that field
     * is null.
     */
    @Override
    public String getTitle() {
        return title == null ? "" : title.trim();
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getViewsCount() {
        return viewsCount;
    }

    public String getYoutubeBaseUrl() {
        return youtubeBaseUrl;
    }

    public int getYoutubeHandler() {
        return youtubeHandler;
    }

    public boolean isCanComment() {
        return canComment;
    }

    public boolean isCanFavorite() {
        return canFavorite;
    }

    public boolean isCanShare() {
        return canShare;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isLiked() {
        return isLiked;
    }

    /**
     * Only video types 0, 2 and 6 count. For example, after setVideoType(2) this returns true, and
     * with the default type 8 it returns false.
     */
    public boolean isNabdVideo() {
        return videoType == 0 || videoType == 2 || videoType == 6;
    }

    public boolean isShowBreakingLbl() {
        return showBreakingLbl;
    }

    public boolean isShowComment() {
        return showComment;
    }

    public boolean isShowSocialActions() {
        return showSocialActions;
    }

    public boolean isShowTimerProgress() {
        return showTimerProgress;
    }

    public boolean isShowTimerText() {
        return showTimerText;
    }

    public boolean isShowViewsNumber() {
        return showViewsNumber;
    }

    public boolean isShowYoutubeIcon() {
        return showYoutubeIcon;
    }

    public boolean isSxAdVisibile() {
        return isSxAdVisibile;
    }

    /**
     * Returns true when either VideoList reports the source ID as toggled or this item's own flag
     * is set. Because the flag defaults to true, the result is true unless
     * setTopLeftActionToggled(false) was called and VideoList also returns false. A null source ID
     * is passed on as "".
     */
    public boolean isTopLeftActionToggled() {
        return VideoList.getInstance().isTopLeftActionToggled(getSourceId()) || isTopLeftActionToggled;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setActionNameToggled(String actionNameToggled) {
        this.actionNameToggled = actionNameToggled;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    @Override
    public VideoItem setAd(boolean isAd) {
        return super.setAd(isAd);
    }

    /**
     * Stores the given list as it is. A non-null list stops getAdArrayList from building its
     * default banner list.
     */
    public void setAdArrayList(ArrayList<Ad> bannerAdMobArrayList) {
        this.adArrayList = bannerAdMobArrayList;
    }

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
    }

    public void setCanFavorite(boolean canFavorite) {
        this.canFavorite = canFavorite;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public void setCommentsCount(String commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setContinueReading(String continueReading) {
        this.continueReading = continueReading;
    }

    public void setCtaBackgroundColor(String ctaBackgroundColor) {
        this.ctaBackgroundColor = ctaBackgroundColor;
    }

    public void setCtaLabel(String ctaLabel) {
        this.ctaLabel = ctaLabel;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setOpenInChromeTab(String openInChromeTab) {
        this.openInChromeTab = openInChromeTab;
    }

    /**
     * Accepts null. addParentConfigurations, getParentConfiguration and the copy constructor use an
     * empty table in that case.
     */
    public void setParentsConfigurations(Hashtable<String, VideoConfig> parentsConfigurations) {
        this.parentsConfigurations = parentsConfigurations;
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

    public void setRandomFlag(String randomFlag) {
        this.randomFlag = randomFlag;
    }

    public void setShowBreakingLbl(boolean showBreakingLbl) {
        this.showBreakingLbl = showBreakingLbl;
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    public void setShowSocialActions(boolean showSocialActions) {
        this.showSocialActions = showSocialActions;
    }

    /**
     * Returns this item so calls can be chained, for example with setShowTimerText and
     * setVideoType.
     */
    public NabdVideo setShowTimerProgress(boolean showTimerProgress) {
        this.showTimerProgress = showTimerProgress;
        return this;
    }

    public NabdVideo setShowTimerText(boolean showTimerText) {
        this.showTimerText = showTimerText;
        return this;
    }

    public void setShowViewsNumber(boolean showViewsNumber) {
        this.showViewsNumber = showViewsNumber;
    }

    public void setShowYoutubeIcon(boolean showYoutubeIcon) {
        this.showYoutubeIcon = showYoutubeIcon;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceImage(String sourceImage) {
        this.sourceImage = sourceImage;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSposoredLabel(String sposoredLabel) {
        this.sposoredLabel = sposoredLabel;
    }

    public void setSxAd(String sxAd) {
        this.sxAd = sxAd;
    }

    public void setSxAdApiKey(String sxAdApiKey) {
        this.sxAdApiKey = sxAdApiKey;
    }

    public void setSxAdChannel(String sxAdChannel) {
        this.sxAdChannel = sxAdChannel;
    }

    public void setSxAdCustomTargeting(Map<String, String> sxAdCustomTargeting) {
        this.sxAdCustomTargeting = sxAdCustomTargeting;
    }

    public void setSxAdDeviceType(int sxAdDeviceType) {
        this.sxAdDeviceType = sxAdDeviceType;
    }

    public void setSxAdId(String sxAdId) {
        this.sxAdId = sxAdId;
    }

    public void setSxAdLoop(String sxAdLoop) {
        this.sxAdLoop = sxAdLoop;
    }

    public void setSxAdVPAID(String sxAdVPAID) {
        this.sxAdVPAID = sxAdVPAID;
    }

    public void setSxAdVisibile(boolean sxAdVisibile) {
        isSxAdVisibile = sxAdVisibile;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopLeftActionToggled(boolean topLeftActionToggled) {
        isTopLeftActionToggled = topLeftActionToggled;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /**
     * Returns this item for chaining. The value decides the result of isNabdVideo.
     */
    public NabdVideo setVideoType(int videoType) {
        this.videoType = videoType;
        return this;
    }

    public void setViewsCount(String viewsCount) {
        this.viewsCount = viewsCount;
    }

    public void setYoutubeBaseUrl(String youtubeBaseUrl) {
        this.youtubeBaseUrl = youtubeBaseUrl;
    }

    public void setYoutubeHandler(int youtubeHandler) {
        this.youtubeHandler = youtubeHandler;
    }

    /**
     * Copies another item, starting with the base-class fields through super. The String fields
     * are immutable, so sharing them is harmless. Each field this body assigns overwrites the
     * declared default with the source item's value.
     */
    public NabdVideo(NabdVideo nabdVideo) {
        super(nabdVideo);
        this.sourceName = nabdVideo.sourceName;
        this.sourceImage = nabdVideo.sourceImage;
        this.sourceId = nabdVideo.sourceId;
        this.date = nabdVideo.date;
        this.title = nabdVideo.title;
        this.commentsCount = nabdVideo.commentsCount;
        this.likesCount = nabdVideo.likesCount;
        this.isFavorite = nabdVideo.isFavorite;
        this.isLiked = nabdVideo.isLiked;
        this.showSocialActions = nabdVideo.showSocialActions;
        this.actionName = nabdVideo.actionName;
        this.actionNameToggled = nabdVideo.actionNameToggled;
        this.actionUrl = nabdVideo.actionUrl;
        this.videoHeight = nabdVideo.videoHeight;
        this.videoType = nabdVideo.videoType;
        this.youtubeHandler = nabdVideo.youtubeHandler;
        this.showTimerText = nabdVideo.showTimerText;
        this.showTimerProgress = nabdVideo.showTimerProgress;
        this.continueReading = nabdVideo.continueReading;
        // Copies the reference, not the contents: both items share one ad list, so adding or
        // removing ads through either item shows in both.
        this.adArrayList = nabdVideo.adArrayList;
        this.showBreakingLbl = nabdVideo.showBreakingLbl;
        this.canShare = nabdVideo.canShare;
        this.showComment = nabdVideo.showComment;
        this.canComment = nabdVideo.canComment;
        this.canFavorite = nabdVideo.canFavorite;
        this.sposoredLabel = nabdVideo.sposoredLabel;
        this.ctaLabel = nabdVideo.ctaLabel;
        this.ctaBackgroundColor = nabdVideo.ctaBackgroundColor;
        this.showViewsNumber = nabdVideo.showViewsNumber;
        this.viewsCount = nabdVideo.viewsCount;
        this.promotedBtnStatus = nabdVideo.promotedBtnStatus;
        this.promotedBtnTitle = nabdVideo.promotedBtnTitle;
        this.promotedBtnLink = nabdVideo.promotedBtnLink;
        this.promotedOpenInBrowser = nabdVideo.promotedOpenInBrowser;
        this.promotedBtnOpenStore = nabdVideo.promotedBtnOpenStore;
        this.promotedBtnOpenInExternal = nabdVideo.promotedBtnOpenInExternal;
        this.promotedBtnOpenInChromeTab = nabdVideo.promotedBtnOpenInChromeTab;
        this.openInChromeTab = nabdVideo.openInChromeTab;
        this.youtubeBaseUrl = nabdVideo.youtubeBaseUrl;
        // The copy gets its own table, so adding a parent config to one item leaves the other
        // unchanged. The VideoConfig values themselves are still shared. If the source's table is
        // null, the copy gets an empty table.
        this.parentsConfigurations = nabdVideo.parentsConfigurations == null
                ? new Hashtable<>() : new Hashtable<>(nabdVideo.parentsConfigurations);
        this.randomFlag = nabdVideo.randomFlag;
        this.showYoutubeIcon = nabdVideo.showYoutubeIcon;
        // Copies the stored flag only; the VideoList part of isTopLeftActionToggled is still
        // looked up by source ID each time it is called.
        this.isTopLeftActionToggled = nabdVideo.isTopLeftActionToggled;
    }
}
