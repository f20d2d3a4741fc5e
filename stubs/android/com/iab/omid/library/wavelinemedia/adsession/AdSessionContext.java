// Stand-in for the OM SDK (not served).
package com.iab.omid.library.wavelinemedia.adsession;

import java.util.List;

public final class AdSessionContext {
    private AdSessionContext() {
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJsScriptContent, List<VerificationScriptResource> verificationScriptResources, String contentUrl, String customReferenceData) {
        return new AdSessionContext();
    }
}
