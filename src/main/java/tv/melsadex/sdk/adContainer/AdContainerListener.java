/*
 * Callbacks a container uses to report visibility, state changes and errors.
 */
package tv.melsadex.sdk.adContainer;

import tv.melsadex.utils.MelsadexError;

public interface AdContainerListener {

    public void onVisible();

    public void onStateChanged(int state);

    public void onError(MelsadexError error);
}
