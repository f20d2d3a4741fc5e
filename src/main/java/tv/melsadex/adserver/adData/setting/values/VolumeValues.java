/*
 * Carries a main volume level and a fade duration, which Gson maps from the JSON keys "main" and
 * "fadeDuration".
 */
package tv.melsadex.adserver.adData.setting.values;

import com.google.gson.annotations.SerializedName;

public class VolumeValues {

  @SerializedName("main") public float mMain = 0.1f;
  @SerializedName("fadeDuration") public int mFadeDuration = 1000;

  public VolumeValues() {
    // empty constructor
  }

  /**
   * A null argument keeps that field's initial value, so new VolumeValues(0.5f, null) gives main
   * 0.5 and fade duration 1000.
   */
  public VolumeValues(Float main, Integer fadeDuration) {
    if (main != null) mMain = main;
    if (fadeDuration != null) mFadeDuration = fadeDuration;
  }

  @Override
  public String toString() {
    return "VolumeValues mMain=" + mMain + ", mFadeDuration=" + mFadeDuration;
  }
}
