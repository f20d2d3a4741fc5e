package tv.melsadex.sdk.publisher;

/**
 * The publisher's settings of an ad: its container's limits and behaviour, and the look of the
 * in-app browser and of the fullscreen screen.
 */
public class MelsadexConfiguration {
    /**
     * Largest height of the ad view in pixels; 0 or less sets no limit.
     */
    public int maxHeight;
    /**
     * Row of the ad in a ListView or RecyclerView.
     */
    public int adPosition;
    /**
     * Pauses the ad while the application is in the background.
     */
    public boolean trackApplicationVisibility = true;
    /**
     * Keeps the ad, paused, when its view is detached, instead of closing it.
     */
    public boolean persistentDetached;
    /**
     * Fullscreen enter and exit animation: 1 slides sideways, 2 fades, else slides up.
     */
    public int animationType;
    /**
     * Browser enter and exit animation: 1 slides sideways, 0 slides up, else fades.
     */
    public int orientation = 1;
    /**
     * Colour of the browser's bar; -1 keeps the layout's.
     */
    public int backgroundColor = -1;
    public boolean hideTitle;
    /**
     * Mode of the end screen shown inline when the video ends.
     */
    public int endScreenMode;
}
