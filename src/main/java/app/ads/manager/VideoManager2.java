/*
 * Routes every video playback, caching and ad-tracking request from callers to one of two
 * underlying managers, so callers never choose between the sequential and parallel players
 * themselves. init must run first: it sets the context, the debuggable flag, the session key, the
 * user agent and the wrapped event listener, and it initialises both managers. After that, most
 * per-item methods pass straight through getManagerFor, and the calls that take no item act on
 * both managers or only the sequential one. Shared state lives in the managers; the fields here
 * only hold configuration and the wrapped listener.
 */
package app.ads.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import app.ads.listeners.AbstractEventListener;
import app.ads.listeners.TypedEventListener;
import app.ads.listeners.VideoModelListener;
import app.ads.om.OmAdSessionManager;
import app.ads.om.TrackSelectionDialog;
import app.util2.LogUtils;
import app.util2.MediaUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.ima.CustomImaLoader;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.util.Util;
import com.fendevik.support.video.model.VideoConfig;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.utils.VIDEO_EVENT;

import java.io.File;
import java.util.Hashtable;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton front for two playback managers: the sequential one from VideoManager.getInstance()
 * and the parallel one from VideoCacheProxy.getParallelInstance(). Per-item calls are routed by the
 * item's isPlayParallel flag, and a null item routes to the sequential manager. The single
 * instance is raw-typed, so T only narrows what callers pass and receive.
 */
public class VideoManager2<T extends VideoItem> {

    /**
     * Static, and set only by init from the application's FLAG_DEBUGGABLE bit, so it reads false
     * until init has run.
     */
    private static boolean debuggable;
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final VideoManager2 instance = new VideoManager2<>();
    private Context context;
    private boolean enabled = true;
    private String userAgent;
    /**
     * Stays empty until init stores the caller's session key.
     */
    private String sessionKey = "";
    /**
     * Holds the wrapper built in init, not the caller's listener itself; it stays null before
     * init, and onClickPause and onClickPlay check for that.
     */
    AbstractEventListener eventListener;
    /**
     * Turned off by setPreloadEnabled; isReadyFor then reports ready without requesting audio
     * focus unless forced.
     */
    private boolean preloadEnabled = true;
    /**
     * Only stored and reported by isParallelAllowed; getManagerFor routes by the item's own flag
     * and does not read it.
     */
    private boolean parallelAllowed = false;

    protected VideoManager2() {
    }

    /**
     * A parallel item goes to the parallel manager; a null item or a sequential one goes to the
     * sequential manager.
     */
    public static VideoManager getManagerFor(VideoItem videoItem) {
        if (videoItem != null && videoItem.isPlayParallel()) return VideoCacheProxy.getParallelInstance();
        return VideoManager.getInstance();
    }

    public static boolean isLoggingEnabled() {
        return debuggable;
    }

    public static boolean isAdsEnabled() {
        return debuggable;
    }

    /**
     * Always false; no branch in the code shown here reads it.
     */
    public static boolean isForcedSequential() {
        return false;
    }


    public static VideoManager2 getInstance() {
        return instance;
    }

    public DataSource.Factory getDataSourceFactory(T item) {
        return getManagerFor(item).getDataSourceFactory();
    }

    public void stopParallel() {
        VideoCacheProxy.getParallelInstance().stopPlayer();
    }

    /**
     * Unlike getManagerFor, a null item returns null here instead of the sequential player.
     */
    public Player getPlayer(T item) {
        if (item == null) return null;
        if (item.isPlayParallel()) return getParallelPlayer();
        else return getSequentialPlayer();
    }

    public void stopSequential() {
        VideoManager.getInstance().stopPlayer();
    }

    public String getUserAgent() {
        return userAgent;
    }


    /**
     * A null item stops both players. A non-null item leaves its own player alone: it asks the
     * other manager's current item to show fullscreen, if there is one, and then pauses that other
     * manager's player. For example, a parallel item pauses the sequential player.
     */
    public void stop(T item) {
        if (item == null) {
            VideoManager.getInstance().stopPlayer();
            VideoCacheProxy.getParallelInstance().stopPlayer();
        } else {
            if (item.isPlayParallel()) {
                if (getSequentialItem() != null) {
                    getSequentialItem().showFullscreen();
                }
                VideoManager.getInstance().pausePlayer();
            } else {
                if (getParallelItem() != null) {
                    getParallelItem().showFullscreen();
                }
                VideoCacheProxy.getParallelInstance().pausePlayer();
            }
        }

    }

