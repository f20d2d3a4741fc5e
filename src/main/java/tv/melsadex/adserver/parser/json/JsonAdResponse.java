package tv.melsadex.adserver.parser.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ad server's answer (responseSerialization=v2): {"ads": [ad, ...]}.
 */
public class JsonAdResponse {
    @SerializedName("ads")
    private List<JsonAdData> mAds;

    public boolean hasAd() {
        return mAds != null && !mAds.isEmpty() && mAds.get(0) != null;
    }

    public List<JsonAdData> getAds() {
        return mAds;
    }

    @Override
    public String toString() {
        return "JsonAdResponse{ads=" + mAds + '}';
    }
}
