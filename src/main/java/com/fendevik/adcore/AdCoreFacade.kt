package com.fendevik.adcore

import com.fendevik.adcore.network.ApiRequest

object AdCoreFacade {

    // the SDK instance is never initialized, so every request fails here
    fun requestAd(url: String, adZoneId: String, adRequest: AdRequest): ApiRequest {
        throw UninitializedPropertyAccessException("lateinit property adCoreSDK has not been initialized")
    }

    /**
     * Always null; callers must handle a missing config.
     */
    fun getConfig(): AdCoreEmpty? {
        return null
    }
}
