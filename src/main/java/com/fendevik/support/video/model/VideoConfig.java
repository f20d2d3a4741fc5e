/*
 * Mutable, serializable set of video player and ad settings: display toggles, click and learn-more
 * URLs, cache sizes in bytes and buffer durations in milliseconds. Every field starts at a
 * declared default. All setters except setResumeOnExitFullscreen return this, so calls can be
 * chained. The copy constructor duplicates every field into a new instance. No setter validates
 * its input or checks one value against another, so keeping values consistent is up to callers.
 */
package com.fendevik.support.video.model;

import java.io.Serializable;

/**
 * The suppressions silence warnings for chained setters whose returned instance a caller drops,
 * and for members that no code here reads.
 */
@SuppressWarnings({"UnusedReturnValue", "unused"})
public final class VideoConfig implements Serializable {

    // The seven strings have no initializer and stay null until set, so their getters return null
    // and callers must check before use.
    private String thumbImgUrl;
    private String learnMoreUrl;
    private String learnMoreTitle;
    private String onClickUrl;
    private String adTagUrl;
    private String videoOverlayClickAction;
    private String videoOverlayClickActionInside;
    // A fresh instance autoplays muted and shows controls, fullscreen, timer, volume and settings.
    // It also allows both caching and pre-caching.
    private boolean isProgressDraggingEnabled = true;
    private boolean isLiveStream = false;
    private boolean forcedVastAd = false;
    private boolean autoPlay = true;
    private boolean forceAutoPlay = false;
    private boolean muteOnStart = true;
    private boolean affectAllFeedVideos = true;
    private boolean showVolumeToggle = true;
    private boolean showSettings = true;
    private boolean allowCache = true;
    private boolean showReplayOnFinish = true;
    private boolean repeat = false;
    private boolean showLearnMoreOnFinish = false;
    private boolean canDismiss = false;
    private boolean isAd = false;
    private boolean showControls = true;
    private boolean showFullscreen = true;
    private boolean isPreCachingEnabled = true;
    // Defaults to -1; this class neither interprets nor range-checks it, so any int is stored as
    // given.
    private int maxPlayerInstances = -1;
    private boolean resumeOnExitFullscreen = true;
    private boolean forceFullscreen = false;
    private boolean showVideoTimer = true;
    // Width and height default to 16 and 9, a 16:9 pair. They are stored separately and 0 is
    // accepted, so a caller dividing one by the other must guard against zero.
    private int videoSurfaceWidth = 16;
    private int videoSurfaceHeight = 9;

    // Sizes are bytes held as int: 100 * 1024 * 1024 = 104,857,600 fits, but anything at or above
    // 2,147,483,648 wraps negative in int arithmetic. Nothing stops maxCachedFileSize from
    // exceeding maxCacheDirectorySize.
    private int preCachedFileSize = 256 * 1024; // 256KB
    private int maxCachedFileSize = 20 * 1024 * 1024; // 20MB
    private int maxCacheDirectorySize = 100 * 1024 * 1024; // 100MB
    private int bufferSegmentSize = 64 * 1024; // 64KB

    // These buffer durations lack the private modifier, so same-package code can change them
    // without the setters. Defaults are 50 s for both minimum and maximum, 2.5 s before first
    // playback and 5 s after a rebuffer.
    int minBufferMs = 50000;
    int maxBufferMs = 50000;
    int bufferForPlaybackMs = 2500;

    int bufferForPlaybackAfterRebufferMs = 5000;

    // Null means no error text was set. The copy constructor carries it over, so a copied config
    // keeps the source's message.
    private String errorText = null;

    // Keeps every field at its declared default; the copy constructor calls it before overwriting
    // the fields.
    public VideoConfig() {
    }

    public String getAdTagUrl() {
        return adTagUrl;
    }

    public int getBufferForPlaybackAfterRebufferMs() {
        return bufferForPlaybackAfterRebufferMs;
    }

    public int getBufferForPlaybackMs() {
        return bufferForPlaybackMs;
    }

    // Returns bytes, 65,536 by default.
    public int getBufferSegmentSize() {
        return bufferSegmentSize;
    }

