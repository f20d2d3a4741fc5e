package com.fendevik.adcore

import android.content.Context
import com.fendevik.adcore.network.ApiRequest

object AdCoreFacade {

    private lateinit var adCoreSDK: AdCoreSDK

    /**
     * Creates the SDK instance that every request runs through; the application calls it at start.
     */
    @JvmStatic
    fun init(context: Context) {
        adCoreSDK = AdCoreSDK(context.applicationContext)
    }

    fun getInstance(): AdCoreSDK = adCoreSDK

    internal fun requestAd(url: String, adZoneId: String, adRequest: AdRequest): ApiRequest {
        return adCoreSDK.requestAd(url, adZoneId, adRequest)
    }

    /**
     * Always null; callers must handle a missing config.
     */
    fun getConfig(): AdCoreEmpty? {
        return null
    }
}
