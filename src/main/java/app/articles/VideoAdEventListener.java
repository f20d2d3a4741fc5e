/*
 * Connects video player callbacks for one ad cell in ArticlesCustomAdapter to ad tracking and to
 * the cell's layout. Start, play, replay and play-ad events report a video start, and end and
 * pause events report an end, through AdTrackingUtil. Open Measurement events run only when the
 * item's flag is "1". A LOADED ad event schedules AdLoadedRunnable to reveal and size the cell.
 * For forced VAST ads, skipping, ending without the end-action layer, or the fullscreen callback
 * hides the cell, releases its player and removes the article from the adapter.
 */
package app.articles;

import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.fendevik.nabd.model.Article;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.ui.VideoView;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;

import app.ads.listeners.ChainedEventListener;
import app.ads.manager.VideoManager2;
import app.ads.om.OmAdSessionManager;
import app.feed.holders.VideoViewHolder2;
import app.log.AdTrackingUtil;
import app.log.AppLogger;

class VideoAdEventListener extends ChainedEventListener {

    /**
     * AdLoadedRunnable also reads these fields to resize the cell.
     */
    final ArticlesCustomAdapter articlesAdapter;

    final RecyclerView.ViewHolder viewHolder;

    final Article article;

    final NabdVideo video;

    VideoAdEventListener(ArticlesCustomAdapter articlesAdapter, RecyclerView.ViewHolder viewHolder, Article article, NabdVideo video) {
        this.articlesAdapter = articlesAdapter;
        this.viewHolder = viewHolder;
        this.article = article;
        this.video = video;
    }

    private void onVideoEnded(VideoItem videoItem, RecyclerView.ViewHolder holder, VideoView videoView, EventBus.COMMON_ACTION e, VideoItem item) {
        // Acts only when the ended item has the same id as the tapped one. A forced VAST ad then
        // either hides the volume toggle, if the end-action layer is showing, or collapses through
        // onEnterFullscreen.
        if (item != null && item.getId().equals(videoItem.getId())) {
            if (item.isForcedVastAd()) {
                if (item.isShowEndActionLayer()) {
                    View v = ((VideoViewHolder2) holder).volumeToggle;
                    if (v != null) {
                        v.setVisibility(View.GONE);
                    }
                } else {
                    onEnterFullscreen(item, videoView);
                }
            }
        }
    }

    @Override
    public void onReplay(VideoItem item) {
        super.onReplay(item);
        AppLogger.logInfo("AdSessionUtil", "onRepeat: REPEATED");
        if (item.getOmTrackingData().getEnableOMTracking().equals("1")) {
            OmAdSessionManager.getInstance().replayVideoEvents(articlesAdapter.activity, item, ((VideoViewHolder2) viewHolder).itemView);
        }
        AdTrackingUtil.reportVideoStart(articlesAdapter.activity, item);
    }

    @Override
    public void onStart(VideoItem item) {
        super.onStart(item);
        if (item.getOmTrackingData().getEnableOMTracking().equals("1")) {
            // Starts an impression only when no session exists yet for this tracking data, so
            // repeated starts do not create a second one.
            if (OmAdSessionManager.getInstance().getSession(articlesAdapter.activity, item.getOmTrackingData(), false) == null) {
                OmAdSessionManager.getInstance().handleImpression(articlesAdapter.activity, item, ((VideoViewHolder2) viewHolder).itemView);
            }
        }
        AdTrackingUtil.reportVideoStart(articlesAdapter.activity, item);
    }

    @Override
    public void onEnd(VideoItem item) {
        super.onEnd(item);
        AdTrackingUtil.reportVideoEnd(articlesAdapter.activity, item);

        if (item.isForcedVastAd()) {
            // Proceeds when the manager has no such item or the item is not currently playing an
            // ad.
            if (VideoManager2.getInstance().findItem(item.getParentKey(), item.getId()) == null || !VideoManager2.getInstance().findItem(item.getParentKey(), item.getId()).isPlayingAd()) {
                if (item.isShowEndActionLayer()) {
                    if (((VideoViewHolder2) viewHolder).volumeToggle != null) {
                        ((VideoViewHolder2) viewHolder).volumeToggle.setVisibility(View.GONE);
                    }
                } else {
                    onEnterFullscreen(item, null);
                }
            }
        }
    }

