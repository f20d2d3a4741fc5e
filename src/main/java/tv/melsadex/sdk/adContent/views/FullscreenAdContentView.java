package tv.melsadex.sdk.adContent.views;

import android.content.Context;

/**
 * The ad view of the fullscreen screen; its fullscreen buttons are shown there.
 */
public class FullscreenAdContentView extends AdContentView {
    public FullscreenAdContentView(Context context) {
        super(context);
    }
}
