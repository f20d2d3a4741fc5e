package tv.melsadex.adserver.parser.json.jsonSettings;

import com.google.gson.annotations.SerializedName;

import tv.melsadex.adserver.adData.setting.components.BrandLogo;
import tv.melsadex.adserver.adData.setting.components.CallToActionButton;
import tv.melsadex.adserver.adData.setting.components.CloseButton;
import tv.melsadex.adserver.adData.setting.components.Credits;
import tv.melsadex.adserver.adData.setting.components.EndScreen;
import tv.melsadex.adserver.adData.setting.components.Label;
import tv.melsadex.adserver.adData.setting.components.SoundButton;

/**
 * The components block; timer and progressBar are plain display flags.
 */
public class JsonAdComponents {
    @SerializedName("closeButton")
    public CloseButton mCloseButton;
    @SerializedName("soundButton")
    public SoundButton mSoundButton;
    @SerializedName("callButton")
    public CallToActionButton mCallButton;
    @SerializedName("timer")
    public Boolean mTimer;
    @SerializedName("progressBar")
    public Boolean mProgressBar;
    @SerializedName("label")
    public Label mLabel;
    @SerializedName("credits")
    public Credits mCredit;
    @SerializedName("endScreen")
    public EndScreen mEndScreen;
    @SerializedName("brandLogo")
    public BrandLogo mBrandLogo;
}
