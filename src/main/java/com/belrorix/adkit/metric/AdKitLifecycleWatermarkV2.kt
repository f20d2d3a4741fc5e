/*
 * Implements AdKitLifecycleLogger for ad cache and ad track lifecycle events, but neither override
 * reads its arguments or records anything. A caller that reaches either method gets an exception
 * instead of a logged event, so it has to be ready for that.
 */
package com.belrorix.adkit.metric

import com.belrorix.adkit.internal.AdKitLifecycleLogger
import com.belrorix.adkit.internal.AdResponsePayload

// Lifecycle logger without an implementation; every call throws NotImplementedError.
class AdKitLifecycleWatermarkV2 : AdKitLifecycleLogger {
    override fun logAdLifecycleAdCacheEvent(
        adResponsePayload: AdResponsePayload?,
        adCacheCreationTime: Long?,
        adCacheEvictionCause: String?,
        adCacheEvictionTime: Long?
    ) {
        TODO("logAdLifecycleAdCacheEvent not implemented")
    }

    override fun logAdLifecycleAdTrackEvent(
        adResponsePayload: AdResponsePayload?,
        adTrackStartTimestamp: Long?,
        adTrackEndTimestamp: Long?,
        adTrackRetro: Boolean?,
        adTrackSuccess: Boolean?,
        adTrackAttempt: Long?,
        adServeItemId: String?,
        adProduct: String?
    ) {
        TODO("logAdLifecycleAdTrackEvent not implemented")
    }
}
