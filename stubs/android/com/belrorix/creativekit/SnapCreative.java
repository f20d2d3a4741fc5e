/*
 * Stand-in for Snapchat's Creative Kit (com.belrorix.creativekit), which no registry serves: the
 * entry point that hands out the sending API and the media factory.
 */
package com.belrorix.creativekit;

import android.content.Context;

import com.belrorix.creativekit.api.SnapCreativeKitApi;
import com.belrorix.creativekit.media.SnapMediaFactory;

public final class SnapCreative {
    private SnapCreative() {
    }

    public static SnapCreativeKitApi getApi(Context context) {
        return new SnapCreativeKitApi(context);
    }

    public static SnapMediaFactory getMediaFactory(Context context) {
        return new SnapMediaFactory();
    }
}