    public String getErrorText() {
        return errorText;
    }

    public String getLearnMoreTitle() {
        return learnMoreTitle;
    }

    public String getLearnMoreUrl() {
        return learnMoreUrl;
    }

    public int getMaxBufferMs() {
        return maxBufferMs;
    }

    // Returns the whole-directory cap in bytes, 104,857,600 by default.
    public int getMaxCacheDirectorySize() {
        return maxCacheDirectorySize;
    }

    // Returns the per-file cap in bytes, 20,971,520 (20 * 1024 * 1024) by default.
    public int getMaxCachedFileSize() {
        return maxCachedFileSize;
    }

    // Returns -1 unless setMaxPlayerInstances was called.
    public int getMaxPlayerInstances() {
        return maxPlayerInstances;
    }

    public int getMinBufferMs() {
        return minBufferMs;
    }

    public String getOnClickUrl() {
        return onClickUrl;
    }

    // Returns bytes, 262,144 (256 * 1024) by default.
    public int getPreCachedFileSize() {
        return preCachedFileSize;
    }

    public String getThumbImgUrl() {
        return thumbImgUrl;
    }

    public String getVideoOverlayClickAction() {
        return videoOverlayClickAction;
    }

    public String getVideoOverlayClickActionInside() {
        return videoOverlayClickActionInside;
    }

    public int getVideoSurfaceHeight() {
        return videoSurfaceHeight;
    }

    public int getVideoSurfaceWidth() {
        return videoSurfaceWidth;
    }

    public boolean isAd() {
        return isAd;
    }

    public boolean isAffectAllFeedVideos() {
        return affectAllFeedVideos;
    }

    public boolean isAllowCache() {
        return allowCache;
    }

