package tv.melsadex.sdk.config;

import android.content.Context;
import android.text.TextUtils;

/**
 * Singleton object class to control the services based on the remote config (can disable a feature remotely)
 */
public class FeatureConfig {
    private static FeatureConfig instance;

    private FeatureConfigStore store;

    /**
     * Create and initiate the singleton by returning the shared instance
     * @return FeatureConfig
     */
    public static FeatureConfig getInstance(Context context) {
        // Only the context passed on the first call is kept; later calls ignore their argument.
        if (instance == null) {
            instance = new FeatureConfig(context);
        }
        return instance;
    }

    /**
     * Constructor would create a new store instance
     */
    private FeatureConfig(Context context) {
        store = new FeatureConfigStore(context);
    }

    /**
     * Desrialize the remote config if it has the good format
     * @param jsonString Remote JSON config as a String
     */
    public void update(String jsonString) {
        // Empty input is ignored, leaving the current and stored config as they are.
        if (!TextUtils.isEmpty(jsonString)) {
            store.update(jsonString);
        }
    }

    /**
     * Getter of the feature status
     * @param name Key name of the feature
     * @return boolean
     */
    public boolean isFeatureEnabled(String name) {
        // The first entry with this name decides; an unknown or null name reports false.
        for (FeatureEntry e : store.getFeatures()) {
            if ((e.name != null) && e.name.equals(name)) {
                return e.enabled;
            }
        }
        return false;
    }
}
