/*
 * Callbacks from TouchController: onTouchMove for moves or scrolls, onTouchRelease for taps.
 */
package tv.melsadex.sdk.adContainer.touch;

public interface TouchListener {

	void onTouchRelease();

	void onTouchMove();

}
