/*
 * Chooses the asset whose pixel area is closest to the screen's area. pick first removes malformed
 * entries from the given list in place. It then sorts the rest by distance from the screen area
 * and returns the first entry whose URL is valid and whose MIME type matches mimeTypePattern, or
 * null. Because the list is changed in place, the caller's list is left pruned and reordered.
 */
package tv.melsadex.adserver.parser.xml.display;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.URLUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import tv.melsadex.adserver.adData.AssetInfo;
import tv.melsadex.adserver.parser.xml.MediaPicker;
import tv.melsadex.utils.Logger;

public class DisplayMediaPicker implements MediaPicker {

  private int screenArea;
  /**
   * Static, so one setting applies to every picker; isValidMedia requires it to be non-empty and
   * to match the whole MIME type.
   */
  public static String mimeTypePattern = "";

  public DisplayMediaPicker(DisplayMetrics metrics) {
    setScreenSize(metrics);
  }

  /**
   * Keeps only assets that have a MIME type, a width and height each from 1 to 4999, and a valid
   * URL, then returns how many remain.
   */
  private int validateMediaFiles(List<AssetInfo> list) {
    Iterator<AssetInfo> iterator = list.iterator();
    while (iterator.hasNext()) {
      AssetInfo assetInfo = iterator.next();
      if (TextUtils.isEmpty(assetInfo.mimeType)) {
        Logger.debug("DisplayMediaPicker", "Validator error: mediaFile type empty");
        iterator.remove();
        continue;
      }
      int height = assetInfo.height;
      if (height <= 0 || height >= 5000) { // MAGIC NUMBER
        Logger.debug("DisplayMediaPicker", "Validator error: mediaFile height invalid: " + height);
        iterator.remove();
        continue;
      }
      int width = assetInfo.width;
      if (width <= 0 || width >= 5000) { // MAGIC NUMBER
        Logger.debug("DisplayMediaPicker", "Validator error: mediaFile width invalid: " + width);
        iterator.remove();
        continue;
      }
      String uri = assetInfo.uri;
      if (TextUtils.isEmpty(uri) || !URLUtil.isValidUrl(uri)) {
        Logger.debug("DisplayMediaPicker", "Validator error: mediaFile url empty");
        iterator.remove();
      }
    }

    return list.size();
  }

  @Override
  public AssetInfo pick(List<AssetInfo> mediaFiles) {
    if (mediaFiles == null || validateMediaFiles(mediaFiles) == 0) {
      return null;
    }

    // Sorting first means selectBestMatch returns the closest-sized asset that also passes
    // isValidMedia; ties keep their original order because the sort is stable.
    Collections.sort(mediaFiles, new AreaComparator());

    return selectBestMatch(mediaFiles);
  }

  void setScreenSize(DisplayMetrics metrics) {
    // Width times height in pixels, the target area AreaComparator measures against.
    screenArea = (metrics.widthPixels * metrics.heightPixels);
  }

  protected boolean isValidMedia(AssetInfo mediaFile) {

    boolean valid = false;
    boolean mimeTypeMatchCondition = !TextUtils.isEmpty(mimeTypePattern)
        && mediaFile.mimeType.matches(mimeTypePattern);
    try {
      if (URLUtil.isValidUrl(mediaFile.uri)) {
        valid = mimeTypeMatchCondition;
      }
    } catch (Exception e) {
    }

    return valid;
  }

  protected AssetInfo selectBestMatch(List<AssetInfo> list) {
    Logger.debug("DisplayMediaPicker", "getBestMatch");

    AssetInfo assetInfo = null;

    for (AssetInfo aList : list) {
      AssetInfo mediaFile = aList;
      if (isValidMedia(mediaFile)) {
        assetInfo = mediaFile;
        break;
      }
    }

    return assetInfo;
  }

  private class AreaComparator implements Comparator {

    public int compareArea(AssetInfo obj1, AssetInfo obj2) {
      int areaObj1 = (obj1.width * obj1.height);
      int areaObj2 = (obj2.width * obj2.height);

      // Sizes are below 5000, so an area is at most 4999*4999 = 24,990,001 and fits in an int.
      // E.g. on a 1920x1080 screen (2,073,600), a 1920x1080 asset (difference 0) sorts before a
      // 1280x720 one (difference 1,152,000).
      int diffObj1 = Math.abs(areaObj1 - screenArea);
      int diffObj2 = Math.abs(areaObj2 - screenArea);

      Logger.info("DisplayMediaPicker",
          "AreaComparator: obj1:" + diffObj1 + " obj2:" + diffObj2);

      return (diffObj1 < diffObj2 ? -1 : (diffObj1 > diffObj2 ? 1 : 0));
    }

    @Override
    public int compare(Object obj1, Object obj2) {
      return compareArea((AssetInfo) obj1, (AssetInfo) obj2);
    }
  }
}
