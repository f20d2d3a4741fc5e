package tv.melsadex.adserver.parser.xml.tracking;

import java.util.Locale;

import tv.melsadex.adserver.parser.xml.utils.NodeUtils;

/**
 * VAST times: "HH:MM:SS" or "HH:MM:SS.mmm", read as whole seconds.
 */
public class TrackingUtils {

    /**
     * Whole seconds of a VAST time; null, empty or malformed text gives -1.
     */
    public static long parseDuration(String time) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 3) {
            return -1;
        }
        try {
            return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + (long) Double.parseDouble(parts[2]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The skip offset in seconds, as a time or a percentage of the duration; without one the ad
     * can be skipped only at its end, so the duration is returned.
     */
    public static long parseSkipOffset(long duration, String skipOffset) {
        if (skipOffset == null || skipOffset.trim().isEmpty()) {
            return duration;
        }
        return NodeUtils.parseOffset(duration, skipOffset);
    }

    /**
     * The [CONTENTPLAYHEAD] value, e.g. 75 gives "00:01:15.000".
     */
    public static String formatPlayhead(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d.000", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
