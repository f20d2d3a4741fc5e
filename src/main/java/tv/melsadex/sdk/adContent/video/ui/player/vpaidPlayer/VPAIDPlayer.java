package tv.melsadex.sdk.adContent.video.ui.player.vpaidPlayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import tv.melsadex.adserver.adData.AssetInfo;
import tv.melsadex.sdk.adContent.video.ui.player.NativeVideoPlayerListener;
import tv.melsadex.sdk.adContent.video.ui.player.VideoPlayer;
import tv.melsadex.sdk.adContent.views.AdContentView;

/**
 * Plays a VPAID creative: a WebView page loads the creative's script, drives its ad through the
 * VPAID calls (initAd, startAd, pauseAd, resumeAd, setAdVolume) and passes its events on to the
 * listeners.
 */
public class VPAIDPlayer implements VideoPlayer {
    private static final String PAGE = "<html><body style='margin:0;background:#000'>"
            + "<div id='slot' style='position:absolute;width:100%;height:100%'>"
            + "<video id='video' style='width:100%;height:100%' playsinline></video></div>"
            + "<script>var ad;"
            + "function send(name,a,b){Bridge.onEvent(name,String(a),String(b));}"
            + "var events=['AdLoaded','AdStarted','AdPaused','AdPlaying','AdVideoFirstQuartile','AdVideoMidpoint',"
            + "'AdVideoThirdQuartile','AdVideoComplete','AdClickThru','AdVolumeChange','AdSkipped','AdError','AdDurationChange'];"
            + "function loaded(){ad=getVPAIDAd();events.forEach(function(e){ad.subscribe(function(a,b,c){"
            + "if(e=='AdDurationChange'){send(e,ad.getAdDuration());}else if(e=='AdClickThru'){send(e,a,c);}else{send(e,a);}},e);});"
            + "ad.initAd(window.innerWidth,window.innerHeight,'normal',500,{AdParameters:''},"
            + "{slot:document.getElementById('slot'),videoSlot:document.getElementById('video'),videoSlotCanAutoPlay:true});}"
            + "</script><script src='%s' onload='loaded()' onerror=\"send('AdError','script')\"></script></body></html>";

    private final Context context;
    private final AssetInfo creative;
    private final String adId;
    private final List<NativeVideoPlayerListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebView webView;
    private boolean autoStart;
    private boolean clickThroughEnabled;
    private boolean loading;
    private boolean failed;
    private boolean started;
    private boolean playing;
    private boolean muted = true;
    private float volume = 1f;
    private long duration;

    public VPAIDPlayer(Context context, AssetInfo creative, String adId, NativeVideoPlayerListener listener) {
        this.context = context;
        this.creative = creative;
        this.adId = adId;
        addListener(listener);
    }

    /**
     * Whether the creative's clicks open the click-through URL.
     */
    public void setClickThroughEnabled(boolean clickThroughEnabled) {
        this.clickThroughEnabled = clickThroughEnabled;
    }

    @Override
    public void addListener(NativeVideoPlayerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(NativeVideoPlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    @Override
    public boolean isAutoStart() {
        return autoStart;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void init() {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.addJavascriptInterface(this, "Bridge");
    }

    @Override
    public void load() {
        loading = true;
        webView.loadDataWithBaseURL(creative.uri, PAGE.replace("%s", creative.uri), "text/html", "UTF-8", null);
    }

    private void call(String script) {
        if (webView != null) {
            webView.evaluateJavascript("if(ad){" + script + "}", null);
        }
    }

    /**
     * An event of the creative, on the WebView's thread.
     */
    @JavascriptInterface
    public void onEvent(final String name, final String first, final String second) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleEvent(name, first, second);
            }
        });
    }

    private void handleEvent(String name, String first, String second) {
        if ("AdLoaded".equals(name)) {
            loading = false;
        } else if ("AdDurationChange".equals(name)) {
            duration = (long) (parseSeconds(first) * 1000);
        } else if ("AdError".equals(name)) {
            failed = true;
            loading = false;
        }
        for (NativeVideoPlayerListener listener : new ArrayList<>(listeners)) {
            switch (name) {
                case "AdLoaded":
                    listener.onPlayerLoaded();
                    break;
                case "AdStarted":
                    listener.onPlayerPrepared();
                    listener.onPlayerStarted();
                    break;
                case "AdPaused":
                    listener.onPlayerPaused();
                    break;
                case "AdPlaying":
                    listener.onPlayerResumed();
                    break;
                case "AdVideoFirstQuartile":
                    listener.onFirstQuartile();
                    break;
                case "AdVideoMidpoint":
                    listener.onMidpoint();
                    break;
                case "AdVideoThirdQuartile":
                    listener.onThirdQuartile();
                    break;
                case "AdVideoComplete":
                    listener.onPlayerCompleted();
                    break;
                case "AdDurationChange":
                    break;
                case "AdClickThru":
                    listener.onVpaidEvent(name, first, String.valueOf(clickThroughEnabled && Boolean.parseBoolean(second)));
                    break;
                case "AdError":
                    listener.onPlayerError(new Exception("VPAID creative " + adId + " failed: " + first));
                    break;
                default:
                    listener.onVpaidEvent(name, first);
            }
        }
    }

    private static double parseSeconds(String value) {
        try {
            return Math.max(0, Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void attach(Context context, ViewGroup container) {
        ViewGroup target = container instanceof AdContentView ? ((AdContentView) container).getMediaContainer() : container;
        if (webView.getParent() != target) {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            target.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        webView.setVisibility(View.VISIBLE);
        for (NativeVideoPlayerListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerViewAttached();
        }
    }

    @Override
    public void play() {
        playing = true;
        call(started ? "ad.resumeAd();" : "ad.startAd();");
        if (!loading) {
            started = true;
        }
    }

    @Override
    public void pause() {
        playing = false;
        call("ad.pauseAd();");
    }

    @Override
    public void restart() {
        started = false;
        load();
    }

    @Override
    public void hide() {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void release() {
        listeners.clear();
        if (webView != null) {
            call("ad.stopAd();");
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasFailed() {
        return failed;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public void mute() {
        muted = true;
        call("ad.setAdVolume(0);");
    }

    @Override
    public void unmute(int fadeDuration) {
        muted = false;
        call("ad.setAdVolume(" + volume + ");");
    }

    @Override
    public void setSoundVolume(float volume) {
        this.volume = volume;
        call("ad.setAdVolume(" + (muted ? 0 : volume) + ");");
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public float getRatio() {
        return creative.height > 0 ? (float) creative.width / creative.height : 0;
    }

    @Override
    public Bitmap getCurrentFrame() {
        return null;
    }

    @Override
    public void enterFullscreen() {
        call("ad.resizeAd(window.innerWidth,window.innerHeight,'fullscreen');");
    }

    @Override
    public void exitFullscreen() {
        call("ad.resizeAd(window.innerWidth,window.innerHeight,'normal');");
    }
}
