/*
 * Holds a title and URL to share, plus optional event parameters, mapped from JSON by Gson and
 * passed as a Parcelable. Its sharing settings come from its own SharingInfo if one was given,
 * otherwise from ConfigHolder.
 */
package com.fendevik.support.core_ui.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fendevik.support.core_ui.ConfigHolder
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
open class SharableObject(
    @SerializedName("sharing_title")
    var sharingTitle: String = "",
    @SerializedName("sharing_url")
    var sharingUrl: String = "",
    var eventParameters: MutableMap<String, String>? = mutableMapOf(),
    private val share: SharingInfo? = null
) : Parcelable {

    /**
     * Resolved on every read, so objects built without a share follow later changes to
     * ConfigHolder.sharingInfo.
     */
    val sharingInfo: SharingInfo? get() = share ?: ConfigHolder.sharingInfo

    companion object {
        const val SHARE_WHATSAPP = 1
        const val SHARE_FACEBOOK = 2
        const val SHARE_INSTAGRAM = 3
        const val SHARE_SNAPCHAT = 5
        const val SHARE_TWITTER = 6
        const val SHARE_EMAIL = 7
        const val SHARE_INTENT = 8
    }
}
