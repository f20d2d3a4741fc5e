package tv.melsadex.sdk.adContainer;

/**
 * What the ad and its content ask of a container.
 */
public interface AdContainer {

    String getContainerType();

    /**
     * Opens the container so the content shows.
     */
    void showAdContainer();

    /**
     * Closes the container.
     */
    void closeAdContainer();

    /**
     * Drops the content and returns to the empty, closed state.
     */
    void resetAdContainer();

    /**
     * Binds the content to the container's view.
     */
    void setAdContentView();

    void openFullscreen();

    /**
     * The player's surface became available or went away.
     */
    void onPlayerChange(boolean available);

    /**
     * The player's surface is ready to draw; only some containers act on it.
     */
    default void onSurfaceAvailable() {
    }
}
