package tv.melsadex.util.media;

import android.os.Build;

public final class VersionUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private VersionUtil() {
    }
}