    public boolean isAutoPlay() {
        return autoPlay;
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

    public boolean isLiveStream() {
        return isLiveStream;
    }

    public boolean isMuteOnStart() {
        return muteOnStart;
    }

    public boolean isPreCachingEnabled() {
        return isPreCachingEnabled;
    }

    public boolean isProgressDraggingEnabled() {
        return isProgressDraggingEnabled;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public boolean isResumeOnExitFullscreen() {
        return resumeOnExitFullscreen;
    }

    public boolean isShowControls() {
        return showControls;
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

    public boolean isShowSettings() {
        return showSettings;
    }

    public boolean isShowVideoTimer() {
        return showVideoTimer;
    }

    public boolean isShowVolumeToggle() {
        return showVolumeToggle;
    }

    // Each setter stores its argument unchanged and returns this, so settings chain, e.g. new
    // VideoConfig().setAd(true).setMuteOnStart(false).
    public VideoConfig setAd(boolean ad) {
        isAd = ad;
        return this;
    }

    public VideoConfig setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
        return this;
    }

    public VideoConfig setAffectAllFeedVideos(boolean affectAllFeedVideos) {
        this.affectAllFeedVideos = affectAllFeedVideos;
        return this;
    }

    public VideoConfig setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
        return this;
    }

    public VideoConfig setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    // Nothing ties this to bufferForPlaybackMs or to the min and max buffer, so a value such as
    // 60000, above maxBufferMs 50000, is stored as is.
    public VideoConfig setBufferForPlaybackAfterRebufferMs(int bufferForPlaybackAfterRebufferMs) {
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        return this;
    }

    public VideoConfig setBufferForPlaybackMs(int bufferForPlaybackMs) {
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        return this;
    }

    public VideoConfig setBufferSegmentSize(int bufferSegmentSize) {
        this.bufferSegmentSize = bufferSegmentSize;
        return this;
    }

    public VideoConfig setCanDismiss(boolean canDismiss) {
        this.canDismiss = canDismiss;
        return this;
    }

    public VideoConfig setErrorText(String errorText) {
        this.errorText = errorText;
        return this;
    }

    public VideoConfig setForceAutoPlay(boolean forceAutoPlay) {
        this.forceAutoPlay = forceAutoPlay;
        return this;
    }

    public VideoConfig setForceFullscreen(boolean forceFullscreen) {
        this.forceFullscreen = forceFullscreen;
        return this;
    }

    public VideoConfig setForcedVastAd(boolean forcedVastAd) {
        this.forcedVastAd = forcedVastAd;
        return this;
    }

    public VideoConfig setLearnMoreTitle(String learnMoreTitle) {
        this.learnMoreTitle = learnMoreTitle;
        return this;
    }

    public VideoConfig setLearnMoreUrl(String learnMoreUrl) {
        this.learnMoreUrl = learnMoreUrl;
        return this;
    }

    // Only stores the flag; nothing here turns off caching, pre-caching or progress dragging when
    // it is true.
    public VideoConfig setLiveStream(boolean isLiveStream) {
        this.isLiveStream = isLiveStream;
        return this;
    }

    // Stored without comparison to minBufferMs, so setting 10000 while min stays at 50000 leaves
    // max below min.
    public VideoConfig setMaxBufferMs(int maxBufferMs) {
        this.maxBufferMs = maxBufferMs;
        return this;
    }

    public VideoConfig setMaxCacheDirectorySize(int maxCacheDirectorySize) {
        this.maxCacheDirectorySize = maxCacheDirectorySize;
        return this;
    }

    // Not compared with maxCacheDirectorySize, so a single-file limit larger than the whole
    // directory limit is accepted.
    public VideoConfig setMaxCachedFileSize(int maxCachedFileSize) {
        this.maxCachedFileSize = maxCachedFileSize;
        return this;
    }

    public VideoConfig setMaxPlayerInstances(int maxPlayerInstances) {
        this.maxPlayerInstances = maxPlayerInstances;
        return this;
    }

    public VideoConfig setMinBufferMs(int minBufferMs) {
        this.minBufferMs = minBufferMs;
        return this;
    }

    public VideoConfig setMuteOnStart(boolean muteOnStart) {
        this.muteOnStart = muteOnStart;
        return this;
    }

    public VideoConfig setOnClickUrl(String onClickUrl) {
        this.onClickUrl = onClickUrl;
        return this;
    }

    // Independent of isPreCachingEnabled; the byte count is kept even when pre-caching is switched
    // off.
    public VideoConfig setPreCachedFileSize(int preCachedFileSize) {
        this.preCachedFileSize = preCachedFileSize;
        return this;
    }

    public VideoConfig setPreCachingEnabled(boolean preCachingEnabled) {
        isPreCachingEnabled = preCachingEnabled;
        return this;
    }

    public VideoConfig setProgressDraggingEnabled(boolean progressDraggingEnabled) {
        isProgressDraggingEnabled = progressDraggingEnabled;
        return this;
    }

    public VideoConfig setRepeat(boolean repeat) {
        this.repeat = repeat;
        return this;
    }

    // Unlike the other setters this returns void, so it cannot sit in a chain and must be called
    // as its own statement.
    public void setResumeOnExitFullscreen(boolean resumeOnExitFullscreen) {
        this.resumeOnExitFullscreen = resumeOnExitFullscreen;
    }

    public VideoConfig setShowControls(boolean showControls) {
        this.showControls = showControls;
        return this;
    }

    public VideoConfig setShowFullscreen(boolean showFullscreen) {
        this.showFullscreen = showFullscreen;
        return this;
    }

    public VideoConfig setShowLearnMoreOnFinish(boolean showLearnMoreOnFinish) {
        this.showLearnMoreOnFinish = showLearnMoreOnFinish;
        return this;
    }

    public VideoConfig setShowReplayOnFinish(boolean showReplayOnFinish) {
        this.showReplayOnFinish = showReplayOnFinish;
        return this;
    }

    public VideoConfig setShowSettings(boolean showSettings) {
        this.showSettings = showSettings;
        return this;
    }

    public VideoConfig setShowVideoTimer(boolean showVideoTimer) {
        this.showVideoTimer = showVideoTimer;
        return this;
    }

    public VideoConfig setShowVolumeToggle(boolean showVolumeToggle) {
        this.showVolumeToggle = showVolumeToggle;
        return this;
    }

    public VideoConfig setThumbImgUrl(String thumbImgUrl) {
        this.thumbImgUrl = thumbImgUrl;
        return this;
    }

    public VideoConfig setVideoOverlayClickAction(String videoOverlayClickAction) {
        this.videoOverlayClickAction = videoOverlayClickAction;
        return this;
    }

    public VideoConfig setVideoOverlayClickActionInside(String videoOverlayClickActionInside) {
        this.videoOverlayClickActionInside = videoOverlayClickActionInside;
        return this;
    }

    // Height and width are set separately; changing only one alters the stored ratio, e.g. width
    // 16 with height 16 gives 1:1.
    public VideoConfig setVideoSurfaceHeight(int videoSurfaceHeight) {
        this.videoSurfaceHeight = videoSurfaceHeight;
        return this;
    }

    public VideoConfig setVideoSurfaceWidth(int videoSurfaceWidth) {
        this.videoSurfaceWidth = videoSurfaceWidth;
        return this;
    }

    // Copies the source field by field, and a null argument throws NullPointerException at the
    // first read. A field added to the class but not listed here would come out at its default
    // instead of the source's value.
    public VideoConfig(VideoConfig videoConfig) {
        // Running the no-arg constructor first changes nothing for the fields assigned below, but
        // it would leave any unassigned field at its declared default.
        this();
        this.thumbImgUrl = videoConfig.thumbImgUrl;
        this.learnMoreUrl = videoConfig.learnMoreUrl;
        this.learnMoreTitle = videoConfig.learnMoreTitle;
        this.onClickUrl = videoConfig.onClickUrl;
        this.adTagUrl = videoConfig.adTagUrl;
        this.videoOverlayClickAction = videoConfig.videoOverlayClickAction;
        this.videoOverlayClickActionInside = videoConfig.videoOverlayClickActionInside;

        // Every field is a primitive or an immutable String, so the copy shares no mutable state
        // with its source.
        this.isProgressDraggingEnabled = videoConfig.isProgressDraggingEnabled;
        this.isLiveStream = videoConfig.isLiveStream;
        this.forcedVastAd = videoConfig.forcedVastAd;
        this.autoPlay = videoConfig.autoPlay;
        this.forceAutoPlay = videoConfig.forceAutoPlay;
        this.muteOnStart = videoConfig.muteOnStart;
        this.affectAllFeedVideos = videoConfig.affectAllFeedVideos;
        this.showVolumeToggle = videoConfig.showVolumeToggle;
        this.showSettings = videoConfig.showSettings;
        this.allowCache = videoConfig.allowCache;
        this.showReplayOnFinish = videoConfig.showReplayOnFinish;
        this.repeat = videoConfig.repeat;
        this.showLearnMoreOnFinish = videoConfig.showLearnMoreOnFinish;
        this.canDismiss = videoConfig.canDismiss;
        this.isAd = videoConfig.isAd;
        this.showControls = videoConfig.showControls;
        this.showFullscreen = videoConfig.showFullscreen;
        this.isPreCachingEnabled = videoConfig.isPreCachingEnabled;
        this.maxPlayerInstances = videoConfig.maxPlayerInstances;
        this.resumeOnExitFullscreen = videoConfig.resumeOnExitFullscreen;
        this.forceFullscreen = videoConfig.forceFullscreen;
        this.showVideoTimer = videoConfig.showVideoTimer;
        this.videoSurfaceWidth = videoConfig.videoSurfaceWidth;
        this.videoSurfaceHeight = videoConfig.videoSurfaceHeight;

        // Byte sizes and buffer durations are copied raw, including the package-private buffer
        // fields that same-package code may have changed directly.
        this.preCachedFileSize = videoConfig.preCachedFileSize;
        this.maxCachedFileSize = videoConfig.maxCachedFileSize;
        this.maxCacheDirectorySize = videoConfig.maxCacheDirectorySize;
        this.bufferSegmentSize = videoConfig.bufferSegmentSize;
        this.minBufferMs = videoConfig.minBufferMs;
        this.maxBufferMs = videoConfig.maxBufferMs;
        this.bufferForPlaybackMs = videoConfig.bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = videoConfig.bufferForPlaybackAfterRebufferMs;
        // Error text is copied too, so a copy keeps any message set on the source.
        this.errorText = videoConfig.errorText;
    }
}
