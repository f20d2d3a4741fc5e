/*
 * Forms a singly linked chain of video and ad callbacks in which every hook's default body passes
 * the call to the next listener and does nothing else. A subclass overrides the hooks it needs and
 * calls super to keep later listeners informed; leaving out super stops the call at that node. At
 * the tail, where next is null, void hooks do nothing, boolean queries answer false and intent
 * getters return null, so a chain with no overriding node refuses every request.
 */
package app.ads.listeners;

import android.content.Intent;
import android.view.View;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.ui.VideoView;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.video.utils.VIDEO_EVENT;

import java.util.ArrayList;

abstract public class ChainedEventListener<T extends VideoItem> {
    /**
     * The successor, or null at the tail. Only the one-argument constructor sets it and there is
     * no setter, so a chain is fixed once built and must be built from its tail forward.
     */
    private ChainedEventListener<T> next;

    /**
     * Makes a tail node: every hook it does not override falls to its default.
     */
    public ChainedEventListener() {

    }


    public void onFirstQuartile(T video) {
        if (next != null) {
            next.onFirstQuartile(video);
        }
    }

    public void onMidpoint(T video) {
        if (next != null) {
            next.onMidpoint(video);
        }

    }

    public void onThirdQuartile(T video) {
        if (next != null) {
            next.onThirdQuartile(video);
        }
    }

    public void onReplay(T video) {
        if (next != null) {
            next.onReplay(video);
        }
    }

    public void onAdStarted(T video) {
        if (next != null) {
            next.onAdStarted(video);
        }
    }

    public void onFifteenSeconds(T video) {
        if (next != null) {
            next.onFifteenSeconds(video);
        }

    }

    public void onStart(T video) {
        if (next != null) {
            next.onStart(video);
        }
    }

    /**
     * onTap and onTapped are separate hooks taking different view types; forwarding one never
     * calls the other, so a subclass that wants both kinds of tap must override both.
     */
    public void onTap(T video, View view) {
        if (next != null) {
            next.onTap(video,view);
        }
    }

    public void onEnd(T video) {
        if (next != null) {
            next.onEnd(video);
        }
    }

    public void onPlaybackError(T video, String errorDescription, ExoPlaybackException exception) {
        if (next != null) {
            next.onPlaybackError(video, errorDescription, exception);
        }
    }

    public void onPlayStateChanged(T video, boolean playWhenReady) {
        if (next != null) {
            next.onPlayStateChanged(video, playWhenReady);
        }
    }

    public void onPause(T video) {
        if (next != null) {
            next.onPause(video);
        }
    }

    public void onPlay(T video) {
        if (next != null) {
            next.onPlay(video);
        }
    }

    /**
     * Like every boolean query here, the result is whatever the first overriding node returns
     * without deferring to super, or false when the call reaches the tail, so with no such node
     * the options count as not handled.
     */
    public boolean onOptionsRequested(T video, ArrayList<String> options, int selectedIndex, EventBus.EventListener<Integer> onSingleChoiceDialogSelectionEvent) {
        if (next != null) {
            return next.onOptionsRequested(video, options, selectedIndex, onSingleChoiceDialogSelectionEvent);
        }
        return false;
    }

    /**
     * Falls to false when no node answers, so playback is refused unless some node returns true.
     */
    public boolean canPlay(T video) {
        if (next != null) {
            return next.canPlay(video);
        }
        return false;
    }

    /**
     * Returns null at the tail; callers get null unless some node supplies an intent, and the same
     * holds for getActionIntent and getLinkIntent.
     */
    public Intent getShareIntent(T video) {
       if(next != null){
           return next.getShareIntent(video);
       }
       return null;
    }

    public Intent getActionIntent(T video) {
        if(next != null){
            return next.getActionIntent(video);
        }
        return null;
    }

    public Intent getLinkIntent(T video) {
        if(next != null){
            return next.getLinkIntent(video);
        }
        return null;
    }

    public boolean shouldHandleView(T video, VideoView view) {
        if(next != null){
            return next.shouldHandleView(video,view);
        }
        return false;
    }

    /**
     * VideoEventTracker sends every event it dispatches here, often after first calling a more
     * specific hook for the same moment.
     */
    public void onVideoEvent(VIDEO_EVENT event, T video) {
        if(next != null){
            next.onVideoEvent(event,video);
        }
    }

    public void onClick(T video) {
       if(next != null){
           next.onClick(video);
       }
    }

    public void onMediaLoaded(T video) {
        if(next != null){
            next.onMediaLoaded(video);
        }
    }

    public void onAdEvent(T video, AdEvent adEvent) {
        if(next != null){
            next.onAdEvent(video,adEvent);
        }
    }

    public void onSkipped(T video) {
        if(next != null){
            next.onSkipped(video);
        }
    }

    public void onTapped(T video, VideoView videoView) {
        if(next != null){
            next.onTapped(video,videoView);
        }
    }

    public void onBufferStart(T video) {
        if(next != null){
            next.onBufferStart(video);
        }
    }

    public void onBufferStop(T video) {
        if(next != null){
            next.onBufferStop(video);
        }
    }

    public void onAdAction(T video, String action) {
         if(next != null){
             next.onAdAction(video,action);
         }
    }

    public void onProgress(T video, int progress) {
        if(next != null){
            next.onProgress(video,progress);
        }
    }

    public boolean shouldDismiss(T video) {
        if (next != null) {
            return next.shouldDismiss(video);
        }
        return false;
    }

    public void onEnterFullscreen(T video, VideoView view) {
        if(next != null){
            next.onEnterFullscreen(video,view);
        }
    }

    public void onAdEnd(T video) {
              if(next != null){
                  next.onAdEnd(video);
              }
    }

    public void onExitFullscreen(T video) {
                   if(next != null){
                       next.onExitFullscreen(video);
                   }
    }

    public boolean shouldExitFullscreen(T video, VideoView view) {
        if(next != null){
            return next.shouldExitFullscreen(video,view);
        }
        return false;
    }

    public boolean shouldSeekTo(T video, int position) {
        if(next != null){
            return next.shouldSeekTo(video,position);
        }
        return false;
    }

    public boolean shouldPlayAd(T video, VideoView view) {
                if(next != null){
                    return next.shouldPlayAd(video,view);
                }
        return false;
    }

    public void onClickPause(T video) {
        if(next != null){
            next.onClickPause(video);
        }
    }

    public void onPlayAd(T video) {
             if(next != null){
                 next.onPlayAd(video);
             }
    }

    public void onClickPlay(T video) {
               if(next != null){
                   next.onClickPlay(video);
               }
    }

    public void onPositionChanged(T video, long timeMS) {
        if(next != null){
            next.onPositionChanged(video,timeMS);
        }
    }

    /**
     * Links this node ahead of next; passing null gives the same tail node as the no-argument
     * constructor. The chain must not loop back to an earlier node, or each forwarded call would
     * recurse without end.
     */
    public ChainedEventListener(ChainedEventListener<T> next) {
        this.next = next;
    }
}
