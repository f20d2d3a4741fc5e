package tv.melsadex.sdk.adContent.video.ui.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;

import tv.melsadex.utils.MelsadexError;

/**
 * The surface a video player draws on. It tells its listener when the surface becomes available
 * or goes away.
 */
public class PlayerView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * What an ad view reports to its container: its attachment, its player's surface and its
     * errors. The methods with a body are optional.
     */
    public interface PlayerListener {
        void onPlayerChange(boolean available);

        void onAttached(View view);

        /**
         * The view was detached; savedState holds what it kept, if anything.
         */
        void onRestoreState(Bundle savedState);

        void onViewReady();

        void onError(MelsadexError error);

        default void onStop() {
        }

        default void onDelayedRefresh() {
        }

        default void onViewPaused() {
        }

        default void onPlayerReady() {
        }

        default void onPlayerPaused() {
        }

        default void shouldCheckVisibility() {
        }

        default void onAdHidden() {
        }

        default void saveInstanceState() {
        }
    }

    private PlayerListener listener;
    private SurfaceTextureListener surfaceListener;

    public PlayerView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * The player that draws on this surface.
     */
    public void setSurfaceListener(SurfaceTextureListener surfaceListener) {
        this.surfaceListener = surfaceListener;
        if (isAvailable()) {
            surfaceListener.onSurfaceTextureAvailable(getSurfaceTexture(), getWidth(), getHeight());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceTextureAvailable(surface, width, height);
        }
        if (listener != null) {
            listener.onPlayerChange(true);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceTextureDestroyed(surface);
        }
        if (listener != null) {
            listener.onPlayerChange(false);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
