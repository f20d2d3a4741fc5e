/*
 * Forwards most video-manager calls to VideoManager.getInstance(), so caches, positions, window
 * indexes, configs and IMA loaders are read and written on that shared manager. This object is
 * reached only through the eagerly built getParallelInstance singleton. init, releasePlayer and
 * releaseCurrentPlayer instead run the inherited code on the proxy itself. stopPlayer,
 * stopPlayback and pausePlayer do nothing without a current video. For a video flagged
 * never-pause-on-scroll they keep it playing muted, announce OS_VOLUME_ENABLED on the EventBus and
 * drop it as current; otherwise they defer to the inherited behaviour.
 */
package app.ads.manager;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ext.ima.CustomImaLoader;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.fendevik.support.video.model.VideoConfig;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.utils.EventBus;

import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

class VideoCacheProxy<T extends VideoItem> extends VideoManager {
    /**
     * Built once at class load with no type argument, so T is unchecked for every caller of
     * getParallelInstance.
     */
    private static final VideoCacheProxy INSTANCE=new VideoCacheProxy();

    static VideoCacheProxy getParallelInstance(){return INSTANCE;}

    /**
     * Takes the proxy's own monitor while the shared manager looks up or creates the cache,
     * serialising callers that come through this proxy.
     */
    @Override
    synchronized Cache getCache(VideoItem video,boolean required){return VideoManager.getInstance().getCache(video,required);}

    @Override
    ConcurrentHashMap<String, ConcurrentHashMap<String, Cache>> getCaches(){return VideoManager.getInstance().getCaches();}

    @Override
    String getVideoString(VideoItem videoItem){return VideoManager.getInstance().getVideoString(videoItem);}

    @Override
    WeakHashMap<String, Long> getPositions(){return VideoManager.getInstance().getPositions();}

    @Override
    long getPosition(String videoParent){return VideoManager.getInstance().getPosition(videoParent);}

    @Override
    int getWindowIndex(String videoParent){return VideoManager.getInstance().getWindowIndex(videoParent);}

    @Override
    boolean getBooleanFlag(String videoString){return VideoManager.getInstance().getBooleanFlag(videoString);}

    @Override
    VideoConfig getVideoConfig(String parentKey){return VideoManager.getInstance().getVideoConfig(parentKey);}

    @Override
    VideoItem getVideo(@NonNull String videoString,@NonNull String parentKey){return VideoManager.getInstance().getVideo(videoString,parentKey);}

    @Override
    CustomImaLoader getImaLoader(@NonNull VideoItem video){return VideoManager.getInstance().getImaLoader(video);}

    @Override
    void setVideoString(VideoItem videoItem,String videoString){VideoManager.getInstance().setVideoString(videoItem,videoString);}

    @Override
    void setPosition(String parentKey,long position){VideoManager.getInstance().setPosition(parentKey,position);}

    @Override
    void setWindowIndex(String parentKey,int windowIndex){VideoManager.getInstance().setWindowIndex(parentKey,windowIndex);}

    @Override
    void cacheVideo(@NonNull VideoItem video){VideoManager.getInstance().cacheVideo(video);}

    @Override
    void setConfig(String parentKey,VideoConfig config){VideoManager.getInstance().setConfig(parentKey,config);}

    @Override
    void setImaLoader(@NonNull VideoItem video,CustomImaLoader imaLoader){VideoManager.getInstance().setImaLoader(video,imaLoader);}

    @Override
    VideoItem resolveVideo(@NonNull VideoItem videoItem){return VideoManager.getInstance().resolveVideo(videoItem);}

    @Override
    synchronized void releaseImaLoader(@NonNull String parentKey){VideoManager.getInstance().releaseImaLoader(parentKey);}

    /**
     * Runs the inherited release on the proxy object, not on the shared manager, so it acts on the
     * player and current video held here.
     */
    @Override
    synchronized void releaseCurrentPlayer(){super.releaseCurrentPlayer();}

    @Override
    synchronized void releaseImaLoaders(String parentKey){VideoManager.getInstance().releaseImaLoaders(parentKey);}

    @Override
    synchronized void markAdFinished(@NonNull VideoItem video){VideoManager.getInstance().markAdFinished(video);}

    /**
     * Inherited initialisation runs on the proxy itself, unlike the forwarded state calls above.
     */
    @Override
    void init(){super.init();}

    @Override
    void clearCache(String parentKey){VideoManager.getInstance().clearCache(parentKey);}

    /**
     * A normal current video is stopped by the inherited code, while a never-pause-on-scroll video
     * is kept running silently instead of being stopped.
     */
    @Override
    synchronized void stopPlayer(){
        // Needed because both branches below dereference the current video.
        if (getCurrentVideo()==null)return;
        if (!getCurrentVideo().isNeverPauseOnScroll())
            super.stopPlayer();
        else{
            // Sets the item's mute-on-start flag and syncs the item before the live player is
            // silenced.
            getCurrentVideo().setMuteOnStart(true).sync();
            // Volume 0 mutes without pausing; the null check covers a current video that has no
            // player yet.
            if (getPlayer()!=null)getPlayer().setVolume(0);
            // Tells listeners for this parent key that the video went silent, with the video id
            // passed as both of the last two arguments.
            EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.OS_VOLUME_ENABLED,getCurrentVideo().getParentKey(),getCurrentVideo().getId(),getCurrentVideo().getId());
            // Detaches the video without releasing the player, so a repeated stop or pause returns
            // at the null guard above.
            setCurrentVideo(null);
        }
    }

    /**
     * Same mute-instead-of-stop branch as stopPlayer; releaseImaLoader reaches the inherited code
     * only on the normal path, so a never-pause video keeps its IMA loader.
     */
    @Override
    synchronized void stopPlayback(boolean releaseImaLoader){
        if (getCurrentVideo()==null)return;
        if (!getCurrentVideo().isNeverPauseOnScroll()) super.stopPlayback(releaseImaLoader);
        else{
            getCurrentVideo().setMuteOnStart(true).sync();
            if (getPlayer()!=null)getPlayer().setVolume(0);
            EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.OS_VOLUME_ENABLED,getCurrentVideo().getParentKey(),getCurrentVideo().getId(),getCurrentVideo().getId());
            setCurrentVideo(null);
        }
    }

    @Override
    void releasePlayer(String videoString){super.releasePlayer(videoString);}

    /**
     * Same branch again for pausing, but without the proxy monitor that the two stop methods take.
     */
    @Override
    void pausePlayer(){
        if (getCurrentVideo()==null)return;
        if (!getCurrentVideo().isNeverPauseOnScroll())
            super.pausePlayer();
        else{
            getCurrentVideo().setMuteOnStart(true).sync();
            if (getPlayer()!=null)getPlayer().setVolume(0);
            EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.OS_VOLUME_ENABLED,getCurrentVideo().getParentKey(),getCurrentVideo().getId(),getCurrentVideo().getId());
            setCurrentVideo(null);
        }
    }
}
