/*
 * WebView subclass that hides scrollbars, always reports itself as clickable and forces a fixed
 * settings profile.
 */
package com.fendevik.adcore.banner

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView

class BaseWebView(context: Context) : WebView(context) {

    override fun isHorizontalScrollBarEnabled(): Boolean {
        return false
    }

    override fun isVerticalScrollBarEnabled(): Boolean {
        return false
    }

    override fun isClickable(): Boolean {
        return true
    }

    override fun isScrollbarFadingEnabled(): Boolean {
        return false
    }

    /**
     * Each call re-applies these values to the shared settings object, so changes made through it
     * are undone on the next getSettings call.
     */
    override fun getSettings(): WebSettings {
        val webSettings: WebSettings = super.getSettings()
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = false
        webSettings.builtInZoomControls = false
        webSettings.saveFormData = false
        webSettings.savePassword = false
        webSettings.domStorageEnabled = false
        return webSettings
    }

}
