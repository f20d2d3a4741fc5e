/*
 * Base for a parsed ad document: subclasses supply the XPath expressions and an event-name check,
 * and this class runs the queries over the shared DOM Document. getTrackingEvents groups tracking
 * URLs by event key, and getErrorUrls collects the text of the error nodes. The media file a
 * validator picks is stored here with setMediaFile and read back with getMediaFile. The query
 * methods return null instead of throwing when evaluation fails.
 */
package tv.melsadex.adserver.parser.xml;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import tv.melsadex.adserver.adData.AssetInfo;
import tv.melsadex.adserver.adData.TrackingEvent;
import tv.melsadex.adserver.parser.xml.utils.NodeUtils;
import tv.melsadex.utils.Logger;

public abstract class XmlModel {
  private static String TAG = "XmlModel";

  /**
   * Marked transient so serialization skips the DOM; subclasses query it directly.
   */
  protected transient Document document;
  protected AssetInfo mediaFile;

  public XmlModel(Document document) {
    this.document = document;
  }

  protected abstract String getXPath();

  /**
   * Builds a map from event key to TrackingEvent. Events whose name parseTrackingEvent rejects are
   * skipped. Any other exception, such as a Tracking node without an event attribute, makes the
   * whole result null.
   */
  public final HashMap<String, TrackingEvent> getTrackingEvents(Long duration) {
    Logger.debug(TAG, "getTrackingEvents");
    HashMap<String, TrackingEvent> trackingEvents = new HashMap<>();

    XPath xPath = XPathFactory.newInstance().newXPath();
    try {
      NodeList eventNodes =
          (NodeList) xPath.evaluate(getXPath(), document, XPathConstants.NODESET);

      if (eventNodes != null) {
        for (int i = 0; i < eventNodes.getLength(); i++) {
          TrackingEvent event;
          Node eventNode = eventNodes.item(i);
          NamedNodeMap attributes = eventNode.getAttributes();
          String eventValue = attributes.getNamedItem("event").getNodeValue();
          String labelValue = "";

          try {
            // Called only for its exception: the returned key is not stored, and the raw event
            // string becomes the map key.
            parseTrackingEvent(eventValue);
          } catch (IllegalArgumentException e) {
            Logger.warning(TAG, "Event: \"" + eventValue + "\" is not valid. Skipping it.");
            continue;
          }

          String url = NodeUtils.getText(eventNode);

          Node offset = attributes.getNamedItem("offset");
          if (offset != null) {
            labelValue = offset.getNodeValue();
            if (!TextUtils.isEmpty(labelValue)) {
              // An offset makes the key distinct for each position: for example, event "visible"
              // with an offset becomes "visible-" followed by the value NodeUtils.parseOffset
              // computes from duration.
              eventValue += "-" + NodeUtils.parseOffset(duration, labelValue);
            }
          }

          // Several Tracking nodes with the same key share one TrackingEvent that collects all
          // their URLs; only the first of them sets the label.
          if (trackingEvents.containsKey(eventValue)) {
            Logger.debug(TAG, "Already saved event: \"" + eventValue + "\" adding url : " + url);
            event = trackingEvents.get(eventValue);
          } else {
            event = new TrackingEvent();
            if (!TextUtils.isEmpty(labelValue)) {
              event.setLabel(labelValue);
            }
            event.setEventName(eventValue);
            trackingEvents.put(eventValue, event);
          }

          event.addUrl(url);
        }
      }
    } catch (Exception e) {
      Logger.error(TAG, e.getMessage(), e);
      return null;
    }

    return trackingEvents;
  }

  protected abstract TrackingKey parseTrackingEvent(String s);

  public void setMediaFile(AssetInfo mediaFile) {
    this.mediaFile = mediaFile;
  }

  protected abstract String getErrorXPath();

  /**
   * Returns the text of every node the expression matches, dropping nodes whose text is null;
   * returns null if evaluation throws.
   */
  protected List<String> queryStrings(String xpathExpr) {
    List<String> result =  new ArrayList<>();

    XPath xPath = XPathFactory.newInstance().newXPath();
    try {
      NodeList resultNodes =
          (NodeList) xPath.evaluate(xpathExpr, document, XPathConstants.NODESET);

      if (resultNodes != null) {
        for (int i = 0; i < resultNodes.getLength(); i++) {
          String str = NodeUtils.getText(resultNodes.item(i));
          if (str != null) result.add(str);
        }
      }
    } catch (Exception e) {
      Logger.error(TAG, e.getMessage(), e);
      return null;
    }

    return result;
  }

  public List<String> getErrorUrls() {
    Logger.debug(TAG, "getErrorUrls");

    return queryStrings(getErrorXPath());
  }

  public abstract List<AssetInfo> getMediaFiles();

  public AssetInfo getMediaFile() {
    return mediaFile;
  }
}
