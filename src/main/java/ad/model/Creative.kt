/*
 * Gson-mapped ad creative that carries assets, identifiers, text and click settings, plus a
 * videoCreative getter that turns the asset video URL into a player item. The getter builds a
 * VideoCreative keyed by sdkFilter and a time-based key, configures it from assets, and returns
 * the matching cached item from VideoManager2.
 */
package ad.model

import com.google.gson.annotations.SerializedName
import app.ads.manager.VideoManager2

data class Creative(
    @SerializedName("assets")
    val assets: Assets = Assets(),
    @SerializedName("campaign_id")
    val campaignId: Int = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("landing_page")
    val landingPage: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("brand_name")
    val brandName: String = "",
    @SerializedName("cta")
    val cta: String? = null,
    @SerializedName("headline")
    val headline: String = "",
    @SerializedName("body")
    var body: String? = "",
    @SerializedName("clickable")
    var clickable: String? = "all",
    @SerializedName("open_with")
    var openWith: String? = "external",
    @SerializedName("ad_choice")
    val adChoices: AdChoices? = AdChoices(),
){

    /**
     * videoCreative checks this first and builds a new item only when it is null.
     */
    private var cachedVideo: VideoCreative? = null

    /**
     * Declared outside the constructor, so excluded from the data-class equals, copy and toString.
     */
    val placement: String = ""

    val adUnitId: String = ""

    var sdkFilter: String = "AD_CORE"

    val videoCreative: VideoCreative?
        get(): VideoCreative? {
            // With no cached item and no video URL, this yields null and the getter returns null
            // without calling VideoManager2.
            val video = cachedVideo
                ?: if (assets.videoUrl != null) {
                    VideoCreative(
                        sdkFilter,
                        createUniqueKey(),
                        assets.videoUrl.orEmpty(),
                    )
                        .apply {
                            isPlayParallel = true
                            setThumbImgUrl(assets.nativeBanner)
                            config(assets.resolvedVideoConfig)
                            setListIndex(-1)
                            isNeverPauseOnScroll = false
                            sync()
                        }

                } else null

            // The safe cast turns any item that is not a VideoCreative into null.
            return (if (video != null) VideoManager2.getInstance().getCachedItem(video) else null) as? VideoCreative
        }

    // Returns a key formatted as the following : "{campaignId}_{id}_System.currentTimeMillis()"
    fun createUniqueKey(): String {
        // For campaignId 12 and id 7 this gives "12_7_" plus the current milliseconds, so each
        // build gets a new key.
        return "${campaignId}_${id}_${System.currentTimeMillis()}"
    }

}
