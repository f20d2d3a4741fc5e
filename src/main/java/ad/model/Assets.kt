/*
 * Gson-mapped media fields of a creative: banner and logo URLs, size, native banner image, and an
 * optional video URL with its player config. Creative reads videoUrl, nativeBanner and
 * resolvedVideoConfig to build its video item, so these fields drive what the player shows.
 */
package ad.model

import com.google.gson.annotations.SerializedName
import com.fendevik.adcore.AdCoreFacade
import com.fendevik.support.video.model.VideoConfig

data class Assets(
    @SerializedName("banner_url")
    val bannerUrl: String? = null,
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("brand_logo")
    val brandLogo: String = "",
    @SerializedName("native_banner")
    val nativeBanner: String = "",
    @SerializedName("video_url")
    var videoUrl: String? = null,
    @SerializedName("video_config")
    private var videoConfig: VideoConfig? = null
) {
    // Falls back to a default video configuration when none was delivered
    val resolvedVideoConfig: VideoConfig
        get(): VideoConfig {
            // A delivered config is returned unchanged. Otherwise each read builds a new default
            // that autoplays unmuted with timer, volume toggle, replay and caching on, and
            // controls, fullscreen and dismiss off. The default is never stored back.
            return videoConfig ?: VideoConfig().apply {
                AdCoreFacade.getInstance()
                setMuteOnStart(false)
                setShowVideoTimer(true)
                setAutoPlay(true)
                setForceAutoPlay(true)
                setCanDismiss(false)

                setShowControls(false)
                setShowFullscreen(false)
                setShowVolumeToggle(true)
                setShowSettings(false)
                setShowReplayOnFinish(true)
                setAllowCache(true)
                setMuteOnStart(false)
                setShowReplayOnFinish(true)
                setAd(false)
            }
        }
}
