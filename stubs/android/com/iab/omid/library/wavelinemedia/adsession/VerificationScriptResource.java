// Stand-in for the OM SDK (not served): a verification script to load with the session.
package com.iab.omid.library.wavelinemedia.adsession;

import java.net.URL;

public final class VerificationScriptResource {
    private VerificationScriptResource() {
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(String vendorKey, URL resourceUrl, String parameters) {
        return new VerificationScriptResource();
    }

    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(URL resourceUrl) {
        return new VerificationScriptResource();
    }
}
