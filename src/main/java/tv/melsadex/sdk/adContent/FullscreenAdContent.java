package tv.melsadex.sdk.adContent;

import android.graphics.drawable.Drawable;

/**
 * A content made to be shown fullscreen from the start, with a poster behind its player; the
 * fullscreen screen shows it with its own animations.
 */
public interface FullscreenAdContent {
    Drawable getPosterDrawable();
}
