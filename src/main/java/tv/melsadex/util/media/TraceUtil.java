/*
 * Opens and closes systrace sections, doing nothing when VersionUtil.SDK_INT is below 18.
 */
package tv.melsadex.util.media;

import android.annotation.TargetApi;
import android.os.Trace;

/**
 * Helper methods for systrace tracing.
 */
public final class TraceUtil {

    /**
     * @see Trace#beginSection(String)
     */
    public static void beginSection(String sectionName) {
        if (VersionUtil.SDK_INT >= 18) {
            beginSectionV18(sectionName);
        }
    }

    /**
     * @see android.os.Trace#endSection()
     */
    public static void endSection() {
        if (VersionUtil.SDK_INT >= 18) {
            endSectionV18();
        }
    }

    @TargetApi(18)
    private static void beginSectionV18(String sectionName) {
        Trace.beginSection(sectionName);
    }

    @TargetApi(18)
    private static void endSectionV18() {
        Trace.endSection();
    }
}
