package tv.melsadex.sdk.adContainer;

/**
 * The states of an expandable container: closed, opening, open and closing.
 */
public interface AdContainerFlags {
    int STATE_CLOSE = 0;
    int STATE_OPENING = 1;
    int STATE_OPEN = 2;
    int STATE_CLOSING = 3;
}
