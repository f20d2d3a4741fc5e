/*
 * Keeps a shared Gson instance and two five-thread pools, each created on first use, and sends
 * tracking requests in the background. track hands a URL to the tracking pool. The worker then
 * builds a GET ApiRequest, appends its query parameters, opens the connection, reads the body as
 * UTF-8 text and parses it as AdTrackingResponse, printing any exception instead of throwing it.
 */
package com.fendevik.adcore.network

import com.google.gson.Gson
import com.fendevik.adcore.AdTrackingResponse
import ads.util.AdLog
import java.util.concurrent.Executors

internal object ApiManager {
    private val gsonLazy by lazy { Gson() }
    /**
     * The API and tracking pools are separate, so slow tracking calls do not hold threads used by
     * getApiExecutor.
     */
    private val apiExecutorLazy = lazy { Executors.newFixedThreadPool(5) }
    private val trackingExecutorLazy = lazy { Executors.newFixedThreadPool(5) }

    fun getGson() = gsonLazy
    fun getApiExecutor() = apiExecutorLazy.value
    fun getTrackingExecutor() = trackingExecutorLazy.value

    fun track(trackingUrl: String) {
        getTrackingExecutor().execute {
            sendTrackingRequest(trackingUrl)
        }
    }

    private fun sendTrackingRequest(trackingUrl: String) {
        val apiRequest = ApiRequest.Builder(method = "GET", url = trackingUrl)
            .build()

        apiRequest.queryParams.keys.forEach { key ->
            val param = "$key=${apiRequest.queryParams[key] ?: ""}"
            val newUrl = "${apiRequest.url}${if (apiRequest.url.endsWith("?")) "" else "&"}$param"
            apiRequest.url = newUrl
        }
        AdLog.log("onResponse", apiRequest.url)
        try {
            val response: String = apiRequest.openConnection()
                .inputStream
                .readStreamToString()
            getGson().fromJson(response, AdTrackingResponse::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
