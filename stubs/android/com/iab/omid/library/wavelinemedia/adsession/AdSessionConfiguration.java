// Stand-in for the OM SDK (not served).
package com.iab.omid.library.wavelinemedia.adsession;

public final class AdSessionConfiguration {
    private AdSessionConfiguration() {
    }

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType, Owner impressionOwner, Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        return new AdSessionConfiguration();
    }
}
