/*
 * Models a classified ad post that Gson fills from JSON and that Parcelize lets Android components
 * pass to each other. SerializedName maps the snake_case JSON keys to camelCase properties, and
 * @Keep stops code shrinking from renaming or removing what Gson reads by reflection. The class
 * extends SharableObject, so a post can be used wherever that type is expected.
 */
package com.fendevik.support.classified_ads.post

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fendevik.support.core_api.model.ListItem
import com.fendevik.support.core_ui.model.SharableObject
import com.fendevik.support.native_ads.model.Ad
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * phone is the only var property, so it can be set after the post is built, while phoneMasked,
 * canSharePhone and phoneRevealToken stay fixed; nhood reuses the City type.
 */
@Keep
@Parcelize
data class Post(
    @SerializedName("post_code")
    val postCode: String,
    val title: String,
    val price: String,
    val currency: String,
    @SerializedName("image_preview")
    val imagePreview: String?,
    val image: String?,
    val images: List<String>?,
    @SerializedName("posted_at")
    val postedAt: Long,
    val member: Member,
    val city: City,
    val nhood: City,
    val fields: List<Field>,
    val description: String?,
    @SerializedName("phone_masked")
    val phoneMasked: String?,
    @SerializedName("can_share_phone")
    val canSharePhone: Boolean?,
    var phone: String?,
    @SerializedName("phone_reveal_token")
    val phoneRevealToken: String?,
    // Banners are not parceled; they fall back to empty items when restored
    @IgnoredOnParcel
    @SerializedName("top_banner_ad")
    val topBanner: ListItem<List<Ad>>? = ListItem("", null, emptyList()),
    @IgnoredOnParcel
    @SerializedName("center_banner_ad")
    val centerBanner: ListItem<List<Ad>>? = ListItem("", null, emptyList()),
    @IgnoredOnParcel
    @SerializedName("bottom_banner_ad")
    val bottomBanner: ListItem<List<Ad>>? = ListItem("", null, emptyList())
) : SharableObject()
