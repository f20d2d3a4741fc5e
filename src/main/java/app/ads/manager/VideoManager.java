package app.ads.manager;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.ext.ima.CustomImaLoader;
import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.fendevik.support.video.model.VideoConfig;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.utils.EventBus;

import app.ads.listeners.VideoModelListener;
import app.ads.om.CacheDataSourceFactory;
import app.ads.om.LoadHelper;
import app.ads.om.OmAdSessionManager;
import app.ads.om.TrackSelectionDialog;
import app.util2.LogUtils;
import app.volume.PlaybackListener;
import app.volume.VolumeController;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Generic over the video model so the registry and player state hold the caller's own subtype. It
 * implements PlaybackListener so that VolumeController can report system volume changes back
 * through onVolumeChanged.
 */
class VideoManager<T extends VideoItem> implements PlaybackListener {

    /**
     * Raw-typed shared instance that getInstance returns and getInstanceFor falls back to for
     * non-parallel items.
     */
    private static final VideoManager instance = new VideoManager();

    /**
     * Maps parent key to a table of video id to video. cacheVideo fills it, resolveVideo, getVideo
     * and getVideos read it, and reset empties it. clearCache only walks it and never removes
     * entries.
     */
    private final Hashtable<String, Hashtable<String, T>> videosByParent = new Hashtable<>();
    /**
     * Maps parent key to a table of video URL to Cache. getCache adds to it only when canCreate is
     * true, and clearCache drops a parent's table or all of them.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, Cache>> cachesByParent = new ConcurrentHashMap<>();
    /**
     * Flags, positions and window indexes sit in WeakHashMaps keyed by String. An entry can
     * disappear once nothing else strongly references its key, which is why each getter checks
     * containsKey and falls back to false or 0.
     */
    private final WeakHashMap<String, Boolean> booleanFlags = new WeakHashMap<>();
    private final WeakHashMap<String, Long> positions = new WeakHashMap<>();
    private final WeakHashMap<String, Integer> windowIndexes = new WeakHashMap<>();
    /**
     * Maps video id to its IMA loader. The field is not final because a full reset with clearList
     * swaps in a new map.
     */
    private WeakHashMap<String, CustomImaLoader> imaLoaders = new WeakHashMap<>();
    /**
     * Maps parent key to config. getVideoConfig falls back to the "all" entry, which it creates on
     * first miss.
     */
    private final Hashtable<String, VideoConfig> configs = new Hashtable<>();
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private DataSource.Factory dataSourceFactory;
    private ExoTrackSelection.Factory trackSelectionFactory;
    private DefaultTrackSelector trackSelector;
    private DefaultHttpDataSource.Factory httpDataSourceFactory;
    private DefaultDataSource.Factory defaultDataSourceFactory;
    private DefaultDataSource.Factory cachedDataSourceFactory;
    private TrackSelectionDialog selectionHelper;
    private LoadHelper loadHelper;
    private TrackGroupArray trackGroups;
    private ExoPlayer player;
    private File cacheDir;
    /**
     * Holds the last granted or failed focus result. requestAudioFocus returns it unchanged for
     * any other result code.
     */
    private boolean audioFocusGranted = false;
    private T lastVideo;
    private Hashtable<String, String> videoStrings = new Hashtable<>();
    /**
     * Set true by initCacheDirectory before the first asset open. It lets buildDataSourceFactory
     * retry opening an asset link once if that first open failed.
     */
    private boolean assetPending = false;
    AssetDataSource assetDataSource;
    private VolumeController progressTimer;
    private VideoModelListener playbackController;
    private MediaSource mediaSource;
    /**
     * Created on the thread that first calls preparePlayer, so it needs that thread to have a
     * Looper. releaseCurrentPlayer clears any pending callbacks on it.
     */
    Handler cleanupHandler2;
    /**
     * Video last handed to preparePlayer or setLastVideo. IMA loader lookups and volume reports
     * use it, and releaseCurrentPlayer does not clear it.
     */
    private T currentVideo;
    /**
     * Video currently bound to the player, which getCurrentVideo returns. The stop and release
     * paths set it to null.
     */
    private T activeVideo;
    private Handler cleanupHandler = null;
    private HandlerThread cleanupThread = null;
    /**
     * Static, so it is shared with the parallel instance. It is captured only once, when
     * getHttpDataSourceFactory first builds its factory, so init must set it before any data
     * source is built.
     */
    static String userAgent;
    private static DatabaseProvider databaseProvider;

