package tv.melsadex.sdk.config;

/**
 * Simple object class to easily parse the JSON config entry after the checking of the actual version of the application
 */
class FeatureEntry {
    /**
     * The name code of the feature
     */
    String name;

    /**
     * Enable or disable the feature
     */
    boolean enabled;

    /**
     * Init an entry
     */
    FeatureEntry(String name, boolean enabled) {
        // name can still be null when Gson reads a stored entry without it; both loaders drop such
        // entries.
        this.name = name;
        this.enabled = enabled;
    }
}
