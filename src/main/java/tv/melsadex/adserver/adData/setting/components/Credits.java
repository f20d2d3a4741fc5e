/*
 * Holds the credit line: display flag, text, link, placement format and a Spanned built from the
 * text. ComponentSettings.mergeCredit writes the public fields directly. formatSpannedText turns
 * square brackets into HTML font tags of a given color and parses the result with Html.fromHtml
 * into mSpannedText.
 */
package tv.melsadex.adserver.adData.setting.components;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.SerializedName;

public class Credits {

    @SerializedName(value = "display")
    public Boolean mDisplay = true;
    public String mPlacementFormat;
    @SerializedName(value = "text")
    public String mText;

    public static final String CREDIT_DEFAULT_LINK = "http://media.example/en/media/";
    public static final String CREDIT_DEFAULT_LINK_INREAD = "http://inread-experience.example";
    public static final String CREDIT_DEFAULT_INREAD = "[inRead] invented by Example Media";

    @SerializedName(value = "link")
    public String mLink = CREDIT_DEFAULT_LINK_INREAD;
    public Spanned mSpannedText;


    public Credits() {

    }

    public Credits( Boolean isDisplay, String text, String link ) {
        if ( isDisplay != null ) {
            this.mDisplay = isDisplay;
        }
        if ( link != null ) {
            this.mLink = link;
        }
        if ( text != null ) {
            this.mText = text;
        }
    }

    /**
     * Every "[" becomes an opening font tag and every "]" a closing tag, whether or not they pair
     * up. Example: "[abc] def" with color "#ff0000" becomes "<font color='#ff0000'>abc</font>
     * def". text must be non-null.
     */
    public void formatSpannedText( String text, String color ) {
        text = text.replaceAll( "\\[", "<font color='" + color + "'>" ).replaceAll( "\\]", "</font>" );
        mSpannedText = Html.fromHtml( text );
    }

    public String getLink() {
        return mLink;
    }

    public String getText() {
        return mText;
    }

    public boolean isDisplay() {
        return mDisplay.booleanValue();
    }

    public void setDisplay( Boolean display ) {
        mDisplay = display;
    }

    public void setLink( String link ) {
        mLink = link;
    }

    public void setPlacementFormat( String placementFormat ) {
        mPlacementFormat = placementFormat;
    }

    public void setText( String text ) {
        mText = text;
    }

    @Override
    public String toString() {
        return "Credits{" +
            "mDisplay=" + mDisplay +
            "mText=" + mText +
            "mLink=" + mLink +
            '}';
    }
}
