package tv.melsadex.sdk.adContent.views.componentView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The close button; its text counts down the seconds until the ad may be closed.
 */
public class CloseButtonView extends TextView {
    public CloseButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getCountDownView() {
        return this;
    }
}
