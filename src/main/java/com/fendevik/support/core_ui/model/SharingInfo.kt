/*
 * Holds sharing settings read from JSON by Gson and passed in parcels: signature texts for each
 * network, limits on tweet and link length, and switches. Most switches are strings such as "1" or
 * "0", while isCanShare is an Int.
 */
package com.fendevik.support.core_ui.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Because every parameter has a default, Kotlin also creates a no-argument constructor, so Gson
 * keeps these defaults for keys missing from the JSON.
 */
@Keep
@Parcelize
data class SharingInfo(
    @SerializedName("twitter_sharing_screen")
    var twitterSharingScreen: String = "",
    @SerializedName("sharing_signature")
    var sharingSignature: String = "",
    @SerializedName("twitter_signature")
    var twitterSignature: String = "",
    @SerializedName("whats_app_signature")
    var whatsAppSignature: String = "",
    @SerializedName("more_social_networks_signature")
    var moreSocialNetworksSignature: String = "",
    @SerializedName("tweet_length")
    var tweetLength: Int = 140,
    @SerializedName("tweet_link_length")
    var tweetLinkLength: Int = 30,
    @SerializedName("show_copy_link")
    var showCopyLink: String = "1",
    @SerializedName("src_name_when_share")
    var srcNameWhenShare: String = "1",
    @SerializedName("is_can_share")
    var isCanShare: Int = 1,
    var bss: String = "0",
    @SerializedName("use_bottom_sheet")
    var useBottomSheet: String = "0",
    @SerializedName("inside_bss")
    var insideBss: String = "0",
    @SerializedName("bss_snap")
    var bssSnap: String = "0",
    @SerializedName("rtl_mark")
    var rtlMark: String = ""
) : Parcelable
