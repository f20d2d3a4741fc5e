// Stand-in for the OM SDK (not served): the integration partner's name and version.
package com.iab.omid.library.wavelinemedia.adsession;

public final class Partner {
    private Partner() {
    }

    public static Partner createPartner(String name, String version) {
        return new Partner();
    }
}
