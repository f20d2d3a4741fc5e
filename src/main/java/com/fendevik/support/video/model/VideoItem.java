/*
 * VideoItem holds one video's playback, buffering, caching, UI and ad settings, and mostly passes
 * its player work to the VideoManager2 singleton. The public constructors set parentKey and then
 * call config(), which asks the manager for a VideoConfig and copies its values onto the item.
 * Some state is not kept in fields at all: seek position, window index, the end-action layer flag,
 * tracked quartiles and the parent-level mute are read from and written to the manager, keyed by
 * this item's raw id or url. For that reason, id and url must be set before those accessors are
 * used. Most setters return this so calls can be chained, and sync(), listenToFocus() and
 * ignoreFocus() hand the item to the manager's prepare.
 */
package com.fendevik.support.video.model;

import android.content.Context;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import app.ads.manager.VideoManager2;

import java.util.ArrayList;

public class VideoItem {

    /**
     * Stays null for items built with only a parentKey until setId is called or getId() generates
     * a value; the manager calls that pass the raw field receive null in that case.
     */
    @NonNull
    private String id;
    /**
     * A pipe-separated list of event names exposed by getEventsToTrack; it is final and has no
     * setter, so every instance carries the same value.
     */
    private final String eventsToTrack = "q1|q2|q3|s15|start|play|pause|end|replay|repeat|playAd|endAd|clickAction|clickPlay|clickPause|enterFullscreen|exitFullscreen|bufferStart|bufferStop|buffering|skipped";
    Thread hlsD;

    /**
     * Buffer durations in milliseconds; these defaults apply only when the manager returns no
     * config, because config(VideoConfig) overwrites all four.
     */
    int minBufferMs = 50000;
    int maxBufferMs = 50000;
    int bufferForPlaybackMs = 2500;
    int bufferForPlaybackAfterRebufferMs = 5000;
    private String parentKey = "";
    /**
     * The default surface size of 16 by 9 gives a 16:9 shape until config(VideoConfig) replaces it
     * with the configured width and height.
     */
    private int videoSurfaceWidth = 16;
    private int videoSurfaceHeight = 9;
    /**
     * Stays 0 unless setAspectRatio is called; config(VideoConfig) never sets it.
     */
    private float aspectRatio = 0;
    /**
     * getListIndex returns this value when the list is null or has no item with a matching id; it
     * stays -1 unless setListIndex is called.
     */
    private int listIndex = -1;
    private String extension = "";
    private boolean autoPlay = true;
    private boolean forceAutoPlay = false;
    private boolean muteOnStart = true;
    private boolean isAffectingParent = true;
    private boolean showVolumeToggle = true;
    private boolean resumeOnExitFullscreen = true;
    private boolean allowCache = true;
    private boolean repeat = false;
    private boolean showReplayOnFinish = true;
    private boolean showLearnMoreOnFinish = false;
    private boolean canDismiss = false;
    private boolean showFullscreen = true;
    private boolean showSettings = true;
    private boolean isAd = false;
    private boolean showVideoTimer = false;
    private boolean isProgressDraggingEnabled = true;
    private boolean forcedVastAd = false;
    /**
     * Holds only the last value read or written; getSeekPosition refetches it from the manager on
     * every call.
     */
    @IntRange(from = 0)
    private long seekPosition = 0;
    private int windowPosition = -1;
    private boolean isLiveStream = false;
    private boolean preferExtensionDecoders = false;
    private boolean showControls = true;
    private boolean pausedManually = false;
    /**
     * Starts at -1 and changes only through setLastPausedPosition.
     */
    private long lastPausedPosition = -1;
    private long totalPlayTime = 0;
    private int completionCount = 0;
    private long videoDuration = 0;
    private String trackedEvents = "";
    /**
     * Held by reference, so setDefaultTracks and the copy constructor share the caller's list
     * rather than copying it.
     */
    private ArrayList<Integer> defaultTracks = new ArrayList<>();
    private boolean forceFullscreen = false;
    private boolean prevParentForceFullscreen = false;
    private boolean listenToFocus = true;
    private long lastCacheSeekPosition = 0;
    /**
     * 256 * 1024 = 262144 bytes, that is 256 KB.
     */
    private int preCachedFileSize = 256 * 1024;
    //20 mb
    private int maxCachedFileSize = 20 * 1024 * 1024;
    //100 mb
    private int maxCacheDirectorySize = 100 * 1024 * 1024;
    //64 kb
    private int bufferSegmentSize = 64 * 1024;

    /**
     * The copy constructor shares this instance with the source item, so changes made through one
     * item are seen by the other.
     */
    private OmTrackingData omTrackingData = new OmTrackingData();

