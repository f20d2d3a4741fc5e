/*
 * Mutable description of one media file picked from an ad's XML; its fields are public and set
 * directly.
 */
package tv.melsadex.adserver.adData;

import android.net.Uri;

public class AssetInfo {
    public String uri;
    public String mimeType;
    public int bitrate;
    public int width;
    public int height;
    public String mediaId;
    public String codec;
    public String apiFramework;
    public boolean scalable;
    public boolean maintainAspectRatio;

    public AssetInfo() {
        this(null, null, 0, 0);
    }

    public AssetInfo(String uri, String mimeType, int width, int height) {
        super();
        this.uri = uri;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }

    /**
     * Never returns null; a missing uri is parsed from an empty string instead.
     */
    public Uri getUri() {
        return uri == null ? Uri.parse("") : Uri.parse(uri);
    }

    @Override
    public String toString() {
        return uri + "";
    }
}
