package tv.melsadex.adserver.parser.xml.vast;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.URLUtil;

import java.util.List;

import tv.melsadex.adserver.adData.AssetInfo;
import tv.melsadex.adserver.parser.xml.MediaPicker;

/**
 * The VAST parser's settings, which AdServerClient sets for all ads, and its media picker. As
 * AbstractMelsadexAd builds the client, sdkName is the pattern of the video MIME types the SDK
 * plays and sdkVersion the VPAID MIME type ("application/javascript") when VPAID is on, else
 * empty. The picker takes the playable file whose width is closest to the screen's.
 */
public class ParserConfig implements MediaPicker {
    public static String sdkName = "";
    public static String sdkVersion = "";

    private final int screenWidth;

    public ParserConfig(DisplayMetrics metrics) {
        screenWidth = metrics.widthPixels;
    }

    private boolean isPlayable(AssetInfo file) {
        return file.uri != null && URLUtil.isValidUrl(file.uri) && file.mimeType != null
                && ((!TextUtils.isEmpty(sdkName) && file.mimeType.matches(sdkName))
                || (!TextUtils.isEmpty(sdkVersion) && file.mimeType.equals(sdkVersion)));
    }

    @Override
    public AssetInfo pick(List<AssetInfo> mediaFiles) {
        AssetInfo best = null;
        for (AssetInfo file : mediaFiles) {
            if (isPlayable(file) && (best == null || Math.abs(file.width - screenWidth) < Math.abs(best.width - screenWidth))) {
                best = file;
            }
        }
        return best;
    }
}
