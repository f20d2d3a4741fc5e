/*
 * Gson-mapped tracker URLs for click redirects, clicks and impressions, each empty when not
 * delivered.
 */
package ad.model

import com.google.gson.annotations.SerializedName

data class Trackers(
    @SerializedName("click_redirect_tracker")
    val clickRedirectTracker: String = "",
    @SerializedName("click_tracker")
    val clickTracker: String = "",
    @SerializedName("impression_tracker")
    val impressionTracker: String = "",
)
