package tv.melsadex.sdk.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide the default hardcoded config for services if no config is stored.
 */
class DefaultFeatures {
    static List<FeatureEntry> defaultFeatures() {
        List<FeatureEntry> list = new ArrayList<>();
        // Used only when nothing is stored or there is no context; a stored list, even an empty
        // one, takes its place.
        list.add(new FeatureEntry("VPAID", true));
        return list;
    }
}
