package tv.melsadex.adserver.parser.xml.utils;

import org.w3c.dom.Node;

import tv.melsadex.adserver.parser.xml.tracking.TrackingUtils;

public class NodeUtils {

    /**
     * The node's trimmed text (CDATA included), or null when it has none.
     */
    public static String getText(Node node) {
        String text = node == null ? null : node.getTextContent();
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return text.trim();
    }

    /**
     * A tracking offset in whole seconds: "HH:MM:SS(.mmm)", or a percentage of the duration
     * (seconds), e.g. "25%" of 20 gives 5.
     */
    public static long parseOffset(Long duration, String offset) {
        offset = offset.trim();
        if (offset.endsWith("%")) {
            return duration * Long.parseLong(offset.substring(0, offset.length() - 1).trim()) / 100;
        }
        return TrackingUtils.parseDuration(offset);
    }
}
