/*
 * Small checks on an XmlPullParser's current event, plus a tag name helper.
 */
package tv.melsadex.util.media;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Utility methods for parsing resources.
 */
public final class XmlParsingUtil {

    public static boolean isStartTag(XmlPullParser xpp, String name) throws XmlPullParserException {
        // name must not be null; a null name from the parser simply fails the match.
        return xpp.getEventType() == XmlPullParser.START_TAG && name.equals(xpp.getName());
    }

    public static boolean isEndTag(XmlPullParser xpp, String name) throws XmlPullParserException {
        return xpp.getEventType() == XmlPullParser.END_TAG && name.equals(xpp.getName());
    }

    public static String removeNamespacePrefix(String tagName) {
        // The greedy match strips through the last colon: ns:Ad gives Ad, a:b:c gives c; a name
        // without a colon is unchanged.
        return tagName.replaceFirst("^.*:", "");
    }

}
