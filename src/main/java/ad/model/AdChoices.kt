/*
 * Gson-mapped ad-choices icon: its image URL, pixel size, landing page and position, with empty or
 * zero defaults.
 */
package ad.model

import com.google.gson.annotations.SerializedName

data class AdChoices(
    @SerializedName("icon_url")
    val iconUrl: String = "",
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("landing_page")
    val landingPage: String = "",
    @SerializedName("position")
    val position: String = "",
)
