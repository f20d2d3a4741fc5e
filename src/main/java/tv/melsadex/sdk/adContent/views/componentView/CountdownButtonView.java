package tv.melsadex.sdk.adContent.views.componentView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A button of the ad view that shows once the video has played its countdown, in seconds.
 */
public class CountdownButtonView extends TextView {
    protected boolean display = true;
    protected int countdown;
    protected boolean active;

    public CountdownButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(boolean display, int countdown) {
        this.display = display;
        this.countdown = countdown;
        updateProgress(0);
    }

    public void updateProgress(long position) {
        active = display && position / 1000 >= countdown;
        setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean isActive() {
        return active;
    }
}
