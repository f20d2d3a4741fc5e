package tv.melsadex.sdk.adContent.video;

import tv.melsadex.sdk.adContent.AdContent;

/**
 * Runs a video content's playback between its player being ready and its release: a player that
 * does not start by itself waits for the play button; the application going to the background
 * pauses the video and coming back resumes it; at the end the end screen shows, or the ad
 * collapses.
 */
public class ViewabilityController {
    private final VideoAdContent content;
    private boolean running;
    private boolean started;
    private boolean inBackground;
    private boolean completed;
    private boolean pausedInBackground;

    public ViewabilityController(VideoAdContent content) {
        this.content = content;
    }

    /**
     * The player is ready.
     */
    public void prepare() {
        if (content.getPlayer() != null && !content.getPlayer().isAutoStart()) {
            content.playbackControl = AdContent.PlaybackControl.EXTERNAL;
            content.setPlayButtonVisible(true);
        }
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
        if (!running || completed) {
            return;
        }
        if (inBackground) {
            pausedInBackground = content.isPlaying();
            if (pausedInBackground) {
                content.pause();
            }
        } else if (pausedInBackground) {
            pausedInBackground = false;
            content.resume();
        }
    }

    public void play() {
        content.resume(true);
    }

    public void mute(boolean userAction) {
        content.mute(userAction);
    }

    public void unmute(boolean userAction) {
        content.unmute(userAction);
    }

    public void onComplete() {
        completed = true;
        if ("endscreen".equals(content.getAdData().getSettingsBehavior().getEnd())) {
            content.refreshEndScreen();
        } else {
            content.collapse();
        }
    }

    public void onReplay() {
        completed = false;
    }
}
