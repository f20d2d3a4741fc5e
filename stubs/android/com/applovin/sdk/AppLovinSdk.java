// Stand-in for the AppLovin SDK (not served): the SDK instance of the app, holding the targeting
// data that requests would carry.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinTargetingData targetingData = new AppLovinTargetingData();

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public AppLovinTargetingData getTargetingData() {
        return targetingData;
    }
}
