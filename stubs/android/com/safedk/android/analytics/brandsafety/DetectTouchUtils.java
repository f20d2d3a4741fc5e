// Stand-in for SafeDK (not served): its touch report.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

public final class DetectTouchUtils {
    private DetectTouchUtils() {
    }

    public static void activityOnTouch(String sdkPackage, MotionEvent event) {
    }
}
