/*
 * Carries the expand and collapse animation values, which Gson maps from the JSON keys "expand"
 * and "collapse".
 */
package tv.melsadex.adserver.adData.setting.values;

import com.google.gson.annotations.SerializedName;

public class AnimationValues {

  @SerializedName("expand") public float mExpand = 0.0f;
  @SerializedName("collapse") public float mCollapse = 0.5f;

  public AnimationValues() {
    // empty constructor
  }

  /**
   * A null argument keeps that field's initial value, so new AnimationValues(null, 1f) gives
   * expand 0.0 and collapse 1.0.
   */
  public AnimationValues(Float expand, Float collapse) {
    if (expand != null) mExpand = expand;
    if (collapse != null) mCollapse = collapse;
  }

  @Override
  public String toString() {
    return "AnimationValues mExpand=" + mExpand + ", mCollapse=" + mCollapse;
  }
}