    public ExoPlayer getSequentialPlayer() {
        return VideoManager.getInstance().getPlayer();
    }

    public void stopPlayback(T item) {
        stopPlayback(item, false);
    }


    /**
     * The key selects a stored position inside the routed manager, so a key saved on one manager
     * is not visible through the other.
     */
    public long getPosition(T item, String key) {
        return getManagerFor(item).getPosition(key);
    }


    /**
     * A null item stops playback on both players, not just the sequential one.
     */
    public void stopPlayback(T item, boolean dispatchToScrollList) {
        if (item == null) {
            VideoManager.getInstance().stopPlayback(dispatchToScrollList);
            VideoCacheProxy.getParallelInstance().stopPlayback(dispatchToScrollList);
        } else getManagerFor(item).stopPlayback(dispatchToScrollList);
    }

    public int getWindowIndex(T item, String key) {
        return getManagerFor(item).getWindowIndex(key);
    }


    /**
     * Always stored on the sequential manager, even for a parallel item, so getAdLoader reads it
     * from the same place.
     */
    public void setAdLoader(@NonNull VideoItem item, CustomImaLoader imaLoader) {
        VideoManager.getInstance().setImaLoader(item, imaLoader);
    }

    public float getVolume(T item) {
        return getManagerFor(item).getVolumeFraction();
    }

    /**
     * Delegates caching to the routed manager; cacheItem and cacheWithSize go through performCache
     * here instead.
     */
    public void prepare(T item) {
        getManagerFor(item).cacheVideo(item);
    }

    public TrackSelectionDialog getTrackSelectionDialog(T item) {
        return getManagerFor(item).getSelectionHelper();
    }

    public void restoreSequentialVolume() {
        VideoManager.getInstance().restoreVolume();
    }

    public MappingTrackSelector getTrackSelector(T item) {
        return getManagerFor(item).getTrackSelector();
    }

