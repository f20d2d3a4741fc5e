/*
 * Pairs each JSON ad type with its content class, and each content class with the parser parts it
 * needs. create maps "VastXml" to VastAdContentData and "DisplayXml" to DisplayAdContentData, and
 * returns null for any other type. The type must be non-null, since a string switch on null throws
 * NullPointerException. createMediaPicker and createProcessor are called from AdContentData.load
 * and choose by the content's runtime class; for any other class they return null, which load
 * reports as InternalError.
 */
package tv.melsadex.adserver.adData;

import android.util.DisplayMetrics;

import tv.melsadex.adserver.parser.json.JsonAdData;
import tv.melsadex.adserver.parser.xml.MediaPicker;
import tv.melsadex.adserver.parser.xml.XmlProcessor;
import tv.melsadex.adserver.parser.xml.display.DisplayMediaPicker;
import tv.melsadex.adserver.parser.xml.display.DisplayXmlProcessor;
import tv.melsadex.adserver.parser.xml.vast.ParserConfig;
import tv.melsadex.adserver.parser.xml.vast.VastProcessor;
import tv.melsadex.utils.Logger;

public class AdContentDataFactory {
    public static AdContentData create(String pid, JsonAdData adData, AdContentListener listener) {
        AdContentData content;
        switch (adData.getType()) {
            case "VastXml":
                content = new VastAdContentData(pid, adData, listener);
                break;
            case "DisplayXml":
                content = new DisplayAdContentData(pid, adData, listener);
                break;
            default:
                Logger.debug("AdContentDataFactory", "Not managed Json ad type:" + adData.getType());
                content = null;
        }
        return content;
    }

    public static MediaPicker createMediaPicker(AdContentData content, DisplayMetrics metrics) {
        MediaPicker mediaPicker = null;
        if (content instanceof VastAdContentData) {
            mediaPicker = new ParserConfig(metrics);
        } else if (content instanceof DisplayAdContentData) {
            mediaPicker = new DisplayMediaPicker(metrics);
        }
        return mediaPicker;
    }

    /**
     * The picker is passed in so the processor uses the one built from the display metrics.
     */
    public static XmlProcessor createProcessor(AdContentData content, MediaPicker mediaPicker) {
        XmlProcessor xmlProcessor = null;
        if (content instanceof VastAdContentData) {
            xmlProcessor = new VastProcessor(mediaPicker);
        } else if (content instanceof DisplayAdContentData) {
            xmlProcessor = new DisplayXmlProcessor(mediaPicker);
        }
        return xmlProcessor;
    }
}
