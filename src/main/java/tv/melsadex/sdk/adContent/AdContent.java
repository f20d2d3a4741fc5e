package tv.melsadex.sdk.adContent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.melsadex.adserver.adData.AdContentData;
import tv.melsadex.sdk.adContainer.activity.BrowserActivity;
import tv.melsadex.sdk.adContent.countdown.CountDownCallback;
import tv.melsadex.sdk.adContent.timer.CountDownHandler;
import tv.melsadex.sdk.adContent.views.AdContentView;
import tv.melsadex.sdk.publisher.MelsadexConfiguration;
import tv.melsadex.utils.ResourceUtils;

/**
 * An ad shown in a container: it loads from the ad's data, binds to the container's view, asks the
 * container to open once it is visible, plays while it is open and visible, and ends when the
 * container has closed. It reports to its ad through an AdContentListener, and to the fullscreen
 * screen through an AdContentListener2.
 */
public abstract class AdContent {

    public enum PlacementAdType {
        PlacementAdTypeNativeVideo
    }

    /**
     * EXTERNAL: the publisher pauses and resumes the ad itself.
     */
    public enum PlaybackControl {
        INTERNAL, EXTERNAL
    }

    protected Activity activity;
    protected Context context;
    protected MelsadexConfiguration settings;
    protected int adContentId;
    protected AdContentData adData;
    protected AdContentListener adListener;
    protected AdContentListener2 eventBridge;
    protected AdContentView adView;
    protected ViewGroup attachedView;
    protected CountDownRegistry countDownRegistry;
    /**
     * Set from a close or collapse request until the content has ended.
     */
    protected boolean busy;
    protected boolean closed;
    /**
     * False while the container's view cannot show the content yet.
     */
    protected boolean containerReady = true;
    protected boolean visible;
    protected boolean opened;
    private boolean browserOpened;
    /**
     * The window of the content's view lost or regained its focus.
     */
    private final ViewTreeObserver.OnWindowFocusChangeListener focusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            if (adListener == null) {
                return;
            }
            if (hasFocus) {
                adListener.onAdReady();
            } else {
                adListener.onAdWindowUnfocused();
            }
        }
    };

    protected AdContent(Activity activity, MelsadexConfiguration settings) {
        this.activity = activity;
        this.context = activity;
        this.settings = settings;
    }

    public void setId(int adContentId) {
        this.adContentId = adContentId;
    }

    public void setListener(AdContentListener listener) {
        this.adListener = listener;
    }

    public void setListener(AdContentListener2 listener) {
        this.eventBridge = listener;
    }

    public void setAdData(AdContentData data) {
        this.adData = data;
    }

    public AdContentData getAdData() {
        return adData;
    }

    public MelsadexConfiguration getSettings() {
        return settings;
    }

    /**
     * Starts loading the ad; onAdDidLoad follows once it can show.
     */
    public void load(AdContentData data, boolean autoPlay) {
        closed = false;
        setAdData(data);
        if (adListener != null) {
            adListener.onAdWillLoad();
        }
    }

    /**
     * Binds the content to a view; an AdContentView gets the ad's settings.
     */
    public void attachView(ViewGroup container) {
        if (attachedView != null) {
            attachedView.getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
        }
        attachedView = container;
        container.getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
        if (container instanceof AdContentView) {
            adView = (AdContentView) container;
            adView.setAdData(adData);
        }
    }

    public ViewGroup getAttachedView() {
        return attachedView;
    }

    /**
     * Starts the close button's countdown.
     */
    public void setupViews() {
        if (adView != null && countDownRegistry == null && adData != null && adData.getSettingsComponents() != null) {
            countDownRegistry = new CountDownRegistry(context, adData.getSettingsComponents().getCloseButton().getCountdown());
            countDownRegistry.register(adView.getCloseButton().getCountDownView(), null);
        }
    }

    public void registerCountDown(TextView countDownText, CountDownCallback callback) {
        if (countDownRegistry != null) {
            countDownRegistry.register(countDownText, callback);
        }
    }

    /**
     * The container's measure of the content's visibility: the content asks to be opened when it
     * first becomes visible, then plays while visible.
     */
    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        if (closed || adListener == null) {
            return;
        }
        if (!visible) {
            onPauseRequested();
        } else if (!opened) {
            adListener.showContainer();
        } else if (containerReady) {
            resume();
        }
    }

    public void setViewReady(boolean ready) {
        containerReady = ready;
        if (!ready) {
            onPauseRequested();
        } else if (visible && opened) {
            resume();
        }
    }

    public void onContainerOpening() {
        if (adListener != null) {
            adListener.onAdWillExpand();
        }
    }

    public void onContainerOpened() {
        opened = true;
        setupViews();
        if (adListener != null) {
            adListener.onAdDidExpand();
        }
        if (visible && containerReady) {
            resume();
        }
    }

    public void onContainerClosing() {
        if (adListener != null) {
            adListener.onAdWillCollapse();
        }
    }

    public void onContainerClosed() {
        opened = false;
        end();
    }

    /**
     * Tells the ad that the content has ended.
     */
    public void end() {
        if (adListener != null) {
            adListener.onAdCollapsed(0);
        }
        release();
        busy = false;
    }

    public void onPauseRequested() {
        pause();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void setInBackground(boolean inBackground) {
        if (inBackground) {
            pause();
        } else if (visible && opened) {
            resume();
        }
    }

    public boolean isFullscreen() {
        return false;
    }

    public boolean isFinished() {
        return closed;
    }

    public boolean isSoundButtonActive() {
        return false;
    }

    /**
     * The content asks to be closed; its subclass asks the container.
     */
    public void collapse() {
        busy = true;
    }

    /**
     * The user closed the content; its subclass asks the container.
     */
    public void close() {
        busy = true;
        closed = true;
    }

    public void enterFullscreen() {
        if (adView != null) {
            adView.setControlVisibility(View.INVISIBLE);
        }
    }

    public void onFullscreenEntered() {
        if (eventBridge != null) {
            eventBridge.onAdFullscreenEnter();
        }
    }

    protected void openUrl(String url, boolean mraid, boolean click) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        browserOpened = true;
        if (adListener != null) {
            adListener.onBrowserOpened();
        }
        openBrowser(context, url);
    }

    protected void openBrowser(Context context, String link) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("extra_url", link);
        intent.putExtra("adcontent_id", adContentId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Frees what the content holds; the browser it opened has closed.
     */
    public void release() {
        if (countDownRegistry != null) {
            countDownRegistry.stop();
            countDownRegistry = null;
        }
        if (browserOpened) {
            browserOpened = false;
            if (adListener != null) {
                adListener.onBrowserClosed();
            }
        }
    }

    /**
     * Stops the content for good before it is dropped.
     */
    public void stop() {
        release();
        if (attachedView != null) {
            attachedView.getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
        }
    }

    /**
     * Returns the content to its state before it was shown.
     */
    public void reset() {
        release();
        opened = false;
        visible = false;
    }

    public void clean() {
        reset();
        if (attachedView != null) {
            attachedView.getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
        }
        adListener = null;
        eventBridge = null;
    }

    /**
     * The close button's countdown: each registered text shows the seconds left, then the word
     * close, and becomes clickable; its callback is told when the countdown ends.
     */
    public static class CountDownRegistry implements CountDownHandler.Listener {
        private final String closeText;
        private final int countdown;
        private final List<TextView> views = new ArrayList<>();
        private final List<CountDownCallback> callbacks = new ArrayList<>();
        private final CountDownHandler handler = new CountDownHandler(this, 200L);
        private int remaining;

        public CountDownRegistry(Context context, Integer countdown) {
            this.closeText = context.getString(ResourceUtils.getResourceId(context, "string", "melsadex_close"));
            this.countdown = countdown == null ? 0 : countdown;
            this.remaining = this.countdown;
            if (remaining > 0) {
                handler.resume();
            }
        }

        public void register(TextView view, CountDownCallback callback) {
            views.add(view);
            if (callback != null) {
                callbacks.add(callback);
            }
            show(view);
            if (callback != null && remaining <= 0) {
                callback.onCountDownFinished();
            }
        }

        private void show(TextView view) {
            view.setText(remaining > 0 ? String.valueOf(remaining) : closeText);
            view.setEnabled(remaining <= 0);
        }

        @Override
        public void onCountDown(int progress) {
            remaining = Math.max(0, countdown - progress);
            for (TextView view : views) {
                show(view);
            }
            if (remaining == 0) {
                handler.pause();
                for (CountDownCallback callback : callbacks) {
                    callback.onCountDownFinished();
                }
            }
        }

        public void stop() {
            handler.pause();
        }
    }
}
