package tv.melsadex.sdk.adContent.video.ui.player;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.List;

import tv.melsadex.adserver.adData.AssetInfo;
import tv.melsadex.sdk.adContent.views.AdContentView;

/**
 * Plays a video file with ExoPlayer on a PlayerView, starting muted. While it plays it reports
 * its position every 250 ms, the quartiles once each, and the time to keep the last frame; a tap
 * on the video is reported as a click.
 */
public class NativeVideoPlayer implements VideoPlayer, Player.Listener, TextureView.SurfaceTextureListener {
    private static final long PROGRESS_INTERVAL = 250L;

    private final Context context;
    private final AssetInfo creative;
    private final List<NativeVideoPlayerListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExoPlayer exoPlayer;
    private PlayerView playerView;
    private Surface surface;
    private ViewGroup inlineContainer;
    private boolean autoStart;
    private boolean loading;
    private boolean failed;
    private boolean muted = true;
    private float volume = 1f;
    private boolean started;
    private int quartilesReported;
    private boolean frameCaptured;
    private VideoSize videoSize;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public NativeVideoPlayer(Context context, AssetInfo creative, NativeVideoPlayerListener listener, boolean autoStart) {
        this.context = context;
        this.creative = creative;
        this.autoStart = autoStart;
        addListener(listener);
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

    /**
     * A copy, so a listener may remove itself while it is told.
     */
    private List<NativeVideoPlayerListener> listeners() {
        return new ArrayList<>(listeners);
    }

    @Override
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    @Override
    public boolean isAutoStart() {
        return autoStart;
    }

    @Override
    public void init() {
        exoPlayer = new ExoPlayer.Builder(context).setLooper(Looper.getMainLooper()).build();
        exoPlayer.addListener(this);
        exoPlayer.setVolume(0f);
    }

    @Override
    public void load() {
        loading = true;
        exoPlayer.setMediaItem(MediaItem.fromUri(creative.uri));
        exoPlayer.prepare();
    }

    @Override
    public void attach(Context context, ViewGroup container) {
        ViewGroup target = container instanceof AdContentView ? ((AdContentView) container).getMediaContainer() : container;
        if (playerView == null) {
            playerView = new PlayerView(context);
            playerView.setSurfaceListener(this);
            playerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (NativeVideoPlayerListener listener : listeners()) {
                        listener.onPlayerTouched();
                        listener.onPlayerClicked(false);
                    }
                }
            });
        }
        if (container instanceof AdContentView) {
            playerView.setListener(((AdContentView) container).getLayoutListener());
        }
        moveTo(target);
        for (NativeVideoPlayerListener listener : listeners()) {
            listener.onPlayerViewAttached();
        }
    }

    private void moveTo(ViewGroup target) {
        if (playerView.getParent() != target) {
            if (playerView.getParent() != null) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            target.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        playerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (exoPlayer != null) {
            exoPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (exoPlayer != null) {
            exoPlayer.clearVideoSurface(surface);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public void play() {
        if (exoPlayer != null) {
            if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) {
                exoPlayer.seekTo(0);
            }
            exoPlayer.play();
        }
    }

    @Override
    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
    }

    @Override
    public void restart() {
        quartilesReported = 0;
        frameCaptured = false;
        if (playerView != null) {
            playerView.setVisibility(View.VISIBLE);
        }
        exoPlayer.seekTo(0);
        if (autoStart) {
            exoPlayer.play();
        }
    }

    @Override
    public void hide() {
        if (playerView != null) {
            playerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void release() {
        handler.removeCallbacks(progress);
        if (exoPlayer != null) {
            exoPlayer.removeListener(this);
            exoPlayer.release();
            exoPlayer = null;
        }
        if (playerView != null && playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        listeners.clear();
    }

    @Override
    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.getPlayWhenReady() && exoPlayer.getPlaybackState() != Player.STATE_ENDED;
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
        if (exoPlayer != null) {
            exoPlayer.setVolume(0f);
        }
    }

    @Override
    public void unmute(int fadeDuration) {
        muted = false;
        ValueAnimator fade = ValueAnimator.ofFloat(0f, volume);
        fade.setDuration(Math.max(0, fadeDuration));
        fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (exoPlayer != null && !muted) {
                    exoPlayer.setVolume((Float) animation.getAnimatedValue());
                }
            }
        });
        fade.start();
    }

    @Override
    public void setSoundVolume(float volume) {
        this.volume = volume;
        if (!muted && exoPlayer != null) {
            exoPlayer.setVolume(volume);
        }
    }

    @Override
    public long getDuration() {
        long duration = exoPlayer == null ? C.TIME_UNSET : exoPlayer.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public float getRatio() {
        if (videoSize != null && videoSize.height > 0) {
            return videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height;
        }
        return creative.height > 0 ? (float) creative.width / creative.height : 0;
    }

    @Override
    public Bitmap getCurrentFrame() {
        return playerView == null ? null : playerView.getBitmap();
    }

    @Override
    public void enterFullscreen() {
        if (playerView != null) {
            inlineContainer = (ViewGroup) playerView.getParent();
        }
    }

    @Override
    public void exitFullscreen() {
        if (inlineContainer != null && playerView != null) {
            moveTo(inlineContainer);
            inlineContainer = null;
        }
    }

    private void reportProgress() {
        long position = exoPlayer.getCurrentPosition();
        long duration = getDuration();
        for (NativeVideoPlayerListener listener : listeners()) {
            listener.onPlayerProgress(position);
        }
        if (duration <= 0) {
            return;
        }
        while (quartilesReported < 3 && position * 4 >= duration * (quartilesReported + 1)) {
            quartilesReported++;
            for (NativeVideoPlayerListener listener : listeners()) {
                if (quartilesReported == 1) {
                    listener.onFirstQuartile();
                } else if (quartilesReported == 2) {
                    listener.onMidpoint();
                } else {
                    listener.onThirdQuartile();
                }
            }
        }
        if (!frameCaptured && duration - position <= 2 * PROGRESS_INTERVAL) {
            frameCaptured = true;
            for (NativeVideoPlayerListener listener : listeners()) {
                listener.captureFrame();
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY && loading) {
            loading = false;
            for (NativeVideoPlayerListener listener : listeners()) {
                listener.onPlayerLoaded();
            }
        } else if (state == Player.STATE_ENDED) {
            handler.removeCallbacks(progress);
            reportProgress();
            for (NativeVideoPlayerListener listener : listeners()) {
                listener.onPlayerCompleted();
            }
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        handler.removeCallbacks(progress);
        if (isPlaying) {
            handler.post(progress);
        }
        for (NativeVideoPlayerListener listener : listeners()) {
            if (isPlaying && !started) {
                listener.onPlayerPrepared();
                listener.onPlayerStarted();
            } else if (isPlaying) {
                listener.onPlayerResumed();
            } else if (exoPlayer != null && exoPlayer.getPlaybackState() != Player.STATE_ENDED) {
                listener.onPlayerPaused();
            }
        }
        started |= isPlaying;
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        this.videoSize = videoSize;
        for (NativeVideoPlayerListener listener : listeners()) {
            listener.onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.pixelWidthHeightRatio);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        failed = true;
        loading = false;
        for (NativeVideoPlayerListener listener : listeners()) {
            listener.onPlayerError(error);
        }
    }
}
