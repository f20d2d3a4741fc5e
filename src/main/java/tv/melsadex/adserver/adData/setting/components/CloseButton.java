/*
 * Holds the close button's display flag and a countdown boxed as Integer, so that null can stand
 * for "not given". ComponentSettings.load tests that null to fill in a countdown from the video
 * duration. The button is shown by default.
 */
package tv.melsadex.adserver.adData.setting.components;

import com.google.gson.annotations.SerializedName;

public class CloseButton {

    @SerializedName(value = "display")
    protected boolean mDisplay = true;

    @SerializedName(value = "countdown")
    private Integer mCountdown = null;

    /**
     * The no-argument constructor sets the countdown to 0. The two-argument constructor leaves it
     * null when given a null countdown.
     */
    public CloseButton() {
        mCountdown = 0;
    }

    public CloseButton( Boolean display, Integer countdown ) {
        if ( display != null ) {
            this.mDisplay = display;
        }
        if ( countdown != null ) {
            this.mCountdown = countdown;
        }
    }

    public Integer getCountdown() {
        return mCountdown;
    }

    public boolean isDisplay() {
        return mDisplay;
    }

    public void setCountdown( Integer countdown ) {
        mCountdown = countdown;
    }

    public void setDisplay( boolean display ) {
        mDisplay = display;
    }

    @Override
    public String toString() {
        return "CloseButton{" +
            "mDisplay=" + mDisplay +
            "mCountdown=" + ( ( mCountdown == null ) ? "0" : mCountdown ) +
            '}';
    }
}
