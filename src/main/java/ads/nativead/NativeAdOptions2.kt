/*
 * Immutable set of native-ad request options, made only through the nested Builder because the
 * constructor is private. The Builder starts from defaults, lets the AdChoices placement be
 * changed, and copies its current fields into a new instance on build(). equals, hashCode and
 * toString all cover the same five fields, so options built with the same settings compare equal
 * and hash alike.
 */
package ads.nativead

import com.fendevik.support.video.model.VideoConfig

class NativeAdOptions2 private constructor(
        private val adChoicesPlacement: Int,
        private val adMediaAspectRatio: Int,
        private val videoConfig: VideoConfig,
        private val requestMultipleImages: Boolean,
        private val shouldReturnUrlsForMediaAssets: Boolean) {

    /**
     * Compares the fields one by one; videoConfig is compared with its own equals, so equality
     * here depends on VideoConfig's.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NativeAdOptions2) {
            return false
        }

        if (adChoicesPlacement != other.adChoicesPlacement) {
            return false
        }
        if (adMediaAspectRatio != other.adMediaAspectRatio) {
            return false
        }

        if (videoConfig != other.videoConfig) {
            return false
        }
        return if (requestMultipleImages != other.requestMultipleImages) {
            false
        } else shouldReturnUrlsForMediaAssets == other.shouldReturnUrlsForMediaAssets
    }

    /**
     * Standard 31-multiplier hash over all five fields, with booleans as 1 or 0; for the Builder
     * defaults (0, 3, videoConfig hash h, false, true) it gives 89374 + 961h, wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int {
        var result = adChoicesPlacement
        result = 31 * result + adMediaAspectRatio

        result = 31 * result + videoConfig.hashCode()
        result = 31 * result + (if (requestMultipleImages) 1 else 0)
        result = 31 * result + (if (shouldReturnUrlsForMediaAssets) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "NativeAdOptions(" +
                "adChoicesPlacement=" + adChoicesPlacement +
                ", adMediaAspectRatio=" + adMediaAspectRatio +
                ", videoConfig=" + videoConfig +
                ", requestMultipleImages=" + requestMultipleImages +
                ", shouldReturnUrlsForMediaAssets=" + shouldReturnUrlsForMediaAssets +
                ')'.toString()
    }

    /**
     * The [NativeAdOptions2.Builder] class is used to build [NativeAdOptions2] objects. By
     * default `shouldReturnUrlsForMediaAssets` is `true`.
     */
    class Builder {
        private var adChoicesPlacement: Int = 0

        private var adMediaAspectRatio: Int = 3

        /**
         * Each Builder makes its own VideoConfig, but build() passes that same instance on, so
         * every build from one Builder shares it.
         */
        private var videoConfig: VideoConfig = VideoConfig()

        private var requestMultipleImages: Boolean = false

        private var shouldReturnUrlsForMediaAssets: Boolean = true

        /**
         * Specifies the placement of the AdChoices icon. If not called, the default placement is `0`.
         *
         * @param adChoicesPlacement the new placement of the AdChoices icon.
         * @return this builder object.
         */
        fun setAdChoicesPlacement(adChoicesPlacement: Int): Builder {
            this.adChoicesPlacement = adChoicesPlacement
            return this
        }


        /**
         * Returns [NativeAdOptions2] configured with the specified options.
         */
        fun build(): NativeAdOptions2 {
            // Takes a snapshot of the primitive fields, so later setter calls on this Builder do
            // not change options it has already built.
            return NativeAdOptions2(
                    adChoicesPlacement,
                    adMediaAspectRatio,
                    videoConfig,
                    requestMultipleImages,
                    shouldReturnUrlsForMediaAssets)
        }
    }

    companion object
}