    private boolean cached = false;
    private boolean isPlayingAd = false;
    private boolean showSeekBar = true;
    private boolean isOsAd = false;
    private boolean playParallel = false;
    private String adCreativeID = "";
    private String adDealID = "";
    private String adLineItemID = "";
    private boolean neverPauseOnScroll = true;
    private boolean shouldTrackEvents = false;
    /**
     * Starts with the same pipe-separated names as eventsToTrack but, unlike that field, can be
     * replaced through setEventsToSendToServer.
     */
    private String eventsToSendToServer = "q1|q2|q3|s15|start|play|pause|end|replay|repeat|playAd|endAd|clickAction|clickPlay|clickPause|enterFullscreen|exitFullscreen|bufferStart|bufferStop|buffering|skipped";

    /**
     * Also serves as the manager key for seek positions of items that are neither promoted nor
     * forced VAST ads.
     */
    protected String url;
    private String url2;
    private String thumbImgUrl;
    private String learnMoreUrl;

    private String drmSchema;
    private String drmLicenseUrl;
    private String[] drmKeyRequestProperties;

    private String osJSUrl;
    private String osClickTracker;

    private String learnMoreTitle;
    private String onClickUrl;
    private String adTagUrl;

    private boolean isPromoted;
    private boolean inErrorState;

    /**
     * Unreachable from outside the class, and it skips config(), so every instance built elsewhere
     * goes through one of the public constructors.
     */
    private VideoItem() {
    }

    /**
     * If the manager returns null for this item and parentKey, config(VideoConfig) leaves every
     * field unchanged and the item keeps its field defaults.
     */
    public VideoItem config() {
        return config(VideoManager2.getInstance().getConfig(this, parentKey));
    }

    public String getAdCreativeID() {
        return adCreativeID;
    }

    public String getAdDealID() {
        return adDealID;
    }

    public String getAdLineItemID() {
        return adLineItemID;
    }

