/*
 * Runs one video ad from load to release. load chooses a VPAID or factory-made player from the
 * selected asset and starts the brand-logo download, attachView wires the ad view's buttons to
 * onClick and attaches the player, and the player's callbacks feed the VAST tracker, the video
 * listener and the ad listener. The flags finished, suspended, pendingRestart, closed,
 * inFullscreen and mutedByUser decide which requests are honoured. At completion the end screen
 * shows a blurred captured frame and a donut countdown whose end collapses the ad. setAdData must
 * run before any tracking call, and setVideoListener before the play, pause and mute paths that
 * call the listener unchecked.
 */
package tv.melsadex.sdk.adContent.video;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.melsadex.adserver.adData.AdContentData;
import tv.melsadex.adserver.adData.VastAdContentData;
import tv.melsadex.logger.EventTracker;
import tv.melsadex.utils.Logger;
import tv.melsadex.sdk.adContainer.activity.BrowserActivity;
import tv.melsadex.sdk.adContent.AdContent;
import tv.melsadex.sdk.adContent.countdown.CountDownCallback;
import tv.melsadex.sdk.adContent.countdown.DonutCountDown;
import tv.melsadex.sdk.adContent.image.download.ImageDownloader;
import tv.melsadex.sdk.adContent.video.ui.player.NativeVideoPlayerListener;
import tv.melsadex.sdk.adContent.video.ui.player.PlayerFactory;
import tv.melsadex.sdk.adContent.video.ui.player.VideoPlayer;
import tv.melsadex.sdk.adContent.video.ui.player.vpaidPlayer.VPAIDPlayer;
import tv.melsadex.sdk.adContent.views.AdContentView;
import tv.melsadex.sdk.publisher.MelsadexConfiguration;
import tv.melsadex.sdk.view.ViewUtils;
import tv.melsadex.utils.ResourceUtils;

/**
 * Acts as its own player listener, click listener and image-download listener, so every player
 * event, button tap and logo result comes back into this object.
 */
public class VideoAdContent extends AdContent implements View.OnClickListener, ImageDownloader.Listener, NativeVideoPlayerListener {

    /**
     * Null until load builds a player, and cleared again by release; most methods check it before
     * use.
     */
    protected VideoPlayer player;
    protected VideoAdListener listener;
    protected boolean inFullscreen = false;
    /**
     * The same object as adData, held as VastAdContentData; every VAST tracking call goes through
     * it.
     */
    protected VastAdContentData tracker;
    protected int progressOffset;
    /**
     * Whole seconds reached by the last progress callback; end() turns it into a percentage of the
     * duration.
     */
    protected int elapsedSeconds;
    protected Handler mainHandler;
    protected ViewabilityController viewabilityTracker = new ViewabilityController(this);
    protected long playbackPosition;
    protected AdContent.PlaybackControl playbackControl;
    /**
     * suspended and pendingRestart are cleared by resetState and read by resume, where either one
     * blocks playback.
     */
    private boolean suspended;
    /**
     * Blurred frame from captureFrame, used as the end screen background; recycled on release.
     */
    private Bitmap endScreenBitmap;
    private Bitmap brandLogoBitmap;
    /**
     * Set in onPlayerReady when the sound start type is "countdown", and cleared once progress
     * auto-unmutes or the user taps the sound button.
     */
    private boolean countdownActive = false;
    /**
     * Set on the first completion; it blocks resume, pause and startPlayback until replay or
     * release clears it.
     */
    private boolean finished;
    private boolean pendingRestart;
    /**
     * Records a mute or unmute made while in fullscreen, compared with the real mute state on exit
     * to decide which event to track.
     */
    private boolean mutedByUser = false;
    protected DonutCountDown countDownTimer;
    /**
     * The end-screen countdown collapses the ad when it runs out.
     */
    protected CountDownCallback countDownCallback = new CountDownCallback() {
        @Override
        @TargetApi(12)
        public void onCountDownFinished() {
            onCountdownEnded();
        }
    };

    /**
     * Clears the playback-blocking flags; release calls it so a reused instance starts with
     * nothing blocked.
     */
    protected void resetState() {
        pendingRestart = false;
        suspended = false;
        finished = false;
    }

    public VideoAdContent(Activity activity, MelsadexConfiguration configuration) {
        super(activity, configuration);
        // Handler on the activity's main looper, used to post logo updates from the download
        // callbacks onto the UI thread.
        mainHandler = new Handler(activity.getMainLooper());
    }

