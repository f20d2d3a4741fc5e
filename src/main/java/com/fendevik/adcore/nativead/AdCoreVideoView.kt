/*
 * A VideoView that rechecks its on-screen share when the window regains focus and that counts as
 * hidden only one visibility reading.
 */
package com.fendevik.adcore.nativead

import android.content.Context
import android.graphics.Rect
import com.fendevik.support.video.ui.VideoView

class AdCoreVideoView : VideoView {
    override fun checkVisibleHeight(heightPixels: Int, heightPercentage: Int): Boolean {
        // Only 100 percent paired with 0 pixels fails; for example, 100 with 1 pixel, or 50 with
        // 0, both pass.
        return !(heightPercentage == 100 && heightPixels == 0)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if(hasWindowFocus){
            onScrolled(getAccVisibilityHeightPercent())
        }
        super.onWindowFocusChanged(hasWindowFocus)
    }

    var tempR: Rect = Rect()
    constructor(context: Context?) : super(context){
    }
}
