/*
 * Lists the four ad formats: banner, interstitial, native and video.
 */
package com.fendevik.adcore

enum class AdFormat {
    BANNER,
    INTERSTITIAL,
    NATIVE,
    VIDEO
}