    public String getAdTagUrl() {
        // Null or empty gives null, and anything else is trimmed; for example, " tag " gives
        // "tag", while "   " passes the isEmpty check and comes back as "". The same pattern is
        // used by the other optional URL getters.
        return adTagUrl == null || adTagUrl.isEmpty() ? null : adTagUrl.trim();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getBufferForPlaybackAfterRebufferMs() {
        return bufferForPlaybackAfterRebufferMs;
    }

    public int getBufferForPlaybackMs() {
        return bufferForPlaybackMs;
    }

    public int getBufferSegmentSize() {
        return bufferSegmentSize;
    }

    public int getCompletionCount() {
        return completionCount;
    }

    public ArrayList<Integer> getDefaultTracks() {
        return defaultTracks;
    }

    public String getEventsToSendToServer() {
        return eventsToSendToServer;
    }

    public String getEventsToTrack() {
        return eventsToTrack;
    }

    public String getExtension() {
        return extension == null || extension.isEmpty() ? null : extension.trim();
    }

    public String getId() {
        // The id is generated lazily from the current time in milliseconds and then kept, so later
        // calls return the same value. Two items that both generate an id within the same
        // millisecond get equal ids.
        if (id == null || id.isEmpty()) {
            id = String.valueOf(System.currentTimeMillis());
        }
        return id;
    }

    public long getLastCacheSeekPosition() {
        return lastCacheSeekPosition;
    }

    public long getLastPausedPosition() {
        return lastPausedPosition;
    }

    public String getLearnMoreTitle() {
        return learnMoreTitle == null ? "" : learnMoreTitle;
    }

    public String getLearnMoreUrl() {
        return learnMoreUrl == null || learnMoreUrl.isEmpty() ? null : learnMoreUrl.trim();
    }

    /**
     * Scans the list in order and returns the first position whose item id equals this item's raw
     * id field. Because that field is compared as is, an item whose id was never set or generated
     * matches nothing and the stored listIndex is returned instead.
     */
    public <T extends VideoItem> int getListIndex(ArrayList<T> list) {
        if (list != null) {
            int i = 0;
            for (T item : list) {
                if (item.getId().equals(this.id)) {
                    return i;
                }
                i++;
            }
        }

        return listIndex;
    }

    public int getMaxBufferMs() {
        return maxBufferMs;
    }

    public int getMaxCacheDirectorySize() {
        return maxCacheDirectorySize;
    }

    public int getMaxCachedFileSize() {
        return maxCachedFileSize;
    }

    public int getMinBufferMs() {
        return minBufferMs;
    }

    public OmTrackingData getOmTrackingData() {
        return omTrackingData;
    }

    public String getOnClickUrl() {
        return onClickUrl == null || onClickUrl.isEmpty() ? null : onClickUrl.trim();
    }

    public String getOsClickTracker() {
        return osClickTracker == null || osClickTracker.isEmpty() ? null : osClickTracker.trim();
    }

    public String getOsJSUrl() {
        return osJSUrl == null || osJSUrl.isEmpty() ? null : osJSUrl.trim();
    }

    public String getParentKey() {
        return parentKey;
    }

    public int getPreCachedFileSize() {
        return preCachedFileSize;
    }

    /**
     * The url-keyed position is always fetched first and is then replaced by the id-keyed one for
     * promoted or forced VAST items; this mirrors the key choice in setSeekPosition. A negative
     * stored value returns 0, but the field keeps the negative number.
     */
    public long getSeekPosition() {
        seekPosition = VideoManager2.getInstance().getPosition(this, this.url);
        if (isPromoted() || isForcedVastAd()) {
            seekPosition = VideoManager2.getInstance().getPosition(this, this.id);
        }
        if (seekPosition < 0) {
            return 0;
        }
        return seekPosition;
    }

    public String getThumbImgUrl() {
        return thumbImgUrl;
    }

    /**
     * Always returns an empty string for this class.
     */
    public String getTitle() {
        return "";
    }

    public long getTotalPlayTime() {
        return totalPlayTime;
    }

    public String getTrackedEvents() {
        return trackedEvents == null ? "" : trackedEvents;
    }

    /**
     * The quartile string is held by the manager and not in a field; setTrackedQuartiles writes it
     * and a null from the manager reads back as "".
     */
    public String getTrackedQuartiles() {
        String url = VideoManager2.getInstance().getPlaybackUrl(this);
        return url == null ? "" : url;
    }

    /**
     * Traced cases: null gives null, " a " gives "a", and "" gives null unless the item is a
     * forced VAST ad, in which case it gives "".
     */
    public String getUrl() {
        // a forced VAST ad keeps an empty url instead of null
        return this.url != null && (!this.url.isEmpty() || isForcedVastAd()) ? this.url.trim() : null;
    }

    public String getUrl2() {
        // Falls back to getUrl() when url2 is null or empty, so it can still return null or ""
        // through that path.
        return url2 == null || url2.isEmpty() ? getUrl() : url2.trim();
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    /**
     * Matches on the raw id like getListIndex, but returns -1 instead of the stored listIndex when
     * nothing matches or the list is null.
     */
    public <T extends VideoItem> int getVideoListIndex(ArrayList<T> list) {
        if (list != null) {
            int i = 0;
            for (T item : list) {
                if (item.getId().equals(this.id)) {
                    return i;
                }
                i++;
            }
        }

        return -1;

    }

    public int getVideoSurfaceHeight() {
        return videoSurfaceHeight;
    }

    public int getVideoSurfaceWidth() {
        return videoSurfaceWidth;
    }

    public int getWindowPosition() {
        // Each call overwrites the field with the manager's id-keyed value, so a value given to
        // setWindowPosition is only visible here if the manager kept it.
        windowPosition = VideoManager2.getInstance().getWindowIndex(this, this.id);
        return windowPosition;
    }

    /**
     * Clears the flag and then calls sync(), so the manager's prepare sees the new value right
     * away.
     */
    public VideoItem ignoreFocus() {
        listenToFocus = false;
        return sync();
    }

    public boolean isAd() {
        return isAd;
    }

    public boolean isAffectingParent() {
        // Turning on playParallel makes this false whatever isAffectingParent holds, which also
        // keeps isMuteOnStart and setMuteOnStart off the parent-level path.
        return isAffectingParent && !isPlayParallel();
    }

    public boolean isAllowCache() {
        return allowCache;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isCached() {
        return false;
    }

    public boolean isCanDismiss() {
        return canDismiss;
    }

    public boolean isForceAutoPlay() {
        return forceAutoPlay;
    }

    public boolean isForceFullscreen() {
        return forceFullscreen;
    }

    public boolean isForcedVastAd() {
        return forcedVastAd;
    }

    public boolean isInErrorState() {
        return inErrorState;
    }

    public boolean isListeningToFocus() {
        return listenToFocus;
    }

    public boolean isLiveStream() {
        return isLiveStream;
    }

    /**
     * When the parent key's config affects all feed videos and this item affects the parent, the
     * parent-level value from VideoManager2 is returned and the item's own field is ignored.
     */
    public boolean isMuteOnStart() {
        if (VideoManager2.getInstance().isAffectAllFeedVideos(this, parentKey) && isAffectingParent()) {
            return VideoManager2.getInstance().isMuteOnStartFor(this, parentKey);
        }
        // Reached only on the item-level path, so the log shows the item's own flag and never the
        // parent-level value.
        Log.d("VideoMute", "getMuteOnStart: " + muteOnStart);
        return muteOnStart;
    }

    public boolean isNeverPauseOnScroll() {
        return neverPauseOnScroll;
    }

    public boolean isOsAd() {
        return isOsAd;
    }

    public boolean isPausedManually() {
        return pausedManually;
    }

    public boolean isPlayParallel() {
        return playParallel;
    }

    public boolean isPlayingAd() {
        return isPlayingAd;
    }

    public boolean isPreferExtensionDecoders() {
        return preferExtensionDecoders;
    }

    public boolean isPrevParentForceFullscreen() {
        return prevParentForceFullscreen;
    }

    public boolean isProgressDraggingEnabled() {
        return isProgressDraggingEnabled;
    }

    public boolean isPromoted() {
        return isPromoted;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public boolean isResumeOnExitFullscreen() {
        return resumeOnExitFullscreen;
    }

    public boolean isShouldTrackEvents() {
        return shouldTrackEvents;
    }

    public boolean isShowControls() {
        return showControls;
    }

    public boolean isShowEndActionLayer() {
        return VideoManager2.getInstance().isShowEndActionLayer(this.id);
    }

    public boolean isShowFullscreen() {
        return showFullscreen;
    }

    public boolean isShowLearnMoreOnFinish() {
        return showLearnMoreOnFinish;
    }

    public boolean isShowReplayOnFinish() {
        return showReplayOnFinish;
    }

    public boolean isShowSeekBar() {
        return showSeekBar;
    }

    public boolean isShowSettings() {
        return showSettings;
    }

    public boolean isShowVideoTimer() {
        return showVideoTimer;
    }

    public boolean isShowVolumeToggle() {
        return showVolumeToggle;
    }

    public VideoItem listenToFocus() {
        listenToFocus = true;
        return sync();
    }

    /**
     * Hands the whole item to the manager's updateItem; no field is changed here.
     */
    public void requestFocus() {
        VideoManager2.getInstance().updateItem(this);
    }

    public VideoItem setAd(boolean ad) {
        // Marking an item as an ad also turns the video timer on, but clearing the flag leaves the
        // timer as it was.
        isAd = ad;
        if (isAd) {
            setShowVideoTimer(true);
        }
        return this;
    }

    public void setAdCreativeID(String adCreativeID) {
        this.adCreativeID = adCreativeID;
    }

    public void setAdDealID(String adDealID) {
        this.adDealID = adDealID;
    }

    public void setAdLineItemID(String adLineItemID) {
        this.adLineItemID = adLineItemID;
    }

    public VideoItem setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
        return this;
    }

    public void setAffectingParent(boolean affectingParent) {
        isAffectingParent = affectingParent;
    }

    public VideoItem setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
        return this;
    }

    public VideoItem setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public VideoItem setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public VideoItem setBufferForPlaybackAfterRebufferMs(int bufferForPlaybackAfterRebufferMs) {
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        return this;
    }

    public VideoItem setBufferForPlaybackMs(int bufferForPlaybackMs) {
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        return this;
    }

    public VideoItem setBufferSegmentSize(int bufferSegmentSize) {
        this.bufferSegmentSize = bufferSegmentSize;
        return this;
    }

    public VideoItem setCached(boolean cached) {
        this.cached = cached;
        return this;
    }

    public VideoItem setCanDismiss(boolean canDismiss) {
        this.canDismiss = canDismiss;
        return this;
    }

    public VideoItem setCompletionCount(int completionCount) {
        this.completionCount = completionCount;
        return this;
    }

    public VideoItem setDefaultTracks(ArrayList<Integer> defaultTracks) {
        this.defaultTracks = defaultTracks;
        return this;
    }

    public void setEventsToSendToServer(String eventsToSendToServer) {
        this.eventsToSendToServer = eventsToSendToServer;
    }

    public VideoItem setExtension(String extension) {
        this.extension = extension;
        return this;
    }

    public VideoItem setForceAutoPlay(boolean forceAutoPlay) {
        this.forceAutoPlay = forceAutoPlay;
        return this;
    }

    public VideoItem setForceFullscreen(boolean forceFullscreen) {
        // Forcing fullscreen switches autoplay off; setting it back to false does not turn
        // autoplay on again.
        this.forceFullscreen = forceFullscreen;
        if (forceFullscreen) {
            setAutoPlay(false);
        }
        return this;
    }

    public void setForcedVastAd(boolean forcedVastAd) {
        this.forcedVastAd = forcedVastAd;
    }

    public VideoItem setId(@NonNull String id) {
        this.id = id;
        return this;
    }

    public void setInErrorState(boolean inErrorState) {
        this.inErrorState = inErrorState;
    }

    public void setLastCacheSeekPosition(long lastCacheSeekPosition) {
        this.lastCacheSeekPosition = lastCacheSeekPosition;
    }

    public VideoItem setLastPausedPosition(long lastPausedPosition) {
        this.lastPausedPosition = lastPausedPosition;
        return this;
    }

    public VideoItem setLearnMoreTitle(String learnMoreTitle) {
        this.learnMoreTitle = learnMoreTitle;
        return this;
    }

    public VideoItem setLearnMoreUrl(String learnMoreUrl) {
        this.learnMoreUrl = learnMoreUrl;
        return this;
    }

    public VideoItem setListIndex(int listIndex) {
        this.listIndex = listIndex;
        return this;
    }

    public VideoItem setLiveStream(boolean liveStream) {
        isLiveStream = liveStream;
        return this;
    }

    public VideoItem setMaxBufferMs(int maxBufferMs) {
        this.maxBufferMs = maxBufferMs;
        return this;
    }

    public VideoItem setMaxCacheDirectorySize(int maxCacheDirectorySize) {
        this.maxCacheDirectorySize = maxCacheDirectorySize;
        return this;
    }

    public VideoItem setMaxCachedFileSize(int maxCachedFileSize) {
        this.maxCachedFileSize = maxCachedFileSize;
        return this;
    }

    public VideoItem setMinBufferMs(int minBufferMs) {
        this.minBufferMs = minBufferMs;
        return this;
    }

    /**
     * With endAction false and a null context the pause/stop branch can never run, but the
     * parent-level write can still happen.
     */
    public VideoItem setMuteOnStart(boolean muted) {
        return setMuteOnStart(muted, false, null);
    }

    /**
     * The pause/stop branch runs only when unmuting for an end action with a non-null context, this
     * item is the manager's active item by id, and its player has playWhenReady set. A player that
     * is not ready is paused, and a ready one stops the sequential playback when this item plays
     * in parallel. The field is always updated first, and the parent-level option is written only
     * when parentKey's config affects all feed videos and the item affects the parent.
     */
    public VideoItem setMuteOnStart(boolean muted, boolean endAction, Context context) {
        Log.d("VideoMute", "setMuteOnStart: " + muted);
        this.muteOnStart = muted;
        // The null checks on getActiveItem and getExoPlayer come before each dereference, and the
        // && short-circuit keeps them in that order; reordering the conditions could throw a
        // NullPointerException when the manager has no active item or player.
        if (!this.muteOnStart && endAction && context != null && VideoManager2.getInstance().getActiveItem(this) != null && VideoManager2.getInstance().getActiveItem(this).getId().equals(this.getId()) && VideoManager2.getInstance().getExoPlayer(this) != null && VideoManager2.getInstance().getExoPlayer(this).getPlayWhenReady()) {
            if (!VideoManager2.getInstance().isReady(this)) {
                VideoManager2.getInstance().pause(this);
            } else {
                if (isPlayParallel()) {
                    VideoManager2.getInstance().stopSequential();
                }
            }
        }
        if (VideoManager2.getInstance().isAffectAllFeedVideos(this, parentKey) && isAffectingParent()) {
            VideoManager2.getInstance().setMuteOnStart(this, parentKey, muted);
        }
        return this;
    }

    /**
     * Sets only the item's field, with no log, no player action and no parent-level write, unlike
     * setMuteOnStart.
     */
    public VideoItem setMuted(boolean muted) {
        this.muteOnStart = muted;
        return this;
    }

    public void setNeverPauseOnScroll(boolean neverPauseOnScroll) {
        this.neverPauseOnScroll = neverPauseOnScroll;
    }

    public void setOmTrackingData(OmTrackingData omTrackingData) {
        this.omTrackingData = omTrackingData;
    }

    public VideoItem setOnClickUrl(String onClickUrl) {
        this.onClickUrl = onClickUrl;
        return this;
    }

    public VideoItem setOsAd(boolean osAd) {
        isOsAd = osAd;
        return this;
    }

    public void setOsClickTracker(String osClickTracker) {
        this.osClickTracker = osClickTracker;
    }

    public void setOsJSUrl(String osJSUrl) {
        this.osJSUrl = osJSUrl;
    }

    public VideoItem setParentKey(String parentKey) {
        this.parentKey = parentKey;
        return this;
    }

    public void setPausedManually(boolean pausedManually) {
        this.pausedManually = pausedManually;
    }

    public VideoItem setPlayParallel(boolean playParallel) {
        this.playParallel = playParallel;
        return this;
    }

    public VideoItem setPlayingAd(boolean playingAd) {
        isPlayingAd = playingAd;
        return this;
    }

    public VideoItem setPreCachedFileSize(int preCachedFileSize) {
        this.preCachedFileSize = preCachedFileSize;
        return this;
    }

    public VideoItem setPreferExtensionDecoders(boolean preferExtensionDecoders) {
        this.preferExtensionDecoders = preferExtensionDecoders;
        return this;
    }

    public VideoItem setPrevParentForceFullscreen(boolean prevParentForceFullscreen) {
        this.prevParentForceFullscreen = prevParentForceFullscreen;
        return this;
    }

    public VideoItem setProgressDraggingEnabled(boolean progressDraggingEnabled) {
        isProgressDraggingEnabled = progressDraggingEnabled;
        return this;
    }

    public void setPromoted(boolean promoted) {
        isPromoted = promoted;
    }

    public VideoItem setRepeat(boolean repeat) {
        this.repeat = repeat;
        return this;
    }

    public VideoItem setResumeOnExitFullscreen(boolean resumeOnExitFullscreen) {
        this.resumeOnExitFullscreen = resumeOnExitFullscreen;
        return this;
    }

    /**
     * The key is chosen from the raw id or url at call time, so those must be set first. Flipping
     * promoted or forced-VAST status after a write makes getSeekPosition read the other key.
     */
    public VideoItem setSeekPosition(long seekPosition) {
        this.seekPosition = seekPosition;
        if (isPromoted() || isForcedVastAd()) {
            VideoManager2.getInstance().setPosition(this, this.id, seekPosition);
        } else {
            VideoManager2.getInstance().setPosition(this, this.url, seekPosition);
        }
        return this;
    }

    public void setShouldTrackEvents(boolean shouldTrackEvents) {
        this.shouldTrackEvents = shouldTrackEvents;
    }

    public VideoItem setShowControls(boolean showControls) {
        this.showControls = showControls;
        return this;
    }

    /**
     * Stored in the manager under the raw id field; isShowEndActionLayer reads it back under the
     * same key.
     */
    public void setShowEndActionLayer(boolean showEndActionLayer) {
        VideoManager2.getInstance().setShowEndActionLayer(id, showEndActionLayer);
    }

    public VideoItem setShowFullscreen(boolean showFullscreen) {
        this.showFullscreen = showFullscreen;
        return this;
    }

    public VideoItem setShowLearnMoreOnFinish(boolean showLearnMoreOnFinish) {
        this.showLearnMoreOnFinish = showLearnMoreOnFinish;
        return this;
    }

    public VideoItem setShowReplayOnFinish(boolean showReplayOnFinish) {
        this.showReplayOnFinish = showReplayOnFinish;
        return this;
    }

    public void setShowSeekBar(boolean showSeekBar) {
        this.showSeekBar = showSeekBar;
    }

    public VideoItem setShowSettings(boolean showSettings) {
        this.showSettings = showSettings;
        return this;
    }

    public VideoItem setShowVideoTimer(boolean showVideoTimer) {
        this.showVideoTimer = showVideoTimer;
        return this;
    }

    public VideoItem setShowVolumeToggle(boolean showVolumeToggle) {
        this.showVolumeToggle = showVolumeToggle;
        return this;
    }

    public VideoItem setThumbImgUrl(String thumbImgUrl) {
        this.thumbImgUrl = thumbImgUrl;
        return this;
    }

    public VideoItem setTotalPlayTime(long totalPlayTime) {
        this.totalPlayTime = totalPlayTime;
        return this;
    }

    public VideoItem setTrackedEvents(String trackedEvents) {
        this.trackedEvents = trackedEvents;
        return this;
    }

    public VideoItem setTrackedQuartiles(String trackedQuartiles) {
        // A null argument is stored as "", so getTrackedQuartiles never returns null after this
        // call.
        VideoManager2.getInstance().setUrl(this, trackedQuartiles == null ? "" : trackedQuartiles);
        return this;
    }

    public VideoItem setUrl(@NonNull String url) {
        this.url = url;
        return this;
    }

    public VideoItem setUrl2(@NonNull String url) {
        this.url2 = url;
        return this;
    }

    public VideoItem setVideoDuration(long videoDuration) {
        // A negative duration is ignored and the previous value stays; for example,
        // setVideoDuration(-1) after 120000 leaves 120000.
        if (videoDuration >= 0) {
            this.videoDuration = videoDuration;
        }
        return this;
    }

    public VideoItem setVideoSurfaceHeight(int videoSurfaceHeight) {
        this.videoSurfaceHeight = videoSurfaceHeight;
        return this;
    }

    public VideoItem setVideoSurfaceWidth(int videoSurfaceWidth) {
        this.videoSurfaceWidth = videoSurfaceWidth;
        return this;
    }

    public VideoItem setWindowPosition(int windowPosition) {
        this.windowPosition = windowPosition;
        // Writes to both the field and the manager, but getWindowPosition later reads only the
        // manager's value.
        VideoManager2.getInstance().setWindowIndex(this, this.id, windowPosition);
        return this;
    }

    public void showFullscreen() {
        VideoManager2.getInstance().showFullscreen(this);
    }

    /**
     * Every focus toggle goes through this method, so the manager sees the item again after each
     * change.
     */
    public VideoItem sync() {
        VideoManager2.getInstance().prepare(this);
        return this;
    }

    /**
     * Only parentKey is set before config() runs; id and url stay null, so getId() later generates
     * a time-based id.
     */
    public VideoItem(@NonNull String parentKey) {
        this.parentKey = parentKey;
        config();
    }

    /**
     * config() runs before url and id are assigned, so the manager's getConfig receives this item
     * while both are still null.
     */
    public VideoItem(@NonNull String parentKey, @NonNull String id, @NonNull String url) {
        this.parentKey = parentKey;
        config();
        this.url = url;
        this.id = id;
    }

    /**
     * The chained constructor first applies the manager's config for the source's parentKey, and
     * the assignments below then overwrite almost all of those values with the source's. Lists,
     * arrays and OmTrackingData are shared by reference, and manager calls keyed by id or url use
     * the same keys as the source.
     */
    public VideoItem(VideoItem item) {
        this(item.parentKey, item.id, item.url);
        this.minBufferMs = item.minBufferMs;
        this.maxBufferMs = item.maxBufferMs;
        this.bufferForPlaybackMs = item.bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = item.bufferForPlaybackAfterRebufferMs;
        this.videoSurfaceWidth = item.videoSurfaceWidth;
        this.videoSurfaceHeight = item.videoSurfaceHeight;
        this.aspectRatio = item.aspectRatio;
        this.listIndex = item.listIndex;
        this.url = item.url;
        this.url2 = item.url2;
        this.extension = item.extension;
        this.autoPlay = item.autoPlay;
        this.forceAutoPlay = item.forceAutoPlay;
        this.muteOnStart = item.muteOnStart;
        this.isAffectingParent = item.isAffectingParent;
        this.showVolumeToggle = item.showVolumeToggle;
        this.resumeOnExitFullscreen = item.resumeOnExitFullscreen;
        this.allowCache = item.allowCache;
        this.repeat = item.repeat;
        this.showReplayOnFinish = item.showReplayOnFinish;
        this.showLearnMoreOnFinish = item.showLearnMoreOnFinish;
        this.canDismiss = item.canDismiss;
        this.thumbImgUrl = item.thumbImgUrl;
        this.showFullscreen = item.showFullscreen;
        this.showSettings = item.showSettings;
        this.learnMoreUrl = item.learnMoreUrl;
        this.osJSUrl = item.osJSUrl;
        this.osClickTracker = item.osClickTracker;
        this.learnMoreTitle = item.learnMoreTitle;
        this.onClickUrl = item.onClickUrl;
        this.isAd = item.isAd;
        this.showVideoTimer = item.showVideoTimer;
        this.isProgressDraggingEnabled = item.isProgressDraggingEnabled;
        this.forcedVastAd = item.forcedVastAd;
        this.adTagUrl = item.adTagUrl;
        this.seekPosition = item.seekPosition;
        this.windowPosition = item.windowPosition;
        this.isLiveStream = item.isLiveStream;
        this.drmSchema = item.drmSchema;
        this.drmLicenseUrl = item.drmLicenseUrl;
        this.drmKeyRequestProperties = item.drmKeyRequestProperties;
        this.preferExtensionDecoders = item.preferExtensionDecoders;
        this.showControls = item.showControls;
        this.pausedManually = item.pausedManually;
        this.lastPausedPosition = item.lastPausedPosition;
        this.totalPlayTime = item.totalPlayTime;
        this.completionCount = item.completionCount;
        this.videoDuration = item.videoDuration;
        this.trackedEvents = item.trackedEvents;
        this.defaultTracks = item.defaultTracks;
        this.forceFullscreen = item.forceFullscreen;
        this.prevParentForceFullscreen = item.prevParentForceFullscreen;
        this.listenToFocus = item.listenToFocus;
        this.lastCacheSeekPosition = item.lastCacheSeekPosition;
        this.preCachedFileSize = item.preCachedFileSize;
        this.maxCachedFileSize = item.maxCachedFileSize;
        this.maxCacheDirectorySize = item.maxCacheDirectorySize;
        this.bufferSegmentSize = item.bufferSegmentSize;
        this.isPromoted = item.isPromoted;
        this.omTrackingData = item.omTrackingData;
        this.inErrorState = item.inErrorState;
        this.cached = item.cached;
        this.isPlayingAd = item.isPlayingAd;
        this.showSeekBar = item.showSeekBar;
        this.isOsAd = item.isOsAd;
        this.playParallel = item.playParallel;
        this.adCreativeID = item.adCreativeID;
        this.adDealID = item.adDealID;
        this.adLineItemID = item.adLineItemID;
        this.neverPauseOnScroll = item.neverPauseOnScroll;
        this.shouldTrackEvents = item.shouldTrackEvents;
        this.eventsToSendToServer = item.eventsToSendToServer;
    }

    /**
     * Null leaves the item as it is. The five text fields (ad tag, learn-more URL and title, click
     * URL and thumbnail) are filled only while they are null or empty, and every other value
     * listed below is overwritten unconditionally.
     */
    public VideoItem config(VideoConfig config) {
        if (config == null) {
            return this;
        }

        if (adTagUrl == null || adTagUrl.isEmpty()) {
            setAdTagUrl(config.getAdTagUrl());
        }
        setAllowCache(config.isAllowCache());
        setAutoPlay(config.isAutoPlay());
        setForceAutoPlay(config.isForceAutoPlay());
        setCanDismiss(config.isCanDismiss());

        if (learnMoreUrl == null || learnMoreUrl.isEmpty()) {
            setLearnMoreUrl(config.getLearnMoreUrl());
        }
        if (learnMoreTitle == null || learnMoreTitle.isEmpty()) {
            setLearnMoreTitle(config.getLearnMoreTitle());
        }

        if (onClickUrl == null || onClickUrl.isEmpty()) {
            setOnClickUrl(config.getOnClickUrl());
        }

        if (thumbImgUrl == null || thumbImgUrl.isEmpty()) {
            setThumbImgUrl(config.getThumbImgUrl());
        }

        setShowReplayOnFinish(config.isShowReplayOnFinish());
        setShowLearnMoreOnFinish(config.isShowLearnMoreOnFinish());
        setRepeat(config.isRepeat());
        // setAd(true) turns the timer on here, but setShowVideoTimer below runs afterwards, so the
        // final timer state always equals the config's value.
        setAd(config.isAd());

        // Assigned directly instead of through setters, so the mute value causes no log, no player
        // action and no parent-level write while config is applied.
        isAffectingParent = config.isAffectAllFeedVideos();
        muteOnStart = config.isMuteOnStart();
        setShowVolumeToggle(config.isShowVolumeToggle());
        setShowSettings(config.isShowSettings());
        setShowControls(config.isShowControls());
        setShowFullscreen(config.isShowFullscreen());
        setForcedVastAd(config.isForcedVastAd());
        setLiveStream(config.isLiveStream());
        setProgressDraggingEnabled(config.isProgressDraggingEnabled());
        setResumeOnExitFullscreen(config.isResumeOnExitFullscreen());
        // This runs after setAutoPlay above; for example, a config with autoPlay true and
        // forceFullscreen true leaves autoPlay false.
        setForceFullscreen(config.isForceFullscreen());
        setShowVideoTimer(config.isShowVideoTimer());
        setVideoSurfaceWidth(config.getVideoSurfaceWidth());
        setVideoSurfaceHeight(config.getVideoSurfaceHeight());
        // The cache limits are byte counts, matching the 256 KB, 20 MB, 100 MB and 64 KB field
        // defaults they replace.
        setPreCachedFileSize(config.getPreCachedFileSize());
        setMaxCachedFileSize(config.getMaxCachedFileSize());
        setMaxCacheDirectorySize(config.getMaxCacheDirectorySize());
        setBufferSegmentSize(config.getBufferSegmentSize());

        // Buffer durations in milliseconds are copied as given; nothing here checks that the
        // minimum stays at or below the maximum.
        setMinBufferMs(config.getMinBufferMs());
        setMaxBufferMs(config.getMaxBufferMs());
        setBufferForPlaybackMs(config.getBufferForPlaybackMs());
        setBufferForPlaybackAfterRebufferMs(config.getBufferForPlaybackAfterRebufferMs());

        return this;
    }
}
