package tv.melsadex.sdk.publisher;

import android.content.Context;
import android.util.AttributeSet;

import tv.melsadex.sdk.adContent.views.AdContentView;

/**
 * The view a host places and sizes itself for an ad of the custom container type.
 */
public class MelsadexView extends AdContentView {
    public MelsadexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
