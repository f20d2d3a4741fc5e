package com.fendevik.adcore

/**
 * The XML attributes of the in-house banner view: AdCore_adSize picks the standard banner (0) or
 * the medium rectangle (1).
 */
object ProviderViewBinding {
    val AdView: IntArray = R.styleable.AdView
    val AdView_AdCore_adSize: Int = R.styleable.AdView_AdCore_adSize
}
