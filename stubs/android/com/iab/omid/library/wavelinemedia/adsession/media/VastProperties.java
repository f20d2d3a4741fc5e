// Stand-in for the OM SDK (not served).
package com.iab.omid.library.wavelinemedia.adsession.media;

public final class VastProperties {
    private VastProperties() {
    }

    public static VastProperties createVastPropertiesForNonSkippableMedia(boolean isAutoPlay, Position position) {
        return new VastProperties();
    }
}
