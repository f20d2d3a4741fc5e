/*
 * Holds the sound button's display flag, countdown and type, shown with countdown 0 and type
 * "mute" by default. TYPE_VUMETER gives the other type value. Fields are boxed so the
 * three-argument constructor can take null to keep a default. The getters unbox them, so a null
 * field makes them throw NullPointerException.
 */
package tv.melsadex.adserver.adData.setting.components;

import com.google.gson.annotations.SerializedName;

public class SoundButton {

    public static final String TYPE_MUTE = "mute";
    public static final String TYPE_VUMETER = "equalizer";

    @SerializedName(value = "display")
    private Boolean mDisplay = true;
    @SerializedName(value = "countdown")
    private Integer mCountdown = 0;
    @SerializedName(value = "type")
    private String mType = TYPE_MUTE;

    public SoundButton() {

    }

    public SoundButton( Boolean display, Integer countdown, String type ) {
        if ( display != null ) {
            mDisplay = display;
        }
        if ( countdown != null ) {
            mCountdown = countdown;
        }
        if ( type != null ) {
            mType = type;
        }
    }

    /**
     * Unboxes the Integer, so a null countdown throws here.
     */
    public int getCountdown() {
        return mCountdown;
    }

    public String getType() {
        return mType;
    }

    public boolean isDisplay() {
        return mDisplay;
    }

    public void setCountdown( int countdown ) {
        mCountdown = countdown;
    }

    public void setDisplay( boolean isDisplay ) {
        mDisplay = isDisplay;
    }

    public void setType( String type ) {
        mType = type;
    }

    @Override
    public String toString() {
        return "SoundButton{" +
            "mDisplay=" + mDisplay +
            "mCountdwon=" + mCountdown +
            "mType=" + mType +
            '}';
    }

}
