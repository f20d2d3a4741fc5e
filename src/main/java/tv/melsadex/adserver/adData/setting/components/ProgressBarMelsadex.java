/*
 * Holds whether the progress bar is shown, true by default. It carries no Gson annotations;
 * ComponentSettings builds it from the JSON's display value through the boolean constructor.
 */
package tv.melsadex.adserver.adData.setting.components;

public class ProgressBarMelsadex {

    private boolean mDisplay = true;

    public ProgressBarMelsadex() {

    }

    public ProgressBarMelsadex( boolean display ) {
        mDisplay = display;
    }

    public boolean isDisplay() {
        return mDisplay;
    }

    public void setDisplay( boolean isDisplay ) {
        mDisplay = isDisplay;
    }

    @Override
    public String toString() {
        return "ProgressBar{" +
            "mDisplay=" + mDisplay +
            '}';
    }

}
