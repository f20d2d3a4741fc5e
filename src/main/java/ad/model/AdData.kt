/*
 * Gson-mapped ad payload that bundles the creative, its tracker URLs and optional OM tracking
 * data, each defaulting to a fresh instance.
 */
package ad.model

import com.google.gson.annotations.SerializedName
import com.fendevik.support.video.model.OmTrackingData

data class AdData(
    @SerializedName("creative")
    val creative: Creative = Creative(),
    @SerializedName("trackers")
    val trackers: Trackers = Trackers(),
    @SerializedName("om_tracking")
    val omTrackingData: OmTrackingData? = OmTrackingData(),
)
