package tv.melsadex.sdk.adContent.views.componentView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The video's progress.
 */
public class ProgressBarView extends ProgressBar {
    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void update(long position, long duration) {
        if (duration > 0) {
            setMax((int) duration);
            setProgress((int) position);
        }
    }
}
