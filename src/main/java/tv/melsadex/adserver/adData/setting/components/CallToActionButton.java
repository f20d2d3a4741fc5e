/*
 * Describes the main call-to-action button: whether it shows, a countdown and a text, read by Gson
 * from "display", "countdown" and "text". By default it is shown with a countdown of 3 and "Learn
 * More". The three-argument constructor overrides only non-null arguments, so callers pass null
 * for any value that should keep its default.
 */
package tv.melsadex.adserver.adData.setting.components;

import com.google.gson.annotations.SerializedName;

public class CallToActionButton {

    /**
     * Equal to the text default below, but the field initializer uses its own literal, so changing
     * the constant alone does not change the default text.
     */
    public static final String CALL_TO_ACTION_DEFAULT = "Learn More";
    @SerializedName(value = "display")
    protected boolean mDisplay = true;
    @SerializedName(value = "countdown")
    private int mCountdown = 3;
    @SerializedName(value = "text")
    private String mText = "Learn More";

    public CallToActionButton() {

    }

    /**
     * Example: (null, 5, null) gives a shown button with countdown 5 and text "Learn More".
     */
    public CallToActionButton( Boolean isDisplay, Integer countdown, String text ) {
        if ( isDisplay != null ) {
            this.mDisplay = isDisplay;
        }
        if ( countdown != null ) {
            this.mCountdown = countdown;
        }
        if ( text != null ) {
            this.mText = text;
        }
    }

    public int getCountdown() {
        return mCountdown;
    }

    public String getText() {
        return mText;
    }

    public boolean isDisplay() {
        return mDisplay;
    }

    public void setCountdown( int countdown ) {
        mCountdown = countdown;
    }

    public void setText( String text ) {
        mText = text;
    }

    @Override
    public String toString() {
        return "CallToActionButton{" +
            "mDisplay=" + mDisplay +
            "mCountdown=" + mCountdown +
            "mText=" + mText +
            '}';
    }
}
