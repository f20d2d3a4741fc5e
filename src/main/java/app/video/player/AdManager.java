package app.video.player;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.ads.manager.VideoManager2;
import app.util2.MediaUtils;
import app.videolist.listener.VideoEventListener;

import com.spotxchange.v4.SpotXAdPlayer;
import com.spotxchange.v4.SpotXAdRequest;
import com.spotxchange.v4.SpotXInlineAdPlayer;
import com.spotxchange.v4.SpotXRequest;
import com.spotxchange.v4.datamodel.SpotXAd;
import com.spotxchange.v4.datamodel.SpotXAdGroup;
import com.fendevik.support.videolist.model.NabdVideo;
import com.fendevik.support.videolist.ui.view.PercentVisibleFrameLayout;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Process-wide singleton holding one InlineAdHolder per video id. SpotX callbacks are posted to
 * the main thread before listeners run.
 */
public class AdManager {


    /**
     * One observer per holder. It turns VideoManager2 preloading off while an ad plays, and back
     * on when it completes, errors or is closed.
     */
    private class AdPlayerObserver implements SpotXAdPlayer.Observer, SpotXAdPlayer.CustomClickObserver, SpotXAdPlayer.LoopObserver {

        NabdVideo video;
        InlineAdHolder holder;

        public AdPlayerObserver(InlineAdHolder holder, NabdVideo video) {
            this.holder = holder;
            this.video = video;
        }


        private void dispatchError() {
            holder.getAdListener().onVideoShared(video);
            adCache.remove(video.getId());
        }

        private void dispatchGroupComplete() {
            holder.getAdListener().onVideoShown(video);
            AdManager.this.adCache.remove(video.getId());
        }

        private void dispatchUserClose() {
            holder.getAdListener().onVideoSkipped(video);
            AdManager.this.adCache.remove(video.getId());
        }

        private void dispatchSkip() {
            holder.getAdListener().onVideoSkipped(video);
        }

        private void dispatchClick() {
            holder.getAdListener().onVideoLiked(video);
        }

        @Override
        public boolean adShouldLoop(SpotXAd spotXAd, double v, long l) {
            // Loops only when the holder's video has getSxAdLoop() equal to "1"; a null video
            // never loops.
            return holder.getVideo() != null && "1".equals(holder.getVideo().getSxAdLoop());
        }

        @Override
        public void onClick(SpotXAd spotXAd) {
            mainHandler.post(this::dispatchClick);
        }

        @Override
        public void onComplete(SpotXAd spotXAd) {
            VideoManager2.getInstance().setPreloadEnabled(true);
        }

        @Override
        public void onCustomClick(SpotXAd spotXAd) {
            if (holder.getPlayer() != null) {
                VideoManager2.getInstance().setPreloadEnabled(false);
                if (holder.getPlayer().isFullscreen()) {
                    holder.getPlayer().makeInline();
                } else {
                    holder.getPlayer().makeFullscreen();
                }
            }
        }

        @Override
        public void onError(SpotXAd spotXAd, Exception e) {
            VideoManager2.getInstance().setPreloadEnabled(true);
            e.printStackTrace();
            mainHandler.post(this::dispatchError);
        }

        @Override
        public void onGroupComplete(SpotXAdGroup spotXAdGroup) {
            VideoManager2.getInstance().setPreloadEnabled(true);
            mainHandler.post(this::dispatchGroupComplete);
        }

        @Override
        public void onGroupStart(SpotXAdGroup spotXAdGroup) {
            VideoManager2.getInstance().setPreloadEnabled(false);
        }

