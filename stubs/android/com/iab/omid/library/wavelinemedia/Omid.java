// Stand-in for the OM SDK (not served): activation only; no measurement is reported.
package com.iab.omid.library.wavelinemedia;

import android.content.Context;

public final class Omid {
    private static boolean active;

    private Omid() {
    }

    public static boolean isActive() {
        return active;
    }

    public static void activate(Context context) {
        active = true;
    }

    public static void updateLastActivity() {
    }
}
