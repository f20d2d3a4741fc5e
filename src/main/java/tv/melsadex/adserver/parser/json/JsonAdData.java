package tv.melsadex.adserver.parser.json;

import com.google.gson.annotations.SerializedName;

import tv.melsadex.adserver.parser.json.jsonSettings.JsonAdSettings;

/**
 * One ad: its type ("VastXml" or "DisplayXml"), its XML and its settings.
 */
public class JsonAdData {
    @SerializedName("type")
    private String mType;
    @SerializedName("content")
    private String mContent;
    @SerializedName("settings")
    private JsonAdSettings mSettings;

    public String getType() {
        return mType;
    }

    public String getContent() {
        return mContent;
    }

    public JsonAdSettings getSettings() {
        return mSettings;
    }

    @Override
    public String toString() {
        return "JsonAdData{type=" + mType + '}';
    }
}
