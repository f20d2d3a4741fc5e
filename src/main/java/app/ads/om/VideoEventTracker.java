/*
 * Turns player and IMA ad callbacks for a video into two streams: calls on a ChainedEventListener
 * and VIDEO_EVENT dispatches. Most public entry points notify the chain first, then call
 * dispatchEvent, which forwards the event to VideoManager2's listener only when the video's
 * eventsToTrack string names it, and passes it to the chain's onVideoEvent whenever a chain is
 * set. One-shot milestones, the 15-second mark and three quartiles, are recorded in the video's
 * trackedQuartiles string followed by sync(), and cleared when playback starts from the beginning.
 */
package app.ads.om;

import android.view.View;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.ui.VideoView;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.video.utils.VIDEO_EVENT;

import app.ads.listeners.ChainedEventListener;
import app.ads.manager.VideoManager2;
import app.util2.LogUtils;

import java.util.ArrayList;

public class VideoEventTracker {
    /**
     * Splits the duration into four equal parts, giving three boundaries at 25, 50 and 75 percent;
     * the end itself is reported by onPlaybackEnded, not as a quartile.
     */
    final int quartileCount = 4;
    /**
     * Null until initQuartiles sees a positive duration; then three ascending positions in
     * milliseconds, scanned by getQuartileIndex.
     */
    long[] quartilePositions;
    long quartileInterval = 0;

    /**
     * May be null; every call on it is guarded, so a tracker without a chain still dispatches
     * events.
     */
    ChainedEventListener listener;

    public VideoEventTracker(ChainedEventListener listener) {
        this.listener = listener;
    }

    /**
     * Fires S15 at most once per run: the first position at or past 14000 ms appends S15's name to
     * trackedQuartiles and syncs it before notifying, so later updates see it and skip. onStarted
     * clears the string on a fresh start, re-arming it.
     */
    private void trackFifteenSeconds(VideoItem video, long position, View view) {
        if (position >= 14000 && !video.getTrackedQuartiles().contains(VIDEO_EVENT.S15.eventName)) {

            video.setTrackedQuartiles(video.getTrackedQuartiles() + VIDEO_EVENT.S15.eventName).sync();

            if (listener != null) {
                listener.onFifteenSeconds(video);
            }

            dispatchEvent(VIDEO_EVENT.S15, video, view);
        }

    }

    /* VIDEO EVENT TRACKER */

    private void dispatchEvent(VIDEO_EVENT event, VideoItem video, View view) {
        String eventToCheck = event.eventName;

        // PLAY is matched only with a bar on each side, so its name must appear as a bar-delimited
        // entry in eventsToTrack; every other event matches wherever its name occurs as a
        // substring.
        if (event == VIDEO_EVENT.PLAY) {
            eventToCheck = "|" + event.eventName + "|";
        }

        // The app-level listener hears an event only when the video lists it and a listener is
        // registered; the chain below hears every dispatched event regardless.
        if (video.getEventsToTrack() != null
                && video.getEventsToTrack().contains(eventToCheck)
                && VideoManager2.getInstance().getListener() != null) {

            VideoManager2.getInstance().getListener().dispatchEvent(event, video, view);
        }
        LogUtils.logInfo("LogEvent", "logEvent: " + event.eventName);
        if (listener != null) {
            listener.onVideoEvent(event, video);
        }
    }

    /**
     * Counts each completion, then branches on isRepeat: a repeating video reports onReplay and
     * REPEAT, any other reports onEnd and END. Also reached from onAdEnd for forced VAST ads.
     */
    public void onPlaybackEnded(VideoItem video, View view) {
        video.setCompletionCount(video.getCompletionCount() + 1).sync();
        if (video.isRepeat()) {
            if (listener != null) {
                listener.onReplay(video);
            }

            dispatchEvent(VIDEO_EVENT.REPEAT, video, view);
        } else {
            LogUtils.logInfo("Lifecycle","Show Thumb223  " + video.getId());
            if (listener != null) {
                listener.onEnd(video);
            }

            dispatchEvent(VIDEO_EVENT.END, video, view);
        }
    }

