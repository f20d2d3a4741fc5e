/*
 * Decides whether a display model is usable: it must have at least one media file, and the
 * MediaPicker must choose one from that list. On success the chosen file is stored on the model
 * with setMediaFile.
 */
package tv.melsadex.adserver.parser.xml.display;

import java.util.List;

import tv.melsadex.adserver.adData.AssetInfo;
import tv.melsadex.adserver.parser.xml.MediaPicker;
import tv.melsadex.adserver.parser.xml.XmlModel;
import tv.melsadex.utils.Logger;

public class DisplayModelPostValidator {

  protected static boolean isModelValid(XmlModel model) {
    Logger.debug("DisplayModelPostValidator", "validateModel");
    boolean valid = true;

    List<AssetInfo> mediaFiles = model.getMediaFiles();
    if (mediaFiles == null || mediaFiles.size() == 0) {
      Logger.debug("DisplayModelPostValidator", "Validator error: mediaFile list invalid");
      valid = false;
    }

    return valid;
  }

  /**
   * Returns false without picking when the model has no media files or the picker is null; the
   * picker receives the model's own list, which it may modify.
   */
  public static boolean validate(XmlModel model, MediaPicker mediaPicker) {
    boolean valid = false;

    Logger.debug("DisplayModelPostValidator", "validate");

    if (!isModelValid(model)) {

      Logger.debug("DisplayModelPostValidator", "Validator returns: not valid (invalid model)");
      return valid;
    }

    if (mediaPicker != null) {

      AssetInfo mediaFile = mediaPicker.pick(model.getMediaFiles());

      if (mediaFile != null) {
        valid = true;
        model.setMediaFile(mediaFile);
        Logger.debug("DisplayModelPostValidator",
            "mediaPicker selected mediaFile with URL " + mediaFile.uri);
      }
    }

    Logger.debug("DisplayModelPostValidator", "Validator returns: " + ( valid ? "valid" : "not valid (no media file)"));

    return valid;
  }
}
