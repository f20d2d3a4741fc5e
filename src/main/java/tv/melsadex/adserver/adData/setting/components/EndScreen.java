/*
 * Describes the screen shown when the ad ends: replay button, call button, auto-close flag, a
 * countdown of 6 and type "simple" by default, mapped by Gson from the listed keys. The end screen
 * owns its replay and call button objects. Their setters copy non-empty texts into the existing
 * instances and never store the caller's object, so the getters keep returning the same objects
 * across updates. The CALL_TYPE constants name call-button kinds, with learnMore as
 * EndscreenCallButton's default type.
 */
package tv.melsadex.adserver.adData.setting.components;

import com.google.gson.annotations.SerializedName;

public class EndScreen {

    public static final String CALL_TYPE_BOOK_NOW = "bookNow";
    public static final String CALL_TYPE_CONTACT_US = "contactUs";
    public static final String CALL_TYPE_DOWNLOAD = "download";
    public static final String CALL_TYPE_LEARN_MORE = "learnMore";
    public static final String CALL_TYPE_SHOP_NOW = "shopNow";
    public static final String CALL_TYPE_SUBSCRIBE = "subscribe";
    public static final String CALL_TYPE_WATCH_MORE = "watchMore";

    public static final String TYPE_SIMPLE = "simple";

    @SerializedName(value = "replayButton")
    private EndscreenReplayButton mReplayButton = new EndscreenReplayButton();

    @SerializedName(value = "callButton")
    private EndscreenCallButton mCallButton = new EndscreenCallButton();

    @SerializedName(value = "autoClose")
    private Boolean mAutoclose = true;

    @SerializedName(value = "countdown")
    private int mCountdown = 6;

    @SerializedName(value = "type")
    private String mType = TYPE_SIMPLE;

    public EndScreen() {

    }

    /**
     * Unlike the setters, this constructor stores the given button objects themselves. Null
     * arguments keep the defaults.
     */
    public EndScreen( EndscreenReplayButton replayButton, EndscreenCallButton callButton, Boolean autoclose, Integer countdown, String type ) {
        if ( replayButton != null ) {
            mReplayButton = replayButton;
        }
        if ( callButton != null ) {
            mCallButton = callButton;
        }
        if ( autoclose != null ) {
            mAutoclose = autoclose;
        }
        if ( countdown != null ) {
            mCountdown = countdown;
        }
        if ( type != null ) {
            mType = type;
        }
    }

    public Boolean getAutoclose() {
        return mAutoclose;
    }

    public EndscreenCallButton getCallButton() {
        return mCallButton;
    }

    public int getCountdown() {
        return mCountdown;
    }

    public EndscreenReplayButton getReplayButton() {
        return mReplayButton;
    }

    public String getType() {
        return mType;
    }

    public void setAutoclose( final Boolean autoclose ) {
        mAutoclose = autoclose;
    }

    public void setCallButton( final EndscreenCallButton callButton ) {
        // A null argument leaves the button unchanged, since copy ignores null.
        mCallButton.copy( callButton );
    }

    public void setCountdown( final int countdown ) {
        mCountdown = countdown;
    }

    public void setReplayButton( final EndscreenReplayButton replayButton ) {
        // Same merge as the call button: only a non-empty replay text replaces the current one.
        mReplayButton.copy( replayButton );
    }

    public void setType( final String type ) {
        mType = type;
    }

    @Override
    public String toString() {
        return "EndScreen{" +
            "mReplayButton=" + mReplayButton +
            " mCallButton=" + mCallButton +
            " mAutoclose=" + mAutoclose +
            " mCountdown=" + mCountdown +
            " mType=" + mType +
            '}';
    }

}