    public void setVideoListener(VideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdData(AdContentData data) {
        super.setAdData(data);
        // The cast requires the data to be a VastAdContentData.
        tracker = (VastAdContentData) data;
    }

    @Override
    public void load(AdContentData data, boolean inFullscreen) {
        super.load(data, inFullscreen);

        // super.load has already run, so invalid data leaves the base state loaded but no player
        // built.
        if (data == null || !(data instanceof VastAdContentData) || data.getSelectedAsset() == null) {
            return;
        }
        // An asset whose apiFramework is exactly "VPAID" gets a VPAIDPlayer; any other asset goes
        // to PlayerFactory, which can return null.
        if (data.getSelectedAsset().apiFramework != null && data.getSelectedAsset().apiFramework.equals("VPAID")) {
            this.player = new VPAIDPlayer(context, data.getSelectedAsset(), ((VastAdContentData)data).getAdId(), this);
        } else {
            this.player = PlayerFactory.create(context, getAdData().getSelectedAsset(), this, inFullscreen);
        }
        // A null player is reported as a playback error and loading stops before any setting is
        // applied.
        if (this.player == null) {
            if (adListener != null) {
                adListener.onPlaybackError(new InstantiationException("Unable to instantiate player"));
            }
            return;
        }
        // The logo is fetched only when the brand logo component is set to display and has a
        // non-empty URL; the result comes back in onImageLoaded or onImageFailed.
        if (data.getSettingsComponents() != null && data.getSettingsComponents().getBrandLogo().isDisplay() && !TextUtils.isEmpty(data.getSettingsValues().getLogoUrl())) {
            ImageDownloader.getInstance().download(data.getSettingsValues().getLogoUrl(), this);
        }
        if (data.getSettingsBehavior() != null && data.getSettingsBehavior().getLaunch().equals("auto")) {
            this.player.setAutoStart(true);
        }
        // init runs after autostart is set and before load; click-through is enabled between the
        // two, and only for VPAID players whose player click setting is "click".
        this.player.init();
        if (player instanceof VPAIDPlayer && data.getSettingsBehavior() != null && data.getSettingsBehavior().getPlayerClick() != null && data.getSettingsBehavior().getPlayerClick().equals("click")) {
            ((VPAIDPlayer) player).setClickThroughEnabled(true);
        }
        this.player.load();
        // Applies the main volume from settings once loading has begun.
        this.player.setSoundVolume(data.getSettingsValues().getVolumeValues().mMain);
    }

    @Override
    public void attachView(ViewGroup container) {
        // Each button routes its clicks to onClick, which tells them apart by resource id; absent
        // buttons are skipped.
        super.attachView(container);
        if (container instanceof AdContentView) {
            AdContentView adContentView = (AdContentView) container;
            if (adContentView.getSoundButton() != null) {
                adContentView.getSoundButton().setOnClickListener(this);
            }
            if (adContentView.getCloseButton() != null) {
                adContentView.getCloseButton().setOnClickListener(this);
            }
            if (adContentView.getCallToActionButton() != null) {
                adContentView.getCallToActionButton().setOnClickListener(this);
            }
            if (adContentView.getCredits() != null) {
                adContentView.getCredits().setOnClickListener(this);
            }
            if (adContentView.getEndScreen() != null) {
                adContentView.getEndScreen().setReplayClickListener(this);
            }
            if (adContentView.getEndScreen() != null) {
                adContentView.getEndScreen().setCallClickListener(this);
            }
            if (adContentView.getPlaybutton() != null) {
                adContentView.getPlaybutton().setOnClickListener(this);
            }
            if (adContentView.getBrandLogo() != null) {
                adContentView.getBrandLogo().setOnClickListener(this);
                // The logo may have finished downloading before the view existed, so a stored
                // bitmap is applied here without animation.
                if (brandLogoBitmap != null) {
                    adContentView.getBrandLogo().setLogo(brandLogoBitmap, false);
                }
            }
        }
        if (this.player != null) {
            this.player.attach(context, container);
        }
        // Viewability tracking starts once the view and player are attached.
        viewabilityTracker.start();
    }

    public VideoPlayer getPlayer() {
        return player;
    }

    public void refreshEndScreen() {
        // Skipped when the end screen is already showing, so repeated calls neither reapply the
        // background nor create a second countdown.
        if (adView != null && !adView.isEndScreenVisible()) {
            if (endScreenBitmap != null) {
                adView.getEndScreen().setBackgroundBitmap(endScreenBitmap);
            }
            // Fullscreen always uses end screen mode 0; inline uses the mode from settings.
            if (isFullscreen()) {
                adView.showEndScreen(0);
            } else {
                adView.showEndScreen(settings.endScreenMode);
            }
            // A new countdown is built only when none exists or the last one was cancelled; in the
            // background it is created but not started, and setInBackground starts it later.
            if (countDownTimer == null || countDownTimer.isCancelled()) {
                if (adView.getEndScreen().hasCountDown()) {
                    adView.getEndScreen().getDonutProgress().setVisibility(View.VISIBLE);
                    countDownTimer = new DonutCountDown(adView.getEndScreen().getCountDown(), adView.getEndScreen().getDonutProgress(), countDownCallback);
                    if (viewabilityTracker != null && !viewabilityTracker.isInBackground()) {
                        countDownTimer.start();
                    }
                } else {
                    adView.getEndScreen().getDonutProgress().setVisibility(View.INVISIBLE);
                }
            }
            // The player is hidden and paused behind the end screen, not released, so replay can
            // restart it.
            if (player != null) {
                player.hide();
                player.pause();
            }
        }
    }

    /**
     * Does nothing after completion or without a player; otherwise notifies the listener, plays,
     * and sets the sound button's meter to playing.
     */
    public void startPlayback() {
        if (finished || player == null) {
            return;
        }
        listener.onAdResumed();
        player.play();
        if (adView != null && adView.getSoundButton() != null) {
            adView.getSoundButton().setVumeterPlayback(true);
        }
    }

    /**
     * Pauses without checking finished and without notifying the listener; pause() adds both.
     */
    public void pausePlayback() {
        if (player != null) {
            player.pause();
        }
        if (adView != null && adView.getSoundButton() != null) {
            adView.getSoundButton().setVumeterPlayback(false);
        }
    }

    @Override
    public void release() {
        // Cancels the countdown, releases the player, recycles both bitmaps (the end screen one
        // only if not already recycled), stops viewability, zeroes the counters and flags, and
        // marks the container ready, leaving the object ready to be loaded again.
        super.release();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        if (brandLogoBitmap != null) {
            brandLogoBitmap.recycle();
            brandLogoBitmap = null;
        }
        if (endScreenBitmap != null && !endScreenBitmap.isRecycled()) {
            endScreenBitmap.recycle();
        }
        endScreenBitmap = null;
        viewabilityTracker.stop();
        elapsedSeconds = 0;
        playbackPosition = 0;
        progressOffset = 0;
        containerReady = true;
        mutedByUser = false;
        resetState();
    }

    /**
     * Reports false, and logs, when there is no player.
     */
    public boolean isPlaying() {
        boolean ret = false;
        if (player != null) {
            ret = player.isPlaying();
        } else {
            Logger.debug("VideoAdContent", "#" + adContentId + " Null nativeVideoPlayer");
        }
        return ret;
    }

    /**
     * Reports false, and logs, when there is no player, so an absent player counts as unmuted.
     */
    public boolean isMuted() {
        boolean ret = false;
        if (player != null) {
            ret = player.isMuted();
        } else {
            Logger.debug("VideoAdContent", "#" + adContentId + " Null nativeVideoPlayer");
        }
        return ret;
    }

    @Override
    public boolean isFullscreen() {
        return inFullscreen;
    }

    @Override
    public boolean isSoundButtonActive() {
        // True only for an existing, visible, active, unmuted sound button that is not in click
        // mode, on a player whose ratio is at most 1.01 unless in fullscreen. A 1.78 player inline
        // gives false, the same player in fullscreen can give true. onPlayerClicked uses the
        // result to choose between opening the click URL and going fullscreen.
        return adView != null && adView.getSoundButton() != null
                && (player == null || !(player.getRatio() > 1.01) || isFullscreen())
                && !isMuted()
                && !adView.getSoundButton().isClickMode() && adView.getSoundButton().isActive()
                && adView.getSoundButton().getVisibility() == View.VISIBLE;
    }

    @Override
    public void setupViews() {
        // A failed player keeps the views from being set up at all.
        if (player != null && player.hasFailed()) {
            return;
        }
        super.setupViews();
    }

    @Override
    public void registerCountDown(TextView countDownText, CountDownCallback callback) {
        // Needs the ad view, its close button and the countdown registry; without them the text
        // view is only logged and dropped.
        if (adView == null || adView.getCloseButton() == null || countDownRegistry == null) {
            Logger.verbose("VideoAdContent", "Unable to register TextView, null mAdContentVideoViews");
            return;
        }
        countDownRegistry.register(countDownText, callback);
    }

    public void resume() {
        resume(false);
    }

    /**
     * Checks in order: a finished ad is ignored; publisher-controlled playback is held unless
     * forced; a loading player is waited on; the container must be ready; then only an ad neither
     * pending restart nor suspended starts playing.
     */
    public void resume(boolean forceResume) {
        if (finished) {
            return;
        }

        Logger.verbose("VideoAdContent", "requestResume");

        // Builds the views on demand when no countdown registry exists yet.
        if (countDownRegistry == null) {
            setupViews();
        }
        if (!forceResume && playbackControl == PlaybackControl.EXTERNAL) {
            Logger.warn("VideoAdContent", "Melsadex Ad is curently managed by the publisher until next external requestResume");
        } else if (player == null || !player.isLoading()) {
            if (!containerReady) {
                Logger.warn("VideoAdContent", "Container not ready, unable to requestResume");
            } else if (!pendingRestart && !suspended) {
                startPlayback();
            }
        }
    }

    /**
     * Ignored after completion; otherwise pauses and notifies the listener.
     */
    public void pause() {
        if (finished) {
            return;
        }

        Logger.verbose("VideoAdContent", "requestPause");

        pausePlayback();
        listener.onAdPaused();
    }

    /**
     * forceMute marks a user action, and only then is the mute tracked. The player is muted, and
     * the listener told, only if it was not already muted, while the sound button and the
     * fullscreen mutedByUser flag are updated either way.
     */
    public void mute(boolean forceMute) {
        VideoPlayer player = getPlayer();

        if (player == null) {
            return;
        }
        if (!player.isMuted()) {
            Logger.debug("VideoAdContent", "requestMute isUserAction:" + forceMute);

            player.mute();
            if (forceMute) {
                tracker.trackMute(context);
            }
            listener.onAdMuted();
        }
        if (isFullscreen()) {
            mutedByUser = true;
        }
        if (adView != null && adView.getSoundButton() != null) {
            adView.getSoundButton().setMuted(true);
        }
    }

    /**
     * Mirror of mute: unmutes over the fade duration from settings, tracks only user actions, and
     * clears mutedByUser in fullscreen.
     */
    public void unmute(boolean forceUnMute) {
        if (getPlayer() == null) {
            return;
        }
        VideoPlayer player = getPlayer();
        if (player.isMuted()) {
            Logger.debug("VideoAdContent", "requestUnmute isUserAction:" + forceUnMute);

            player.unmute(adData.getSettingsValues().getVolumeValues().mFadeDuration);
            if (forceUnMute) {
                tracker.trackUnmute(context);
            }
            listener.onAdUnmuted();
        }
        if (isFullscreen()) {
            mutedByUser = false;
        }
        if (adView != null && adView.getSoundButton() != null) {
            adView.getSoundButton().setMuted(false);
        }
    }

    @Override
    public void collapse() {
        super.collapse();
        if (adView != null) {
            adView.reset();
        }
        if (listener != null) {
            listener.onAdWillStop();
            listener.hideContainer();
            if (adListener != null) {
                adListener.onAdStopped();
            }

            if (isFullscreen() && eventBridge != null) {
                eventBridge.onPlayerEvent("collapse");
            }
        }
    }

    @Override
    public void close() {
        super.close();
        closed = true;
        if (adListener != null) {
            adListener.onSkip();
        }
        if (adView != null) {
            adView.reset();
        }
        tracker.trackSkipAndClose(context);
        if (eventBridge != null) {
            eventBridge.onAdDismissed();
        }

        if (!isFullscreen()) {
            listener.onAdWillStop();
            pausePlayback();
            listener.hideContainer();
            if (adListener != null) {
                adListener.onAdStopped();
            }
            viewabilityTracker.stop();
        }
    }

    @Override
    public void setInBackground(boolean inBackground) {
        viewabilityTracker.setInBackground(inBackground);
        if (adView != null) {
            if (adView.isEndScreenVisible() && countDownTimer != null) {
                if (inBackground) {
                    countDownTimer.pause();
                } else {
                    countDownTimer.start();
                }

            }
        }
    }

    @Override
    public void onContainerOpening() {
        super.onContainerOpening();
        if (adView != null && adView.getBrandLogo() != null) {
            adView.getBrandLogo().setAnimating(true);
        }
    }

    @Override
    public void onContainerOpened() {
        super.onContainerOpened();
        if (adView != null && adView.getBrandLogo() != null) {
            adView.getBrandLogo().setAnimating(true);
        }
    }

    @Override
    public void onContainerClosed() {
        super.onContainerClosed();
        if (adView != null) {
            adView.stopAnimations();
            if (adView.getBrandLogo() != null) {
                adView.getBrandLogo().setAnimating(false);
                adView.getBrandLogo().setLogo(brandLogoBitmap, true);
            }
        }
    }

    @Override
    public void end() {
        int progress = 0;
        if (player != null && !player.hasFailed()) {
            int duration = (int) player.getDuration() / 1000;
            if (duration <= 0) {
                duration = 1;
            }
            progress = elapsedSeconds * 100 / duration;
        }

        this.adListener.onAdCollapsed(progress);
        if (adView != null && adView.getBrandLogo() != null) {
            adView.getBrandLogo().setAnimating(false);
        }

        release();

        busy = false;
    }

    @Override
    public void enterFullscreen() {
        super.enterFullscreen();
        listener.onFullscreenWillEnter();
        inFullscreen = true;
        if (player != null) {
            player.enterFullscreen();
        }
    }

    @Override
    public void onFullscreenEntered() {
        super.onFullscreenEntered();
        listener.onFullscreenEntered();
        tracker.trackExpandAndFullscreen(context);
        unmute(true);
        mutedByUser = false;
    }

    /**
     * Only asks the player to leave fullscreen; the state change happens in onFullscreenExited.
     */
    public void exitFullscreen() {
        if (listener != null) {
            listener.onFullscreenWillDismiss();
        }
        if (player != null) {
            player.exitFullscreen();
        }
    }

    /**
     * Tracks collapse and tells the listener whether the dismissal came with a close.
     */
    public void onFullscreenExited() {
        inFullscreen = false;
        tracker.trackCollapseAndExitFullscreen(context);
        if (listener != null) {
            if (closed) {
                listener.onFullscreenDismissed(true);
                listener.onAdWillStop();
            } else {
                listener.onFullscreenDismissed(false);
            }
        }

        // A mute still in place on exit with no fullscreen mute tap is tracked as a mute; an
        // unmuted player after a fullscreen mute tap is tracked as an unmute.
        if (isMuted() && !mutedByUser) {
            tracker.trackMute(context);
        } else if (!isMuted() && mutedByUser) {
            tracker.trackUnmute(context);
        }

        // A close made in fullscreen is finished here by releasing, hiding the container and
        // reporting the stop.
        if (closed) {
            release();
            listener.hideContainer();
            adListener.onAdStopped();
        }

        if (adView != null && adView.getEndScreen() != null) {
            // A live countdown is reattached to the donut in the inline view; one that has already
            // run out is cancelled and the call button shown instead.
            if (countDownTimer != null && !countDownTimer.isCancelled()) {
                if (countDownTimer.isRunning()) { // The countdown is running
                    countDownTimer.attach(adView.getEndScreen().getDonutProgress(), countDownCallback);
                } else { //The countdown has completed, display the call button
                    adView.getEndScreen().showCallButton();
                    countDownTimer.cancel();
                }
            }
        }
    }

    @Override
    public void onPauseRequested() {
        if (!isFullscreen()) {
            pause();
        }
    }

    public void setPlayButtonVisible(boolean visible) {
        if (adView != null) {
            if (visible) {
                adView.getPlaybutton().setVisibility(View.VISIBLE);
            } else {
                adView.getPlaybutton().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPlayerLoaded() {
        Logger.verbose("VideoAdContent", "nativeVideoPlayerIsLoaded");
        if (adListener != null) {
            adListener.onAdDidLoad();
        }
        onPlayerReady();
    }

    @Override
    public void onPlayerViewAttached() {
        Logger.debug("VideoAdContent", "#" + adContentId + " nativeVideoPlayerViewAttached");

        if (adListener != null) {
            adListener.onAdReady();
        }
    }

    @Override
    public void onPlayerError(Exception e) {
        if (adData != null && adData.getType() != null && adData.getType().equals(AdContentData.CreativeDataType.CreativeDataVast)) {
            adData.trackErrorCode(context, 405);
        }
        if (adListener != null) {
            adListener.onPlaybackError(e);
        }
    }

    @Override
    public void onPlayerPrepared() {
        tracker.trackImpressions(context);
        tracker.trackCreativeView(context);
    }

    @Override
    public void onPlayerStarted() {
        if (!viewabilityTracker.isStarted()) {
            viewabilityTracker.setStarted(true);
            Logger.debug("VideoAdContent", "#" + adContentId + " nativeVideoPlayerDidStartPlaying");

            tracker.trackStart(context);
            EventTracker.getInstance(activity.getApplicationContext()).track("start", false, new Object[0]);
            if (listener != null) {
                listener.onAdStarted();
            }
        }
    }

    @Override
    public void onPlayerPaused() {
        if (player == null || closed) {
            return;
        }
        tracker.trackPause(context);
    }

    @Override
    public void onPlayerResumed() {
        if (player == null || !viewabilityTracker.isStarted()) {
            return;
        }
        tracker.trackResume(context);
    }

    @Override
    public void onFirstQuartile() {
        if (adData != null) {
            tracker.trackFirstQuartile(context);
        }
    }

    @Override
    public void onMidpoint() {
        if (adData != null) {
            tracker.trackMidpoint(context);
        }
    }

    @Override
    public void onThirdQuartile() {
        if (adData != null) {
            tracker.trackThirdQuartile(context);
        }
    }

    // Handles a touch on the player: closes the end screen countdown, goes fullscreen or opens the click URL
    @Override
    public void onPlayerClicked(boolean useCTA) {
        if (closed) return;
        // Checked in order: a visible end screen shows the call button and stops its countdown;
        // fullscreen or an active sound button opens the click URL after pausing; otherwise the
        // player click setting decides.
        if (adView != null && adView.isEndScreenVisible()) {
            adView.getEndScreen().showCallButton();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } else if (inFullscreen || isSoundButtonActive()) {
            if (!TextUtils.isEmpty(adData.getCreativeUrl())) {
                pause();
                openUrl(adData.getCreativeUrl(), useCTA, true);
            }
        } else {
            Logger.debug("VideoAdContent", "displayPlayerDidTouch : " + useCTA);

            // In "fullscreen" mode a player whose ratio is at most 1.01 only shows the sound
            // button and unmutes: 1.0 stays inline, 1.78 enters fullscreen.
            if (adData.getSettingsBehavior().getPlayerClick().equals("fullscreen")) {
                if (getPlayer() != null && getPlayer().getRatio() <= 1.01) {
                    showSoundButton();
                } else {
                    enterFullscreen();
                }
            } else if (adData.getSettingsBehavior().getPlayerClick().equals("click") && !TextUtils.isEmpty(adData.getCreativeUrl())) {
                pause();
                openUrl(adData.getCreativeUrl(), useCTA, true);
            }
        }
    }

    @Override
    public void onPlayerTouched() {
        // Touches after close, or with no listener, are dropped.
        if (closed || listener == null) {
            return;
        }
        listener.onPlayerTouched();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float ratio) {
        // Scales the asset size by the ratio, then sets the view height in pixels: height 360 at
        // ratio 0.5 gives 180, and density 2 gives 360 pixels.
        getAdData().getSelectedAsset().width = (int) (width * ratio);
        getAdData().getSelectedAsset().height = (int) (height * ratio);
        if (adView != null && context != null && context.getResources() != null && context.getResources().getDisplayMetrics() != null) {
            adView.setPlayerHeight((int) (getAdData().getSelectedAsset().height * context.getResources().getDisplayMetrics().density));
            adView.updateLayout();
        }
    }

    @Override
    public void onPlayerCompleted() {
        // finished makes completion tracked once; further completions are ignored until replay or
        // release.
        if (finished) {
            return;
        }
        Logger.verbose("VideoAdContent", "#" + adContentId + " nativeVideoPlayerFinishPlaying");
        tracker.trackComplete(context);
        finished = true;
        EventTracker.getInstance(activity.getApplicationContext()).track("complete", false, new Object[0]);
        // Inline, the container hides at completion; in fullscreen it stays up.
        if (listener != null && !inFullscreen) {
            listener.onAdWillStop();
            listener.hideContainer();
        }
        viewabilityTracker.onComplete();
    }

    /**
     * @param position position in ms
     */
    @Override
    public void onPlayerProgress(long position) {
        if (player == null) return;
        // The position is cut to whole seconds, so 2500 ms gives 2, and progress is tracked only
        // when the second changes.
        int positionInSeconds = (int) position / 1000;
        if (elapsedSeconds != positionInSeconds) {
            elapsedSeconds = positionInSeconds;
            tracker.trackProgress(context, position);
        }

        if (adView != null) {
            if (adView.getProgressBar() != null) {
                adView.getProgressBar().update(position, player.getDuration());
            }
            if (adView.getCallToActionButton() != null) {
                adView.getCallToActionButton().updateProgress(position);
            }
            // The sound button shows progress only while it is not active.
            if (adView.getSoundButton() != null && !isSoundButtonActive()) {
                adView.getSoundButton().updateProgress(position);
            }
        }
        // Inline, with the countdown sound start, the ad auto-unmutes once the position reaches
        // the configured second: countdown 5 and position 5200 ms give 5 <= 5, so it unmutes once
        // and clears countdownActive.
        if (countdownActive && adData.getSettingsBehavior().getSoundStart().type.equals("countdown") && (adData.getSettingsBehavior().getSoundStart().countdown <= (position / 1000)) && !inFullscreen) {
            viewabilityTracker.unmute(false);
            countdownActive = false;
        }
    }

    @Override
    public void captureFrame() {
        // A frame is captured only when no usable blurred bitmap exists and the end screen and
        // media container are present; blurring runs on a background thread.
        if (adView != null && adView.getEndScreen() != null && adView.getMediaContainer() != null && (endScreenBitmap == null || endScreenBitmap.isRecycled())) {
            Bitmap bitmap = null;
            if (player != null) {
                bitmap = player.getCurrentFrame();
            }
            if (bitmap != null) {
                new BitmapBlurTask().execute(new Bitmap[]{bitmap});
            }
        }
    }

    private class BitmapBlurTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on the worker thread; a missing or null frame gives a null result.
            return blur((Bitmap[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            applyBlurredBitmap((Bitmap) o);
        }

        /**
         * Passes the first frame to ViewUtils.blurBitmap with 9; any further bitmaps are ignored.
         */
        protected Bitmap blur(Bitmap... bitmaps) {
            Bitmap ret = null;
            if (bitmaps != null && bitmaps.length > 0 && bitmaps[0] != null) {
                ret = ViewUtils.blurBitmap(bitmaps[0], 9);
            }

            return ret;
        }

        /**
         * Runs on the UI thread; a null result leaves endScreenBitmap null, so a later
         * captureFrame tries again.
         */
        protected void applyBlurredBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            endScreenBitmap = bitmap;
        }
    }

    @Override
    public void onClick(View v) {
        // Ignored without a view or context; button ids are looked up by resource name on each
        // click.
        if (adView == null || context == null) {
            return;
        }

        int id = v.getId();

        if (id == ResourceUtils.getIdentifier(context, "id", "melsadex_close_button")) {
            close();
        } else if (id == ResourceUtils.getIdentifier(context, "id", "melsadex_sound_button") && adView.getSoundButton() != null && adView.getSoundButton().isClickMode()) {
            onPlayerClicked(false);
        } else if (id == ResourceUtils.getIdentifier(context, "id", "melsadex_sound_button")) {
            if (isMuted()) {
                viewabilityTracker.unmute(true);
                // Any user toggle ends the countdown auto-unmute, so progress cannot undo the
                // choice.
                countdownActive = false;
            } else {
                viewabilityTracker.mute(true);
                countdownActive = false;
            }
        } else if (id == ResourceUtils.getIdentifier(context, "id", "melsadex_call_to_action_button")) {
            if (!TextUtils.isEmpty(adData.getCreativeUrl())) {
                openUrl(adData.getCreativeUrl(), false, true);
            }
        } else if (id == ResourceUtils.getIdentifier(context, "id", "melsadex_credits")) {
            // The credits link opens without click tracking.
            openUrl(adData.getSettingsComponents().getCredit().getLink(), false, false);
        } else if (id == ResourceUtils.getIdentifier(context, "id", "melsadex_end_screen_replay_btn")) {
            replay();
        } else if (id == ResourceUtils.getIdentifier(context, "id", "melsadex_end_screen_call_btn")) {
            if (!TextUtils.isEmpty(adData.getCreativeUrl())) {
                openUrl(adData.getCreativeUrl(), false, true);
            }
        } else if (id == ResourceUtils.getIdentifier(context, "id", "melsadex_play_ad_button")) {
            // The play button hides itself and starts playback through the viewability controller.
            v.setVisibility(View.GONE);
            viewabilityTracker.play();
        } else if (id == ResourceUtils.getIdentifier(context, "id", "melsadex_brand_logo_button")) {
            if (!TextUtils.isEmpty(adData.getCreativeUrl())) {
                openUrl(adData.getCreativeUrl(), false, true);
            }
        }
    }

    /**
     * Runs when the end-screen countdown runs out.
     */
    public void onCountdownEnded() {
        collapse();
    }

    @Override
    protected void openUrl(String url, boolean mraid, boolean click) {
        super.openUrl(url, mraid, click);

        if (click) {
            tracker.trackCustomEvent(context);
        }
    }

    /**
     * Unmutes as a user action and shows the sound button expanded.
     */
    public void showSoundButton() {
        viewabilityTracker.unmute(true);
        if (adView != null && adView.getSoundButton() != null) {
            adView.getSoundButton().setVisibility(View.VISIBLE);
            adView.getSoundButton().setCollapsed(false);
        }
    }

    @Override
    protected void openBrowser(Context context, String link) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("extra_url", link);
        intent.putExtra("open_show_back", true);
        intent.putExtra("open_show_forward", true);
        intent.putExtra("open_show_refresh", true);
        intent.putExtra("adcontent_id", adContentId);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    /**
     * Ignored without a view or player, or while busy.
     */
    protected void replay() {
        if (adView == null || player == null || busy) {
            return;
        }

        // Clearing the started flag lets onPlayerStarted track start again for the replay.
        viewabilityTracker.onReplay();
        viewabilityTracker.setStarted(false);

        adView.showPlayer(true);
        adView.setAdData(adData);
        setupViews();
        elapsedSeconds = 0;
        progressOffset = 0;
        playbackPosition = 0;

        // The old countdown is dropped so refreshEndScreen builds a fresh one after the next
        // completion.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        player.restart();
        if (adView.getSoundButton() != null) {
            adView.getSoundButton().setMuted(player.isMuted());
        }

        // finished is cleared after restart so the replay's completion is handled again.
        finished = false;
        containerReady = true;

        // Fullscreen replays unmute; inline ones show the sound button when the ratio is at most
        // 1.01, otherwise enter fullscreen.
        if (isFullscreen()) {
            unmute(true);
        } else if (getPlayer() != null && getPlayer().getRatio() <= 1.01) {
            showSoundButton();
        } else {
            enterFullscreen();
        }
        if (eventBridge != null) {
            eventBridge.onAdReplayed();
        }

        tracker.trackRewind(context);
    }

    /**
     * Reports the stop and resets the view without releasing the player.
     */
    public void stopTracking() {
        adListener.onAdStopped();
        if (adView != null) {
            adView.reset();
        }
    }

    protected final void onPlayerReady() {

        // Things that should only be done once the player is ready
        viewabilityTracker.prepare();
        viewabilityTracker.start();

        if (adData.getSettingsBehavior().getSoundStart().type.equals("countdown")) {
            countdownActive = true;
        }
    }

    @Override
    public void onVpaidEvent(String messageType, String... args) {
        // AdVolumeChange syncs the sound button with the player's mute state.
        switch (messageType) {
            case "AdVolumeChange":
                if (adView != null && adView.getSoundButton() != null && player != null) {
                    adView.getSoundButton().setMuted(player.isMuted());
                }
                break;
            case "AdClickThru":
                // AdClickThru needs at least two args: args[0] is the URL, treated as missing when
                // empty or "null", and args[1] says whether the click came from the UI. UI clicks
                // open the URL or fall back to the creative URL; other clicks are only tracked.
                if (args.length >= 2) {
                    boolean fromUI = Boolean.valueOf(args[1]);
                    if (fromUI) {
                        if (!TextUtils.isEmpty(args[0]) && !args[0].equals("null")) {
                            openUrl(args[0], false, true);
                        } else if (adData.getCreativeUrl() != null) {
                            openUrl(adData.getCreativeUrl(), false, true);
                        }
                    } else {
                        tracker.trackCustomEvent(context);
                    }
                }
                break;
            case "AdSkipped":
                break;

        }
    }

    // Logo Asynchronous loading

    @Override
    public void onImageLoaded(final Bitmap bitmap) {
        // The bitmap is stored even without a view, so attachView can apply it later; the view
        // update is posted to the main looper.
        brandLogoBitmap = bitmap;
        if (brandLogoBitmap != null && adView != null && adView.getBrandLogo() != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    adView.getBrandLogo().setLogo(brandLogoBitmap, true);
                }
            });
        }
    }

    @Override
    public void onImageFailed(Exception e) {
        // A failed download hides the logo, posted to the main looper.
        Logger.warn("VideoAdContent", "Unable to download brand logo, e: " + Log.getStackTraceString(e));

        if (adView != null && adView.getBrandLogo() != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    adView.getBrandLogo().setVisibility(View.GONE);
                }
            });
        }
    }
}
