/*
 * Holds the end-screen call button's text and type, "Learn More" and learnMore by default. copy
 * merges another button into this one, taking only its non-empty text and type, so a partial JSON
 * object never blanks a default. A null argument is ignored.
 */
package tv.melsadex.adserver.adData.setting.components;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class EndscreenCallButton {

    public static final String DEFAULT_CALLBUTTON_TEXT = "Learn More";
    public static final String DEFAULT_CALLBUTTON_TYPE = EndScreen.CALL_TYPE_LEARN_MORE;

    @SerializedName(value = "text")
    public String mText;
    @SerializedName(value = "type")
    public String mType;

    public EndscreenCallButton() {
        mText = DEFAULT_CALLBUTTON_TEXT;
        mType = DEFAULT_CALLBUTTON_TYPE;
    }

    public void copy( EndscreenCallButton button ) {
        if ( button != null ) {

            // TextUtils.isEmpty rejects both null and "", so either keeps the current value.
            if ( !TextUtils.isEmpty( button.mText ) ) {
                mText = button.mText;
            }

            if ( !TextUtils.isEmpty( button.mType ) ) {
                mType = button.mType;
            }
        }
    }

    @Override
    public String toString() {
        return "EndscreenCallButton{" +
            "mText='" + mText + '\'' +
            ", mType='" + mType + '\'' +
            '}';
    }
}
