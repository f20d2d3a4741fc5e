/*
 * notifyListener returns at once without calling anything on the listener.
 */
package app.media.util;

import com.belrorix.adkit.internal.N4;

public final class ListenerNotifier {
    public static void notifyListener(N4.f_2 listener) {}
}
