/*
 * Holds the ad label's display flag and text, mapped by Gson from "display" and "text". By default
 * the label is shown with "Advertising". The two-argument constructor overrides only non-null
 * arguments, so null keeps a default.
 */
package tv.melsadex.adserver.adData.setting.components;

import com.google.gson.annotations.SerializedName;

public class Label {

    public static final String ADVERTISING_DEFAULT = "Advertising";

    @SerializedName(value = "display")
    private Boolean mDisplay = true;
    @SerializedName(value = "text")
    private String mText = ADVERTISING_DEFAULT;

    public Label() {

    }

    public Label( Boolean display, String text ) {
        if ( display != null ) {
            mDisplay = display;
        }
        if ( text != null ) {
            mText = text;
        }
    }

    public String getText() {
        return mText;
    }

    public boolean isDisplay() {
        return mDisplay;
    }

    public void setDisplay( boolean isDisplay ) {
        mDisplay = isDisplay;
    }

    public void setText( String text ) {
        mText = text;
    }

    @Override
    public String toString() {
        return "Label{" +
            "mDisplay=" + mDisplay +
            "mText=" + mText +
            '}';
    }
}
