/*
 * Banner ad view that fetches an ad on the shared API executor and parses the response with Gson
 * into an AdWrapper. Then, on the main thread, it shows the creative's banner URL in a BaseWebView
 * and tells adListener the result. The WebView is created on the first successful load and reused
 * afterwards, with AdViewWebClient forwarding navigations to handleClick. The destroyed flag, set
 * by destroy, is checked both on the worker thread and again on the main thread, so a view torn
 * down mid-load does not show an ad.
 */
package com.fendevik.adcore.banner

import ad.model.AdWrapper
import ads.util.AdLog
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import com.fendevik.adcore.AdCoreFacade
import com.fendevik.adcore.AdError2
import com.fendevik.adcore.AdListener2
import com.fendevik.adcore.AdRequest
import com.fendevik.adcore.BaseAdView
import com.fendevik.adcore.ProviderViewBinding
import com.fendevik.adcore.network.ApiManager
import com.fendevik.adcore.network.readStreamToString

class AdView: BaseAdView{
    /**
     * Must be assigned before loadAd; reading it while uninitialized throws on the worker thread.
     */
    lateinit var adZoneId: String
    /**
     * Assigned only by applyAttributes for size types 0 and 1; the single-argument constructor
     * passes null attributes, so there it stays unassigned.
     */
    lateinit var adSize: AdSize2
    var adListener: AdListener2? = null
    var webView: BaseWebView? = null
    var destroyed: Boolean = false

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    /**
     * With attributes present but no size set, getInt falls back to 0, which selects the standard
     * banner.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        val array =
                attrs?.let { context?.obtainStyledAttributes(it, ProviderViewBinding.AdView) }

        try {
            val adSizeType = array?.getInt(ProviderViewBinding.AdView_AdCore_adSize, 0)
            when (adSizeType) {
                0 -> adSize = AdSize2.getStandardBanner()
                1 -> adSize = AdSize2.getMediumRectangle()
            }
        } finally {
            // The styled array is recycled even if reading it throws.
            array?.recycle()
        }
    }

    override fun destroy() {
        AdLog.log("destroy: ","adView")
        super.destroy()
        // Set before the WebView is torn down, so a showAd posted earlier returns without touching
        // it.
        destroyed = true
        webView?.destroy()
        removeAllViews()
    }

    /**
     * Main-looper handler that moves worker results onto the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    fun loadAd(adRequest: AdRequest) {
        ApiManager.getApiExecutor().execute {
            loadAdData(this, adRequest)

        }
    }

    companion object {
        private fun loadAdData(adView: AdView, adRequest: AdRequest) {
            val request =
                    AdCoreFacade.requestAd("https://adserver.example/banner_display.php", adView.adZoneId, adRequest)

            for (key in request.queryParams.keys) {
                var s: String = key + "=" + (request.queryParams.get(key) ?: "")
                request.url += if (request.url.endsWith("?")) s else "&$s"
            }

            AdLog.log("onResponse", request.url)

            val ad: AdWrapper? = try {
                val inputStream = request.openConnection().inputStream
                val gson = ApiManager.getGson()
                gson.fromJson(inputStream.readStreamToString(), AdWrapper::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Stored even when null or after destroy, and assigned on the main thread rather than
            // the worker.
            adView.handler.post { adView.adData = ad }

            // This worker-side check can race with destroy, which is why showAd checks again on
            // the main thread.
            if (adView.destroyed) {
                return
            }
            val adData = ad
            if (adData != null) {
                adView.handler.post {
                    showAd(adView, adData)
                }
            } else {
                adView.handler.post {
                    notifyAdFailed(adView)
                }
            }
        }

        private fun notifyAdFailed(adView: AdView) {
            val error = AdError2.Builder()
                    .setErrorCode(5)
                    .setErrorMessage("failed to load ad")
                    .build()
            adView.adListener?.onAdFailed(error)
        }

        private fun showAd(adView: AdView, it: AdWrapper) {
            if (adView.destroyed) {
                return
            }
            var webView: BaseWebView? = adView.webView

            // An existing WebView is reused and loads the new ad URL. It is detached first because a
            // view can have only one parent.
            if (webView != null) {
                webView.parent?.let {
                    ((it as? ViewGroup)?.removeView(webView))
                }
                adView.addView(webView)
                val url = it.data.creative.assets.bannerUrl
                // With a null URL the reused WebView keeps its previous page, yet success is still
                // reported.
                if (url != null) {
                    webView.loadUrl(url)
                }
            } else {
                webView = BaseWebView(adView.context)
                // The -1 values are MATCH_PARENT, so the WebView fills this view.
                webView.layoutParams = FrameLayout.LayoutParams(
                        -1,
                        -1
                )
                val adViewWebClient = AdViewWebClient(adView, webView)
                webView.webViewClient = adViewWebClient
                adView.addView(webView)
                // The new WebView loads the ad URL. With a null URL it stays blank,
                // but success is still reported.
                val url = it.data.creative.assets.bannerUrl
                if (url != null) {
                    webView.loadUrl(url)
                }

            }
            adView.webView = webView
            // Posted rather than called directly, so onAdLoaded runs in a later main-thread
            // message, after loadUrl has been issued.
            adView.handler.post {
                notifyAdLoaded(adView)
            }
        }

        private fun notifyAdLoaded(adView: AdView) {
            adView.adListener?.onAdLoaded()
        }
    }

    /**
     * Routes navigations to handleClick; a true result cancels the WebView's own load, and
     * otherwise default handling applies.
     */
    private class AdViewWebClient (private val adView: AdView, private val webView: BaseWebView): WebViewClient(){
        /**
         * This overload exists from API 21 and reads the URL from the request object; older
         * platforms use the string overload below.
         */
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
        ): Boolean {
            if (request != null && request.url != null && adView.handleClick(request.url.toString())) {
                return true
            }

            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }


        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null && adView.handleClick(url)) return true

            return super.shouldOverrideUrlLoading(webView, url)
        }
    }
}
