/*
 * Posts-list screen options that Gson can fill from JSON; absent keys keep their defaults, since
 * every property has one.
 */
package com.fendevik.support.classified_ads

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.fendevik.support.core_ui.utilities.UiExperiment

@Keep
data class PostsListExperiment(
    @SerializedName("show_call_action")
    var showCallAction:Boolean = false,
    @SerializedName("insert_post_button_position")
    var addPostFabMode:String = "none",
    @Expose
    var sharingAppDirectLink: String = "https://app-share.example/download",
    @SerializedName("smart_load")
    var adsSmartLoading:Boolean = true,
    @SerializedName("insert_post_url")
    var addPostUrl:String = ""
):UiExperiment()
