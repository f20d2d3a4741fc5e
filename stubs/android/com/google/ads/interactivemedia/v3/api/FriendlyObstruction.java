// Stand-in for the IMA SDK (not served): a view over the ad that does not count as hiding it.
package com.google.ads.interactivemedia.v3.api;

import android.view.View;

public interface FriendlyObstruction {
    View getView();

    FriendlyObstructionPurpose getPurpose();

    String getDetailedReason();
}
