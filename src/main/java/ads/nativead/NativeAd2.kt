/*
 * Ad wrapper with marker and listener interfaces; report() ends the OmAdSessionManager session for
 * this ad's omTrackingData, and does nothing when that data is null.
 */
package ads.nativead

import ad.model.AdWrapper
import app.ads.om.OmAdSessionManager
import com.fendevik.support.video.model.OmTrackingData

class NativeAd2 : AdWrapper() {
    interface NativeAdMarker {

    }

    interface NativeAdListener {
        fun onNativeAd(nativeAd: NativeAd2)
    }

    fun report() {
        val data: OmTrackingData? = this.data.omTrackingData
        data?.let {
            OmAdSessionManager.getInstance().finishSession(it)
        }
    }
}
