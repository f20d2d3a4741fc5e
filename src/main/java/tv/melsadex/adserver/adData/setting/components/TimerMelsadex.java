/*
 * Holds whether the timer is shown, hidden by default unlike the progress bar. ComponentSettings
 * builds it from the JSON's display flag through the boolean constructor.
 */
package tv.melsadex.adserver.adData.setting.components;

public class TimerMelsadex {

    private boolean mDisplay = false;

    public TimerMelsadex() {

    }

    public TimerMelsadex( boolean display ) {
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
        return "Timer{" +
            "mDisplay=" + mDisplay +
            '}';
    }

}
