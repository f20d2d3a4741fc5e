/*
 * Loads a native ad for a zone by handing the work to the shared API executor. There fetchAd
 * builds the request through AdCoreFacade, appends its query parameters to the URL, downloads the
 * response and parses it with Gson into a NativeAd2. The outcome is posted to a main-looper
 * Handler, so listener callbacks run on the UI thread. Success goes to both listeners, while
 * failure goes to adListener alone. When the parsed ad has a video creative, it is also passed to
 * VideoManager2 for caching.
 */
package com.fendevik.adcore

import ads.nativead.NativeAd2
import ads.nativead.NativeAdOptions2
import android.content.Context
import android.os.Handler
import android.os.Looper
import ads.util.AdLog
import app.ads.manager.VideoManager2
import com.fendevik.adcore.network.ApiManager
import com.fendevik.adcore.network.readStreamToString

/**
 * Only the builder creates loaders; unconfirmedClickListener is a bare parameter that is never
 * stored, and the builder always passes null for it.
 */
class NativeAdLoader private constructor(
    private val adZoneId: String,
    private val nativeAdOptions: NativeAdOptions2?,
    private val adListener: AdListener2?,
    private val nativeAdLoadedListener: NativeAd2.NativeAdListener?,
    unconfirmedClickListener: NativeAd2.NativeAdMarker?,
) {
    /**
     * Bound to the main looper, so posted results leave the executor thread and run on the UI
     * thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Returns at once; the result arrives later through the listeners.
     */
    fun load(adRequest: AdRequest) {
        ApiManager.getApiExecutor().execute {
            fetchAd(this, adRequest)
        }
    }

    class NativeAdLoaderBuilder(private val context: Context, private val adZoneId: String) {
        private var nativeAdOptions: NativeAdOptions2? = null
        private var adListener: AdListener2? = null
        private var nativeAdLoadedListener: NativeAd2.NativeAdListener? = null

        fun setAdListener(adListener: AdListener2?): NativeAdLoaderBuilder = apply { this.adListener = adListener }

        fun setNativeAdLoadedListener(
            nativeAdLoadedListener: NativeAd2.NativeAdListener?,
        ): NativeAdLoaderBuilder = apply {
            this.nativeAdLoadedListener = nativeAdLoadedListener
        }

        fun setNativeAdOptions(nativeAdOptions: NativeAdOptions2?): NativeAdLoaderBuilder = apply {
            this.nativeAdOptions = nativeAdOptions
        }

        fun build(): NativeAdLoader = NativeAdLoader(
            adZoneId,
            nativeAdOptions,
            adListener,
            nativeAdLoadedListener,
            null,
        )
    }

    companion object {

        private fun fetchAd(loader: NativeAdLoader, adRequest: AdRequest) {
            val request = AdCoreFacade.requestAd(
                "https://adserver.example/native_display.php",
                loader.adZoneId,
                adRequest,
            )
            // Append every query parameter to the request URL
            for (key in request.queryParams.keys) {
                // Example: a URL ending in "?" with a=1 then b=2 becomes "...?a=1&b=2", and a null
                // value gives "a=".
                var s: String = key + "=" + (request.queryParams.get(key) ?: "")
                request.url += if (request.url.endsWith("?")) s else "&$s"
            }

            AdLog.log("onResponse", request.url)

            // Any exception from connecting, reading or parsing yields null, which takes the
            // failure path.
            val nativeAd: NativeAd2? = try {
                val inputStream = request.openConnection().inputStream
                val gson = ApiManager.getGson()
                gson.fromJson(inputStream.readStreamToString(), NativeAd2::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (nativeAd != null) {
                loader.handler.post {
                    deliverAd(loader, nativeAd)
                }
                // Caching runs on the executor thread and may still be running when the delivery
                // posted above reaches the listeners.
                nativeAd.data.creative.videoCreative?.let {
                    VideoManager2.getInstance()
                        .cacheItem(it)
                }
            } else {
                loader.handler.post {
                    notifyFailure(loader)
                }
            }
        }

        private fun deliverAd(loader: NativeAdLoader, nativeAd: NativeAd2) {
            loader.adListener?.onAdLoaded()
            // onAdLoaded fires before the ad object is handed to the native listener.
            loader.nativeAdLoadedListener?.onNativeAd(nativeAd)
        }

        /**
         * Only adListener hears about failures, because the native listener has no failure
         * callback.
         */
        private fun notifyFailure(loader: NativeAdLoader) {
            val error = AdError2.Builder()
                .setErrorCode(5)
                .setErrorMessage("failed to load ad")
                .build()
            loader.adListener?.onAdFailed(error)
        }
    }
}
