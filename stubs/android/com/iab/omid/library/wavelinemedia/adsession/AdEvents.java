// Stand-in for the OM SDK (not served): the ad events of a session; nothing is reported.
package com.iab.omid.library.wavelinemedia.adsession;

import com.iab.omid.library.wavelinemedia.adsession.media.VastProperties;

public final class AdEvents {
    private AdEvents() {
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        return new AdEvents();
    }

    public void impressionOccurred() {
    }

    public void loaded() {
    }

    public void loaded(VastProperties vastProperties) {
    }
}
