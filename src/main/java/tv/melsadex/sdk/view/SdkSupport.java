package tv.melsadex.sdk.view;

import android.os.Build;

/**
 * The SDK runs from Android 4.1 (API 16) on.
 */
public class SdkSupport {
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
