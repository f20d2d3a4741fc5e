/*
 * Reads a display ad document. Tracking events come from /Display/Ad/TrackingEvents/Tracking and
 * are checked against DisplayEvent, error URLs come from any Error element, and the click-through
 * URL is read separately. Candidate assets come from the first Creative element. Each Asset's text
 * is either a plain URL, with size taken from the Asset's width and height attributes, or img
 * markup from which a regular expression pulls src, width and height. The asset list is built once
 * and cached.
 */
package tv.melsadex.adserver.parser.xml.display;

import android.text.TextUtils;
import android.webkit.URLUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import tv.melsadex.adserver.adData.AssetInfo;
import tv.melsadex.adserver.parser.xml.TrackingKey;
import tv.melsadex.adserver.parser.xml.XmlModel;
import tv.melsadex.adserver.parser.xml.utils.NodeUtils;
import tv.melsadex.utils.Logger;

public class DisplayModel extends XmlModel {

  /**
   * Group 2 is the attribute name, group 3 the optional quote and group 4 the value; \G lets later
   * finds continue inside the same img tag. E.g. <img src="a.png" width="300" height="250"> yields
   * src a.png, width 300 and height 250.
   */
  private static final Pattern SRC_PATTERN = Pattern
          .compile("(<img\\b|(?!^)\\G)[^>]*?\\b(src|width|height)=([\"']?)"
              + "((?<=\")[^\"]*|(?<=')[^']*|(?<==)[^\\s>]*)\\3");

  private ArrayList<AssetInfo> mediaFiles;

  public DisplayModel(Document document) {
    super(document);
  }

  @Override
  protected String getXPath() {

    return "/Display/Ad/TrackingEvents/Tracking";
  }

  @Override
  protected TrackingKey parseTrackingEvent(String s) {

    return DisplayEvent.fromValue(s);
  }

  /**
   * In the URL branch, missing or empty size attributes give 0, which DisplayMediaPicker later
   * rejects; a non-numeric size throws NumberFormatException, which getMediaFiles catches.
   */
  protected void parseMediaFile(AssetInfo assetInfo, NamedNodeMap attrMap,
      String nodeValue) {
    if (URLUtil.isValidUrl(nodeValue)) {
      int parsedValue;
      assetInfo.uri = nodeValue;
      Node attrVal = attrMap.getNamedItem("height");
      if (attrVal != null && !TextUtils.isEmpty(attrVal.getNodeValue())) {
        parsedValue = Integer.parseInt(attrVal.getNodeValue());
        assetInfo.height = parsedValue;
      } else {
        assetInfo.height = 0;
      }

      attrVal = attrMap.getNamedItem("width");
      if (attrVal != null && !TextUtils.isEmpty(attrVal.getNodeValue())) {
        parsedValue = Integer.parseInt(attrVal.getNodeValue());
        assetInfo.width = parsedValue;
      } else {
        assetInfo.width = 0;
      }
    } else {
      // not a plain URL: read src, width and height from the <img> markup
      Matcher matcher = SRC_PATTERN.matcher(nodeValue);
      while (matcher.find()) {
        switch (matcher.group(2)) {
          case "src":
            assetInfo.uri = matcher.group(4);
            break;
          case "width":
            assetInfo.width = Integer.parseInt(matcher.group(4));
            break;
          case "height":
            assetInfo.height = Integer.parseInt(matcher.group(4));
            break;
        }
      }
    }
  }

  @Override
  protected String getErrorXPath() {

    return "//Error";
  }

  @Override
  public List<AssetInfo> getMediaFiles() {
    Logger.debug("DisplayModel", "getMediaFiles");

    // Cached after the first successful build, so later calls return the same list object,
    // including any pruning a MediaPicker has applied to it.
    if (mediaFiles != null) {
      return mediaFiles;
    }

    mediaFiles = new ArrayList<AssetInfo>();

    XPath xPath = XPathFactory.newInstance().newXPath();

    try {
      NodeList mediaFileNodes =
          (NodeList) xPath.evaluate("//Creative", document, XPathConstants.NODESET);

      if (mediaFileNodes == null || mediaFileNodes.getLength() <= 0) {
        return mediaFiles;
      }

      // Only the first Creative is read; its type attribute supplies the MIME type for all of its
      // assets, or null when that attribute is absent or empty.
      Node node = mediaFileNodes.item(0);
      NamedNodeMap attributes = node.getAttributes();
      Node typeNode = attributes.getNamedItem("type");

      String mimeType =
          typeNode != null && typeNode.getNodeValue() != null && !typeNode.getNodeValue().isEmpty() ?
              typeNode.getNodeValue()
              : null;

      NodeList childNodes = node.getChildNodes();
      for (int i = 0; i < childNodes.getLength(); i++) {
        AssetInfo assetInfo = new AssetInfo();
        node = childNodes.item(i);
        attributes = node.getAttributes();

        // Non-Asset children such as text nodes are skipped, and Asset elements with empty text
        // are dropped too.
        if (node.getNodeName().equals("Asset")) {
          assetInfo.mimeType = mimeType;

          Node item = attributes.getNamedItem("id");
          assetInfo.codec = item == null ? null : item.getNodeValue();
          String imageURI = NodeUtils.getText(node);

          if (!TextUtils.isEmpty(imageURI)) {
            parseMediaFile(assetInfo, attributes, imageURI);
            mediaFiles.add(assetInfo);
          }
        }
      }
    } catch (Exception e) {
      Logger.error("DisplayModel", e.getMessage(), e);
      // The cache is cleared on failure, so a later call retries the parse instead of returning a
      // partial list.
      mediaFiles = null;
      return null;
    }

    return mediaFiles;
  }

  public String getClickThroughUrl() {
    Logger.debug("DisplayModel", "getClickThroughUrl");

    XPath xPath = XPathFactory.newInstance().newXPath();

    String clickThrough = null;
    try {
      NodeList clickThroughNodes =
          (NodeList) xPath.evaluate("/Display/Ad/ClickThrough", document,
              XPathConstants.NODESET);

      if (clickThroughNodes != null) {
        for (int i = 0; i < clickThroughNodes.getLength(); i++) {
          // When several ClickThrough nodes exist, the last one's text wins; the result is null if
          // there are none or if evaluation fails.
          clickThrough = NodeUtils.getText(clickThroughNodes.item(i));
        }
      }
    } catch (Exception e) {
      Logger.error("DisplayModel", e.getMessage(), e);
      clickThrough = null;
    }

    return clickThrough;
  }
}
