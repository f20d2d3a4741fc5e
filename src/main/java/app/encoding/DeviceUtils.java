package app.encoding;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtils {

    /**
     * An end of -1 means up to the end of the fixed string; indexes outside it throw
     * StringIndexOutOfBoundsException.
     */
    public static final String substringOf(int start, int end) {
        return (end != -1) ? "COMSIGN745645NBDNABDSHAMD5UTF-8SAMPLECO".substring(start, end) : "COMSIGN745645NBDNABDSHAMD5UTF-8SAMPLECO".substring(start);
    }

    public static final String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
