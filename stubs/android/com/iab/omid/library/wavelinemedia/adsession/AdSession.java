// Stand-in for the OM SDK (not served): a measurement session that measures nothing.
package com.iab.omid.library.wavelinemedia.adsession;

import android.view.View;

import com.iab.omid.library.wavelinemedia.publisher.AdSessionStatePublisher;

public final class AdSession {
    private AdSession() {
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new AdSession();
    }

    public void registerAdView(View adView) {
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
    }

    public void removeAllFriendlyObstructions() {
    }

    public void start() {
    }

    public void finish() {
    }

    public AdSessionStatePublisher getAdSessionStatePublisher() {
        return null;
    }
}
