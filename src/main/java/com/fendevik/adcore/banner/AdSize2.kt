/*
 * Stores a width and a height, with shared 320x50 and 300x250 instances exposed through companion
 * getters.
 */
package com.fendevik.adcore.banner

class AdSize2(private val width: Int, private val height: Int) {
    companion object {
        private val STANDARD_BANNER: AdSize2 = AdSize2(320, 50)
        private val MEDIUM_RECTANGLE: AdSize2 = AdSize2(300, 250)
        fun getMediumRectangle() = MEDIUM_RECTANGLE
        fun getStandardBanner() = STANDARD_BANNER

    }
}
