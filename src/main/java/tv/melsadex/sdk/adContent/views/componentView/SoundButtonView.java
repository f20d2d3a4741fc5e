package tv.melsadex.sdk.adContent.views.componentView;

import android.content.Context;
import android.util.AttributeSet;

import tv.melsadex.utils.ResourceUtils;

/**
 * The sound button. While collapsed it acts as a click on the player; once shown, it switches the
 * sound. Its text and colour tell muted from unmuted, and it dims while the video is paused.
 */
public class SoundButtonView extends CountdownButtonView {
    private boolean collapsed = true;

    public SoundButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMuted(true);
    }

    public void setMuted(boolean muted) {
        setText(ResourceUtils.getResourceId(getContext(), "string", muted ? "melsadex_sound_off" : "melsadex_sound_on"));
        setBackgroundResource(ResourceUtils.getResourceId(getContext(), "color", muted ? "melsadex_control" : "melsadex_control_on"));
    }

    /**
     * The level meter runs while the video plays.
     */
    public void setVumeterPlayback(boolean playing) {
        setAlpha(playing ? 1f : 0.6f);
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public boolean isClickMode() {
        return collapsed;
    }
}