    @Override
    public void onPause(VideoItem item) {
        super.onPause(item);
        // A pause is reported as an end, matching the start reported again by onPlay.
        AdTrackingUtil.reportVideoEnd(articlesAdapter.activity, item);

    }

    @Override
    public void onPlay(VideoItem item) {
        super.onPlay(item);
        AdTrackingUtil.reportVideoStart(articlesAdapter.activity, item);

    }

    @Override
    public void onMediaLoaded(VideoItem item) {
        super.onMediaLoaded(item);
    }

    @Override
    public void onAdEvent(VideoItem item, AdEvent e) {
        super.onAdEvent(item, e);

        // Once the ad is loaded, show the cell and resize it to the video's aspect ratio
        if (e.getType() == AdEvent.AdEventType.LOADED) {
            try {
                // runOnUiThread performs the view changes on the UI thread, or immediately if
                // already on it. Any exception is only printed.
                articlesAdapter.activity.runOnUiThread(new AdLoadedRunnable(this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onSkipped(VideoItem item) {
        super.onSkipped(item);
        // A skipped ad takes the same hide-and-remove path as fullscreen for forced VAST ads.
        onEnterFullscreen(item, null);
    }

    @Override
    public void onTapped(VideoItem item, VideoView videoView) {
        super.onTapped(item, videoView);

        // Registers a VIDEO_ENDED listener keyed by the item id on each tap, which sends matching
        // end events to onVideoEnded.
        EventBus.getInstance().addListener(EventBus.COMMON_ACTION.VIDEO_ENDED, "main", item.getId(), (EventBus.EventListener<VideoItem>) (action, videoItem) -> {
            onVideoEnded(item, viewHolder, videoView, action, videoItem);
        });

        EventBus.EventListener<Pair<NabdVideo, Article>> l = articlesAdapter.videoEventBus;
        if (l != null) {
            // Forwards the video and article pair to the adapter's video event bus only when the
            // view is not already fullscreen.
            if (!videoView.fullscreen) {
                l.onEvent(null, new Pair<>(video, article));
            }
        }
    }

    @Override
    public void onBufferStart(VideoItem item) {
        super.onBufferStart(item);
    }

    @Override
    public void onBufferStop(VideoItem item) {
        super.onBufferStop(item);
    }

    @Override
    public void onAdAction(VideoItem item, String url) {
        super.onAdAction(item, url);

        AdTrackingUtil.trackAdAction(url, articlesAdapter.activity);
    }

    @Override
    public void onEnterFullscreen(VideoItem item, VideoView videoView) {
        super.onEnterFullscreen(item, videoView);

        if (item.isForcedVastAd()) {
            // For forced VAST ads this callback hides the cell rather than expanding it.
            viewHolder.itemView.setVisibility(View.GONE);

            if (VideoManager2.getInstance().getActiveItem(item) != null &&
                    VideoManager2.getInstance().getActiveItem(item).getId().equals(item.getId())) {
                // Marks the ad finished only if the manager's active item is this same item.
                VideoManager2.getInstance().markAdFinished(item);
            }

            if (((VideoViewHolder2)viewHolder).videoView != null) {
                ((VideoViewHolder2)viewHolder).videoView.releasePlayer();
            }

            // Removes the ad's article from the adapter.
            articlesAdapter.removeFailedAd(article);
        }
    }

    @Override
    public void onAdEnd(VideoItem item) {
        super.onAdEnd(item);
    }

    @Override
    public void onPlayAd(VideoItem item) {
        super.onPlayAd(item);

        AdTrackingUtil.reportVideoStart(articlesAdapter.activity, item);

    }

}