    /**
     * Creates a single ExoDatabaseProvider for every SimpleCache built by either instance. The
     * method is synchronized because getCache can run on different threads.
     */
    private static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(context);
        }
        return databaseProvider;
    }

    protected VideoManager() {
    }

    static VideoManager getInstance() {
        return instance;
    }

    /**
     * Items flagged for parallel play get the VideoCacheProxy instance, so they own a second
     * player and never replace the main one. A null item gets the shared instance.
     */
    static VideoManager getInstanceFor(VideoItem videoItem) {
        if (videoItem != null && videoItem.isPlayParallel()) {
            return VideoCacheProxy.getParallelInstance();
        }
        return instance;
    }


    /**
     * Must run before requestAudioFocus, which passes this listener to AudioManager. Focus
     * callbacks are routed into onAudioFocusChange.
     */
    private void initAudioFocusListener() {
        audioFocusListener = (focusChange) -> {
            onAudioFocusChange(focusChange);
        };
    }

    /**
     * getLooper blocks until the new thread has prepared its Looper. The Handler bound to it
     * therefore runs posted VideoLoadTasks off the calling thread.
     */
    private void startCleanupThread() {
        this.cleanupThread = new HandlerThread("ClearCachingHandlerThread") {
            @Override
            protected void onLooperPrepared() {
                super.onLooperPrepared();
            }
        };
        this.cleanupThread.start();
        this.cleanupHandler = new Handler(this.cleanupThread.getLooper());
    }

    private DataSource getAssetSource() {
        return assetDataSource;
    }

    private synchronized void initCacheDirectory() {

        // Runs on the thread started by init, synchronized on the instance as getCache and
        // preparePlayer are. Clearing with a null key wipes every cache and the media folder
        // before the asset is opened.
        cacheDir = new File(getContext().getCacheDir(), "media");
        clearCache(null);
        // Set before the open, so a failed open leaves the flag true and buildDataSourceFactory
        // can try again with the link it is given.
        assetPending = true;
        openAsset("assets:///empty.mp4");

    }

    /**
     * Transient losses go through pausePlayback, which calls the controller's onVideoReady. Gains
     * go through resumePlayback, which calls onVideoPaused. A permanent loss or a duckable gain
     * may stop the player outright.
     */
    private void onAudioFocusChange(int focusChange) {
        String TAG = "AudioFocusListener";
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                LogUtils.logInfoIfEnabled(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");

                pausePlayback();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                LogUtils.logInfoIfEnabled(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                pausePlayback();
                break;

            case AudioManager.AUDIOFOCUS_GAIN:
                LogUtils.logInfoChecked(TAG, "AUDIOFOCUS_GAIN");

                resumePlayback();
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                LogUtils.logInfoIfEnabled(TAG, "AUDIOFOCUS_LOSS");
                // Stopping is skipped only when every one of these holds: the active video is
                // muted on start, this player exists, it is not playing with volume above 0, and
                // the main instance's player exists and is set to play. The VideoCacheProxy check
                // comes before the main player is dereferenced, so a missing main player leads to
                // a stop instead of a null dereference.
                if (this.activeVideo == null || !this.activeVideo.isMuteOnStart() || player == null || (player.getPlayWhenReady() && player.getVolume() > 0) || ((this instanceof VideoCacheProxy) && getInstance().getPlayer() == null) || !getInstance().getPlayer().getPlayWhenReady()) {
                    stopPlayer();
                }

                break;

            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                LogUtils.logInfoChecked(TAG, "AUDIOFOCUS_GAIN_TRANSIENT");
                resumePlayback();
                break;

            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                LogUtils.logInfoChecked(TAG, "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                // Same rule as a full loss but without checking this instance's own player. A
                // muted-on-start video is therefore stopped only when the main player is missing
                // or not set to play.
                if (this.activeVideo == null || !this.activeVideo.isMuteOnStart() || ((this instanceof VideoCacheProxy) && getInstance().getPlayer() == null) || !getInstance().getPlayer().getPlayWhenReady()) {
                    stopPlayer();
                }
                break;
        }
    }


    /**
     * No-op caller passed to releaseSource in releaseCurrentPlayer.
     */
    private static void onSourceReleased(MediaSource mediaSource, Timeline timeline) {
    }

    /**
     * Opens the asset once and keeps the open AssetDataSource. On failure it reports through
     * VideoManager2's listener and leaves the field null, so buildDataSourceFactory falls back to
     * another source.
     */
    private void openAsset(String assetUri) {
        assetDataSource = new AssetDataSource(getContext());

        try {
            DataSpec dataSpec = new DataSpec(Uri.parse(assetUri));
            assetDataSource.open(dataSpec);
        } catch (AssetDataSource.AssetDataSourceException e) {

            if (VideoManager2.getInstance().getListener() != null) {
                LogUtils.logInfo("VideoList", "Error: " + assetUri);
                VideoManager2.getInstance().getListener().onError(new IllegalArgumentException("Failed to load vast ad content " + assetUri + "\n" + e.getMessage()));
            }

            e.printStackTrace();
            assetDataSource = null;
        }
    }

    /**
     * Notifies the controller only when there is no active video or that video is not muted on
     * start. Controller exceptions are printed and swallowed so the focus callback cannot throw.
     */
    private void pausePlayback() {

        try {
            if (playbackController != null) {
                if (this.activeVideo == null || !this.activeVideo.isMuteOnStart())
                    playbackController.onVideoReady(this.activeVideo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resumePlayback() {

        try {
            if (playbackController != null) {
                if (this.activeVideo == null || !this.activeVideo.isMuteOnStart()) {

                    playbackController.onVideoPaused(this.activeVideo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private VideoModelListener getPlaybackController() {
        return playbackController;
    }

    /**
     * Returns (current, max) for STREAM_MUSIC as floats, for example (7.0, 15.0). If the
     * AudioManager calls throw, it returns (0, 1).
     */
    Pair<Float, Float> getVolumeRange() {
        try {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            return new Pair<>((float) currentVolume, (float) maxVolume);
        } catch (Exception e) {
            e.printStackTrace();
            return new Pair<>(0.0f, 1.0f);
        }
    }

    /**
     * Recreates the map if it is missing, then stores the URL under the video id and replaces any
     * earlier value.
     */
    void setVideoString(VideoItem videoItem, String url) {
        if (videoStrings == null)
            videoStrings = new Hashtable<>();
        videoStrings.put(videoItem.getId(), url);
    }

    /**
     * Dispatches only when a SHOW_FULLSCREEN listener is registered for this parent and id.
     * Otherwise it prints a stack trace and returns. The id is passed both as the target and as
     * the payload.
     */
    void showFullscreen(T videoItem) {
        if (videoItem == null || !EventBus.getInstance().hasListener(EventBus.COMMON_ACTION.SHOW_FULLSCREEN, ((VideoItem) videoItem).getParentKey(), ((VideoItem) videoItem).getId())) {
            new Exception("video is null").printStackTrace();
            return;
        }
        EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.SHOW_FULLSCREEN, ((VideoItem) videoItem).getParentKey(), ((VideoItem) videoItem).getId(), ((VideoItem) videoItem).getId());
    }


    /**
     * Lookup order is the parent key, then "all", then a new default config stored under "all".
     * For example, parent "feed" with no own entry and no "all" entry gets a fresh config, and
     * every later miss shares that same object.
     */
    VideoConfig getVideoConfig(String parentKey) {
        VideoConfig config = configs.get(parentKey);
        if (config == null) {
            config = configs.get("all");
            if (config == null) {
                config = new VideoConfig();
                configs.put("all", config);
            }

        }
        return config;
    }

    /**
     * Same as stopPlayback(false), so besides pausing it also fires onVideoCompleted, detaches the
     * controller and clears the active and last videos.
     */
    synchronized void stopPlayer() {
        stopPlayback(false);
    }

    DefaultDataSource.Factory getDefaultDataSourceFactory() {
        if (defaultDataSourceFactory == null) {

            defaultDataSourceFactory = new DefaultDataSource.Factory(getContext(), getHttpDataSourceFactory());
        }

        return defaultDataSourceFactory;
    }

    /**
     * First phase: runs only while the player is set to play. It saves the window and seek
     * position to the active video, skipping this while an ad plays so ad time does not overwrite
     * content position, then pauses. Second phase: unless dispatchToScrollList is true, it pauses
     * the current IMA ad, completes the video on the controller and drops all references. With
     * true, the player is paused but the active video stays bound.
     */
    synchronized void stopPlayback(boolean dispatchToScrollList) {
        if (player != null && player.getPlayWhenReady()) {
            LogUtils.logInfo("Lifecycle", "stopPlayer: ");
            if (activeVideo != null) {
                activeVideo.setInErrorState(false);
                activeVideo.sync();
                if (!player.isPlayingAd()) {
                    activeVideo.setWindowPosition(player.getCurrentWindowIndex());
                    activeVideo.setSeekPosition(player.getCurrentPosition());
                    activeVideo.sync();
                }
            }
            try {
                player.setPlayWhenReady(false);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        if (activeVideo != null && !dispatchToScrollList) {
            if (getPlaybackController() != null) {
                if (currentVideo != null && getImaLoader(currentVideo) != null)
                    getImaLoader(currentVideo).pauseAd(getImaLoader(currentVideo).getImaAdMediaInfo());
                LogUtils.logInfo("STOPPING", "stopPlayer: " + activeVideo.getUrl());

                CustomImaLoader imaLoader = getImaLoader(currentVideo);
                if (currentVideo != null && imaLoader != null)
                    imaLoader.pauseAd(getImaLoader(currentVideo).getImaAdMediaInfo());
                getPlaybackController().onVideoCompleted(activeVideo);
            }
            setPlaybackController(null);
            lastVideo = null;
            activeVideo = null;
        }
    }

    /**
     * If a loader is already registered for the id, that one is kept and re-pointed at this video
     * object, and the passed loader is ignored. A null item or id is printed and ignored.
     */
    void setImaLoader(@NonNull T videoItem, CustomImaLoader customImaLoader) {
        if (videoItem == null || videoItem.getId() == null) {
            new NullPointerException("video id can not be null").printStackTrace();
            return;
        }
        CustomImaLoader ex = imaLoaders.get(videoItem.getId());
        if (ex != null) {
            customImaLoader = ex;
        }
        if (customImaLoader != null) {
            customImaLoader.video = videoItem;
            imaLoaders.put(videoItem.getId(), customImaLoader);
        } else if (imaLoaders.containsKey(videoItem.getId())) {
            imaLoaders.remove(videoItem.getId());
        }
    }

    /**
     * Adds or replaces the video by id under its parent key. The parent table is put back every
     * time so that a newly created table is stored. A null item or id is ignored without a log.
     */
    void cacheVideo(@NonNull T videoItem) {
        if (videoItem == null || videoItem.getId() == null) {

            return;
        }
        Hashtable<String, T> byParent = videosByParent.get(videoItem.getParentKey());
        if (byParent == null)
            byParent = new Hashtable<>();
        T ex = byParent.get(videoItem.getId());

        byParent.put(videoItem.getId(), videoItem);
        videosByParent.put(videoItem.getParentKey(), byParent);

    }

    TrackGroupArray getTrackGroups() {
        return trackGroups;
    }

    /**
     * Unmutes only when a video is active, the player is set to play and its volume is exactly 0.
     * It reports the new range to the OM session, clears mute-on-start for the parent (effective
     * only for configs that affect all feed videos), and dispatches VOLUME_ENABLED for the active
     * video's id.
     */
    void restoreVolume() {

        ExoPlayer player = getPlayer();
        if (activeVideo != null && player != null && player.getPlayWhenReady() && player.getVolume() == 0) {
            player.setVolume(1.0f);
            Pair<Float, Float> range = getVolumeRange();
            OmAdSessionManager.getInstance().onAudioVolumeChanged(range.first, range.second, true, activeVideo);
            setMuteOnStart(activeVideo.getParentKey(), false);
            EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.VOLUME_ENABLED, activeVideo.getParentKey(), getCurrentVideo().getId(), getCurrentVideo().getId());
        }
    }

    /**
     * Returns null for a null item or id, and for ids with no registered loader.
     */
    CustomImaLoader getImaLoader(@NonNull T videoItem) {
        if (videoItem == null || videoItem.getId() == null) {

            return null;
        }
        return imaLoaders.get(videoItem.getId());
    }

    boolean isRecoveryNeeded() {

        return false;
    }

    DataSource.Factory getDataSourceFactory() {
        return this.dataSourceFactory;
    }

    File getCacheDir() {
        return cacheDir;
    }

    /**
     * Returns 0 for ids never stored and for entries already dropped by the weak map.
     */
    long getPosition(String videoId) {
        if (positions.containsKey(videoId))
            return positions.get(videoId);
        return 0;
    }

    int getWindowIndex(String videoId) {
        if (windowIndexes.containsKey(videoId))
            return windowIndexes.get(videoId);
        return 0;
    }


    /**
     * Current over max STREAM_MUSIC volume, for example 7 / 15 ≈ 0.467. It returns 0 if the
     * AudioManager calls throw.
     */
    float getVolumeFraction() {
        float volumeFraction = 0;
        try {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            volumeFraction = (float) currentVolume / maxVolume;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return volumeFraction;
    }

    TrackSelectionDialog getSelectionHelper() {
        return selectionHelper;
    }


    /**
     * Builds the selector once. The AdaptiveTrackSelection factory gets 1000 ms as the minimum
     * buffered duration before switching up, 1000 ms as the maximum before switching down, 5000 ms
     * retained after a discard, and a 0.25 bandwidth fraction. preparePlayer builds the same
     * setup, and releaseCurrentPlayer nulls the selector and helper so the next call rebuilds
     * them.
     */
    DefaultTrackSelector getTrackSelector() {
        if (trackSelector == null) {
            trackSelectionFactory = new AdaptiveTrackSelection.Factory(1000, 1000, (5 * 1000), 0.25f);

            DefaultTrackSelector.Parameters trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(getContext())
                    .setAllowVideoMixedMimeTypeAdaptiveness(true)
                    .setAllowAudioMixedMimeTypeAdaptiveness(true)
                    .build();
            // Initialize the track selector
            trackSelector = new DefaultTrackSelector(getContext(), trackSelectionFactory);
            trackSelector.setParameters(trackSelectorParameters);
            // Initialize the track selection helper
            selectionHelper = new TrackSelectionDialog(trackSelector, trackSelectionFactory);
        }
        return trackSelector;
    }


    /**
     * Returns null when no URL was stored for this id.
     */
    String getVideoString(VideoItem videoItem) {
        return videoStrings != null ? videoStrings.get(videoItem.getId()) : "";
    }

    /**
     * Order matters: the user agent is set before any HTTP factory is built, and the focus
     * listener before any focus request. The cache wipe and asset open run on a new thread, so
     * calls made right after init may still find cacheDir null and no asset open. The context
     * comes from VideoManager2, which must already have one.
     */
    void init() {
        userAgent = Util.getUserAgent(getContext(), getContext().getPackageName());
        OmAdSessionManager.getInstance().clearAudioState();
        videoStrings = new Hashtable<>();
        initAudioFocusListener();
        new Thread(() -> {
            initCacheDirectory();
        }).start();
    }

    boolean isAffectAllFeedVideos(String parentKey) {

        return getVideoConfig(parentKey).isAffectAllFeedVideos();
    }

    boolean isMuteOnStartFor(String parentKey) {
        return getVideoConfig(parentKey).isMuteOnStart();
    }

    /**
     * Defaults to false for unknown keys and for weakly dropped entries.
     */
    boolean getBooleanFlag(String k) {
        if (booleanFlags.containsKey(k))
            return booleanFlags.get(k);
        return false;
    }


    /**
     * Volume reports from VolumeController are forwarded to the OM session for the current video,
     * with false as the third argument where restoreVolume passes true. A failure there goes to
     * VideoManager2's listener.
     */
    @Override
    public void onVolumeChanged(int oldVolume, int volume) {

        try {
            OmAdSessionManager.getInstance().onAudioVolumeChanged(oldVolume, volume, false, currentVideo);
        } catch (Exception e) {
            e.printStackTrace();
            if (VideoManager2.getInstance().getListener() != null) {
                VideoManager2.getInstance().getListener().onError(e);
            }
        }
    }


    /**
     * Only pauses. It does not save the position, notify the controller or clear the active video.
     * For forced VAST ads it also pauses the IMA ad, which the player pause alone does not cover.
     */
    void pausePlayer() {
        try {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (currentVideo != null && currentVideo.isForcedVastAd())
            if (getImaLoader(currentVideo) != null)
                getImaLoader(currentVideo).pauseAd(getImaLoader(currentVideo).getImaAdMediaInfo());

    }


    public void stopProgressTimer() {
        if (progressTimer != null)
            progressTimer.stopObserving();
    }

    void startPlayer() {
        if (player != null)
            player.setPlayWhenReady(true);
    }

    void setConfig(String key, VideoConfig videoConfig) {
        configs.put(key, videoConfig);
    }


    /**
     * Returns null, with a printed trace, for a null video id or context. Otherwise it swaps the
     * item for its registered instance, tears down the previous player, and builds a new one.
     * releaseCurrentPlayer always leaves player null, so the build branch runs on every valid
     * call. The returned player has the listener attached and playWhenReady set from the item's
     * autoplay flag, but no media yet.
     */
    synchronized ExoPlayer preparePlayer(@NonNull Context context, @NonNull T videoItem, boolean preferExtensionDecoders, Player.Listener listener) {
        if (videoItem == null || videoItem.getId() == null) {
            new NullPointerException("video id can not be null").printStackTrace();
            return null;
        }
        if (context == null) {
            new NullPointerException("You must initialize VideoManager object").printStackTrace();
            return null;
        }

        videoItem = resolveVideo(videoItem);

        LogUtils.logInfo("Lifecycle", "release player  prepare new");
        releaseCurrentPlayer();

        // Must come after releaseCurrentPlayer, which clears activeVideo as its last step.
        activeVideo = videoItem;

        LogUtils.logInfo("More", "Starting new");


        if (player == null) {
            LogUtils.logInfo("More", "Starting new 1");
            if (cleanupHandler2 == null) {
                cleanupHandler2 = new Handler();
            }
            if (defaultDataSourceFactory == null)
                defaultDataSourceFactory = new DefaultDataSource.Factory(context, getHttpDataSourceFactory());
            // The factory is stored in a field that buildMediaSource later reads. A media source
            // for this video should therefore be built only after preparePlayer has run for it.
            dataSourceFactory = getFactoryFor(videoItem, preferExtensionDecoders);
            LogUtils.logInfo("More", "Starting new 2");

            if (trackSelectionFactory == null)
                trackSelectionFactory = new AdaptiveTrackSelection.Factory(1000, 1000, (5 * 1000), 0.25f);
            if (trackSelector == null) {

                DefaultTrackSelector.Parameters trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(context)
                        .setAllowVideoMixedMimeTypeAdaptiveness(true)
                        .setAllowAudioMixedMimeTypeAdaptiveness(true)
                        .build();
                // Initialize the track selector
                trackSelector = new DefaultTrackSelector(context, trackSelectionFactory);
                trackSelector.setParameters(trackSelectorParameters);
            }
            if (selectionHelper == null) {
                selectionHelper = new TrackSelectionDialog(trackSelector, trackSelectionFactory);
            }
            if (loadHelper == null) {
                loadHelper = new LoadHelper();
            }
            trackGroups = null;
            LogUtils.logInfo("More", "Starting new 3");
            // Extension renderers are off by default and preferred when the item asks for them.
            // The ON mode applies only when isRecoveryNeeded returns true.
            int extensionMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
            if (videoItem.isPreferExtensionDecoders()) {
                extensionMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER;
            }
            if (isRecoveryNeeded()) {
                extensionMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;
            }
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context).setExtensionRendererMode(extensionMode);
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);
            // The media source factory and track selector share the data source and selector
            // prepared above, so media items and explicitly built sources read through the same
            // factory.
            player = new ExoPlayer.Builder(context, renderersFactory)
                    .setMediaSourceFactory(mediaSourceFactory)
                    .setTrackSelector(trackSelector)
                    .setLoadControl(new DefaultLoadControl()).build();

            // Both fields point to the new item, so IMA lookups in later stop and release calls
            // use this video.
            lastVideo = videoItem;
            currentVideo = videoItem;

            player.addListener(listener);
            player.setPlayWhenReady(videoItem.isAutoPlay());
            if (activeVideo != null) {
                activeVideo.setInErrorState(false);
            }
        }

        return player;
    }

    DataSource.Factory getCachedDataSourceFactory() {
        if (cachedDataSourceFactory == null) {
            // This is the default source factory that does not use the cache
            cachedDataSourceFactory = new DefaultDataSource.Factory(getContext(), getHttpDataSourceFactory());
        }
        return cachedDataSourceFactory;
    }

    /**
     * Drops every pending VideoLoadTask, interrupts the thread and quits its Looper. It needs both
     * cleanup fields set, which restartCleanupThread checks before calling it.
     */
    public void stopCleanupThread() {
        cleanupHandler.removeCallbacksAndMessages(null);
        cleanupThread.interrupt();
        cleanupThread.quit();
        cleanupThread = null;
    }


    DataSource.Factory buildDataSourceFactory(T videoItem, String link, boolean cached) {
        LogUtils.logInfo("VideoList", "buildDataSourceFactory: " + link);


        if (link != null && link.startsWith("assets://")) {
            if (assetDataSource == null && assetPending) {
                openAsset(link);
                assetPending = false;
            }
            if (assetDataSource != null) {
                assetPending = false;
                return () -> getAssetSource();
            }
            if (videoItem.getUrl2() != null && !videoItem.getUrl2().startsWith("assets://"))
                return buildDataSourceFactory(videoItem, videoItem.getUrl2(), cached);
            else
                return getCachedDataSourceFactory();

        }
        if (videoItem.isAllowCache() && cached && !videoItem.isForcedVastAd()) {
            return new CacheDataSourceFactory(videoItem);

        }

        return getCachedDataSourceFactory();
    }

    /**
     * Tears down the player, clears the given parent's caches (or all of them for null), then
     * releases IMA loaders. Every failure is printed and swallowed, so callers such as reset
     * always continue.
     */
    void releasePlayer(String kk) {

        try {
            LogUtils.logInfo("Lifecycle", "release player  release");
            releaseCurrentPlayer();
            clearCache(kk);
            try {
                releaseImaLoaders(kk);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (player != null) {
                player.release();
                activeVideo = null;
                player = null;
                lastVideo = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is passed on as the cached argument, so false always yields an uncached factory.
     */
    DataSource.Factory getFactoryFor(T videoItem, boolean preCondition) {

        return buildDataSourceFactory(videoItem, videoItem.getUrl(), preCondition);
    }

    /**
     * With a null key, it releases every loader that is not already released and removes it.
     * Already released loaders stay in the map. The keys are copied first so removal does not
     * break the iteration.
     */
    synchronized void releaseImaLoaders(String commonKey) {

        if (imaLoaders == null)
            return;
        if (commonKey == null) {

            // iterate over a copy of the keys, entries are removed inside the loop
            for (String key : new ArrayList<>(imaLoaders.keySet())) {
                CustomImaLoader imaLoader = imaLoaders.get(key);
                if (imaLoader != null && !imaLoader.isReleased()) {

                    imaLoader.release();
                    imaLoaders.remove(key);
                }
            }
        }
    }

    /**
     * Built once with cross-protocol redirects allowed and the library's default connect and read
     * timeouts. The user agent is fixed at whatever value userAgent had when this first ran.
     */
    HttpDataSource.Factory getHttpDataSourceFactory() {
        if (httpDataSourceFactory == null) {
            httpDataSourceFactory =
                    new DefaultHttpDataSource.Factory()
                            .setAllowCrossProtocolRedirects(true)
                            .setConnectTimeoutMs(DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS)
                            .setUserAgent(userAgent)
                            .setReadTimeoutMs(DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS);
        }
        return httpDataSourceFactory;
    }

    /**
     * Releases the video's IMA loader, then marks the item as no longer playing an ad and syncs
     * it. A null item or id is ignored.
     */
    synchronized void markAdFinished(@NonNull T videoItem) {
        T video = videoItem;

        if (video == null || video.getId() == null) {
            return;
        }
        releaseImaLoader(video.getId());
        video.setPlayingAd(false).sync();
    }

    synchronized MediaSource createMediaSource(T parent) {
        return buildMediaSource(parent, parent.getUrl());
    }

    /**
     * The loader's own player is released only when the loader has no video or its video is a
     * forced VAST ad. Loaders that are already released are left in the map.
     */
    synchronized void releaseImaLoader(@NonNull String videoId) {
        CustomImaLoader imaLoader = imaLoaders.get(videoId);
        if (imaLoader != null) {
            if (!imaLoader.isReleased()) {
                if (imaLoader.getPlayer() != null) {
                    if (imaLoader.video == null || imaLoader.video.isForcedVastAd()) {
                        imaLoader.getPlayer().release();
                    }
                }
                imaLoader.release();

                imaLoaders.remove(videoId);
            }
        }
    }

    /**
     * The content type comes from the item's extension when it is set, otherwise from the URI. For
     * example, extension "m3u8" is checked as ".m3u8" and gives HLS. DASH, SmoothStreaming and HLS
     * turn caching off on the item and are built from the factory that preparePlayer stored.
     * SmoothStreaming also gets an uncached factory for its manifest. Any other type throws
     * IllegalStateException. The result is kept so releaseCurrentPlayer can release it.
     */
    synchronized MediaSource buildMediaSource(T videoItem, String fileUrl) {

        MediaSource mediaSource = null;
        Uri uri = Uri.parse(fileUrl);
        @C.ContentType int type = TextUtils.isEmpty(videoItem.getExtension()) ? Util.inferContentType(uri) : Util.inferContentType("." + videoItem.getExtension());

        switch (type) {
            case C.CONTENT_TYPE_DASH:
                videoItem.setAllowCache(false);
                mediaSource = new DashMediaSource.Factory(dataSourceFactory).setManifestParser(
                        new FilteringManifestParser<>(new DashManifestParser(), new ArrayList<>()))
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.CONTENT_TYPE_SS:
                videoItem.setAllowCache(false);
                mediaSource = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(dataSourceFactory), getFactoryFor(videoItem, false))
                        .setManifestParser(new FilteringManifestParser<>(new SsManifestParser(), new ArrayList<>()))
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.CONTENT_TYPE_HLS:
                videoItem.setAllowCache(false);
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.CONTENT_TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
        this.mediaSource = mediaSource;
        return mediaSource;
    }


    /**
     * First it completes the active video on the controller and detaches the controller, then
     * saves the position unless an ad is playing, and pauses and stops. Next it releases the
     * current video's IMA player, clears the surface and releases the player and the last media
     * source. Each stage catches its own errors, so the field resets at the end always run and
     * leave player, selector, helper and activeVideo null.
     */
    synchronized void releaseCurrentPlayer() {
        try {
            LogUtils.logInfo("Lifecycle", "release player  " + (activeVideo != null ? activeVideo.getId() : null));

            if (activeVideo != null && getPlaybackController() != null) {
                LogUtils.logInfo("STOPPING", "stopPlayer: " + activeVideo.getUrl());
                getPlaybackController().onVideoCompleted(activeVideo);
            }
            setPlaybackController(null);
            if (player != null) {
                if (activeVideo != null) {
                    activeVideo.setInErrorState(false);
                    if (!player.isPlayingAd()) {
                        activeVideo.setWindowPosition(player.getCurrentWindowIndex());
                        activeVideo.setSeekPosition(player.getCurrentPosition());
                        activeVideo.sync();
                    }
                }
                try {
                    player.setPlayWhenReady(false);
                } catch (Exception e) {

                }
                try {
                    LogUtils.logInfo("More", "Stop Old3");
                    player.stop();
                } catch (Exception e) {
                    LogUtils.logInfo("More", "Released Old  " + e.getMessage());
                }

            }
        } catch (Exception e) {
            LogUtils.logInfo("More", "Released Old2  " + e.getMessage());

        }
        try {
            LogUtils.logInfo("More", "Release Old");
            if (player != null) {
                LogUtils.logInfo("More", "Release Old 32   " + (currentVideo != null ? currentVideo.isForcedVastAd() : "n") + "   " + lastVideo + "    " + lastVideo);
                T imaVideo = currentVideo;
                if (imaVideo != null)
                    if (getImaLoader(imaVideo) != null && !getImaLoader(imaVideo).isReleased() && getImaLoader(imaVideo).getPlayer() != null)
                        getImaLoader(imaVideo).getPlayer().release();
                LogUtils.logInfo("More", "Release Old 33");
                player.clearVideoSurface();// clear the textureview and the surface if is attached to textureview

                LogUtils.logInfo("More", "Release Old 32   " + lastVideo + "    " + lastVideo);
                player.release();
                LogUtils.logInfo("More", "Release Old 34");
                try {
                    // Guarded separately so that a failure here, including when no source was ever
                    // built, does not skip the null assignment that follows.
                    mediaSource.releaseSource(VideoManager::onSourceReleased);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaSource = null;
            }
            LogUtils.logInfo("More", "Released Old 2");
        } catch (Exception e) {
            LogUtils.logInfo("More", "Released Old  " + e.getMessage());

            e.printStackTrace();
        }
        player = null;
        lastVideo = null;
        trackSelector = null;
        selectionHelper = null;
        loadHelper = null;
        trackGroups = null;

        activeVideo = null;
        if (cleanupHandler2 != null) {
            cleanupHandler2.removeCallbacksAndMessages(null);
            cleanupHandler2.removeCallbacks(null);
            cleanupHandler2.removeMessages(-1);
            cleanupHandler2.removeCallbacksAndMessages(null);
        }
    }


    /**
     * The cleanup thread is restarted first, which drops tasks still pending from earlier calls.
     * For a null key, it posts a VideoLoadTask for every registered video, drops all cache tables,
     * deletes the media folder and clears positions, flags and window indexes. For a key, only
     * that parent's videos and cache table are affected. The video registry itself is never
     * changed here.
     */
    void clearCache(String commonKey) {
        try {
            restartCleanupThread();
            if (commonKey == null) {

                // Both levels are iterated over copies, so registry changes made on other threads
                // during the loop do not break the iterators.
                Hashtable<String, Hashtable<String, T>> existingVideos = new Hashtable<>(videosByParent);
                for (Iterator<Map.Entry<String, Hashtable<String, T>>> iterator = existingVideos.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry<String, Hashtable<String, T>> cc = iterator.next();
                    Hashtable<String, T> entry = videosByParent.get(cc.getKey());
                    if (entry != null) {
                        Hashtable<String, T> tempCopy = new Hashtable<>(entry);

                        for (Iterator<Map.Entry<String, T>> iterator2 = tempCopy.entrySet().iterator(); iterator2.hasNext(); ) {
                            Map.Entry<String, T> v = iterator2.next();
                            T video = entry.get(v.getKey());

                            // The restart above normally leaves the thread set, so this only
                            // matters if that restart failed.
                            if (cleanupThread == null) {
                                startCleanupThread();
                            }
                            cleanupHandler.post(new VideoLoadTask(video));
                        }
                        if (cachesByParent.containsKey(cc.getKey())) {
                            cachesByParent.remove(cc.getKey());
                        }
                    }
                }

                cachesByParent.clear();
                if (cacheDir != null && cacheDir.exists()) {
                    deleteRecursively(cacheDir);
                }
                positions.clear();
                booleanFlags.clear();
                windowIndexes.clear();
            } else {

                Hashtable<String, T> entry = videosByParent.get(commonKey);
                if (entry != null) {

                    Hashtable<String, T> tempCopy = new Hashtable<>(entry);
                    for (Iterator<Map.Entry<String, T>> iterator = tempCopy.entrySet().iterator(); iterator.hasNext(); ) {
                        Map.Entry<String, T> v = iterator.next();
                        T video = entry.get(v.getKey());

                        if (cleanupThread == null) {
                            startCleanupThread();
                        }
                        cleanupHandler.post(new VideoLoadTask(video));
                    }

                    if (cachesByParent.containsKey(commonKey)) {
                        cachesByParent.remove(commonKey);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When a non-parallel video is active and the parallel instance's player is set to play, it
     * returns true without requesting focus. Otherwise it requests STREAM_MUSIC gain focus and
     * records a granted or failed result. The stored result is returned, so a code that is neither
     * keeps the previous value.
     */
    boolean requestAudioFocus() {
        if (activeVideo != null && !activeVideo.isPlayParallel() && VideoCacheProxy.getParallelInstance().getPlayer() != null && VideoCacheProxy.getParallelInstance().getPlayer().getPlayWhenReady()) {
            return true;
        }
        AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        if (mAudioManager != null) {
            int result = mAudioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                audioFocusGranted = true;
                LogUtils.logInfo("requestAudioFocus", audioFocusGranted + "");

            } else if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                audioFocusGranted = false;
                LogUtils.logInfo("requestAudioFocus", audioFocusGranted + "");

            }
        }
        return audioFocusGranted;
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete does not
     * remove a directory that still has entries. Failed deletes are not reported.
     */
    void deleteRecursively(File file) {
        if (file == null || !file.exists())
            return;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        deleteRecursively(files[i]);
                    } else
                        files[i].delete();

                }
            }
        }
        file.delete();
    }

    /**
     * Dispatches SCROLL_STATUS only when a listener exists for this parent and id, and uses the id
     * as both target and payload.
     */
    void sendScrollStatus(T video) {
        if (video == null || !EventBus.getInstance().hasListener(EventBus.COMMON_ACTION.SCROLL_STATUS, (video).getParentKey(), (video).getId())) {
            new Exception("video is null").printStackTrace();
            return;
        }
        EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.SCROLL_STATUS, (video).getParentKey(), (video).getId(), (video).getId());
    }


    /**
     * Clears caches, pauses, and with clearList also releases the player and loaders for the key.
     * It then drops the registry for the key, or all of it for null. Only a null key with
     * clearList replaces the IMA loader map; a keyed reset keeps other parents' loaders.
     */
    void reset(String commonKey, boolean clearList) {

        clearCache(commonKey);
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        if (clearList) {
            releasePlayer(commonKey);

        }
        if (commonKey == null) {
            videosByParent.clear();
        } else {
            Hashtable<String, T> videos = videosByParent.get(commonKey);
            if (videos != null) {
                videos.clear();
                videosByParent.remove(commonKey);
            }
        }
        if (clearList) {
            videoStrings = new Hashtable<>();
            activeVideo = null;
        }
        if (commonKey == null && clearList) {
            imaLoaders.clear();

            imaLoaders = new WeakHashMap<>();
        }
    }

    /**
     * Looks up the parent's table, then the URL. When canCreate is true and nothing is found, it
     * builds a SimpleCache in a folder named after the video id under cacheDir, with an LRU
     * evictor capped at the item's maximum cached file size. This needs cacheDir to be set by init
     * first. With canCreate false, it returns the existing cache or null and stores nothing.
     */
    synchronized Cache getCache(T videoItem, boolean canCreate) {
        ConcurrentHashMap<String, Cache> caches = cachesByParent.get(videoItem.getParentKey());
        Cache cache = null;
        if (caches != null) {
            cache = caches.get(videoItem.getUrl());
        } else {
            caches = new ConcurrentHashMap<>();
        }

        if (canCreate && cache == null) {
            LeastRecentlyUsedCacheEvictor leastRecentlyUsedCacheEvictor = new LeastRecentlyUsedCacheEvictor(videoItem.getMaxCachedFileSize());
            File cacheDirectory = new File(cacheDir.getPath() + "/" + videoItem.getId());

            cache = new SimpleCache(cacheDirectory, leastRecentlyUsedCacheEvictor, getDatabaseProvider(getContext()));
        }
        if (canCreate) {
            caches.put(videoItem.getUrl(), cache);
            cachesByParent.put(videoItem.getParentKey(), caches);
        }

        return cache;
    }

    /**
     * Creates the cleanup thread on first use, otherwise stops and recreates it. Any pending tasks
     * from the old thread are lost, and errors are printed and swallowed.
     */
    public synchronized void restartCleanupThread() {
        try {
            if (cleanupThread == null)
                startCleanupThread();
            else {
                stopCleanupThread();
                startCleanupThread();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the registered instance for this parent and id when one exists, so state changes
     * land on the shared object. An unregistered item is synced and returned as is, without being
     * registered. A null item or id gives null.
     */
    T resolveVideo(@NonNull T videoItem) {
        T item = videoItem;
        if (videoItem == null || videoItem.getId() == null) {
            new Exception("video is null").printStackTrace();
            return null;
        }
        Hashtable<String, T> vids = videosByParent.get(videoItem.getParentKey());
        if (vids == null)
            vids = new Hashtable<>();
        T ex = vids.get(videoItem.getId());
        if (ex == null)
            videoItem.sync();
        else
            item = ex;
        return item;
    }

    /**
     * Creates the VolumeController once and reuses it. It starts observing STREAM_MUSIC with this
     * manager as the callback for onVolumeChanged.
     */
    public void startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = new VolumeController(VideoManager2.getInstance().getContext());
        }
        progressTimer.startObserving(AudioManager.STREAM_MUSIC, this);
    }

    /**
     * Returns null when either the parent or the id is unknown. A missing parent table is not
     * stored.
     */
    T getVideo(@NonNull String parentKey, @NonNull String videoKey) {

        Hashtable<String, T> videos = videosByParent.get(parentKey);
        if (videos == null)
            videos = new Hashtable<>();
        return videos.get(videoKey);
    }

    /**
     * A null value clears lastVideo but leaves currentVideo pointing at the previous item.
     */
    void setLastVideo(T lastVideo) {
        this.lastVideo = lastVideo;
        if (lastVideo != null)
            this.currentVideo = lastVideo;
    }

    /**
     * Both instances read the context held by VideoManager2, so nothing here works until it has
     * one.
     */
    Context getContext() {
        return VideoManager2.getInstance().getContext();
    }

    void setPosition(String videoId, long position) {
        positions.put(videoId, position);
    }

    ConcurrentHashMap<String, ConcurrentHashMap<String, Cache>> getCaches() {
        return cachesByParent;
    }

    void setWindowIndex(String videoId, int windowIndex) {
        windowIndexes.put(videoId, windowIndex);
    }

    T getLastVideo() {
        return lastVideo;
    }

    /**
     * Sets activeVideo, the value getCurrentVideo returns, not the currentVideo field. The log
     * shows the previous active video's keys only when it was a forced VAST ad.
     */
    void setCurrentVideo(T video) {
        LogUtils.logInfo("SetVideo", "       " + (this.activeVideo != null && this.activeVideo.isForcedVastAd() ? (this.activeVideo.getParentKey()) + "   " + (this.activeVideo.getId()) : null));
        activeVideo = video;
    }

    ExoPlayer getPlayer() {
        return player;
    }

    void setPlaybackController(VideoModelListener playbackController) {
        this.playbackController = playbackController;
    }

    WeakHashMap<String, Long> getPositions() {
        return positions;
    }

    void setTrackGroups(TrackGroupArray trackGroups) {
        this.trackGroups = trackGroups;
    }

    /**
     * Returns activeVideo, which the stop and release paths clear, rather than the currentVideo
     * field used for IMA lookups.
     */
    T getCurrentVideo() {
        return activeVideo;
    }


    /**
     * Has an effect only when the key's config affects all feed videos. If the key has no config
     * of its own, the shared "all" object is changed and then also stored under this key. For
     * example, "feed" then shares one mutable config with "all". VideoManager2 is also set to
     * disabled.
     */
    void setMuteOnStart(String key, boolean muteOnStart) {
        if (isAffectAllFeedVideos(key)) {
            VideoConfig config = getVideoConfig(key);
            config.setMuteOnStart(muteOnStart);
            configs.put(key, config);
            VideoManager2.getInstance().setEnabled(false);
        }
    }

    void setPlayer(ExoPlayer player) {
        this.player = player;
    }

    /**
     * Returns the live inner table when it exists, so changes to it affect the registry. Otherwise
     * it returns a new empty table that is not stored.
     */
    Hashtable<String, T> getVideos(String commonKey) {
        if (videosByParent.get(commonKey) == null) {
            return new Hashtable<>();
        }
        return videosByParent.get(commonKey);
    }

    void setBooleanFlag(String k, boolean v) {
        booleanFlags.put(k, v);
    }

    /**
     * Cleanup job posted once per video on the cleanup thread. It clears that video's cache
     * through VideoManager2.
     */
    public static class VideoLoadTask<T extends VideoItem> implements Runnable {

        T video;
        /**
         * run skips all work when this is false.
         */
        boolean active = true;
        /**
         * running is true only while removeCache runs, and done becomes true once the run ends,
         * whether it succeeded or threw.
         */
        boolean running = false;
        boolean done = false;

        public VideoLoadTask(T videoItem) {

            this.video = videoItem;
        }

        @Override
        public void run() {
            if (!active) {
                return;
            }

            // Thread.interrupted also clears the flag. A task that runs after stopCleanupThread
            // interrupted the thread skips its work.
            if (Thread.interrupted()) {
                return;
            }
            try {
                this.running = true;

                // Cache removal for this video is done through VideoManager2. Exceptions are
                // printed and still mark the task as done.
                VideoManager2.getInstance().removeCache(video);
                done = true;
                this.running = false;
            } catch (Exception e) {
                e.printStackTrace();
                done = true;
                this.running = false;
            }
        }
    }

}
