package tv.melsadex.adserver.parser.json.jsonSettings;

import com.google.gson.annotations.SerializedName;

import tv.melsadex.adserver.adData.setting.values.AnimationValues;
import tv.melsadex.adserver.adData.setting.values.VolumeValues;

public class JsonAdValues {
    @SerializedName("threshold")
    public int mThreshold;
    @SerializedName("logoUrl")
    public String mLogoUrl;
    @SerializedName("volume")
    public VolumeValues mVolumeValues;
    @SerializedName("animation")
    public AnimationValues mAnimationValues;
    @SerializedName("placementFormat")
    public String mPlacementFormat;
}
