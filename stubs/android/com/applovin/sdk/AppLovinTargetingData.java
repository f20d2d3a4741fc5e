// Stand-in for the AppLovin SDK (not served): the targeting that the app sets, its keywords.
package com.applovin.sdk;

import java.util.ArrayList;
import java.util.List;

public class AppLovinTargetingData {
    private List<String> keywords = new ArrayList<>();

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords == null ? new ArrayList<>() : new ArrayList<>(keywords);
    }
}
