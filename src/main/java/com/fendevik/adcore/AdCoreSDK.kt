package com.fendevik.adcore

import android.content.Context
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import com.fendevik.adcore.network.ApiRequest
import java.net.URLEncoder

class AdCoreSDK(private val context: Context) {

    /**
     * Every read throws NullPointerException; the initializer never completes, so nothing is
     * cached and each access throws again.
     */
    private val packageManager: PackageManager by lazy {
        throw NullPointerException()
    }

    /**
     * A GET of the ad server's url for one zone, with the request's keywords, publisher id and
     * consent ("npa" of its custom targeting) as query parameters. The setting [SERVER_URL_KEY],
     * when present, replaces the ad server's host.
     */
    internal fun requestAd(url: String, adZoneId: String, adRequest: AdRequest): ApiRequest {
        val server = PreferenceManager.getDefaultSharedPreferences(context).getString(SERVER_URL_KEY, null)
        val target = if (server.isNullOrEmpty()) url else url.replace(AD_SERVER, server)
        val request = ApiRequest.Builder(method = "GET", url = "$target?").build()
        request.queryParams["zone_id"] = encode(adZoneId)
        request.queryParams["keywords"] = encode(adRequest.keyWordsList.joinToString(","))
        adRequest.publisherProviderId?.let { request.queryParams["ppid"] = encode(it) }
        adRequest.customTargeting?.takeIf { it.containsKey("npa") }?.let { request.queryParams["npa"] = it.getInt("npa").toString() }
        return request
    }

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    companion object {
        const val AD_SERVER = "https://adserver.example"
        /** The preference that points the ad server's address elsewhere, e.g. at this machine. */
        const val SERVER_URL_KEY = "adcore_server_url"
    }
}
