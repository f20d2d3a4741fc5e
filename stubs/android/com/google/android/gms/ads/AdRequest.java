// Stand-in for play-services-ads (not served): the targeting of one ad request.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = LoadAdError.ERROR_CODE_NO_FILL;

    protected final Set<String> keywords = new HashSet<>();
    protected final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
    protected final Map<Class<?>, Bundle> customEventExtras = new HashMap<>();

    public Set<String> getKeywords() {
        return keywords;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    public Bundle getCustomEventExtrasBundle(Class<?> adapterClass) {
        return customEventExtras.get(adapterClass);
    }
}
