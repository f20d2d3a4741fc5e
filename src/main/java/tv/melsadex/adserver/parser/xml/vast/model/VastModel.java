package tv.melsadex.adserver.parser.xml.vast.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import tv.melsadex.adserver.adData.AssetInfo;
import tv.melsadex.adserver.parser.xml.TrackingKey;
import tv.melsadex.adserver.parser.xml.XmlModel;
import tv.melsadex.adserver.parser.xml.utils.NodeUtils;
import tv.melsadex.utils.Logger;

/**
 * Model of an inline VAST ad with one linear creative.
 */
public class VastModel extends XmlModel {

    private List<AssetInfo> mediaFiles;

    public VastModel(Document document) {
        super(document);
    }

    @Override
    protected String getXPath() {
        return "/VAST/Ad/InLine/Creatives/Creative/Linear/TrackingEvents/Tracking";
    }

    @Override
    protected TrackingKey parseTrackingEvent(String s) {
        return VastEvent.fromValue(s);
    }

    @Override
    protected String getErrorXPath() {
        return "//Error";
    }

    private String queryString(String xpathExpr) {
        List<String> values = queryStrings(xpathExpr);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /**
     * The MediaFile list, built once; null when the document can't be read.
     */
    @Override
    public List<AssetInfo> getMediaFiles() {
        if (mediaFiles != null) {
            return mediaFiles;
        }
        try {
            NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath()
                    .evaluate("//Linear/MediaFiles/MediaFile", document, XPathConstants.NODESET);
            mediaFiles = new ArrayList<>();
            for (int i = 0; i < nodes.getLength(); i++) {
                Element node = (Element) nodes.item(i);
                AssetInfo asset = new AssetInfo(NodeUtils.getText(node), node.getAttribute("type"),
                        parseInt(node.getAttribute("width")), parseInt(node.getAttribute("height")));
                asset.bitrate = parseInt(node.getAttribute("bitrate"));
                asset.mediaId = node.getAttribute("id");
                asset.codec = node.getAttribute("codec");
                asset.apiFramework = node.getAttribute("apiFramework");
                asset.scalable = Boolean.parseBoolean(node.getAttribute("scalable"));
                asset.maintainAspectRatio = Boolean.parseBoolean(node.getAttribute("maintainAspectRatio"));
                mediaFiles.add(asset);
            }
        } catch (XPathExpressionException e) {
            Logger.error("VastModel", e.getMessage(), e);
            return null;
        }
        return mediaFiles;
    }

    private static int parseInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getDuration() {
        return queryString("//Linear/Duration");
    }

    public String getSkipOffset() {
        return document.getElementsByTagName("Linear").getLength() == 0 ? null
                : emptyToNull(((Element) document.getElementsByTagName("Linear").item(0)).getAttribute("skipoffset"));
    }

    public String getAdId() {
        NodeList ads = document.getElementsByTagName("Ad");
        return ads.getLength() == 0 ? null : emptyToNull(((Element) ads.item(0)).getAttribute("id"));
    }

    public List<String> getImpressionUrls() {
        return queryStrings("//InLine/Impression");
    }

    /**
     * The linear creative, or null when the ad has none.
     */
    public VastCreative getCreative() {
        NodeList linear = document.getElementsByTagName("Linear");
        if (linear.getLength() == 0) {
            return null;
        }
        NodeList customClicks = document.getElementsByTagName("CustomClick");
        String customEventName = customClicks.getLength() == 0 ? null : emptyToNull(((Element) customClicks.item(0)).getAttribute("id"));
        return new VastCreative(queryString("//Linear/VideoClicks/ClickThrough"), customEventName);
    }

    private static String emptyToNull(String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }
}