    public void onPlaybackError(VideoItem video, String errorDescription, ExoPlaybackException exception) {
        if (listener != null) {
            listener.onPlaybackError(video, errorDescription, exception);
        }
    }

    public void onPlayStateChanged(VideoItem video, boolean playWhenReady) {
        if (listener != null) {
            listener.onPlayStateChanged(video, playWhenReady);
        }
    }

    public void onPaused(VideoItem video, View view) {
        // The chain is told before the play time below is updated, so a listener reading
        // totalPlayTime here still sees the value from before this pause.
        if (listener != null) {
            listener.onPause(video);
        }

        // Adds the play time since the last pause. Example: last paused at 5000 and paused now at
        // 12000 adds 7000, and the next interval starts at 12000. A jump back, such as a seek
        // while paused, adds nothing.
        long currentPauseTime = video.getSeekPosition() - video.getLastPausedPosition();
        video.setTotalPlayTime(video.getTotalPlayTime() + Math.max(0, currentPauseTime));
        video.setLastPausedPosition(video.getSeekPosition());
        video.sync();

        dispatchEvent(VIDEO_EVENT.PAUSE, video, view);
    }

    /**
     * Positions below 1 count as a fresh start: trackedQuartiles is cleared so the 15-second mark
     * and quartiles can fire again, and START is sent; any later position is a resume and sends
     * PLAY. A seek position of 0 gives START, 3000 gives PLAY.
     */
    public void onStarted(VideoItem video, View view) {
        if (video.getSeekPosition() < 1) {
            video.setTrackedQuartiles("").sync();
            if (listener != null) {
                listener.onStart(video);
            }

            dispatchEvent(VIDEO_EVENT.START, video, view);
        } else {
            if (listener != null) {
                listener.onPlay(video);
            }
            dispatchEvent(VIDEO_EVENT.PLAY, video, view);
        }
    }

    /**
     * Leaves quartilePositions null when the duration is not positive, which onPositionChanged
     * checks for. Integer division drops the remainder: a duration of 10003 gives an interval of
     * 2500 and positions 2500, 5000 and 7500.
     */
    void initQuartiles(VideoItem video) {
        if (video.getVideoDuration() <= 0) {
            return;
        }

        String string = "";
        quartileInterval = video.getVideoDuration() / quartileCount;
        quartilePositions = new long[quartileCount - 1];
        for (int index = 1; index <= quartilePositions.length; index++) {
            quartilePositions[index - 1] = index * quartileInterval;
        }
        for (long position : quartilePositions) {
            string = string + position + " , ";
        }
    }

    public boolean onOptionsRequested(VideoItem video, ArrayList<String> options, int selectedIndex, EventBus.EventListener<Integer> onSingleChoiceDialogSelectionEvent) {
        if (listener != null) {
            return listener.onOptionsRequested(video, options, selectedIndex, onSingleChoiceDialogSelectionEvent);
        }
        return false;
    }

    public boolean shouldHandleView(VideoItem video, VideoView view) {
        if (listener != null) {
            return listener.shouldHandleView(video, view);
        }
        return false;
    }


