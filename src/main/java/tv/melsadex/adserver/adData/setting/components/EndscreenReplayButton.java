/*
 * Holds the replay button text, "Replay" by default. copy takes another button's text only when
 * that text is non-empty and ignores a null button, so a merge keeps the current text otherwise.
 */
package tv.melsadex.adserver.adData.setting.components;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class EndscreenReplayButton {

    public static final String DEFAULT_REPLAY_TEXT = "Replay";

    @SerializedName(value = "text")
    public String mText = DEFAULT_REPLAY_TEXT;

    public void copy( EndscreenReplayButton button ) {
        if ( button != null ) {

            if ( !TextUtils.isEmpty( button.mText ) ) {
                mText = button.mText;
            }
        }
    }

    @Override
    public String toString() {
        return "EndscreenReplayButton{" +
            "mText='" + mText + '\'' +
            '}';
    }
}
