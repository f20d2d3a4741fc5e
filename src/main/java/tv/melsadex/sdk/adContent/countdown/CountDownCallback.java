package tv.melsadex.sdk.adContent.countdown;

/**
 * Told when a countdown (the close button's, the end screen's) reaches zero.
 */
public interface CountDownCallback {
    default void onCountDownFinished() {
    }
}
