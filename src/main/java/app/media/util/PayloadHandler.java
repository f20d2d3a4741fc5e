/*
 * onEventData has an empty body and leaves the listener untouched.
 */
package app.media.util;

import com.belrorix.adkit.internal.Ps;

public final class PayloadHandler {
    public static void onEventData(Ps listener) {}
}
