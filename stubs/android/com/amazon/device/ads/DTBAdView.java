// Stand-in for Amazon APS (not served): the view an APS banner renders into.
package com.amazon.device.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class DTBAdView extends FrameLayout {
    public DTBAdView(Context context) {
        super(context);
    }
}