        @Override
        public void onLoadedAds(SpotXAdPlayer spotXAdPlayer, SpotXAdGroup spotXAdGroup, Exception e) {

            // A null or empty ad group counts as a failure and is reported through onVideoShared.
            if (spotXAdGroup != null && spotXAdGroup.ads.size() > 0) {
                holder.loaded = true;
                adCache.put(video.getId(), holder);
                mainHandler.post(new Runnable() {


                    private void updateHeight(ValueAnimator animator) {
                        holder.layout.getLayoutParams().height = (Integer) animator.getAnimatedValue();
                        holder.layout.requestLayout();
                    }


                    @Override
                    public void run() {
                        if (holder.getCallback() != null)
                            holder.getCallback().onVideoClosed(video);
                        // Width is pendingTotal minus topOffset, and height follows the surface
                        // ratio with integer division. For pendingTotal 1080, topOffset 0 and a
                        // 1920x1080 surface, h = 1080 * 1080 / 1920 = 607. getVideoSurfaceWidth()
                        // must be nonzero.
                        int w = MediaUtils.pendingTotal - holder.topOffset;
                        // animate the ad layout to the video's aspect-ratio height
                        int h = w * video.getVideoSurfaceHeight() / video.getVideoSurfaceWidth();
                        ValueAnimator anim = ValueAnimator.ofInt(holder.layout.getHeight(), h);
                        anim.setDuration(300);
                        anim.addUpdateListener(valueAnimator -> {
                            updateHeight(valueAnimator);
                        });
                        anim.start();
                        if (holder.getAdListener() != null) {
                            holder.getAdListener().onVideoClosed(video);
                        }
                    }
                });
                holder.getPlayer().start();
            } else {
                if (e != null) e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.getAdListener() != null) {
                            holder.getAdListener().onVideoShared(video);
                        }
                    }
                });
            }
        }

        @Override
        public void onPause(SpotXAd spotXAd) {
        }

        @Override
        public void onPlay(SpotXAd spotXAd) {
            VideoManager2.getInstance().setPreloadEnabled(false);
        }

        /**
         * Cache removal happens right away on the calling thread, while the listener call is
         * posted.
         */
        @Override
        public void onSkip(SpotXAd spotXAd) {
            mainHandler.post(this::dispatchSkip);
            adCache.remove(video.getId());
        }

        @Override
        public void onStart(SpotXAd spotXAd) {
            VideoManager2.getInstance().setPreloadEnabled(false);
        }

        @Override
        public void onTimeUpdate(SpotXAd spotXAd, double v) {
        }

        @Override
        public void onUserClose(SpotXAd spotXAd) {
            VideoManager2.getInstance().setPreloadEnabled(true);
            mainHandler.post(this::dispatchUserClose);
        }

        @Override
        public SpotXRequest requestForPlayer(@NonNull SpotXAdPlayer player) {
            // Builds the request from the video's fields. VPAID=js is added only when
            // getSxAdVPAID() is "1", and devicetype only when it is non-negative.
            SpotXAdRequest request = new SpotXAdRequest(this.video.getSxAdApiKey());
            request.channel = this.video.getSxAdChannel();
            if ("1".equals(this.video.getSxAdVPAID())) {
                request.putParam("VPAID", "js");
            }
            if (this.video.getSxAdDeviceType() >= 0) {
                request.putParam("devicetype", this.video.getSxAdDeviceType());
            }
            return request;
        }
    }

    /**
     * Weak keys: an entry can disappear once its id String is no longer strongly held elsewhere,
     * so getAd may return null for an ad created earlier.
     */
    WeakHashMap<String, InlineAdHolder> adCache = new WeakHashMap<>();

    private static    AdManager INSTANCE = new AdManager();
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    private AdManager() {

    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores a null item or a null id.
     */
    public void removeAd(NabdVideo item) {
        if(item == null) return;
        if(item.getId() == null) return;
        if (adCache.get(item.getId()) != null) {
            adCache.remove(item.getId());
        }
    }

    /**
     * Holds one inline ad's layout, player and listeners. loaded turns true only in onLoadedAds.
     */
    public static class InlineAdHolder {

        private VideoEventListener callback;
        private VideoEventListener adListener;


        public VideoEventListener getAdListener() {
            return adListener;
        }

        public PercentVisibleFrameLayout getLayout() {
            return layout;
        }

        private PercentVisibleFrameLayout layout;
        private SpotXInlineAdPlayer player;

        public VideoEventListener getCallback() {
            return callback;
        }

        public Boolean getLoaded() {
            return loaded;
        }

        private Boolean loaded = false;
        private NabdVideo video;
        private int topOffset = 0;

        public NabdVideo getVideo() {
            return video;
        }

        public SpotXInlineAdPlayer getPlayer() {
            return player;
        }

        public void setCallback(VideoEventListener callback) {
            this.callback = callback;
        }

        public void setTopOffset(int topOffset) {
            this.topOffset = topOffset;
        }

        public InlineAdHolder(NabdVideo video, PercentVisibleFrameLayout layout, SpotXInlineAdPlayer player, VideoEventListener adListener) {
            this.video = video;
            this.layout = layout;
            this.player = player;
            this.adListener = adListener;
        }
    }

    /**
     * Posts already queued on the old Handler still run, since both Handlers use the main looper.
     */
    public void reset() {
        adCache.clear();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public InlineAdHolder getAd(NabdVideo video) {
        if (adCache.get(video.getId()) != null) {
            return adCache.get(video.getId());
        }
        return null;
    }

    /**
     * getParentKey() must be non-null for every cached holder that has a video, or equals throws.
     */
    public void restoreAdsByParentKey(String parentKey) {
        for (Map.Entry<String, InlineAdHolder> entry : adCache.entrySet()) {
            InlineAdHolder holder = adCache.get(entry.getKey());
            if (holder != null && holder.getVideo() != null && holder.getVideo().getParentKey().equals(parentKey) && holder.getPlayer() != null) {
                VideoManager2.getInstance().setPreloadEnabled(true);
                VideoManager2.getInstance().isReadyFor(holder.video,true);
            }
        }
    }


    /**
     * Always passes a bottom margin of 0.
     */
    public InlineAdHolder getOrCreateAd(Activity activity, NabdVideo item, VideoEventListener listener, int topOffset) {
        return createAd(activity, item, listener, topOffset,0);
    }

    public InlineAdHolder createAd(Activity activity, NabdVideo item, VideoEventListener listener, int topOffset, int bottom) {

        // Screen metrics are measured once, on the first call. pendingCount is the screen height
        // minus the status bar, and pendingTotal is the width. The fallback status bar height is
        // 24 dp on API 23+ and 25 dp below, e.g. density 3.0 on API 23 gives ceil(72) = 72 px.
        if (MediaUtils.pendingTotal <= 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            final Resources res = activity.getResources();

            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            int s = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24 : 25;
            int h = id > 0 ? res.getDimensionPixelSize(id) : (int) Math.ceil(s * res.getDisplayMetrics().density);
            MediaUtils.pendingCount = metrics.heightPixels - h;
            MediaUtils.pendingTotal = metrics.widthPixels;
        }

        // An existing holder is returned as is, and this call's listener, topOffset and bottom are
        // ignored.
        if (adCache.get(item.getId()) != null) {
            return adCache.get(item.getId());
        }

        PercentVisibleFrameLayout adDisplayLayout = new PercentVisibleFrameLayout(activity);


        // Height starts at 0; onLoadedAds animates it open once an ad arrives.
        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                0);
        llp.bottomMargin = bottom;
        adDisplayLayout.setLayoutParams(llp);
        SpotXInlineAdPlayer player;
        player = new SpotXInlineAdPlayer(adDisplayLayout);
        InlineAdHolder holder = new InlineAdHolder(item, adDisplayLayout, player, listener);
        holder.setTopOffset(topOffset);

        AdPlayerObserver adPlayerObserver = new AdPlayerObserver(holder, item);
        player.registerObserver(adPlayerObserver);
        player.load(activity);

        // Cached before any ad has loaded, so getAd can return a holder whose loaded is still
        // false.
        adCache.put(item.getId(), holder);

        return adCache.get(item.getId());
    }


}
