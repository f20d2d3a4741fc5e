/*
 * Shows a paged RecyclerView of NabdVideo items, backed by the VideoList singleton, and chooses
 * which row plays. Scroll, layout and EventBus callbacks run findMostVisibleIndex to pick a row,
 * updateFocus to dim the old row and brighten the new one, and invalidateItem to start playback
 * via VideoManager2. Fetched videos wait in getVideoQueue; loadMoreVideos moves a page into the
 * adapter through PageLoadTask, and a low queue triggers loadMoreFromServer, answered in
 * preCacheCallback. State such as focusedIndex, loading and visible is shared by these paths, and
 * the adapter receives whatever listener is set when onViewCreated runs, so setListener belongs
 * before it.
 */
package app.videolist;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.gms.ads.nativead.NativeAd;
import com.safedk.android.utils.Logger;
import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.ui.VideoView;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.video.utils.VIDEO_EVENT;
import com.fendevik.support.videolist.model.ListConfiguration;
import com.fendevik.support.videolist.model.NabdVideo;
import com.fendevik.support.videolist.ui.activity.FullscreenActivity;
import com.fendevik.support.videolist.ui.view.PercentVisibleFrameLayout;
import com.fendevik.support.videolist.utils.VideoList;

import ad.manager.AdsManager2;
import app.videolist.listener.ResultCallback;
import app.videolist.listener.VideoActions;
import app.videolist.listener.VideoEventListener;
import app.resources.AppConfig;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import ad.model.VideoCreative;
import app.ads.listeners.ChainedEventListener;
import ad.callback.AdCallback;
import ad.mediator.AdMediator;
import app.ads.manager.VideoManager2;
import app.ads.om.OmAdSessionManager;
import app.ads.om.VideoEventTracker;
import app.video.list.VideoListAdapter;
import app.util2.LogUtils;
import app.util2.MediaUtils;
import app.video.player.YouTubePlayerHolder;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class NativeVideoListFragment extends Fragment implements EventBus.EventListener<Integer> {
    /**
     * Package-visible so PageLoadTask can append pages to it; onViewCreated creates it, and
     * preCacheCallback builds one only if it is still null.
     */
    VideoListAdapter adapter;
    /**
     * Built lazily by initOrientationListener, and only when the list configuration enables
     * fullscreen-on-rotate; onStart and the first layout enable it, onStop and release disable it.
     */
    OrientationEventListener orientationListener;
    private LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    /**
     * Rows-from-the-end margin used when a server page arrives: queued videos are paged in at once
     * when focusedIndex >= size - 2 - 1, for example from index 7 on in a list of 10.
     */
    private final int listPageThreshold = 2;
    /**
     * Milliseconds-per-pixel factor that CenterSmoothScroller multiplies by screen density, so a
     * bigger value scrolls slower: auto-scroll sets 0.1 and scrollToVideo 0.05. At density 2, 0.1
     * gives 0.2 ms per pixel, about 200 ms for 1000 px.
     */
    private float scrollSpeed = 0.05f;
    /**
     * Set once the first layout pass with a visible row has focused it; until then
     * findMostVisibleIndex falls back to row 0, and onStart and onResume skip their refocus work.
     */
    boolean layoutReady = false;

    int videoHeight = 0;


    /**
     * Both handlers bind to the looper of the thread that builds the fragment. mainHandler carries
     * page appends and the delayed first-page refocus; delayHandler carries auto-scroll and
     * refocus tasks, and autoScrollTask is the only one this class ever removes from it.
     */
    Handler mainHandler = new Handler();
    Handler delayHandler = new Handler();
    /**
     * Container views of the row being dimmed and the row being brightened; the animation start
     * and end actions read these fields when they run, not when they are scheduled.
     */
    private View previousContainer;
    private View currentContainer;
    /**
     * Adapter position of the row updateFocus last brightened, -1 when none; updateFocus finds the
     * row to dim through it, so resetting it to -1 skips the dimming step.
     */
    int focusedIndex = -1;
    /**
     * Position recorded just before a page is appended, -2 until the first one; once it is 0 or
     * more, loadMoreVideos frees the cache of rows far above it.
     */
    int lastLoadedIndex = -2;
    /**
     * Row findMostVisibleIndex last judged ready to play, -1 when none; shouldDismiss compares an
     * item's position with it.
     */
    int playingIndex = -1;

    /**
     * True while a page is being appended or a server request is pending, and onScrolled loads
     * nothing while it is set. PageLoadTask, both preCacheCallback results, a missing VideoActions
     * and release clear it.
     */
    boolean loading = false;
    /**
     * Set once pageCount reaches maxPages; after that onScrolled no longer calls loadMoreVideos,
     * and only release clears it.
     */
    private boolean reachedEnd = false;
    private int maxPages = 4;
    /**
     * Count of non-empty server pages received since the last release; from the second one on,
     * pages are pre-cached with the smooth flag, and the first one triggers the dummyVideo
     * cleanup.
     */
    private int pageCount = 0;
    /**
     * Copy of the system auto-rotate setting, read in onResume and by updateRotationSetting;
     * landscape fullscreen starts only while it is true.
     */
    private boolean autoRotateEnabled = false;
    private Runnable autoScrollTask;
    /**
     * rotationTarget is the screen orientation mapped from the latest sensor reading and
     * lastRotation the one last acted on, both -1 for none; equal values stop the same landscape
     * side from reopening fullscreen.
     */
    private int rotationTarget = -1;
    private int lastRotation = -1;
    /**
     * Cleared by BACK_FROM_LANDSCAPE so a tilt still held after leaving fullscreen does not reopen
     * it; only a portrait reading sets it again.
     */
    private boolean allowRotation = true;
    /**
     * True while the list is on screen and in control: set on view creation, start, resume,
     * fullscreen exit, shouldHandleView and portrait readings, and cleared by onPause, onStop and
     * every fullscreen launch. Auto-scroll, rotation and invalidateItem all wait for it.
     */
    private boolean visible = false;
    /**
     * Item handed to fullscreen or tapped; onPause and onStop stop it when a row is focused, and
     * start, resume, fullscreen exit and shouldHandleView clear it.
     */
    private VideoItem currentVideo = null;
    /**
     * Set when the server answers with an empty list; loadMoreFromServer then only marks the
     * adapter's end state instead of asking again, and release does not clear it.
     */
    private boolean noMoreVideos = false;

    /**
     * End action of the brighten animation: drops the hardware layer that hideOverlay put on
     * currentContainer, only when the change was animated.
     */
    private void restoreLayerType(boolean animate) {
        if (animate)
            currentContainer.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * Given to the adapter as its item-click listener; the Integer is a list position, and
     * playVideoAt removes that item and refocuses. Any failure is printed and, when VideoManager2
     * has a listener, reported through its onError.
     */
    private EventBus.EventListener<Integer> itemClickListener = new EventBus.EventListener<Integer>() {


        @Override
        public void onEvent(EventBus.COMMON_ACTION action, Integer integer) {
            try {
                playVideoAt(integer);
            } catch (Exception e1) {
                e1.printStackTrace();
                if (VideoManager2.getInstance().getListener() != null) {
                    VideoManager2.getInstance().getListener().onError(e1);
                }
            }
        }
    };

    /**
     * Moves the next page from the queue into the list. With an empty queue it asks the server,
     * unless a request is already running, and returns. Otherwise it takes up to
     * getListPageThreshold items from the queue head, frees old cached rows and hands the page to
     * preCacheVideos; the page reaches the adapter through postLoaded either when pre-caching
     * reports done or one second later. Example: 5 queued with a threshold of 3 moves 3, and
     * PageLoadTask then sees 2 left and fetches more.
     */
    private synchronized void loadMoreVideos() {
        final ArrayList<NabdVideo> page = new ArrayList<>();
        final int loadedSize = getVideoQueue().size();

        LogUtils.logInfo("More1", loadedSize + "   loaded");
        if (loadedSize <= 0) {
            LogUtils.logInfo("More1L", "run: No Buffer SCROLLING");
            if (!loading) loadMoreFromServer();
            return;
        }
        // Set before the page is built so scroll callbacks do not start a second load; it is
        // cleared later by PageLoadTask or by the server callback.
        loading = true;


        ListConfiguration listConfiguration = AppConfig.getInstance().getListConfiguration("nativeVideoList");

        final int page_threshold_size = listConfiguration.getListPageThreshold();
        // The anonymous Runnable is run inline through run(), not posted, so all of it executes
        // inside this synchronized call on the caller's thread.
        new Runnable() {
            @Override
            public void run() {

                // Each pass reads index 0 and then removes it, so items leave the queue in arrival
                // order; Math.min stops at the queue size when it is shorter than a page.
                for (int i = 0; i < Math.min(loadedSize, page_threshold_size); i++) {
                    NabdVideo item = (NabdVideo) getVideoQueue().get(0);
                    page.add(item);
                    try {
                        // Type 2 items that autoplay in the list and are not forced fullscreen get
                        // a YouTubePlayerHolder view built ahead of display, only when the holder
                        // has no reference or its reference yields null.
                        if (item.getVideoType() == 2) {
                            if (!item.isForceFullscreen() && item.isAutoPlay()) {
                                if (YouTubePlayerHolder.getInstance().getPlayerViewRef() == null || YouTubePlayerHolder.getInstance().getPlayerViewRef().get() == null)
                                    YouTubePlayerHolder.getInstance().getYoutubeView(getActivity(), item, null, new VideoEventTracker(listener));
                            }
                        }
                    } catch (Exception e1) {
                        // A failure here is only printed; the item was already added to the page
                        // and is still removed from the queue below.
                        e1.printStackTrace();
                    }
                    getVideoQueue().remove(0);
                }
                // Frees cache for rows more than threshold + 2 above the last append point,
                // stopping threshold + 2 short of the list end. Example: lastLoadedIndex 10,
                // threshold 3 and list size 14 start at i = 5 and stop below 9, clearing rows 5 to
                // 8; a negative start clears nothing.
                if (lastLoadedIndex >= 0) {
                    ArrayList<NabdVideo> toClear = new ArrayList<>();
                    for (int i = -2 + lastLoadedIndex - listConfiguration.getListPageThreshold(); i >= 0 && i < VideoList.getInstance().getVideos().size() - 2 - listConfiguration.getListPageThreshold(); i++) {
                        toClear.add((NabdVideo) VideoList.getInstance().getVideos().get(i));
                    }
                    VideoList.getInstance().clearCache(toClear);
                }
                // Recorded before the new page is appended, so it sits two below the adapter's
                // current item count.
                lastLoadedIndex = adapter.getItemCount() - 2;
                Runnable onLoaded = new Runnable() {
                    @Override
                    public void run() {
                        postLoaded(page, page_threshold_size);
                    }
                };
                // Smooth pre-caching is used from the second page on. The page callback is passed
                // only when both showPageAfterPreCaching and preCachingEnabled are set, and the
                // next line covers exactly the opposite case, so the page is appended once either
                // way.
                preCacheVideos(page, pageCount > 1, listConfiguration.isShowPageAfterPreCaching() && listConfiguration.isPreCachingEnabled() ? onLoaded : null);
                // Without the wait-for-pre-cache mode the page is appended after 1000 ms; onLoaded
                // then posts PageLoadTask, so the append lands on a later main-loop pass.
                if (!listConfiguration.isShowPageAfterPreCaching() || !listConfiguration.isPreCachingEnabled())
                    mainHandler.postDelayed(() -> runNow(onLoaded), 1000);

            }
        }.run();
    }

    /**
     * Asks VideoActions for the next server page, with preCacheCallback as the receiver. After an
     * empty answer it instead marks the adapter's hasAd end state and redraws the last row. With
     * no VideoActions configured, loading drops back to false and nothing is requested.
     */
    final synchronized void loadMoreFromServer() {
        LogUtils.logInfo("More1", "Load More From Server");
        if (adapter != null && noMoreVideos) {
            adapter.hasAd = true;
            // Posting moves the adapter change out of the scroll or layout callback that may have
            // led here, since RecyclerView rejects adapter updates during those.
            recyclerView.post(() -> refreshLastItem());
        } else {
            loading = true;
            if (getVideoList().size() > 3) {
                if (getLoadCallback() != null) {
                    loading = true;
                    getLoadCallback().loadVideos(preCacheCallback);
                } else {
                    loading = false;
                }
            } else {
                if (getLoadCallback() != null) {
                    loading = true;
                    getLoadCallback().loadVideos(preCacheCallback);
                } else {
                    loading = false;
                }
            }
        }
    }

    /**
     * Receives server pages. Once the activity is gone or finishing, a result only clears loading.
     * A non-empty page either builds the first adapter or joins the queue, an empty list marks the
     * end of data, and a null list only redraws the last row.
     */
    ResultCallback preCacheCallback = new ResultCallback<ArrayList<NabdVideo>>() {
        @Override
        public void onSuccess(final ArrayList<NabdVideo> videos) {
            LogUtils.logInfo("More", "Started PreCache");

            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isFinishing()) {
                loading = false;
                if (videos != null && videos.size() > 0) {
                    // Read before anything changes: true when the current list opens with an item
                    // whose id is dummyVideo, which the first page later uses to drop that row.
                    boolean loadEmpty = getVideoList() != null && getVideoList().size() > 0 ? getVideoList().get(0).getId().equals("dummyVideo") : false;


                    pageCount++;
                    // Clears any error state and redraws the last row before new data arrives.
                    if (adapter != null && adapter.getItemCount() > 0) {
                        adapter.hasLoadingError = false;
                        adapter.notifyItemChanged(getVideoList().size() - 1);
                    }
                    // With no adapter yet, this page becomes the whole list; otherwise it joins
                    // the queue and is paged in at once when focus sits on one of the last
                    // listPageThreshold + 1 rows.
                    if (adapter == null) {
                        adapter = new VideoListAdapter(getActivity(), videos, listener, itemClickListener, adapterListener);

                        recyclerView.setLayoutManager(layoutManager);
                        VideoList.getInstance().setVideos(videos);
                        recyclerView.setAdapter(adapter);
                    } else {
                        LogUtils.logInfo("ListFragment", focusedIndex + " > " + (VideoList.getInstance().getVideos().size()) + "   2   load more");

                        getVideoQueue().addAll(videos);
                        if (focusedIndex >= (VideoList.getInstance().getVideos().size() - listPageThreshold) - 1) {
                            loadMoreVideos();
                        }
                    }

                    // After the first page arrives for a list opened by dummyVideo, the visible
                    // row is refocused 1400 ms later. focusedIndex is reset first so updateFocus
                    // skips dimming and treats the found row as new; a type 8 item at index 0 is
                    // then removed.
                    if (pageCount == 1 && loadEmpty) {
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    focusedIndex = -1;
                                    int index = findMostVisibleIndex();
                                    updateFocus(index, false);
                                    invalidateItem(index);
                                    if (getVideoList() != null && getVideoList().size() > 0 && getVideoList().get(0).getVideoType() == 8) {
                                        getVideoList().remove(0);
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }, 1400);
                    }
                    // Uses >= so a cap lowered by setMaxPages below the current count also ends
                    // loading here.
                    if (pageCount >= maxPages) {
                        reachedEnd = true;
                    }

                } else {
                    // Only an empty list, not null, means the server has no more; the end state
                    // shows on the adapter only when nothing remains queued either.
                    if (videos != null && videos.size() == 0) {
                        noMoreVideos = true;
                        if (getVideoQueue() != null && getVideoQueue().size() == 0) {
                            adapter.hasAd = true;
                        }
                    }
                    adapter.notifyItemChanged(getVideoList().size() - 1);
                }
            } else {
                loading = false;
            }

        }

        // The error state is shown only when nothing is queued, since queued videos can still be
        // paged in without the server.
        @Override
        public void onFailure() {
            loading = false;
            if (getVideoQueue().size() == 0) {
                adapter.hasLoadingError = true;
            }
            adapter.notifyItemChanged(getVideoList().size() - 1);
        }
    };


    /**
     * Called when a type 3 item's ad loads. It announces LIST_ITEM_LOADED with the item's parent
     * key and id, and when canPlay allows and the item is the most visible row, focuses that row
     * and asks the item for focus; a RuntimeException from requestFocus is printed and dropped.
     */
    private void onVideoLoaded(NabdVideo cached) {
        EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.LIST_ITEM_LOADED, cached.getParentKey(), cached.getId(), cached.getId());
        boolean canPlay = listener.canPlay(cached);
        if (canPlay) {
            int index = findMostVisibleIndex();
            if (index == cached.getListIndex(VideoList.getInstance().getVideos())) {
                updateFocus(index, true);
                try {
                    cached.requestFocus();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The argument Bundle stays empty and the videos go to the VideoList singleton. The
     * constructor has already called releaseAll, so the list set here is the one the new fragment
     * starts with.
     */
    public static NativeVideoListFragment newInstance(ArrayList<NabdVideo> videos) {

        Bundle args = new Bundle();
        NativeVideoListFragment fragment = new NativeVideoListFragment();
        fragment.setArguments(args);
        VideoList.getInstance().setVideos(videos);
        return fragment;
    }


    /**
     * For each type 3 item with a non-empty ad list, gets or creates its ad mediator keyed by
     * parent key and id, and calls onVideoLoaded when the ad arrives; ad errors are ignored. Then,
     * when pre-caching is enabled and the list is non-empty, hands the list to VideoList with the
     * smooth flag, onPreCached and the event listener below; otherwise onPreCached runs at once so
     * a waiting page is still appended.
     */
    private synchronized void preCacheVideos(ArrayList<NabdVideo> videos, boolean smooth, Runnable onPreCached) {
        if (videos != null) {
            for (NabdVideo item : videos
            ) {
                if (item != null && item.getVideoType() == 3 && item.getAdArrayList() != null && item.getAdArrayList().size() > 0) {
                    AdsManager2.getInstance().getOrCreateMediator(item.getParentKey(), item.getId(), item.getAdArrayList(), new AdCallback<View>() {
                        @Override
                        public void onError(String status) {

                        }

                        @Override
                        public void onAdLoaded(@NonNull Ad ad, @NonNull View value) {
                            onVideoLoaded(item);
                        }

                        @NonNull
                        @Override
                        public Context getContext() {
                            // getActivity returns null once the fragment is detached, so the
                            // mediator can receive a null context.
                            return getActivity();
                        }
                    });
                }
            }
        }
        // Ads that fail, finish or are closed are all handed to onVideoSkipped, which removes
        // type 7 items from the list.
        if (AppConfig.getInstance().getListConfiguration("nativeVideoList").isPreCachingEnabled() && videos != null && videos.size() > 0) {
            VideoList.getInstance().preCacheVideos(getActivity(), videos, smooth, onPreCached, new VideoEventListener() {
                @Override
                public void onVideoShared(NabdVideo item) {
                    // Shared and shown items go through the same path as skipped ones.
                    onVideoSkipped(item);
                }

                @Override
                public void onVideoLiked(NabdVideo item) {

                }

                @Override
                public void onVideoClosed(NabdVideo item) {

                }

                @Override
                public void onVideoSkipped(NabdVideo item) {
                    // Only type 7 items react: one still in the list is removed by playVideoAt,
                    // which then refocuses the visible row.
                    if (item.getVideoType() == 7) {
                        try {
                            int itemPosition = item.getVideoListIndex(VideoList.getInstance().getVideos());
                            if (item.getVideoType() == 7 && itemPosition >= 0) {
                                playVideoAt(itemPosition);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }

                @Override
                public void onVideoShown(NabdVideo item) {
                    onVideoSkipped(item);

                }
            }, listener, 0);

        } else {
            if (onPreCached != null) onPreCached.run();
        }
    }

    /**
     * Removes the item at itemPosition from the adapter, makes the adapter's list the VideoList
     * and refocuses. When the removed row was the most visible one, focus and playing indexes are
     * cleared so the row that slides into its place counts as new. Example: removing visible row 4
     * later focuses the former row 5, now at 4. Out-of-range positions do nothing.
     */
    private void playVideoAt(final int itemPosition) {

        if (itemPosition < VideoList.getInstance().getVideos().size() && itemPosition >= 0) {
            adapter.removeVideo(itemPosition);
            VideoList.getInstance().setVideos(adapter.getVideos());
            try {
                final int prevIndex = findMostVisibleIndex();
                if (prevIndex == itemPosition) {
                    playingIndex = -1;
                    focusedIndex = -1;
                }
                // The refocus runs 100 ms later on delayHandler, using the index taken before that
                // delay.
                delayHandler.postDelayed(() -> focusItem(prevIndex), 100);
            } catch (Exception e1) {
                // Fallback when the lookup throws: the row above the removed one is focused, made
                // the active item and asked for focus, and both indexes point at it.
                int focusedIndex = itemPosition - 1;
                updateFocus(focusedIndex, true);
                VideoItem item = adapter.getVideos().get(focusedIndex);
                VideoManager2.getInstance().setActiveItem(item, item);
                item.requestFocus();
                this.focusedIndex = itemPosition - 1;
                this.playingIndex = itemPosition - 1;
            }
        }
    }

    /**
     * Posts an auto-scroll to the row after item, after the configured delay, when autoScroll is
     * on; it does nothing while a parallel player plays or when item is the last real row. &&
     * binds tighter than ||, so parallelPlaying is true if item plays in parallel while the
     * sequential player is set to play, or if a parallel item without an end-action layer has its
     * parallel player set to play.
     */
    private void scheduleAutoScroll(NabdVideo item) {
        boolean parallelPlaying = item.isPlayParallel() && VideoManager2.getInstance().getSequentialPlayer() != null && VideoManager2.getInstance().getSequentialPlayer().getPlayWhenReady() || VideoManager2.getInstance().getParallelItem() != null && (!VideoManager2.getInstance().getParallelItem().isShowEndActionLayer() && VideoManager2.getInstance().getParallelPlayer() != null && VideoManager2.getInstance().getParallelPlayer().getPlayWhenReady());


        // The last row does not count when the adapter's last entry has no URL. Example: size 10
        // with a URL-less last entry gives a limit of 9, so an item at index 8 does not scroll.
        if (parallelPlaying || item.getListIndex(getVideoList()) + 1 >= getVideoList().size() - (adapter.getItemCount() > 0 && adapter.getVideos().get(adapter.getItemCount() - 1).getUrl() == null ? 1 : 0))
            return;
        ListConfiguration configuration = AppConfig.getInstance().getListConfiguration("nativeVideoList");
        if (configuration.isAutoScroll()) {
            autoScrollTask = () -> {
                smoothScrollToNext(item);

            };
            delayHandler.postDelayed(autoScrollTask, AppConfig.getInstance().getListConfiguration("nativeVideoList").getAutoScrollDelay());
        }
    }

    /**
     * Launches fullscreen playback with the delegate's share intent when it returns one, else
     * FullscreenActivity, carrying the id, parent key and forced flag; it first syncs the item,
     * clears visible and cancels pending auto-scroll. requestedOrientation is added only when 0 or
     * more: the rotation path passes SCREEN_ORIENTATION_LANDSCAPE (0) or REVERSE_LANDSCAPE (8),
     * while forced fullscreen passes -1 and leaves it out.
     */
    private void startFullscreen(int requestedOrientation, final NabdVideo videoItem, boolean forced) {

        videoItem.sync();
        visible = false;
        delayHandler.removeCallbacks(autoScrollTask);

        Intent fullscreenIntent;
        Intent shareIntent = listener == null ? null : listener.getShareIntent(videoItem);
        if (listener == null || shareIntent == null) {
            fullscreenIntent = new Intent(getActivity(), FullscreenActivity.class);

        } else {
            fullscreenIntent = shareIntent;
        }
        fullscreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("videoIdKey", videoItem.getId()).
                putExtra("videoParentKey", videoItem.getParentKey()).putExtra("forcedFullscreen", forced);

        if (requestedOrientation >= 0) {
            fullscreenIntent.putExtra("screenOrientation", requestedOrientation);
        }

        safedk_Fragment_startActivity_8f6fc823412b34e0e98859b54c6fab97(this,fullscreenIntent);
    }

    /**
     * Moves visual focus from focusedIndex to index. The old row, when on screen and different,
     * has playback stopped unless parallel; isNabdVideo items also pause YouTubePlayerHolder if
     * type 2 and fade to 0.5 alpha with their overlay shown, except promoted, parallel or
     * forced-VAST items. The new row, when on screen and different, resumes a native ad video and
     * fades to full alpha with its overlay hidden. focusedIndex changes only when the new row's
     * view exists, so an off-screen index leaves it unchanged.
     */
    private void updateFocus(int index, boolean animate) {
        View previousView = layoutManager.findViewByPosition(focusedIndex);

        LogUtils.logInfo("Lifecycles", focusedIndex + "   " + previousView + "   " + index);
        LogUtils.logInfo("ReqFocus", "TOGGLE   " + index + "   " + focusedIndex + "    " + previousView + "  " + (previousView != null && previousView.findViewById(ViewIds.container) != null));
        ArrayList<NabdVideo> videos = VideoList.getInstance().getVideos();
        if (focusedIndex >= 0 && previousView != null && index != focusedIndex && videos.size() > focusedIndex) {

            LogUtils.logInfo("ScrollingT", index + "     " + focusedIndex);

            final NabdVideo preVideo = videos.get(focusedIndex);

            LogUtils.logInfo("Lifecycles", "release player  toggle");
            // Parallel items keep their state; other items have their playback stopped and are
            // dropped as the active item.
            if (!preVideo.isPlayParallel()) {

                try {
                    VideoManager2.getInstance().stopPlayback(preVideo);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                VideoManager2.getInstance().setActiveItem(preVideo, null);
            }
            if (preVideo.isNabdVideo() ) {
                if(preVideo.getVideoType()==2){
                    YouTubePlayerHolder.getInstance().pausePlayer();
                }
                if (previousView.findViewById(ViewIds.container) != null) {
                    final View overlay = previousView.findViewById(ViewIds.list_item_overlay);
                    previousContainer = previousView.findViewById(ViewIds.container);
                    LogUtils.logInfo("ReqFocus", "TOGGLE 2" + "   " + previousContainer + "   " + preVideo.isNabdVideo());
                    if (previousContainer != null && !preVideo.isPromoted() && !preVideo.isPlayParallel() && !preVideo.isForcedVastAd()) {
                        ViewCompat.animate(previousContainer).
                                alpha(0.5f).setDuration(200).withLayer()
                                .withStartAction(() -> showOverlay(animate, overlay))

                                .withEndAction(() -> resetOverlayLayer(animate)).start();
                    }

                }

            }

        }

        View focusedView = layoutManager.findViewByPosition(index);
        if(focusedView!=null && index!=focusedIndex && videos.size()>index) {
            NabdVideo item = videos.get(index);
            final AdMediator mediator = AdsManager2.getInstance().getMediator(item.getParentKey(),item.getId());

            // When the row's mediator currently shows a Google NativeAd with a video controller,
            // focusing the row resumes that ad's video.
            if(mediator!=null) {
                Object view = mediator.getCurrentView();
                if (view != null) {
                    if (view instanceof NativeAd) {
                        NativeAd ad = (NativeAd) view;
                        if(ad.getMediaContent() != null && ad.getMediaContent().getVideoController() != null) {
                            ad.getMediaContent().getVideoController().play();
                        }
                    }
                }
            }
            if (item.isNabdVideo() ) {
                // currentContainer is assigned inside this condition, so hideOverlay and
                // restoreLayerType act on this row's container.
                if (focusedView.findViewById(ViewIds.container) != null && (currentContainer = focusedView.findViewById(ViewIds.container)) != null) {
                    final View overlay = focusedView.findViewById(ViewIds.list_item_overlay);


                ViewCompat.animate(currentContainer).
                        alpha(1f).setDuration(200).withLayer()
                        .withStartAction(() -> hideOverlay(animate, overlay))
                        .withEndAction(() -> restoreLayerType(animate)).start();
                }
            }
            focusedIndex = index;


        }
    }

    /**
     * Opens the video screen for a tapped or ad item. Forced-fullscreen items go through
     * startFullscreen with no orientation and the forced flag set. Others get the same intent
     * without the forced and orientation extras; on SDK 21 to 29 a non-forced-VAST item opens with
     * a shared-element transition from videoView named VideoView, while on SDK 30 and up, or for
     * forced-VAST items, the activity starts without one.
     */
    private void openVideoActivity(final NabdVideo videoItem, VideoView videoView) {
        currentVideo = videoItem;
        if (videoItem.isForceFullscreen()) {

            startFullscreen(-1, videoItem, true);
        } else {
            videoItem.sync();
            visible = false;
            delayHandler.removeCallbacks(autoScrollTask);

            Intent fullscreenIntent;
            Intent shareIntent = listener == null ? null : listener.getShareIntent(videoItem);
            if (listener == null || shareIntent == null) {
                fullscreenIntent = new Intent(getActivity(), FullscreenActivity.class);
            } else {
                fullscreenIntent = shareIntent;
            }
            fullscreenIntent.putExtra("videoIdKey", videoItem.getId());
            fullscreenIntent.putExtra("videoParentKey", videoItem.getParentKey());
            fullscreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !videoItem.isForcedVastAd() && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

                // The name set here is read straight back through ViewCompat, so the extra carries
                // VideoView.
                videoView.setTransitionName("VideoView");
                fullscreenIntent.putExtra("EXTRA_ANIMAL_IMAGE_TRANSITION_NAME", ViewCompat.getTransitionName(videoView));
                ActivityOptionsCompat active = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        /* Activity:         */ getActivity(),
                        /* View:             */videoView,
                        /* Transition name:  */ "VideoView");
                safedk_Fragment_startActivity_6b01bc8defa6ad5015c7cfa371eb200c(this,fullscreenIntent, active.toBundle());
            } else {
                safedk_Fragment_startActivity_8f6fc823412b34e0e98859b54c6fab97(this,fullscreenIntent);
            }
        }
    }

    /**
     * True for a non-negative index into a non-empty list whose item passes isVideoVisible;
     * findMostVisibleIndex uses it to decide between keeping and dropping playback.
     */
    private boolean isVisibleVideoReady(int visibleIndex) {
        return visibleIndex >= 0 && !VideoList.getInstance().getVideos().isEmpty() && isVideoVisible(visibleIndex, (NabdVideo) VideoList.getInstance().getVideos().get(visibleIndex));
    }

    /**
     * Only type 2 items are gated: they need a laid-out row with a video view and a media
     * container that is 100 percent visible. Every other item, null included, counts as ready.
     */
    private boolean isVideoVisible(int visibleIndex, NabdVideo videoItem) {
        boolean ready = true;
        if (videoItem != null && videoItem.getVideoType() == 2) {
            View candidate = layoutManager.findViewByPosition(visibleIndex);
            if (candidate == null || candidate.findViewById(ViewIds.video_view) == null || ((PercentVisibleFrameLayout) candidate.findViewById(ViewIds.media_container)).getVisibilityHeightPercent() < 100) {
                ready = false;
            }
        }
        return ready;
    }

    /**
     * Resets the player and makes item the active one only when VideoManager2 has no active item
     * for it or one with another id, so repeat calls for the same item leave playback alone.
     */
    private void setCurrentVideo(NabdVideo videoItem) {
        if (videoItem != null && (VideoManager2.getInstance().getActiveItem(videoItem) == null || !videoItem.getId().equals(VideoManager2.getInstance().getActiveItem(videoItem).getId())
        )) {
            VideoManager2.getInstance().resetPlayer(videoItem);
            VideoManager2.getInstance().setActiveItem(videoItem, videoItem);
        }
    }


    /**
     * Creates the rotation listener once, and only when fullscreen-on-rotate is configured. Each
     * reading picks the parallel item if its player is set to play and no end-action layer shows,
     * else the sequential item, and handles types 0, 6 and 2. A landscape reading opens fullscreen
     * only while the list is idle and visible, rotation is allowed, auto-rotate is on and the side
     * differs from lastRotation; a portrait reading re-arms it. Example: 270 enters fullscreen,
     * then 180 sets lastRotation to -1 so the next landscape reading may enter again.
     */
    private void initOrientationListener() {
        if (AppConfig.getInstance().getListConfiguration("nativeVideoList").isFullscreenOnRotate() && orientationListener == null)
            orientationListener = new OrientationEventListener(getActivity(), SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {

                    VideoItem item = VideoManager2.getInstance().getParallelItem();
                    if (item == null || item.isShowEndActionLayer() || VideoManager2.getInstance().getParallelPlayer() == null || !VideoManager2.getInstance().getParallelPlayer().getPlayWhenReady()) {
                        item = VideoManager2.getInstance().getSequentialItem();
                    }


                    if (item != null && AppConfig.getInstance().getListConfiguration("nativeVideoList").isFullscreenOnRotate()) {

                        NabdVideo videoItem = (NabdVideo) item;
                        if (videoItem.getVideoType() == 0 || videoItem.getVideoType() == 6   || videoItem.getVideoType() == 2) {

                            // rotationTarget follows every reading while rotation is allowed, and
                            // stays frozen while it is not.
                            int newRotation = mapOrientation(orientation);
                            if (allowRotation)
                                rotationTarget = newRotation;
                            if (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && visible && isLandscapeAngle(orientation) && autoRotateEnabled && rotationTarget != lastRotation && allowRotation) {

                                if (!item.isInErrorState()) {
                                    visible = false;
                                    currentVideo = item;
                                    // Types 0 and 6 become the current player item, show
                                    // fullscreen and pass the rotation constant through
                                    // shouldSeekTo, which reaches startFullscreen as the requested
                                    // orientation unless the delegate handles it; type 2 uses
                                    // YouTubePlayerHolder's own fullscreen.
                                    if (videoItem.getVideoType() == 0 || videoItem.getVideoType() == 6  ) {
                                        try {


                                            videoItem = (NabdVideo) item;
                                            currentVideo = videoItem;

                                            setCurrentVideo(videoItem);
                                            item.showFullscreen();
                                            if (listener != null)
                                                listener.shouldSeekTo(videoItem, newRotation);
                                            lastRotation = newRotation;
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    } else if (videoItem.getVideoType() == 2) {
                                        YouTubePlayerHolder.getInstance().enterFullscreen();
                                        lastRotation = newRotation;
                                    }
                                }
                            } else if (isPortraitAngle(orientation)) {
                                // visible is set back here as well, since launching fullscreen
                                // cleared it.
                                visible = true;
                                allowRotation = true;
                                lastRotation = newRotation;
                            }

                        }
                    }
                }
            };
    }

    /**
     * Requests focus on the row at index only while visible, and only for non-parallel nabd videos
     * that are force-auto-play or arrive while VideoActions reports refreshing. Types 0 and 6 skip
     * setActiveItem. An out-of-range index is logged with a stack trace, not thrown.
     */
    private void invalidateItem(int index) {
        if (index >= 0 && index < getVideoList().size()) {
            LogUtils.logInfo("CurrentItemPosition", "Invalidate " + index);
            final VideoActions actions = AppConfig.getInstance().getVideoActions();
            final NabdVideo nativeItemView = getVideoList().get(index);
            // A null entry returns quietly, without the stack trace that an out-of-range index
            // gets.
            if (nativeItemView == null) return;

            // videoHeight is taken from the item even when no focus request follows.
            videoHeight = nativeItemView.getVideoHeight();
            if (visible && !nativeItemView.isPlayParallel() && ((actions != null && actions.isRefreshing()) || nativeItemView.isForceAutoPlay()) && nativeItemView.isNabdVideo()) {

                if (nativeItemView.getVideoType() != 0 && nativeItemView.getVideoType() != 6) {
                    VideoManager2.getInstance().setActiveItem(nativeItemView, nativeItemView);
                }
                nativeItemView.requestFocus();
            }
        } else {
            new Exception("invalidate list").printStackTrace();
        }
    }

    /**
     * Registered in onActivityCreated for BACK_FROM_LANDSCAPE and INVALIDATE_LIST. The first
     * blocks rotation-driven fullscreen until a portrait reading; the second refocuses the most
     * visible row, only while the list is visible.
     */
    @Override
    public void onEvent(EventBus.COMMON_ACTION action, Integer result) {
        if (action == EventBus.COMMON_ACTION.BACK_FROM_LANDSCAPE) {
            allowRotation = false;
        } else if (action == EventBus.COMMON_ACTION.INVALIDATE_LIST) {
            if (visible) {
                int index = findMostVisibleIndex();
                updateFocus(index, true);
                invalidateItem(index);
            }
        }
    }

    /**
     * Windows of two degrees either side of 90 and 270, the same ones mapOrientation uses, so any
     * angle accepted here maps to a real screen orientation.
     */
    private boolean isLandscapeAngle(int orientation) {
        return (orientation >= 88 && orientation <= 92) || (orientation >= 268 && orientation <= 272);
    }

    /**
     * Two degrees either side of 180 and 0. The lower band reaches -2, so the listener's
     * ORIENTATION_UNKNOWN value of -1, reported when the device lies flat, counts as portrait
     * here.
     */
    private boolean isPortraitAngle(int orientation) {
        return (orientation >= 178 && orientation <= 182) || (orientation >= -2 && orientation <= 2);
    }

    /**
     * Buffer of fetched videos not yet shown: preCacheCallback appends to it and loadMoreVideos
     * takes pages from its head. It is a raw CopyOnWriteArrayList from VideoList.getAllVideos, so
     * readers cast items to NabdVideo.
     */
    final CopyOnWriteArrayList getVideoQueue() {
        return VideoList.getInstance().getAllVideos();
    }

    // Picks the most visible auto-playing item and updates parallel playback on the way.
    final int findMostVisibleIndex() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int nextIndex = -1;
        // Default result: row 0 is returned before layoutReady when nothing qualifies; afterwards
        // the -1 left in nextIndex is returned instead.
        int selectedIndex = 0;

        int last = layoutManager.findLastVisibleItemPosition();
        float maxPercent = 0;

        NabdVideo item = null;
        boolean playingParallel = false;

        for (int index = first; index <= last; index++) {
            if (index < 0) {
                continue;
            }
            // A position past the list end ends the scan; when that is position 0 the list is
            // empty and focusedIndex comes back unchanged.
            if (index >= VideoList.getInstance().getVideos().size()) {
                if (index == 0) return focusedIndex;
                break;
            }
            item = (NabdVideo) VideoList.getInstance().getVideos().get(index);
            // Type 3 rows are skipped unless isVideoPlayingAt finds their ad loaded.
            if (item == null || (isAdVideo(item) && !isVideoPlayingAt(index))) {
                continue;
            }
            View child = layoutManager.findViewByPosition(index);
            if (child == null || !(child instanceof PercentVisibleFrameLayout)) {
                continue;
            }
            PercentVisibleFrameLayout frameLayout = (PercentVisibleFrameLayout) child;
            // Parallel rows are measured by their VideoView rather than the whole row, when the
            // row holds one.
            float visibility = frameLayout.getAccVisibilityHeightPercent();
            if (item.isPlayParallel() && frameLayout.findViewById(ViewIds.video_view) != null) {

                visibility = ((VideoView) frameLayout.findViewById(ViewIds.video_view)).getAccVisibilityHeightPercent();
            }
            // A parallel row at least half visible is asked to take focus, while dragging or idle,
            // when it is not the active playing item, or when it never pauses, the list is idle
            // and it has a seek position; never-pause rows also become the parallel item.
            if (item.isPlayParallel() && visibility >= 50) {
                VideoItem activeItem = VideoManager2.getInstance().getActiveItem(item);
                if ((activeItem == null || !activeItem.getId().equals(item.getId()) || VideoManager2.getInstance().getParallelPlayer() == null || !VideoManager2.getInstance().getParallelPlayer().getPlayWhenReady()) || (item.isNeverPauseOnScroll() && recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && item.getSeekPosition() > 0)) {
                    if (recyclerView != null && (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE))
                        item.requestFocus();
                }
                if (item.isNeverPauseOnScroll()) {
                    VideoManager2.getInstance().setParallelItem(item);
                }
                playingParallel = true;
            } else if (item.isPlayParallel() && VideoManager2.getInstance().getParallelPlayer() != null && VideoManager2.getInstance().getParallelPlayer().getPlayWhenReady()) {

                // A parallel row under half visible while the parallel player is set to play stops
                // that player and clears the parallel item.
                try {
                    VideoManager2.getInstance().stopParallel();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                VideoManager2.getInstance().setParallelItem(null);
            } else if (item.isPlayParallel() && item.isNeverPauseOnScroll()) {
                // A never-pause parallel row reaching here, with the parallel player not set to
                // play, restarts muted once the list is idle and becomes the parallel item if a
                // parallel player exists.
                VideoItem activeItem = VideoManager2.getInstance().getActiveItem(item);
                if ((activeItem == null || !activeItem.getId().equals(item.getId()) || VideoManager2.getInstance().getParallelPlayer() == null || !VideoManager2.getInstance().getParallelPlayer().getPlayWhenReady()) || (item.isNeverPauseOnScroll() && recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE))
                    if (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        item.setMuteOnStart(true).sync();
                        item.requestFocus();
                        if (item.isNeverPauseOnScroll() && VideoManager2.getInstance().getParallelPlayer() != null) {
                            VideoManager2.getInstance().setParallelItem(item);
                        }
                        playingParallel = true;
                    }
            }
            // Strict > keeps the upper row on ties: rows 3 and 4 both at 60 percent give row 3.
            if (visibility > maxPercent && visibility > 40.0f && item.isNabdVideo() && item.isAutoPlay() && isVideoVisible(index, item) && !item.isPlayParallel()) {

                maxPercent = visibility;
                nextIndex = index;
            }

        }
        // With no parallel row kept playing this pass, a parallel player still set to play is
        // stopped unless the parallel item is a VideoCreative or the last row examined never
        // pauses; item here is that last row, not necessarily a parallel one.
        if (!playingParallel && VideoManager2.getInstance().getParallelPlayer() != null && VideoManager2.getInstance().getParallelPlayer().getPlayWhenReady()) {
            try {
                if (item == null || (!(VideoManager2.getInstance().getParallelItem() instanceof VideoCreative) && !item.isNeverPauseOnScroll())) {
                    VideoManager2.getInstance().stopParallel();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (!(VideoManager2.getInstance().getParallelItem() instanceof VideoCreative)) {
                VideoManager2.getInstance().setParallelItem(null);
            }
        }
        int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();

        LogUtils.logInfo("CurrentItemPosition", "Pre " + loading + "  " + (pageCount) + "    " + maxPages + "  " + nextIndex + "   " + getVideoList().size());

        // The list's last row steps back one when a row is fully shown and loading is running, the
        // page cap is met or that row has no URL. Example: size 10 and nextIndex 9 while loading
        // give 8.
        if (lastVisible >= 0 && (loading || pageCount == maxPages || nextIndex < 0 || nextIndex >= getVideoList().size() || getVideoList().get(nextIndex).getUrl() == null) && nextIndex == getVideoList().size() - 1) {
            nextIndex--;
        }

        LogUtils.logInfo("CurrentItemPosition", loading + "  " + (pageCount) + "    " + maxPages + "  " + nextIndex + "   " + getVideoList().size());
        if (nextIndex >= 0 || layoutReady) {
            selectedIndex = nextIndex;
        }
        // A ready row becomes playingIndex and is returned; otherwise the sequential player is
        // stopped and the active item dropped, but the same index is still returned.
        if (isVisibleVideoReady(selectedIndex)) {
            playingIndex = selectedIndex;
            return selectedIndex;
        }
        VideoManager2.getInstance().stopSequential();
        playingIndex = -1;
        focusedIndex = -1;
        VideoManager2.getInstance().setActiveItem(VideoManager2.getInstance().getSequentialItem(), null);
        return selectedIndex;
    }

    /**
     * Type 3 is what this class treats as an ad row; null is not one.
     */
    private boolean isAdVideo(NabdVideo item) {
        if (item == null) return false;
        return item.getVideoType() == 3;
    }

    /**
     * Maps an angle within two degrees of 90 to REVERSE_LANDSCAPE and of 270 to LANDSCAPE; every
     * other angle, portrait included, gives -1.
     */
    private int mapOrientation(int orientation) {
        int newRotation = -1;
        // Calculate target screen orientation
        if (orientation >= 88 && orientation <= 92) {
            newRotation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (orientation >= 268 && orientation <= 272) {
            newRotation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return newRotation;
    }

    /**
     * May return null; each caller in this class checks before loading.
     */
    private VideoActions getLoadCallback() {
        return AppConfig.getInstance().getVideoActions();
    }

    /**
     * Each construction releases everything VideoList holds, so newInstance sets the list only
     * after creating the fragment.
     */
    public NativeVideoListFragment() {
        VideoList.getInstance().releaseAll();
    }

    /**
     * Given to the adapter; on any event it clears the error state, redraws the last row, pages in
     * queued videos and scrolls 10 px so onScrolled reruns its focus and load checks.
     */
    private EventBus.EventListener adapterListener = new EventBus.EventListener() {
        @Override
        public void onEvent(EventBus.COMMON_ACTION action, Object id) {
            adapter.hasLoadingError = false;
            adapter.notifyItemChanged(adapter.getVideos().size() - 1);
            loadMoreVideos();
            recyclerView.scrollBy(0, 10);
        }
    };
    /**
     * Built by setListener and null until then; onVideoLoaded calls canPlay on it directly, so it
     * must be set before any ad loads.
     */
    private ChainedEventListener<NabdVideo> listener;

    /**
     * Posts a PageLoadTask to mainHandler, so the adapter append runs on the main looper after the
     * current task.
     */
    private void postLoaded(final ArrayList<NabdVideo> page, final int page_threshold_size) {
        mainHandler.post(new PageLoadTask(this, page, page_threshold_size));
    }


    /**
     * Runs the Runnable on the calling thread, used inside an already posted lambda.
     */
    private static void runNow(Runnable runnable) {
        runnable.run();
    }

    private void refreshLastItem() {
        adapter.notifyItemChanged(getVideoList().size() - 1);
    }

    /**
     * Applies focus and requests playback, then sets both indexes to index even if updateFocus
     * found no view for it.
     */
    private void focusItem(int index) {
        updateFocus(index, true);
        invalidateItem(index);
        focusedIndex = index;
        playingIndex = index;
    }

    /**
     * Auto-scroll target search, only while visible: starting after item, it skips OS ads whose
     * loader is missing or unloaded and type 3 rows whose ad is not loaded. If every later row is
     * skipped, the last row is the target; if item is already last, it scrolls to item itself.
     * Example: item at 4, row 5 an unloaded OS ad and row 6 a plain video give 6.
     */
    private void smoothScrollToNext(NabdVideo nativeItemView) {
        if (!visible) return;
        scrollSpeed = 0.1f;
        videoHeight = nativeItemView.getVideoHeight();

        // An item missing from the list gives -1 + 1, so the search starts at row 0.
        int nextIndex = nativeItemView.getListIndex(getVideoList()) + 1;
        findTarget:
        {
            if (nextIndex < getVideoList().size()) {
                NabdVideo view = getVideoList().get(nextIndex);

                do {
                    if ((!view.isOsAd() || (VideoManager2.getInstance().getAdLoader(view) != null && VideoManager2.getInstance().getAdLoader(view).isLoaded())) && ((!isAdVideo(view)) || isVideoPlayingAt(nextIndex))) {
                        // Leaves the labeled block with nextIndex on the first usable row,
                        // skipping the decrement below.
                        break findTarget;
                    }
                    nextIndex++;
                    if (nextIndex < getVideoList().size()) {
                        view = getVideoList().get(nextIndex);
                    }
                } while (nextIndex < getVideoList().size());
                nextIndex--;
            } else if (nextIndex - 1 >= 0) {
                nextIndex--;
            }
        }

        // Goes through the layout manager's override, which uses CenterSmoothScroller with the
        // current scrollSpeed.
        recyclerView.smoothScrollToPosition(nextIndex);
    }

    /**
     * Start action of the dim animation: puts previousContainer on a hardware layer when animated,
     * and shows the overlay as clickable so taps on the dimmed row land on it.
     */
    private void showOverlay(boolean animate, View overlay) {
        if (animate) previousContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if(overlay!=null){
            overlay.setClickable(true);
            overlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * End action of the dim animation; drops the hardware layer that showOverlay added.
     */
    private void resetOverlayLayer(boolean animate) {
        if (animate) previousContainer.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * Start action of the brighten animation: hardware layer on currentContainer when animated,
     * and the overlay hidden and no longer clickable.
     */
    private void hideOverlay(boolean animate, View overlay) {

        if (animate) currentContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (overlay != null){
            overlay.setClickable(false);
            overlay.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the system auto-rotate setting, 1 meaning on, only when firstRun is true; other calls
     * change nothing, and onResume rereads it anyway.
     */
    public void updateRotationSetting(boolean firstRun) {
        if(firstRun)autoRotateEnabled = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;

    }

    /**
     * Page cap read as server pages arrive and in the last-row check of findMostVisibleIndex; a
     * change takes effect with the next page.
     */
    public void setMaxPages(int max) {
        maxPages = max;
    }

    /**
     * Wraps delegate in a ChainedEventListener that adds the list's own behaviour and forwards to
     * delegate when it is non-null. Calling it again replaces the wrapper, but an adapter built
     * earlier holds only the listener it was passed.
     */
    public void setListener(final ChainedEventListener<NabdVideo> delegate) {
        listener = new ChainedEventListener<NabdVideo>() {
            // Uses the faster 0.05 speed, against 0.1 for auto-scroll.
            private void scrollToVideo(NabdVideo nativeItemView) {
                scrollSpeed = 0.05f;
                videoHeight = nativeItemView.getVideoHeight();
                recyclerView.smoothScrollToPosition(nativeItemView.getListIndex(getVideoList()));
            }

            // False for items not in the list. A first or last completely visible row may play
            // while dragging or idle, but not while settling; any other row is left to the base
            // class.
            @Override
            public boolean canPlay(NabdVideo item) {
                boolean playable = false;
                int index = item.getListIndex(VideoList.getInstance().getVideos());
                if (index < 0 || index >= VideoList.getInstance().getVideos().size()) {
                    return false;
                }
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == index || layoutManager.findLastCompletelyVisibleItemPosition() == index) {

                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        playable = true;
                    }
                } else {
                    playable = super.canPlay(item);
                }
                return playable;
            }

            // Returns null without a delegate, which makes the fullscreen launchers fall back to
            // FullscreenActivity.
            @Override
            public Intent getShareIntent(NabdVideo item) {
                if (delegate != null)
                    return delegate.getShareIntent(item);
                return null;
            }

            @Override
            public Intent getActionIntent(NabdVideo item) {
                if (delegate != null)
                    return delegate.getActionIntent(item);
                return null;
            }

            @Override
            public Intent getLinkIntent(NabdVideo item) {
                if (delegate != null)
                    return delegate.getLinkIntent(item);
                return null;
            }

            // Marks the list visible and forgets the fullscreen item before the base class
            // decides.
            @Override
            public boolean shouldHandleView(NabdVideo item, VideoView videoView) {
                currentVideo = null;
                visible = true;
                return super.shouldHandleView(item, videoView);
            }

            // Like most callbacks below that add no logic, this only forwards, and does nothing
            // without a delegate.
            @Override
            public void onVideoEvent(VIDEO_EVENT eventType, NabdVideo item) {
                if (delegate != null)
                    delegate.onVideoEvent(eventType, item);
            }

            @Override
            public void onMediaLoaded(NabdVideo item) {
                super.onMediaLoaded(item);

                if (delegate != null)
                    delegate.onMediaLoaded(item);
            }

            // A skip is handled like entering fullscreen, so a forced-VAST item is marked finished
            // and removed from the list before the delegate hears of the skip.
            @Override
            public void onSkipped(NabdVideo item) {
                super.onSkipped(item);


                onEnterFullscreen(item, null);

                if (delegate != null)
                    delegate.onSkipped(item);
            }

            // Registers a VIDEO_ENDED listener under main and the item id that sends this
            // forced-VAST item to onEnterFullscreen when it ends without an end-action layer. It
            // then announces ENTER_FULLSCREEN to the delegate and VideoManager2's listener, shows
            // fullscreen and lets shouldExitFullscreen open the video screen, all before
            // delegate.onTapped.
            @Override
            public void onTapped(NabdVideo item, VideoView view) {
                super.onTapped(item, view);

                EventBus.getInstance().addListener(EventBus.COMMON_ACTION.VIDEO_ENDED, "main", item.getId(), new EventBus.EventListener<VideoItem>() {
                    @Override
                    public void onEvent(EventBus.COMMON_ACTION action, VideoItem videoItem) {
                        if (videoItem.getId().equals(item.getId())) {
                            if (item.isForcedVastAd() && !item.isShowEndActionLayer()) {
                                onEnterFullscreen(item, view);
                            }
                        }
                    }
                });
                if (delegate != null)
                    delegate.onVideoEvent(VIDEO_EVENT.ENTER_FULLSCREEN, item);
                if (VideoManager2.getInstance().getListener() != null) {
                    VideoManager2.getInstance().getListener().dispatchEvent(VIDEO_EVENT.ENTER_FULLSCREEN, item, null);
                }
                currentVideo = item;
                item.showFullscreen();
                shouldExitFullscreen(item, view);
                if (delegate != null)
                    delegate.onTapped(item, view);
            }

            @Override
            public void onBufferStart(NabdVideo item) {
                super.onBufferStart(item);
                if (delegate != null)
                    delegate.onBufferStart(item);
            }

            @Override
            public void onBufferStop(NabdVideo item) {
                super.onBufferStop(item);
                if (delegate != null)
                    delegate.onBufferStop(item);
            }

            @Override
            public void onAdAction(NabdVideo item, String action) {

                if (delegate != null)
                    delegate.onAdAction(item, action);
            }

            @Override
            public void onProgress(NabdVideo item, int loadProgress) {

                if (delegate != null)
                    delegate.onProgress(item, loadProgress);
            }

            // Returns false on every path, whatever the delegate says. It scrolls to item unless
            // item is the active one, or nothing is active and item is not an isNabdVideo item,
            // has no URL or sits at playingIndex; a promoted item that stays put queries
            // VideoActions isSubscribed. Example: with another item active, the list scrolls to
            // this one.
            @Override
            public boolean shouldDismiss(NabdVideo item) {

                if (delegate != null) {
                    delegate.shouldDismiss(item);
                }
                VideoItem activeItem = VideoManager2.getInstance().getActiveItem(item);
                if ((activeItem == null || activeItem.getId().equals(item.getId())) && (activeItem != null || !item.isNabdVideo() || item.getUrl() == null || NativeVideoListFragment.this.playingIndex == item.getListIndex(getVideoList()))) {

                    if (item.isPromoted() && AppConfig.getInstance().getVideoActions() != null) {
                        AppConfig.getInstance().getVideoActions().isSubscribed(item);
                    }
                    return false;
                }

                scrollToVideo(item);
                return false;
            }

            // For a forced-VAST item still in the list, marks the ad finished, releases the view's
            // player when a view is given and removes the item through playVideoAt. Failures are
            // printed, and the delegate is called in every case.
            @Override
            public void onEnterFullscreen(final NabdVideo item, VideoView view) {
                super.onEnterFullscreen(item, view);
                try {
                    int itemPosition = item.getVideoListIndex(VideoList.getInstance().getVideos());
                    if (item.isForcedVastAd() && itemPosition >= 0) {
                        VideoManager2.getInstance().markAdFinished(item);
                        if (view != null) {
                            view.releasePlayer();
                        }
                        playVideoAt(itemPosition);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (delegate != null) {
                    delegate.onEnterFullscreen(item, view);
                }

            }

            // Restores visible and clears the fullscreen item after the delegate has been told.
            @Override
            public void onExitFullscreen(NabdVideo item) {
                if (delegate != null)
                    delegate.onExitFullscreen(item);
                currentVideo = null;
                visible = true;
            }

            // Swaps in the list's own instance of the item, then opens the video screen unless the
            // delegate returns true; returns true in every case.
            @Override
            public boolean shouldExitFullscreen(NabdVideo item, VideoView view) {
                item = getVideoList().get(item.getListIndex(getVideoList()));

                currentVideo = item;
                if (delegate == null || !delegate.shouldExitFullscreen(item, view))
                    openVideoActivity(item, view);
                return true;
            }

            // currentPosition reaches startFullscreen as its requested orientation; from the
            // rotation listener it is a SCREEN_ORIENTATION constant. Unless the delegate returns
            // true, ENTER_FULLSCREEN is announced before the launch.
            @Override
            public boolean shouldSeekTo(NabdVideo item, int currentPosition) {

                if (delegate == null || !delegate.shouldSeekTo(item, currentPosition)) {
                    if (delegate != null)
                        delegate.onVideoEvent(VIDEO_EVENT.ENTER_FULLSCREEN, item);
                    if (VideoManager2.getInstance().getListener() != null) {
                        VideoManager2.getInstance().getListener().dispatchEvent(VIDEO_EVENT.ENTER_FULLSCREEN, item, null);
                    }
                    startFullscreen(currentPosition, item, false);
                }

                return true;
            }

            // Same pattern as shouldExitFullscreen: the list's instance opens the video screen
            // unless the delegate handles it.
            @Override
            public boolean shouldPlayAd(NabdVideo item, VideoView view) {
                item = getVideoList().get(item.getListIndex(getVideoList()));
                currentVideo = item;
                if (delegate == null || !delegate.shouldPlayAd(item, view))
                    openVideoActivity(item, view);
                return true;
            }

            @Override
            public void onClickPause(NabdVideo item) {

                if (delegate != null)
                    delegate.onClickPause(item);
            }

            @Override
            public void onClickPlay(NabdVideo item) {
                if (delegate != null)
                    delegate.onClickPlay(item);
            }

            @Override
            public void onPositionChanged(NabdVideo item, long currentPosition) {
                if (delegate != null)
                    delegate.onPositionChanged(item, currentPosition);
            }

            @Override
            public void onFirstQuartile(NabdVideo item) {
                if (delegate != null)
                    delegate.onFirstQuartile(item);
            }

            @Override
            public void onMidpoint(NabdVideo item) {

                if (delegate != null)
                    delegate.onMidpoint(item);
            }

            @Override
            public void onThirdQuartile(NabdVideo item) {
                if (delegate != null)
                    delegate.onThirdQuartile(item);
            }

            // A replay cancels any pending auto-scroll, as onStart and onPlay below also do, so a
            // restarted video is not scrolled away.
            @Override
            public void onReplay(NabdVideo item) {

                delayHandler.removeCallbacks(autoScrollTask);
                if (delegate != null)
                    delegate.onReplay(item);
            }

            @Override
            public void onAdStarted(NabdVideo item) {
                super.onAdStarted(item);

                if (delegate != null) delegate.onAdStarted(item);
            }

            @Override
            public void onStart(NabdVideo item) {

                delayHandler.removeCallbacks(autoScrollTask);
                if (delegate != null)
                    delegate.onStart(item);
            }

            @Override
            public void onTap(NabdVideo item, View view) {
                if (delegate != null)
                    delegate.onTap(item, view);
            }

            // Runs after the delegate. While visible, a forced-VAST item without an end-action
            // layer is removed through onEnterFullscreen, and any other item schedules
            // auto-scroll.
            @Override
            public void onEnd(NabdVideo item) {

                if (delegate != null)
                    delegate.onEnd(item);
                if (visible) {
                    if (item.isForcedVastAd()) {
                        if (!item.isShowEndActionLayer()) onEnterFullscreen(item, null);

                    } else {
                        scheduleAutoScroll(item);
                    }
                }


            }

            @Override
            public void onPlaybackError(NabdVideo item, String s, ExoPlaybackException e) {
                if (delegate != null)
                    delegate.onPlaybackError(item, s, e);
            }

            @Override
            public void onPlayStateChanged(NabdVideo item, boolean isPlaying) {

                if (delegate != null)
                    delegate.onPlayStateChanged(item, isPlaying);
            }

            @Override
            public void onPause(NabdVideo item) {

                if (delegate != null)
                    delegate.onPause(item);
            }

            @Override
            public void onPlay(NabdVideo item) {

                delayHandler.removeCallbacks(autoScrollTask);
                if (delegate != null)
                    delegate.onPlay(item);
            }

            // Returns false when there is no delegate.
            @Override
            public boolean onOptionsRequested(NabdVideo item, ArrayList<String> options, int selectedIndex, EventBus.EventListener<Integer> clickListener) {

                if (delegate != null) {
                    return delegate.onOptionsRequested(item, options, selectedIndex, clickListener);
                } else
                    return false;
            }
        };
    }


    /**
     * Clean all resources when necessary
     */
    public void release() {
        // Returns the fragment to its unloaded state: the paging counters, focus indexes and
        // lastRotation go back to their initial values, while noMoreVideos, layoutReady and
        // visible keep theirs. Each item ends its session, shared players and mediators for
        // nativeVideoList are reset, the adapter and RecyclerView are emptied, and the EventBus
        // listeners registered under nativeVideoList are removed.
        LogUtils.logInfo("More", "released 1 ...");
        if (orientationListener != null) orientationListener.disable();
        loading = false;
        reachedEnd = false;
        pageCount = 0;
        focusedIndex = -1;
        lastLoadedIndex = -2;
        playingIndex = -1;
        lastRotation = -1;
        if (getVideoList() != null) {
            int index = 0;
            for (NabdVideo item :
                    getVideoList()
            ) {

                if (item != null) {
                    LogUtils.logInfo("ListFragment", "destroyComponents: finish session  " + index);
                    // The first item is reported as SKIPPED through VideoManager2's listener when
                    // one exists; every other item, or the first without that listener, finishes
                    // its OM session when its tracking flag is 1.
                    if (index == 0 && VideoManager2.getInstance().getListener() != null) {
                        VideoManager2.getInstance().getListener().dispatchEvent(VIDEO_EVENT.SKIPPED, item, null);
                    } else if (item.getOmTrackingData().getEnableOMTracking().equals("1"))
                        OmAdSessionManager.getInstance().finishSession(item.getOmTrackingData());
                }
                index++;
            }
        }

        EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.RELEASE, "nativeVideoList", null, null);
        VideoManager2.getInstance().setSessionFlag("nativeVideoList", false);
        YouTubePlayerHolder.getInstance().reset();
        AdsManager2.getInstance().destroyMediators("nativeVideoList");
        if (adapter != null)
            adapter.clear();
        if (recyclerView != null) {
            if (recyclerView.getRecycledViewPool() != null)
                recyclerView.getRecycledViewPool().clear();
            recyclerView.clearOnScrollListeners();
            recyclerView.removeAllViewsInLayout();
        }
        EventBus.getInstance().removeListener(EventBus.COMMON_ACTION.RELEASE, "nativeVideoList", null);
        EventBus.getInstance().removeListener(EventBus.COMMON_ACTION.SCROLL_STATUS, "nativeVideoList", null);
        EventBus.getInstance().removeListener(EventBus.COMMON_ACTION.VOLUME_ENABLED, "nativeVideoList", null);
        EventBus.getInstance().removeListener(EventBus.COMMON_ACTION.SHOW_FULLSCREEN, "nativeVideoList", null);
        EventBus.getInstance().removeListener(EventBus.COMMON_ACTION.BACK_FROM_LANDSCAPE, "nativeVideoList", null);
        EventBus.getInstance().removeListener(EventBus.COMMON_ACTION.INVALIDATE_LIST, "nativeVideoList", null);
        EventBus.getInstance().removeListener(EventBus.COMMON_ACTION.SCROLL_TO_NEXT_VIDEO, "nativeVideoList", null);
        EventBus.getInstance().removeListener(EventBus.COMMON_ACTION.VIDEO_CHANGES, "nativeVideoList", null);
        LogUtils.logInfo("More", "released ...");
        Runtime.getRuntime().gc();
    }


    public ArrayList<NabdVideo> getVideoList() {
        return VideoList.getInstance().getVideos();
    }

    /**
     * Callers that must not fail wrap it in try blocks, as the idle-scroll and first-layout paths
     * do.
     */
    public void invalidateCurrent() throws RuntimeException {
        invalidateItem(findMostVisibleIndex());

    }

    /**
     * True only for a type 3 row whose view is laid out and whose ad mediator reports loaded; any
     * other row, or an out-of-range index, gives false.
     */
    boolean isVideoPlayingAt(int index) {
        boolean playing = false;
        if (index >= 0 && index < VideoList.getInstance().getVideos().size()) {

            View child = layoutManager.findViewByPosition(index);
            NabdVideo item = (NabdVideo) VideoList.getInstance().getVideos().get(index);

            if (item == null) return false;
            if (isAdVideo(item) && child != null && item.getVideoType() == 3) {
                AdMediator mediator = AdsManager2.getInstance().getMediator(item.getParentKey(), item.getId());
                playing = mediator != null && mediator.isLoaded();
            }
        }
        return playing;
    }


    /**
     * Stores the usable screen height, display height minus status bar, and the width in
     * MediaUtils, then registers the EventBus listeners that release removes. The status bar
     * height comes from the system dimen, or falls back to 24 dp from Android M on and 25 dp
     * before; at density 3 that is ceil(72) = 72 px.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Resources resources = this.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight;
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = (int) Math.ceil((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24 : 25) * resources.getDisplayMetrics().density);
        }
        MediaUtils.pendingCount = metrics.heightPixels - statusBarHeight;
        MediaUtils.pendingTotal = metrics.widthPixels;
        // Auto-scroll requests run now when visible; otherwise they get one retry after the
        // configured delay, which still requires visible.
        EventBus.getInstance().addListener(EventBus.COMMON_ACTION.SCROLL_TO_NEXT_VIDEO, "nativeVideoList", NativeVideoListFragment.class.getName(), new EventBus.EventListener<NabdVideo>() {
            @Override
            public void onEvent(EventBus.COMMON_ACTION action, NabdVideo nativeItemView) {
                if (visible) {
                    scheduleAutoScroll(nativeItemView);
                } else {
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (visible) {
                                scheduleAutoScroll(nativeItemView);
                            }
                        }
                    }, AppConfig.getInstance().getListConfiguration("nativeVideoList").getAutoScrollDelay());
                }
            }
        });
        EventBus.getInstance().addListener(EventBus.COMMON_ACTION.BACK_FROM_LANDSCAPE, "nativeVideoList", "nativeVideoList", this);
        EventBus.getInstance().addListener(EventBus.COMMON_ACTION.INVALIDATE_LIST, "nativeVideoList", NativeVideoListFragment.class.getName(), this);
        // Replaces the list entry with the updated item after tagging it with this list's parent
        // key and syncing it; an item not in the list is dropped.
        EventBus.getInstance().addListener(EventBus.COMMON_ACTION.VIDEO_CHANGES, "nativeVideoList", NativeVideoListFragment.class.getName(), new EventBus.EventListener<NabdVideo>() {
            @Override
            public void onEvent(EventBus.COMMON_ACTION action, NabdVideo nativeItemView) {
                nativeItemView.setParentKey("nativeVideoList");
                nativeItemView.sync();
                int index = nativeItemView.getVideoListIndex(getVideoList());
                if (index >= 0) getVideoList().set(index, nativeItemView);
            }
        });
    }

    /**
     * Called to do initial creation of a fragment.  This is called after
     * {@link #onAttach(Activity)} and before
     * {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     *
     * <p>Note that this can be called while the fragment's activity is
     * still in the process of being created.  As such, you can not rely
     * on things like the activity's content view hierarchy being initialized
     * at this point.  If you want to do work once the activity itself is
     * created, see {@link #onActivityCreated(Bundle)}.
     *
     * <p>Any restored child fragments will be created before the base
     * <code>Fragment.onCreate</code> method returns.</p>
     *
     * @param savedInstanceState If the fragment is being re-created from
     *                           a previous saved state, this is the state.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called to have the fragment instantiate its user interface
     * view.  This is optional, and non-graphical fragments can return null
     * (which is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     *
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.videos_list_fragment, container, false);

        return view;
    }

    /**
     * Called when the fragment is no longer in use.  This is called
     * after {@link #onStop()} and before {@link #onDetach()}.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
     * <em>regardless</em> of whether {@link #onCreateView} returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.logInfo("ListFragment", "destroyed");
    }


    /**
     * Called when the Fragment is no longer resumed.  This is generally
     * tied to {@link Activity#onPause() Activity.pause} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Stops the fullscreen or tapped item only when some row is focused. VideoList's stopped
        // flag gets false here and in onStop, and true in onStart and onResume.
        if (focusedIndex >= 0) {
            VideoManager2.getInstance().stop(currentVideo);
        }
        visible = false;
        VideoList.getInstance().setStopped(false);
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     * This is generally
     * tied to {@link Activity#onResume() Activity.resume} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The auto-rotate setting is reread since it can change while the fragment is paused; both
        // current items are then resynced to listen for focus.
        VideoList.getInstance().setStopped(true);
        autoRotateEnabled = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        visible = true;
        currentVideo = null;
        if (VideoManager2.getInstance().getSequentialItem() != null) {
            VideoManager2.getInstance().getSequentialItem().listenToFocus().sync();
        }
        if (VideoManager2.getInstance().getParallelItem() != null) {
            VideoManager2.getInstance().getParallelItem().listenToFocus().sync();
        }
        if (layoutReady && getLoadCallback() != null) {
            getLoadCallback().isRefreshing();
        }
    }


    /**
     * Called when the Fragment is visible to the user.  This is generally
     * tied to {@link Activity#onStart() Activity.start} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onStart() {
        super.onStart();
        currentVideo = null;
        visible = true;
        VideoList.getInstance().setStopped(true);
        if (VideoManager2.getInstance().getSequentialItem() != null) {
            VideoManager2.getInstance().getSequentialItem().listenToFocus().sync();
        }
        if (VideoManager2.getInstance().getParallelItem() != null) {
            VideoManager2.getInstance().getParallelItem().listenToFocus().sync();
        }

        // Before the first layout, onLayoutChildren does this refocus and rotation work itself.
        if (layoutReady) {
            initOrientationListener();
            if (orientationListener != null) {
                orientationListener.enable();
            }
            if (adapter != null) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (adapter == null || adapter.getVideos() == null || i >= adapter.getVideos().size())
                        break;
                    NabdVideo item = adapter.getVideos().get(i);
                    if ((item != null && item.getVideoType() == 3) || item.getVideoType() == 6) {
                        adapter.notifyItemChanged(i);
                    }

                }
            }
            invalidateCurrent();
        }

    }

    /**
     * Called when the Fragment is no longer started.  This is generally
     * tied to {@link Activity#onStop() Activity.stop} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (focusedIndex >= 0) {
            VideoManager2.getInstance().stop(currentVideo);
        }
        visible = false;
        VideoList.getInstance().setStopped(false);
        // Rotation stays off until onStart re-enables it, which happens only after layout.
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }


    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wires the list in order: RecyclerView settings, pre-caching of a copy of the initial
        // list, the custom layout manager, the scroll listener, then the adapter with its loader
        // entry. A list with two or fewer adapter items asks for a page at once, and a non-empty
        // one starts at the top.
        VideoManager2.getInstance().setSessionFlag("nativeVideoList", false);


        visible = true;
        recyclerView = view.findViewById(ViewIds.videos_list);
        // No item animator, so notifyItemChanged redraws rows without the default change
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 30 off-screen rows attached to the cache before they are recycled.
        recyclerView.setItemViewCacheSize(30);
        preCacheVideos(new ArrayList<>(getVideoList()), true, null);
        layoutManager = new LinearLayoutManager(getActivity());
        // Subclass with two jobs: the first layout pass that shows a row focuses the list, and
        // smooth scrolls go through CenterSmoothScroller.
        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);

                // The first focus runs once. Before any row is visible the pass returns, and an
                // exception also leaves layoutReady false, so the next layout retries in both
                // cases. Success focuses the most visible row, makes the first visible item
                // current, requests playback and enables rotation when the sensor can detect it.
                if (!layoutReady) {
                    final int index = findFirstVisibleItemPosition();
                    if (index < 0) {

                        return;
                    }
                    try {
                        updateFocus(findMostVisibleIndex(), true);
                        NabdVideo item = getVideoList().get(index);


                        setCurrentVideo(item);

                        LogUtils.logInfo("ReqFocus", "LAYCH");
                        invalidateCurrent();
                        initOrientationListener();
                        if (orientationListener != null) {
                            if (orientationListener.canDetectOrientation()) orientationListener.enable();
                        }
                        layoutReady = true;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }

            }

            @Override
            public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {
                LinearSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }

            // Aligns the point 40 percent down the target row with the point 40 percent down the
            // list. Example: list 0 to 1000 gives 400 and row 600 to 1000 gives 760, so dt is -360
            // and the row moves up 360 px; a dt of 0 means the row is already placed, and playback
            // is requested at once.
            class CenterSmoothScroller extends LinearSmoothScroller {

                CenterSmoothScroller(Context context) {
                    super(context);
                }

                @Override
                public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                    int dt = (boxStart + (boxEnd - boxStart) * 4 / 10) - (viewStart + (viewEnd - viewStart) * 4 / 10);
                    if (dt == 0) {
                        invalidateCurrent();
                    }
                    return dt;
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Milliseconds per pixel, scaled by density; scrollSpeed decides the pace.
                    return scrollSpeed * displayMetrics.density;
                }
            }
        };
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            // Last index this listener focused, so focus is reapplied only when the chosen row
            // changes, not on every scrolled pixel.
            int lastFocused = -1;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the visible row is asked to play.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    try {
                        invalidateCurrent();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any scroll movement cancels a pending auto-scroll.
                if (autoScrollTask != null) {
                    delayHandler.removeCallbacks(autoScrollTask);
                    autoScrollTask = null;
                }
                try {


                    int lastFocused = this.lastFocused;
                    // While dragging, a new row gets focus and a playback request; while settling,
                    // sequential playback stops and only focus moves, and playback waits for the
                    // idle state.
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                        LogUtils.logInfo("ReqFocus", "SCROLLED   " + lastFocused + "   " + this.lastFocused);
                        int index = findMostVisibleIndex();

                        if (index != this.lastFocused) {
                            this.lastFocused = index;
                            updateFocus(index, true);
                            invalidateItem(index);
                        }


                    } else if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {

                        int index = findMostVisibleIndex();

                        if (index != this.lastFocused) {
                            VideoManager2.getInstance().stopSequential();
                            this.lastFocused = index;
                            updateFocus(findMostVisibleIndex(), true);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                int first = layoutManager.findFirstVisibleItemPosition();
                int totalCount = layoutManager.findLastVisibleItemPosition();
                LogUtils.logInfo("Scroll1", loading + " " + reachedEnd + "  " + first + "   " + totalCount + "   " + getVideoList().size());
                // Loads when the last visible row is within two of the list end: size 10 with last
                // visible 8 loads, with 7 it does not.
                if (!loading && !reachedEnd && first >= 0 && totalCount >= getVideoList().size() - 2) {
                    LogUtils.logInfo("More1", "Load   " + totalCount + "    " + getVideoList().size());

                    loadMoreVideos();
                }
            }

        });

        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoListAdapter(getActivity(), VideoList.getInstance().getVideos(), listener, itemClickListener, adapterListener);
        recyclerView.setAdapter(adapter);
        adapter.addLoader();
        // With two or fewer adapter items after addLoader, a page is requested right away instead
        // of waiting for a scroll.
        if (adapter.getItemCount() <= 2) {
            loadMoreVideos();
        }
        if (getVideoList().size() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Logs the call through Logger, then starts the activity with the options bundle; a null
     * intent returns without starting anything.
     */
    public static void safedk_Fragment_startActivity_6b01bc8defa6ad5015c7cfa371eb200c(Fragment fragment, Intent intent, Bundle options) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V");
        if(intent == null) {return;}
        fragment.startActivity(intent, options);
    }

    /**
     * Same as the overload above, without an options bundle.
     */
    public static void safedk_Fragment_startActivity_8f6fc823412b34e0e98859b54c6fab97(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) {return;}
        fragment.startActivity(intent);
    }
}
