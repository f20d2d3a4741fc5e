/*
 * Collects the assets of a native ad from a JSON array into one NativeResponse through
 * parseNativeAssets. Each array element is read as a title, data, image or video asset, checked in
 * that order, so an element with several of these keys yields only the first. An optional link
 * object on the element becomes a LinkInfo attached to that asset. Data and image assets sit in
 * maps keyed by an integer type, so a later element with the same type replaces an earlier one,
 * while title and video are single slots where the last one wins. Elements that fail to parse are
 * skipped without stopping the rest.
 */
package com.syrodex.sdk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.syrodex.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeResponse {

    private TitleAsset title;
    private VideoAsset videoAsset;
    private int assetCount = 0;

    /**
     * Keyed by the image's integer type, which defaults to 1 when the element gives none.
     */
    private Map<Integer, ImageAsset> imageAssets = new HashMap<Integer, ImageAsset>();
    /**
     * Keyed by the data's integer type, which defaults to 2 when the element gives none.
     */
    private Map<Integer, DataAsset<String>> dataAssets = new HashMap<Integer, DataAsset<String>>();
    private long timestamp = 0;

    public NativeResponse() {
    }

    public TitleAsset getTitle() {
        return title;
    }

    public VideoAsset getVideoAsset() {
        return videoAsset;
    }

    private void setTitle(TitleAsset text) {
        this.title = text;
    }

    private void putImageAsset(int type, ImageAsset img) {
        try {
            imageAssets.put(type, img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void putDataAsset(int type, DataAsset<String> img) {
        try {
            dataAssets.put(type, img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setVideoAsset(VideoAsset videoAsset) {
        this.videoAsset = videoAsset;
    }

    /**
     * Returns null for a null or empty array; otherwise a container is always returned, possibly
     * holding no assets if every element failed.
     */
    static NativeResponse parseNativeAssets(JSONArray array) {

        if (array == null || array.length() == 0) {
            return null;
        }

        NativeResponse assets = new NativeResponse();
        for (int index = 0; index < array.length(); index++) {

            try {
                // Any exception in one element, including a type string that is not an integer,
                // skips just that element.
                JSONObject assetObj = array.getJSONObject(index);

                if (assetObj == null) {
                    continue;
                }

                /* First check if there is any link info. */
                LinkInfo linkInfo = assetObj.has("link") ?
                        LinkInfo.parse(assetObj.getJSONObject("link")) : null;


                // A title needs a text field; without one the element is dropped by the catch
                // below.
                if (assetObj.has("title")) {
                    JSONObject data = assetObj.getJSONObject("title");
                    String textValue = data.getString("text");
                    assets.setTitle(new TitleAsset(textValue, linkInfo));
                } else if (assetObj.has("data")) {
                    JSONObject data = assetObj.getJSONObject("data");
                    // A data asset without a value is still stored, with a null value.
                    String textValue = data.has("value") ? data.getString("value") : null;
                    int type = 2;
                    if (data.has("type")) {
                        type = Integer.parseInt(data.getString("type"));
                    }
                    assets.putDataAsset(type, new DataAsset<>(textValue, linkInfo, type));
                } else if (assetObj.has("img")) {
                    JSONObject data = assetObj.getJSONObject("img");
                    int imageType = 1; /* image icon */
                    if (data.has("type")) {
                        imageType = Integer.parseInt(data.getString("type"));
                    }
                    // ImageAsset.parse returns null only for null data, so an image without a url
                    // is still stored with a null URL.
                    ImageAsset image = ImageAsset.parse(data, linkInfo);
                    if (image != null) {
                        assets.putImageAsset(imageType, image);
                    }
                } else if (assetObj.has("video")) {
                    JSONObject data = assetObj.getJSONObject("video");

                    // A video element without a vasttag is skipped.
                    if (data == null || !data.has("vasttag")) {
                        continue;
                    }

                    String vastTag = data.getString("vasttag");
                    // The id is empty and the URL and payload are null; only the VAST tag and link
                    // come from the JSON.
                    assets.setVideoAsset(new VideoAsset("", null, vastTag, null, linkInfo));
                }

            } catch (Exception e) {
                if (Logger.isDebugEnabled()) {
                    e.printStackTrace();
                }
            }
        }

        return assets;
    }

    /**
     * Null when no data asset of that type was parsed.
     */
    public DataAsset<String> getDataAsset(int type) {

        if (dataAssets == null) {
            return null;
        }

        return dataAssets.get(type);
    }

    /**
     * Null when no image asset of that type was parsed.
     */
    public ImageAsset getImageAsset(int type) {
        if (imageAssets == null) {
            return null;
        }

        return imageAssets.get(type);
    }

    public static class TitleAsset {
        private final String text;
        private final LinkInfo link;

        public TitleAsset(String text, LinkInfo link) {
            this.text = text;
            this.link = link;
        }

        public String getText() {
            return this.text;
        }
    }

    public static class VideoAsset {
        private final String vastTag;
        private final LinkInfo link;
        private Object payload;
        private String videoId;
        private String videoUrl;

        public VideoAsset(String videoId, String videoUrl, String vastTag, Object payload,
                          LinkInfo link) {
            this.videoId = videoId;
            this.videoUrl = videoUrl;
            this.vastTag = vastTag;
            this.payload = payload;
            this.link = link;
        }

        public Object getPayload() {
            return payload;
        }
    }

    public static class DataAsset<T> {
        private final T value;
        private final LinkInfo link;
        private final int dataType;

        DataAsset(T value, LinkInfo link, int dataType) {
            this.value = value;
            this.link = link;
            this.dataType = dataType;
        }

        public T getValue() {
            return this.value;
        }
    }

    public static class ImageAsset {
        private final String imageUrl;
        private final String imageType;
        private final LinkInfo link;
        private final int width, height;
        private String description;

        ImageAsset(String imageUrl, String description, int width, int height,
                   String imageType, LinkInfo link) {
            this.imageUrl = imageUrl;
            this.description = description;
            this.width = width;
            this.height = height;
            this.imageType = imageType;
            this.link = link;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        /**
         * Reads w, h, url and type as strings. Missing keys give width 0, height 0, a null URL and
         * an empty type. Values that are present but cannot be read or parsed give 0, null or 1
         * and log an error. For example, w of 300 and h of abc yield width 300 and height 0.
         */
        static ImageAsset parse(JSONObject data, LinkInfo linkInfo) {

            if (data == null) {
                return null;
            }

            int imgWidth = 0;
            int imgHeight = 0;
            String imgUrl = null;
            String imgType = "";

            if (data.has("w")) {
                try {
                    imgWidth = Integer.parseInt(data.getString("w"));
                } catch (Exception e) {
                    imgWidth = 0;
                    Logger.logError("RFMNativeAssets", "native", "Width information missing from Image asset " + e.getMessage());
                }
            }

            if (data.has("h")) {
                try {
                    imgHeight = Integer.parseInt(data.getString("h"));
                } catch (Exception e) {
                    imgHeight = 0;
                    Logger.logError("RFMNativeAssets", "native", "Height information missing from Image asset " + e.getMessage());
                }
            }

            if (data.has("url")) {
                try {
                    imgUrl = data.getString("url");
                } catch (Exception e) {
                    imgUrl = null;
                    Logger.logError("RFMNativeAssets", "native", "URL information missing from Image asset " + e.getMessage());
                }
            }

            if (data.has("type")) {
                try {
                    imgType = data.getString("type");
                } catch (Exception e) {
                    imgType = Integer.toString(1);
                    Logger.logError("RFMNativeAssets", "native", "Image type information missing from Image asset, image will be set as icon " + e.getMessage());
                }
            }

            return new ImageAsset(imgUrl, null, imgWidth, imgHeight, imgType, linkInfo);
        }
    }

    public static class LinkInfo {
        private String url;
        private String fallbackUrl;
        private Set<String> clickTrackers;

        public String getUrl() {
            return this.url;
        }

        public Set<String> getClickTrackers() {
            return this.clickTrackers;
        }

        LinkInfo(String url, String fallbackUrl, Set<String> clickTrackers) {
            this.url = url;
            this.fallbackUrl = fallbackUrl;
            this.clickTrackers = clickTrackers;
        }

        /**
         * url and fallback are optional, and clicktrackers are collected into a HashSet, so
         * trackers a, a, b leave two entries. Any failure, such as clicktrackers not being an
         * array, returns null for the whole link rather than a partial one. It also prints a stack
         * trace in debug mode, or otherwise logs an error line when error logging is on.
         */
        static LinkInfo parse(JSONObject linkObject) {

            if (linkObject == null) {
                return null;
            }

            Set<String> clickTrackers = new HashSet<String>();
            LinkInfo info = null;

            try {

                String url = linkObject.has("url") ? linkObject.getString("url") : null;
                String fallbackUrl = linkObject.has("fallback") ? linkObject.getString("fallback") : null;

                if (linkObject.has("clicktrackers")) {
                    JSONArray clicktrackerArray = linkObject.getJSONArray("clicktrackers");
                    for (int i = 0; i < clicktrackerArray.length(); i++) {
                        clickTrackers.add(clicktrackerArray.getString(i));
                    }
                }

                info = new LinkInfo(url, fallbackUrl, clickTrackers);

            } catch (Exception ex) {
                if (Logger.isDebugEnabled()) {
                    ex.printStackTrace();
                } else if (Logger.isErrorEnabled()) {
                    Logger.logError("Native", "native", "Failed to parse link information from RFM native response, " + ex.getMessage());
                }
            }

            return info;
        }
    }
}
