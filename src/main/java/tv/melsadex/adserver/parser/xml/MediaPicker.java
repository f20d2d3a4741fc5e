/*
 * Strategy that chooses one asset from a list of candidate media files, or returns null when none
 * fits.
 */
package tv.melsadex.adserver.parser.xml;

import java.util.List;

import tv.melsadex.adserver.adData.AssetInfo;

public interface MediaPicker {

  AssetInfo pick(List<AssetInfo> mediaFiles);
}
