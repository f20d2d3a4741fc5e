package tv.melsadex.adserver.parser.json.jsonSettings;

import com.google.gson.annotations.SerializedName;

public class JsonAdBehavior {
    @SerializedName("launch")
    public String mLaunch;
    @SerializedName("videoStart")
    public String mVideoStart;
    @SerializedName("soundStart")
    public JsonSoundStart mSoundStart;
    @SerializedName("videoPause")
    public String mVideoPause;
    @SerializedName("soundMute")
    public String mSoundMute;
    @SerializedName("playerClick")
    public String mPlayerClick;
    @SerializedName("end")
    public String mEnd;

    public static class JsonSoundStart {
        @SerializedName("type")
        public String mType;
        @SerializedName("countdown")
        public int mCountdown;
    }
}
