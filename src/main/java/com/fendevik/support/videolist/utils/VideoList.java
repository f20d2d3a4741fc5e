/*
 * Keeps one shared holder of the feed's video lists, a table of per-key toggle states, and two
 * background HandlerThreads: one fills the cache with a leading byte range of each eligible video,
 * and the other removes cached data. preCacheVideos walks a batch, queues a PreCacheTask per
 * eligible item on the pre-cache thread, and posts player or IMA ad setup to the main looper for
 * some items. A thread must be started before anything is posted to its handler, and each stop
 * method sets its thread field to null so the next caller starts a fresh thread. releaseAll undoes
 * all of it: lists, pending main-thread posts, both threads and the toggles.
 */
package com.fendevik.support.videolist.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.ima.CustomImaLoader;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.ui.PlayerView;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;

import app.ads.manager.VideoManager2;
import app.ads.listeners.ChainedEventListener;
import app.resources.DrawableIds;
import videoplayer.LayoutIds;
import app.resources.StringIds;
import app.util2.LogUtils;
import app.video.player.AdManager;
import app.videolist.listener.VideoEventListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoList<T extends VideoItem> {

    /**
     * New tasks are inserted at index 0, so this list runs newest-first while the handler runs
     * them oldest-first. Being copy-on-write, it lets stopPreCaching remove entries while
     * iterating, because the iterator walks a snapshot.
     */
    CopyOnWriteArrayList<PreCacheTask> preCacheTasks = new CopyOnWriteArrayList<PreCacheTask>();
    /**
     * Main-looper handler used by playVideo and playAdVideo; releaseAll drops everything still
     * pending on it.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Binds a key string to a string resource id (name) and a drawable id (icon) for the follow
     * and unfollow actions.
     */
    public enum NABD_VIDEO_ACTION {
        FOLLOW("follow", StringIds.follow, DrawableIds.ic_check_white_24dp),
        UNFOLLOW("unfollow", StringIds.following, DrawableIds.ic_close_white_24dp);

        public final int name;
        public final int icon;
        public final String key;

        NABD_VIDEO_ACTION(String key, int name, int icon) {

            this.name = name;
            this.icon = icon;
            this.key = key;
        }
    }

    /**
     * Replaced wholesale by setVideos, so clearLists clears whichever list object is current at
     * that moment.
     */
    private ArrayList<T> videos = new ArrayList<>();

    /**
     * Returned as is by getAllVideos, so callers and this class share one instance and see each
     * other's changes.
     */
    private CopyOnWriteArrayList<T> allVideos = new CopyOnWriteArrayList<>();

    /**
     * Created eagerly; the private constructor makes this the only instance, returned raw by
     * getInstance.
     */
    private static final VideoList INSTANCE = new VideoList();
    /**
     * Built together with preCacheThread in startPreCacheThread; stopPreCaching sets the thread to
     * null, and null there means no pre-cache thread is running.
     */
    private Handler preCacheHandler = null;
    private HandlerThread preCacheThread = null;

    /**
     * Same pairing as the pre-cache fields, managed by startClearCacheThread and
     * stopClearCacheThread.
     */
    private Handler clearCacheHandler = null;
    private HandlerThread clearCacheThread = null;

    private boolean stopped = false;
    /**
     * Maps a key to its toggled state. Hashtable rejects null keys, so both the setter and the
     * getter skip null or empty keys.
     */
    private Hashtable<String, Boolean> topLeftActionToggles = new Hashtable<>();

    private VideoList() {
    }

    public static VideoList getInstance() {
        return INSTANCE;
    }

    /**
     * A PreCacheTask is posted to preCacheHandler and runs at most one cache fill for its video.
     * cancel only stops a task that has not started yet, because run checks enabled once on entry.
     * A task already inside performCache keeps running until that call returns.
     */
    public class PreCacheTask<T extends VideoItem> implements Runnable {

        boolean enabled = true;
        boolean running = false;
        boolean done = false;
        T video;

        public PreCacheTask(T item) {
            this.video = item;
        }

        void cancel() {
            enabled = false;
            running = false;
        }

        @Override
        public void run() {
            // Thread.interrupted() also clears the interrupt flag, so after stopPreCaching
            // interrupts the thread, only the first task to run sees the flag and is skipped.
            if (enabled && !Thread.interrupted()) {
                try {
                    // The URL serves as both URI and cache key. The range starts at the seek
                    // position and spans getPreCachedFileSize bytes; for example, seek 0 with size
                    // 500000 asks for bytes 0 to 499999.
                    DataSpec dataSpec = new DataSpec(Uri.parse(video.getUrl()), video.getSeekPosition(), video.getPreCachedFileSize(), video.getUrl());
                    running = true;
                    VideoManager2.getInstance().performCache(video, dataSpec, video.getPreCachedFileSize());
                    done = true;
                    running = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    done = true;
                    running = false;
                }
            }
        }
    }

    /**
     * Runs one VideoManager2.removeCache call for its video on the clear-cache thread, with the
     * same flags and error handling as PreCacheTask. Being static, it holds no reference to
     * VideoList.
     */
    public static class ClearCacheTask<T extends VideoItem> implements Runnable {

        boolean enabled = true;
        boolean running = false;
        boolean done = false;
        T video;


        public ClearCacheTask(T item) {
            this.video = item;
        }


        @Override
        public void run() {
            if (enabled && !Thread.interrupted()) {
                try {
                    // Errors during removal are printed and the task is marked done, so the queue
                    // carries on with later items.
                    running = true;
                    VideoManager2.getInstance().removeCache(video);
                    done = true;
                    running = false;

                } catch (Exception e) {
                    e.printStackTrace();
                    done = true;
                    running = false;
                }
            }
        }
    }

    /**
     * HandlerThread.getLooper() blocks until the thread has prepared its looper, which is why the
     * Handler can be built right after start().
     */
    private void startClearCacheThread() {
        // The override only calls super and adds no behaviour.
        clearCacheThread = new HandlerThread("ClearCachingHandlerThread") {
            @Override
            protected void onLooperPrepared() {
                super.onLooperPrepared();
            }

        };
        clearCacheThread.start();
        clearCacheHandler = new Handler(clearCacheThread.getLooper());
    }

    /**
     * Overwrites both fields without stopping an existing thread, so callers check preCacheThread
     * for null or stop it first.
     */
    private void startPreCacheThread() {
        preCacheThread = new HandlerThread("PreCachingHandlerThread") {
            @Override
            protected void onLooperPrepared() {
                super.onLooperPrepared();
            }
        };
        preCacheThread.start();
        preCacheHandler = new Handler(preCacheThread.getLooper());
    }


    /**
     * Called only from the main-thread runnable that playVideo posts; it hands the activity,
     * video, listener and index to AdManager.getOrCreateAd.
     */
    private static void launchPlayer(Activity context, NabdVideo video, VideoEventListener videoEventListener, int index) {
        AdManager.getInstance().getOrCreateAd(context, video, videoEventListener, index);


    }

    /**
     * Requires preCacheHandler to have been created; releaseAll and restartPreCaching call this
     * only when preCacheThread is non-null. The queue is emptied before quitSafely, so the looper
     * has nothing left to run, although a task already in performCache still finishes.
     */
    private void stopPreCaching() {
        for (PreCacheTask task : preCacheTasks) {
            task.cancel();
            preCacheHandler.removeCallbacksAndMessages(task);
            preCacheTasks.remove(task);

        }
        // A null token removes every pending callback and message, including the runnable posted
        // by preCacheVideos.
        preCacheHandler.removeCallbacksAndMessages(null);
        if (preCacheThread != null) {
            preCacheThread.interrupt();
            preCacheThread.quitSafely();
        }
        // With the field null, the next preCacheVideos or restartPreCaching call starts a new
        // thread.
        preCacheThread = null;

    }

    /**
     * Afterwards there is always a newly started pre-cache thread with an empty queue: it is
     * started directly when none exists, otherwise the old one is stopped and its queued tasks are
     * dropped first.
     */
    private void restartPreCaching(boolean restart) {
        if (preCacheThread == null)
            startPreCacheThread();
        else {
            stopPreCaching();
            startPreCacheThread();
        }

    }

    /**
     * Shares the instance lock with preCacheVideos and resetPreCaching, so teardown cannot
     * interleave with a pass that is queueing tasks. Both thread fields end up null, so later
     * calls start new threads.
     */
    public synchronized void releaseAll() {
        clearLists();
        // Drops playVideo and playAdVideo runnables that have been posted but have not run yet.
        mainHandler.removeCallbacksAndMessages(null);

        if (clearCacheThread != null) {
            stopClearCacheThread();
        }

        if (preCacheThread != null) {
            stopPreCaching();

        }
        if (topLeftActionToggles != null)
            topLeftActionToggles.clear();

    }

    /**
     * The restart first discards removals still queued from earlier calls. Then one ClearCacheTask
     * per item is posted, and they run in list order on a single thread. An empty list still
     * restarts the thread and posts nothing.
     */
    public void clearCache(ArrayList<T> items) {
        restartClearCacheThread();
        for (int i = 0; i < items.size(); i++) {
            VideoItem item = items.get(i);
            // restartClearCacheThread has just started a thread, so this check is a fallback for
            // the loop.
            if (clearCacheThread == null)
                startClearCacheThread();
            clearCacheHandler.post(new ClearCacheTask<>(item));
        }

    }

    /**
     * Clears the current list objects in place and does not replace them, so references handed out
     * earlier end up empty too.
     */
    public void clearLists() {
        if (videos != null)
            videos.clear();

        if (allVideos != null)
            allVideos.clear();

    }

    public CopyOnWriteArrayList<T> getAllVideos() {
        return allVideos;
    }

    public ArrayList<T> getVideos() {
        return videos;
    }

    /**
     * Returns false for a null or empty key and for a key never set. For example, after
     * setTopLeftActionToggled("k", true) this returns true for "k" and false for "x".
     */
    public boolean isTopLeftActionToggled(String key) {
        if (key != null && !key.isEmpty()) {
            LogUtils.logInfo("VideoList", "isTopLeftActionToggled: " + key + "   " + topLeftActionToggles.get(key));
            if (topLeftActionToggles.containsKey(key))
                return topLeftActionToggles.get(key);
        }
        return false;
    }

    /**
     * With clear set, the pre-cache thread is torn down and restarted, which drops every queued
     * task. Otherwise the running thread is reused and new tasks queue behind the old ones. Feeds
     * that load at once call it from their own threads, one after the other.
     */
    public synchronized void preCacheVideos(Activity context, ArrayList<T> videos, boolean clear, Runnable runnable, VideoEventListener videoEventListener, ChainedEventListener chainedEventListener, int index) {
        // Only the clear path throws away work already queued; otherwise a thread is started only
        // when none exists.
        if (clear)
            restartPreCaching(false);
        else if (preCacheThread == null)
            startPreCacheThread();

        // The thread must exist and not be flagged as interrupted before anything is queued on it.
        if (preCacheThread != null && !preCacheThread.isInterrupted()) {
            int i = 0;
            for (T video : videos) {
                // Every item that passes this test is cast to NabdVideo below, so the batch must
                // hold NabdVideo instances. Type 7 items without a URL still reach the player
                // branch.
                if (video != null && (video.getUrl() != null || ((NabdVideo) video).getVideoType() == 7)) {
                    NabdVideo nabdVideo = (NabdVideo) video;
                    if (video != null && video.getUrl() != null) {
                        Uri uri = Uri.parse(video.getUrl());
                        // An explicit extension takes priority over the URI. For example,
                        // extension "m3u8" infers C.TYPE_HLS and is excluded, while "mp4" infers
                        // C.TYPE_OTHER and passes the test below.
                        int contentType = TextUtils.isEmpty(video.getExtension())
                                ? Util.inferContentType(uri)
                                : Util.inferContentType("." + video.getExtension());

                        // only progressive, cacheable, non-live content is pre-cached
                        if ((nabdVideo.getVideoType() == 0 || nabdVideo.getVideoType() == 6)
                                && video.isAllowCache() && !video.isForcedVastAd() && contentType == C.TYPE_OTHER && !video.isLiveStream()) {
                            // The thread is checked again just before posting, because each post
                            // needs a live handler thread.
                            if (preCacheThread != null && !preCacheThread.isInterrupted()) {
                                PreCacheTask task = new PreCacheTask(video);
                                // Registering the task here lets stopPreCaching cancel it later;
                                // posting runs the tasks in the order of this loop.
                                preCacheTasks.add(0, task);
                                preCacheHandler.post(task);
                            }
                        }
                    }
                    // This branch needs a context and a live pre-cache thread, and it runs for
                    // URL-less type 7 items too.
                    if (context != null && (preCacheThread != null && !preCacheThread.isInterrupted())) {
                        // A forced VAST OS ad that allows caching gets an ad player prepared only
                        // when VideoManager2 reports no ad loader for it yet.
                        if (video.isOsAd()
                                && video.isForcedVastAd() && video.isAllowCache()
                                && VideoManager2.getInstance().getAdLoader(video) == null) {
                            // The application context is passed, so the inflater and player in
                            // loadAd are built from it and not from the activity.
                            playAdVideo(context.getApplicationContext(), nabdVideo);
                        } else if (((NabdVideo) video).getVideoType() == 7) {
                            // Type 7 items go to AdManager through a main-thread post, using the
                            // activity itself.
                            playVideo(context, nabdVideo, videoEventListener, index);
                        }
                    }
                    // The runnable is posted once, right after the first qualifying item's task,
                    // so it runs on the pre-cache thread after that item's cache fill and before
                    // the fills of later items. If no item qualifies, it is never posted.
                    if (i == 0) {
                        if (runnable != null)
                            preCacheHandler.post(runnable);
                    }
                    // Counts only items that passed the URL or type-7 test.
                    i++;

                }
            }

        }

    }

    /**
     * Returns at once, before the launch runs; the returned main handler lets callers post or
     * remove further work on the same queue.
     */
    public Handler playVideo(Activity context, NabdVideo nabdVideo, VideoEventListener videoEventListener, int index) {
        mainHandler.post(() -> {
            launchPlayer(context, nabdVideo, videoEventListener, index);
        });
        return mainHandler;

    }

    /**
     * All of the work happens later on the main thread, inside run(); this method only posts it
     * and returns the main handler.
     */
    public Handler playAdVideo(Context context, NabdVideo nabdVideo) {
        mainHandler.post(new Runnable() {

            // Builds an IMA ads player for one video without showing it. The ad tag URI is set on
            // the MediaItem so that localConfiguration.adsConfiguration is non-null when the
            // AdsMediaSource is built below.
            private void loadAd() {
                MediaItem.Builder mediaItemBuilder = new MediaItem.Builder()
                        .setUri(nabdVideo.getUrl())
                        .setAdTagUri(nabdVideo.getAdTagUrl());

                List<MediaItem> mediaItems = new ArrayList<>();
                MediaItem mediaItem = mediaItemBuilder.build();
                mediaItems.add(mediaItem);

                CustomImaLoader mAdsLoader =
                        new CustomImaLoader.Builder(context).build();
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null root gives the view no layout params, so full-size
                // FrameLayout params are set by hand on the next line.
                mAdsLoader.playerView = (PlayerView) inflater.inflate(LayoutIds.video_player, null, false);
                mAdsLoader.playerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                mAdsLoader.playerView.setUseController(false);
                mAdsLoader.video = nabdVideo;

                // Every override in this listener only forwards to the Player.Listener default, so
                // the listener adds no behaviour of its own.
                ExoPlayer player = VideoManager2.getInstance().createPlayer(context, nabdVideo, false, new Player.Listener() {
                    @Override
                    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
                        Player.Listener.super.onAudioAttributesChanged(audioAttributes);

                    }

                    @Override
                    public void onAudioSessionIdChanged(int audioSessionId) {
                        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
                    }

                    @Override
                    public void onAvailableCommandsChanged(@NonNull Player.Commands availableCommands) {
                        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
                    }

                    @Override
                    public void onCues(@NonNull List<Cue> cues) {
                        Player.Listener.super.onCues(cues);
                    }

                    @Override
                    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
                        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
                    }

                    @Override
                    public void onDeviceVolumeChanged(int volume, boolean muted) {
                        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
                    }

                    @Override
                    public void onEvents(@NonNull Player player, @NonNull Player.Events events) {
                        Player.Listener.super.onEvents(player, events);

                    }

                    @Override
                    public void onIsLoadingChanged(boolean isLoading) {
                        Player.Listener.super.onIsLoadingChanged(isLoading);
                    }

                    @Override
                    public void onIsPlayingChanged(boolean isPlaying) {
                        Player.Listener.super.onIsPlayingChanged(isPlaying);
                    }

                    @Override
                    public void onLoadingChanged(boolean isLoading) {
                        Player.Listener.super.onLoadingChanged(isLoading);
                    }

                    @Override
                    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
                        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
                    }

                    @Override
                    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
                    }

                    @Override
                    public void onMediaMetadataChanged(@NonNull MediaMetadata mediaMetadata) {
                        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
                    }

                    @Override
                    public void onMetadata(@NonNull Metadata metadata) {
                        Player.Listener.super.onMetadata(metadata);
                    }

                    @Override
                    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
                    }

                    @Override
                    public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {
                        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
                    }

                    @Override
                    public void onPlaybackStateChanged(int playbackState) {
                        Player.Listener.super.onPlaybackStateChanged(playbackState);
                    }

                    @Override
                    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
                    }

                    @Override
                    public void onPlayerError(@NonNull PlaybackException error) {
                        Player.Listener.super.onPlayerError(error);
                    }

                    @Override
                    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
                        Player.Listener.super.onPlayerErrorChanged(error);
                    }

                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
                    }

                    @Override
                    public void onPlaylistMetadataChanged(@NonNull MediaMetadata mediaMetadata) {
                        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
                    }

                    @Override
                    public void onPositionDiscontinuity(int reason) {
                        Player.Listener.super.onPositionDiscontinuity(reason);
                    }

                    @Override
                    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
                        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);

                    }

                    @Override
                    public void onRenderedFirstFrame() {
                        Player.Listener.super.onRenderedFirstFrame();
                    }

                    @Override
                    public void onRepeatModeChanged(int repeatMode) {
                        Player.Listener.super.onRepeatModeChanged(repeatMode);
                    }

                    @Override
                    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
                        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
                    }

                    @Override
                    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
                        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
                    }

                    @Override
                    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
                    }

                    @Override
                    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
                        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
                    }

                    @Override
                    public void onSurfaceSizeChanged(int width, int height) {
                        Player.Listener.super.onSurfaceSizeChanged(width, height);
                    }

                    @Override
                    public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
                        Player.Listener.super.onTimelineChanged(timeline, reason);
                    }

                    @Override
                    public void onTrackSelectionParametersChanged(@NonNull TrackSelectionParameters parameters) {
                        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
                    }

                    @Override
                    public void onTracksChanged(@NonNull Tracks tracks) {
                        Player.Listener.super.onTracksChanged(tracks);
                    }

                    @Override
                    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
                        Player.Listener.super.onVideoSizeChanged(videoSize);
                    }

                    @Override
                    public void onVolumeChanged(float volume) {
                        Player.Listener.super.onVolumeChanged(volume);
                    }
                });


                // Registers this video as both the active and the next item in VideoManager2, with
                // null for the second argument.
                VideoManager2.getInstance().setActiveItem(nabdVideo, null);
                VideoManager2.getInstance().setNextItem(nabdVideo, null);
                // The player is prepared but does not start playing on its own.
                player.setPlayWhenReady(false);
                MediaSource contentMediaSource = (VideoManager2.getInstance().getDataSourceFactory(nabdVideo) instanceof DefaultDataSource.Factory && nabdVideo.getUrl().startsWith("assets://")) ? VideoManager2.getInstance().createMediaSource(nabdVideo, nabdVideo.getUrl2()) : VideoManager2.getInstance().getMediaSource(nabdVideo);
                // The ad-tag DataSpec is built only when the loader does not already carry one.
                if (mAdsLoader.dataSpec == null)
                    mAdsLoader.dataSpec = new DataSpec(Uri.parse(nabdVideo.getAdTagUrl()));

                // Wraps the content with ads; the ad media itself is loaded as progressive media
                // through the video's default factory.
                AdsMediaSource adsMediaSource = new AdsMediaSource(contentMediaSource, mAdsLoader.dataSpec, mediaItem.localConfiguration.adsConfiguration, new ProgressiveMediaSource.Factory(VideoManager2.getInstance().getDefaultFactory(nabdVideo)), mAdsLoader, mAdsLoader.playerView);

                // The source is set and prepared before the player is attached to the loader and
                // the view.
                player.setMediaSource(adsMediaSource);
                player.prepare();
                mAdsLoader.setPlayer(player);
                mAdsLoader.playerView.setPlayer(player);
                // Two separate listeners are set up, this field and the one passed to start below;
                // each handles ad load errors the same way.
                mAdsLoader.mEventListener = new AdsLoader.EventListener() {
                    @Override
                    public void onAdPlaybackState(AdPlaybackState adPlaybackState) {
                        AdsLoader.EventListener.super.onAdPlaybackState(adPlaybackState);
                    }

                    @Override
                    public void onAdClicked() {
                        AdsLoader.EventListener.super.onAdClicked();

                    }

                    @Override
                    public void onAdTapped() {
                        AdsLoader.EventListener.super.onAdTapped();
                    }

                    // On an ad load error the session is cleared only when the item is found and
                    // is not playing an ad; if findItem returns null, nothing happens.
                    @Override
                    public void onAdLoadError(AdsMediaSource.AdLoadException error, DataSpec dataSpec) {
                        VideoItem activeItem = VideoManager2.getInstance().findItem(nabdVideo.getParentKey(), nabdVideo.getId());
                        if (activeItem != null) {
                            if (activeItem.isPlayingAd()) {

                            } else {
                                VideoManager2.getInstance().clearSession(nabdVideo.getId());
                            }
                        }
                    }
                };
                // Starts ad loading against the same source, DataSpec, ads configuration and view
                // that were set up above.
                mAdsLoader.start(adsMediaSource, mAdsLoader.dataSpec, mediaItem.localConfiguration.adsConfiguration, mAdsLoader.playerView, new AdsLoader.EventListener() {
                    @Override
                    public void onAdPlaybackState(AdPlaybackState adPlaybackState) {
                        AdsLoader.EventListener.super.onAdPlaybackState(adPlaybackState);
                    }

                    @Override
                    public void onAdClicked() {
                        AdsLoader.EventListener.super.onAdClicked();

                    }

                    @Override
                    public void onAdTapped() {
                        AdsLoader.EventListener.super.onAdTapped();
                    }

                    @Override
                    public void onAdLoadError(AdsMediaSource.AdLoadException error, DataSpec dataSpec) {
                        VideoItem activeItem = VideoManager2.getInstance().findItem(nabdVideo.getParentKey(), nabdVideo.getId());
                        if (activeItem != null) {
                            if (activeItem.isPlayingAd()) {

                            } else {
                                VideoManager2.getInstance().clearSession(nabdVideo.getId());
                            }
                        }
                    }
                });
                // Stores the loader in VideoManager2 under this video.
                VideoManager2.getInstance().setAdLoader(nabdVideo, mAdsLoader);


            }


            @Override
            public void run() {
                // These checks run at execution time on the main thread, so they see the
                // active-item state current then, not the state when the post was made. The ad
                // loads only when there is no active item or the active item never pauses on
                // scroll.
                if (nabdVideo.isForcedVastAd() && nabdVideo.isOsAd()
                        && (nabdVideo.getAdTagUrl() != null && !nabdVideo.getAdTagUrl().isEmpty())
                        && (VideoManager2.getInstance().getActiveItem(nabdVideo) == null || VideoManager2.getInstance().getActiveItem(nabdVideo).isNeverPauseOnScroll())) {
                    LogUtils.logInfo("VideoList", "run: ");
                    loadAd();
                }


            }
        });
        return mainHandler;

    }

    /**
     * Requires a started clear-cache thread; releaseAll and restartClearCacheThread check for null
     * first. Pending removals are dropped, while a removal already running finishes.
     */
    public void stopClearCacheThread() {
        clearCacheHandler.removeCallbacksAndMessages(null);
        clearCacheThread.interrupt();
        clearCacheThread.quitSafely();
        clearCacheThread = null;
    }

    /**
     * Leaves a newly started clear-cache thread with an empty queue.
     */
    public void restartClearCacheThread() {
        if (clearCacheThread == null)
            startClearCacheThread();
        else {
            //clear previous caching process
            stopClearCacheThread();
            //start new one
            startClearCacheThread();
        }
    }

    /**
     * Takes the instance lock, then drops all queued pre-cache tasks and leaves a new, idle
     * pre-cache thread.
     */
    public synchronized void resetPreCaching() {
        restartPreCaching(true);
    }

    public void setStopped(boolean empty) {
        this.stopped = empty;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show through
     * getVideos.
     */
    public void setVideos(ArrayList<T> list) {
        videos = list;
    }

    /**
     * The log line is written even for a null or empty key. Only a non-empty key is stored, and
     * each store dispatches a FOLLOW_SOURCE event carrying that key; for example, ("k", false)
     * records false and still dispatches.
     */
    public void setTopLeftActionToggled(String key, boolean isToggled) {
        LogUtils.logInfo("VideoList", "toggleTopLeftAction: " + key + "   " + isToggled);
        if (key != null && !key.isEmpty()) {
            topLeftActionToggles.put(key, isToggled);
            EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.FOLLOW_SOURCE, key, null, key);

        }
    }
}
