package tv.melsadex.adserver.parser.json.jsonSettings;

import com.google.gson.annotations.SerializedName;

/**
 * The settings of an ad: {"values": ..., "behavior": ..., "components": ...}.
 */
public class JsonAdSettings {
    @SerializedName("values")
    public JsonAdValues mValues;
    @SerializedName("behavior")
    public JsonAdBehavior mBehavior;
    @SerializedName("components")
    public JsonAdComponents mComponents;
}