    /**
     * Scans from the highest boundary down and returns how many boundaries the position has
     * reached, 0 to 3: with 2500, 5000 and 7500, a position of 6000 returns 2 and 2499 returns 0.
     * Requires quartilePositions to be set.
     */
    int getQuartileIndex(long position) {
        for (int index = quartilePositions.length; index > 0; index--) {
            if (position >= quartilePositions[index - 1]) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Recurses into the lower quartiles first, so a jump past several boundaries, such as a seek
     * from 1000 to 8000, still fires q1, q2 and q3 in that order. Each is recorded and synced
     * before its callbacks, so later positions past it fire nothing.
     */
    void trackQuartile(VideoItem video, int index, View view) {
        if (index > 1) {
            trackQuartile(video, index - 1, view);
        }
        String quartile = "q" + index;
        if (!video.getTrackedQuartiles().contains(quartile)) {
            video.setTrackedQuartiles(video.getTrackedQuartiles() + quartile).sync();
            if (listener != null) {
                switch (index) {
                    case 1:
                        listener.onFirstQuartile(video);
                        break;
                    case 2:
                        listener.onMidpoint(video);
                        break;
                    case 3:
                        listener.onThirdQuartile(video);
                        break;
                }
            }
            switch (index) {
                case 1:
                    dispatchEvent(VIDEO_EVENT.Q1, video, view);
                    break;
                case 2:
                    dispatchEvent(VIDEO_EVENT.Q2, video, view);
                    break;
                case 3:
                    dispatchEvent(VIDEO_EVENT.Q3, video, view);
                    break;
            }
        }
    }


    /**
     * For a forced VAST ad not yet playing, the chain is asked to enter fullscreen directly; no
     * ENTER_FULLSCREEN event is dispatched here.
     */
    public void onMediaReady(VideoItem video, VideoView view) {
        if (listener != null) {
            listener.onMediaLoaded(video);
        }

        if (video.isForcedVastAd() && listener != null && !video.isPlayingAd()) {
            listener.onEnterFullscreen(video, view);
        }
    }

    public void onAdEvent(VideoItem video, AdEvent adEvent, VideoView view) {
        // The chain sees every ad event first; only the types below also map to further callbacks
        // or dispatches, and TAPPED reaches the chain alone.
        if (listener != null) {
            listener.onAdEvent(video, adEvent);
        }

        switch (adEvent.getType()) {
            case SKIPPED:
                if (listener != null) {
                    listener.onSkipped(video);
                }
                dispatchEvent(VIDEO_EVENT.SKIPPED, video, view);
                break;
            case TAPPED:
                if (listener != null) {
                    listener.onTapped(video, view);
                }
                break;
            case CLICKED:
                if (listener != null) {
                    listener.onClick(video);
                }
                dispatchEvent(VIDEO_EVENT.CLICK_ACTION, video, view);
                break;
            case STARTED:
                video.setPlayingAd(true).sync();
                // Resetting the position to 0 makes onStarted take its fresh-start branch,
                // clearing tracked milestones and sending START.
                if (video.isForcedVastAd()) {
                    video.setSeekPosition(0);
                }
                onStarted(video, view);
                break;
            case PAUSED:
                onPaused(video, view);
                break;

            // These IMA quartile events are how forced VAST ads get quartiles, since
            // onPositionChanged returns before position-based quartile tracking for them.
            case FIRST_QUARTILE:
                trackQuartile(video, 1, view);
                break;
            case MIDPOINT:
                trackQuartile(video, 2, view);
                break;
            case THIRD_QUARTILE:
                trackQuartile(video, 3, view);
                break;
            default:
                break;
        }
    }

    public void onSkip(VideoItem video) {
        if (listener != null) {
            listener.onSkipped(video);
        }

        dispatchEvent(VIDEO_EVENT.SKIPPED, video, null);
    }

    public void onBufferStart(VideoItem video, View view) {
        if (listener != null) {
            listener.onBufferStart(video);
        }
        // Buffering at position 0 reaches the chain but is not dispatched, so initial loading
        // produces no BUFFER_START or BUFFER_STOP event; onBuffering follows the same rule.
        if (video.getSeekPosition() > 0) {
            dispatchEvent(VIDEO_EVENT.BUFFER_START, video, view);
        }
    }

    public void onBufferStop(VideoItem video, View view) {
        if (listener != null) {
            listener.onBufferStop(video);
        }
        if (video.getSeekPosition() > 0) {
            dispatchEvent(VIDEO_EVENT.BUFFER_STOP, video, view);
        }
    }

    public void onBuffering(VideoItem video, View view) {
        if (video.getSeekPosition() > 0) {
            dispatchEvent(VIDEO_EVENT.BUFFERING, video, view);
        }
    }

    public void onClickAction(VideoItem video, String action, View view) {
        if (listener != null) {
            listener.onAdAction(video, action);
        }
        // Sends the same CLICK_ACTION event as a CLICKED ad event in onAdEvent.
        dispatchEvent(VIDEO_EVENT.CLICK_ACTION, video, view);
    }

    public void onProgress(VideoItem video, int progress) {

        if (listener != null) {
            listener.onProgress(video, progress);
        }
    }

    /**
     * The chain decides; a false answer, including when no chain is set, dispatches nothing, while
     * a true answer also dispatches ENTER_FULLSCREEN through onEnterFullscreen.
     */
    public boolean shouldDismissAd(VideoItem video, View view) {
        boolean result = false;
        if (listener != null) {
            result = listener.shouldDismiss(video);
        }

        if (result) {
            onEnterFullscreen(video, view);
        }

        return result;
    }

    public void onSkipRequested(VideoItem video, VideoView view) {
        if (listener != null) {
            listener.onEnterFullscreen(video, view);
        }

        dispatchEvent(VIDEO_EVENT.SKIPPED, video, null);
    }

    public void onAdEnd(VideoItem video, View view) {

        if (listener != null) {
            listener.onAdEnd(video);
        }

        LogUtils.logInfo("ImaAdsLoader","Show Thumb3343  " + (video != null ? video.getId() : null));
        // A forced VAST ad ending also counts as the video's playback ending, so the completion
        // count rises and REPEAT or END is dispatched before END_AD.
        if(video.isForcedVastAd()) {
            LogUtils.logInfo("ImaAdsLoader","Show Thumb1113  " + video.getId());
            onPlaybackEnded(video, view);
        }
        dispatchEvent(VIDEO_EVENT.END_AD, video, view);
    }

    /**
     * Only dispatches and does not call the chain; shouldDismissAd, shouldExitFullscreen and
     * shouldPlayAd call it after the chain has already answered.
     */
    public void onEnterFullscreen(VideoItem video, View view) {
        dispatchEvent(VIDEO_EVENT.ENTER_FULLSCREEN, video, view);
    }

    public void onExitFullscreen(VideoItem video, View view) {
        if (listener != null) {
            listener.onExitFullscreen(video);
        }

        dispatchEvent(VIDEO_EVENT.EXIT_FULLSCREEN, video, view);
    }

    public boolean shouldExitFullscreen(VideoItem video, VideoView view) {
        boolean result = false;
        if (listener != null) {
            result = listener.shouldExitFullscreen(video, view);
        }

        if (result) {
            onEnterFullscreen(video, view);
        }

        return result;
    }

    public boolean shouldPlayAd(VideoItem video, VideoView view) {
        boolean result = false;
        if (listener != null) {
            result = listener.shouldPlayAd(video, view);
        }

        if (result) {
            onEnterFullscreen(video, view);
        }

        return result;
    }

    public void onClickPause(VideoItem video, View view) {
        if (listener != null) {
            listener.onClickPause(video);
        }

        dispatchEvent(VIDEO_EVENT.CLICK_PAUSE, video, view);
    }

    public void onPlayAd(VideoItem video, View view) {
        if (listener != null) {
            listener.onPlayAd(video);
        }

        dispatchEvent(VIDEO_EVENT.PLAY_AD, video, view);
    }

    public void onClickPlay(VideoItem video, View view) {
        if (listener != null) {
            listener.onClickPlay(video);
        }

        dispatchEvent(VIDEO_EVENT.CLICK_PLAY, video, view);
    }

    public void onPositionChanged(VideoItem video, long timeMS, View view) {
        if (listener != null) {
            listener.onPositionChanged(video, timeMS);
        }
        // The 15-second check runs for every video, forced VAST ads included; the quartile
        // tracking below applies only to other videos.
        trackFifteenSeconds(video, timeMS, view);

        if (video.isForcedVastAd()) {
            return;
        }

        // Positions are computed once, from the first call with a positive duration, and then kept
        // for the life of this tracker.
        if(quartilePositions == null) {
            initQuartiles(video);
        }

        if(quartilePositions == null) {
            return; // without a known duration there are no quartile positions
        }

        int quartile = getQuartileIndex(timeMS);

        if (quartile > 0) {
            trackQuartile(video, quartile, view);
        }
    }

    public void onClickRetry(VideoItem video, View view) {
        if (listener != null) {
            listener.onAdStarted(video);
        }

        dispatchEvent(VIDEO_EVENT.CLICK_RETRY, video, view);
    }

    /**
     * Reaches the chain only; a tap produces no dispatched event.
     */
    public void onTap(VideoItem video, View view) {
        if (listener != null) {
            listener.onTap(video, view);
        }
    }
}
