package com.quanenix.sdk.library.core;

import android.content.Context;

import com.quanenix.sdk.library.core.components.SdkComponentRegistry;
import com.quanenix.sdk.library.core.components.SdkConfigComponent;
import com.quanenix.sdk.library.core.components.SdkTrackingComponent;
import com.quanenix.sdk.library.core.utils.SdkPreconditions;
import com.quanenix.sdk.library.core.utils.SdkStartupComponent;

/**
 * Controls the one-time initialization of the SDK components.
 */
public class SdkInitializer {
    private boolean initialized;

    /**
     * Validates the application context.
     *
     * @param context the application context
     */
    private void checkContext(Context context) {
        SdkPreconditions.checkNotNull(context, "Application Context cannot be null");
    }

    /**
     * Initializes the SDK components if this has not been done yet.
     *
     * @param context the application context
     */
    void initialize(Context context) {
        // A null context fails before the flag changes, so the call can be repeated later.
        checkContext(context);
        if (!isInitialized()) {
            // The flag is set before any component starts, so a repeated call during startup skips
            // them. If a component throws, the flag stays true and later calls never retry.
            setInitialized(true);
            // Components always start in this order: registry, config, startup, then tracking.
            SdkComponentRegistry.getInstance().initialize(context);
            SdkConfigComponent.getInstance().initialize(context);
            SdkStartupComponent.initialize(context);
            SdkTrackingComponent.getInstance().initialize(context);
        }
    }

    /**
     * Sets the SDK as initialized
     *
     * @param initialized true means the SDK has been initialized, else not.
     */
    void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Returns the initialized state of the SDK.
     *
     * @return true if the SDK has been initialized, else false.
     */
    boolean isInitialized() {
        return this.initialized;
    }
}
