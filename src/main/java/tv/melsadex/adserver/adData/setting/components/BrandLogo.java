/*
 * Carries one display flag for the brand logo, hidden by default and mapped by Gson from the
 * "display" key. The no-argument constructor delegates with null so the false default stays.
 */
package tv.melsadex.adserver.adData.setting.components;

import com.google.gson.annotations.SerializedName;

public class BrandLogo {

    @SerializedName(value = "display")
    protected boolean mDisplay = false;

    public BrandLogo() {
        this( null );
    }

    /**
     * A null argument keeps the default false.
     */
    public BrandLogo( Boolean isDisplay ) {
        if ( isDisplay != null ) {
            this.mDisplay = isDisplay;
        }
    }

    public boolean isDisplay() {
        return mDisplay;
    }

    public void setDisplay( boolean display ) {
        mDisplay = display;
    }

    @Override
    public String toString() {
        return "BrandLogo{" +
            "mDisplay=" + mDisplay +
            '}';
    }
}