    public String getPlaybackUrl(VideoItem item) {
        return VideoManager.getInstance().getVideoString(item);
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public AbstractEventListener getListener() {
        return eventListener;
    }

    /**
     * Reports a click-pause to the OM session only for the sequential manager's current video,
     * when its tracking data has enableOMTracking set to "1" and init has already installed a
     * listener.
     */
    public void onClickPause() {

        final VideoItem videoItem = VideoManager.getInstance().getCurrentVideo();
        if (videoItem != null && videoItem.getOmTrackingData() != null
                && "1".equals(videoItem.getOmTrackingData().getEnableOMTracking())) {
            if (VideoManager2.getInstance().getListener() != null) {
                OmAdSessionManager.getInstance().onVideoEvent(VIDEO_EVENT.CLICK_PAUSE, videoItem);
            }
        }
    }

    /**
     * Follows the same rules as onClickPause, but reports CLICK_PLAY.
     */
    public void onClickPlay() {
        final VideoItem videoItem = VideoManager.getInstance().getCurrentVideo();
        if (videoItem != null && videoItem.getOmTrackingData() != null
                && "1".equals(videoItem.getOmTrackingData().getEnableOMTracking())) {
            if (VideoManager2.getInstance().getListener() != null) {
                OmAdSessionManager.getInstance().onVideoEvent(VIDEO_EVENT.CLICK_PLAY, videoItem);
            }
        }

    }

    /**
     * Must run before the other methods: it rebuilds the listener wrapper and re-initialises both
     * managers each time it is called, and it clears the OM audio state.
     */
    public void init(Context context, boolean parallelAllowed, AbstractEventListener eventListener, String sessionKey, String userAgent) {
        this.context = context;
        this.parallelAllowed = parallelAllowed;
        debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        // Inside this anonymous class, eventListener means the init parameter and not the field,
        // so each call delegates to the caller's listener instead of recursing into the wrapper.
        this.eventListener = new AbstractEventListener() {
            @Override
            public void onCustomEvent(String event, VideoItem item) {
                super.onCustomEvent(event, item);
                if (eventListener != null) {
                    eventListener.onCustomEvent(event, item);
                }
            }

            @Override
            public boolean handleEvent(VIDEO_EVENT event, VideoItem item, View holder, TypedEventListener listener) {
                // The caller's listener is asked first and its answer is returned; when no
                // listener was given, the result is false but OM forwarding below still runs.
                boolean result = eventListener != null && eventListener.handleEvent(event, item, holder, listener);
                // Forwards the event to the OM session only when the item has the same id as the
                // current video of its own manager and has enableOMTracking set to "1". The item
                // is dereferenced here, so it must not be null.
                if (VideoManager.getInstanceFor(item).getCurrentVideo() != null && item.getId().equals(VideoManager.getInstanceFor(item).getCurrentVideo().getId())) {
                    if (item.getOmTrackingData() != null && "1".equals(item.getOmTrackingData().getEnableOMTracking())) {
                        OmAdSessionManager.getInstance().onVideoEvent(event, item);
                    }

                }
                return result;
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                if (eventListener != null) {
                    eventListener.onError(error);
                }
            }

            @Override
            public boolean handleAction(String name, VideoItem item, TypedEventListener listener) {
                // Without a caller listener, actions are reported as unhandled.
                if (eventListener != null)
                    return eventListener.handleAction(name, item, listener);
                return false;
            }
        };
        // Both managers are initialised after the wrapper is in place, and the session key and
        // user agent are stored only after that.
        VideoManager.getInstance().init();
        VideoCacheProxy.getParallelInstance().init();

        OmAdSessionManager.getInstance().clearAudioState();
        this.sessionKey = sessionKey;
        this.userAgent = userAgent;
    }


    public boolean isAffectAllFeedVideos(T item, String parentKey) {
        return getManagerFor(item).isAffectAllFeedVideos(parentKey);
    }


    public boolean isParallelAllowed() {
        return parallelAllowed;
    }

    public boolean isMuteOnStartFor(T item, String parentKey) {
        return getManagerFor(item).isMuteOnStartFor(parentKey);
    }

    public boolean isShowEndActionLayer(String id) {
        return VideoManager.getInstance().getBooleanFlag(id);
    }

    public void pause(T item) {
        getManagerFor(item).pausePlayer();
    }

    public void pauseParallel() {
        VideoCacheProxy.getParallelInstance().pausePlayer();
    }

    public void pauseAll() {
        VideoManager.getInstance().pausePlayer();
        VideoCacheProxy.getParallelInstance().pausePlayer();
    }

    public void stopProgressTimers() {
        VideoManager.getInstance().stopProgressTimer();
        VideoCacheProxy.getParallelInstance().stopProgressTimer();
    }


    public void resume(T item) {
        getManagerFor(item).startPlayer();
    }


    public void addVideoConfig(String id, VideoConfig prepared) {
        VideoManager.getInstance().setConfig(id, prepared);
    }

    /**
     * Uses the item's pre-cached file size as the number of bytes to cache from its seek position.
     */
    public void cacheItem(VideoItem item) {
        cacheWithSize(item, item.getPreCachedFileSize());
    }

    public HttpDataSource.Factory getHttpFactory(T item) {
        return getManagerFor(item).getHttpDataSourceFactory();
    }

    public void cacheWithSize(VideoItem item, int cacheSize) {
        // Builds a range that starts at the item's seek position and is cacheSize bytes long,
        // keyed by the URL, so the same URL shares cache entries. For example, seek 1000 and size
        // 500000 cover bytes 1000 to 500999.
        DataSpec dataSpec = new DataSpec(Uri.parse(item.getUrl()), item.getSeekPosition(), cacheSize, item.getUrl());
        performCache(item, dataSpec, cacheSize);
    }

    public MediaSource getMediaSource(T item) {
        return getManagerFor(item).createMediaSource(item);
    }


    /**
     * Any exception is caught and logged, so callers get no error; in that case neither the cached
     * flag nor the last cache seek position is updated.
     */
    public void performCache(VideoItem item, DataSpec dataSpec, int cacheSize) {
        try {
            // Asks the sequential manager for the cache whatever the item's routing, while the
            // upstream factory below comes from the item's own manager.
            Cache simpleCache = VideoManager2.getInstance().getCache(item, true);

            LogUtils.logInfo("Cached", cacheSize + "   " + simpleCache.getCacheSpace());
            Uri uri = Uri.parse(item.getUrl());
            String extension = item.getExtension();
            // A non-empty extension takes precedence over the URI when inferring the type; for
            // example, extension "m3u8" gives HLS even when the URL has no suffix.
            int uriType = TextUtils.isEmpty(extension) ? Util.inferContentType(uri) :
                    Util.inferContentType("." + extension);
            // Only progressive media is written. HLS, DASH and SmoothStreaming items skip the
            // write and stay uncached, but still record their seek position below.
            if (uriType == C.TYPE_OTHER) {
                // Reads from the network through the routed manager's default factory, writes
                // through a sink whose fragment size equals cacheSize, and bypasses the cache on
                // read errors.
                CacheWriter cacheWriter = new CacheWriter(new CacheDataSource(simpleCache,
                        getManagerFor(item).getDefaultDataSourceFactory().createDataSource(),
                        new FileDataSource(),
                        new CacheDataSink(simpleCache, cacheSize),
                        CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                        null)
                        , dataSpec
                        , null
                        , new MediaUtils.NoOpProgressListener());
                // Blocks the calling thread until the range has been written, so it should not run
                // on the main thread.
                cacheWriter.cache();
                item.setCached(true);
            }
            // Runs for every content type, so it records the position that was last considered,
            // not only the last position actually written.
            item.setLastCacheSeekPosition(item.getSeekPosition());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logInfo("Cached", "CRASH " + item.getId() + "   IO   ");
        }
    }


    public MediaSource createMediaSource(T item, String userId) {
        return getManagerFor(item).buildMediaSource(item, userId);
    }

    public ExoPlayer createPlayer(Context applicationContext, VideoItem target, boolean preload, Player.Listener component) {
        return getManagerFor(target).preparePlayer(applicationContext, target, preload, component);
    }

    public boolean isEnabled() {
        return enabled;
    }


    public synchronized void markAdFinished(@NonNull VideoItem videoAsset) {
        VideoManager.getInstance().markAdFinished(videoAsset);
    }


    /**
     * A null URL returns at once, and a missing cache skips every step; other failures are logged
     * and swallowed.
     */
    public void removeCache(VideoItem videoItem) {
        try {
            if (videoItem.getUrl() == null) return;
            Cache cache = getCache(videoItem, false);
            if (cache != null) {
                LogUtils.logInfo("More", "Removing " + videoItem.getId());
                // Deletes the item's directory, named by its id under the routed manager's cache
                // directory, before removing the URL entry from the parent key's map.
                File file = new File(getManagerFor(videoItem).getCacheDir().getPath() + "/" + videoItem.getId());
                if (file.exists()) {
                    getManagerFor(videoItem).deleteRecursively(file);
                }
                LogUtils.logInfo("More", "Removing Object" + videoItem.getId());
                if (getCacheMap().containsKey(videoItem.getParentKey())) {
                    ConcurrentHashMap data = getCacheMap().get(videoItem.getParentKey());
                    if (data != null && data.containsKey(videoItem.getUrl())) {
                        data.remove(videoItem.getUrl());
                        getCacheMap().put(videoItem.getParentKey(), data);
                    }
                }
                // The flag is cleared and the cache released only after the file and map cleanup,
                // so a failure earlier leaves the item marked as cached.
                videoItem.setCached(false);
                cache.release();
                LogUtils.logInfo("More", "Removed " + videoItem.getId());
            }
        } catch (Exception e) {
            LogUtils.logInfo("Cached", "Crash  " + e.getMessage());
            e.printStackTrace();
        }

    }


    public synchronized void clearSession(@NonNull String sessionKey) {
        VideoManager.getInstance().releaseImaLoader(sessionKey);
    }

    public ExoPlayer getParallelPlayer() {
        return VideoCacheProxy.getParallelInstance().getPlayer();

    }

    /**
     * A null item releases both players; otherwise only the routed manager's player is released.
     */
    public void resetPlayer(T item) {
        if (item == null) {
            VideoManager.getInstance().releaseCurrentPlayer();
            VideoCacheProxy.getParallelInstance().releaseCurrentPlayer();
        } else getManagerFor(item).releaseCurrentPlayer();
    }

    /**
     * Synchronized on this singleton; the cached argument is passed through unchanged to the
     * sequential manager.
     */
    public synchronized Cache getCache(VideoItem target, boolean cached) {
        return VideoManager.getInstance().getCache(target, cached);
    }

    public boolean isReady(T item) {
        return isReadyFor(item, false);
    }

    public VideoItem getCachedItem(@NonNull VideoItem videoItem) {
        return VideoManager.getInstance().resolveVideo(videoItem);
    }

    /**
     * When preload is disabled and the call is not forced, this returns true without touching
     * audio focus; otherwise readiness is whatever the audio-focus request returns.
     */
    public boolean isReadyFor(T item, boolean force) {
        if (!preloadEnabled && !force) return true;
        return getManagerFor(item).requestAudioFocus();
    }

    public VideoItem findItem(@NonNull String sessionKey, @NonNull String id) {
        return VideoManager.getInstance().getVideo(sessionKey, id);
    }

    public void updateItem(T item) {
        getManagerFor(item).sendScrollStatus(item);

    }

    public Context getContext() {
        return context;
    }

    /**
     * Applies the same session reset to both managers, so neither keeps stale state for that key.
     */
    public void setSessionFlag(String sessionKey, boolean pause) {
        VideoManager.getInstance().reset(sessionKey, pause);
        VideoCacheProxy.getParallelInstance().reset(sessionKey, pause);
    }

    public VideoItem getParallelItem() {
        return VideoCacheProxy.getParallelInstance().getCurrentVideo();
    }

    public void startProgressTimers() {
        VideoManager.getInstance().startProgressTimer();
        VideoCacheProxy.getParallelInstance().startProgressTimer();
    }

    /**
     * The outer key is an item's parent key and the inner key is a video URL, as removeCache uses
     * them.
     */
    public ConcurrentHashMap<String, ConcurrentHashMap<String, Cache>> getCacheMap() {
        return VideoManager.getInstance().getCaches();
    }

    public void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    public VideoItem getCurrentItem(T item) {
        return getManagerFor(item).getLastVideo();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public VideoItem getSequentialItem() {
        return VideoManager.getInstance().getCurrentVideo();
    }

    public void setParallelItem(T item) {
        VideoCacheProxy.getParallelInstance().setCurrentVideo(item);
    }

    public ExoPlayer getExoPlayer(T item) {
        return getManagerFor(item).getPlayer();
    }

    public void setNextItem(T item, T nextItem) {
        getManagerFor(item).setLastVideo(nextItem);
    }

    public WeakHashMap<String, Long> getTimestamps() {
        return VideoManager.getInstance().getPositions();
    }

    public void setPosition(T item, String key, long value) {
        getManagerFor(item).setPosition(key, value);
    }

    /**
     * Unchecked cast: the routed manager may hold a VideoItem that is not a T, which fails only
     * where the caller uses the result as T.
     */
    public T getActiveItem(T item) {
        return (T) getManagerFor(item).getCurrentVideo();
    }


    public void setWindowIndex(T item, String key, int value) {
        getManagerFor(item).setWindowIndex(key, value);
    }

    /**
     * The cast does not check the element types of the table, so a non-T value fails only when
     * read as T.
     */
    public Hashtable<String, T> getTrackTable(T item, String sessionKey) {
        return (Hashtable<String, T>) getManagerFor(item).getVideos(sessionKey);
    }

    public void setActiveItem(T item, T currentVideo) {
        getManagerFor(item).setCurrentVideo(currentVideo);
    }

    public Pair<Float, Float> getVolumeRange(T item) {
        return getManagerFor(item).getVolumeRange();
    }

    public void setAnalyticsListener(T item, VideoModelListener videoModelListener) {
        getManagerFor(item).setPlaybackController(videoModelListener);
    }

    public VideoConfig getConfig(T item, String id) {
        return getManagerFor(item).getVideoConfig(id);
    }

    public void setTracks(T item, TrackGroupArray lastSeenTrackGroupArray) {
        getManagerFor(item).setTrackGroups(lastSeenTrackGroupArray);
    }

    public VideoConfig getVideoConfig(String parentKey) {
        return VideoManager.getInstance().getVideoConfig(parentKey);
    }

    public void setMuteOnStart(T item, String parentKey, boolean muteOnStart) {
        getManagerFor(item).setMuteOnStart(parentKey, muteOnStart);
    }

    public DefaultDataSource.Factory getDefaultFactory(T item) {
        return getManagerFor(item).getDefaultDataSourceFactory();
    }

    public void attachPlayer(T item, ExoPlayer player) {
        getManagerFor(item).setPlayer(player);
    }

    /**
     * Stored on the sequential manager only, and read back by isShowEndActionLayer.
     */
    public void setShowEndActionLayer(String id, boolean value) {
        VideoManager.getInstance().setBooleanFlag(id, value);
    }

    public TrackGroupArray getTrackGroups(T item) {
        return getManagerFor(item).getTrackGroups();
    }

    public void setUrl(VideoItem item, String url) {
        VideoManager.getInstance().setVideoString(item, url);
    }

    public CustomImaLoader getAdLoader(@NonNull VideoItem videoItem) {
        return VideoManager.getInstance().getImaLoader(videoItem);
    }

    /**
     * The item is passed on both as the routing key and as the item to show fullscreen.
     */
    public void showFullscreen(T item) {
        getManagerFor(item).showFullscreen(item);
    }
}
