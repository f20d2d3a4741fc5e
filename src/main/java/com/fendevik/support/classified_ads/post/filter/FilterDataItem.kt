package com.fendevik.support.classified_ads.post.filter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One choice of a filter: its code, the name shown, the code of the parent choice it belongs to
 * (a neighbourhood's city), the number of posts with it, and whether it is selected.
 */
@Parcelize
data class FilterDataItem(
    val code: String,
    val name: String,
    @SerializedName("parent")
    val parentCode: String? = null,
    val count: Int = 0,
    var isSelected: Boolean = false
) : Parcelable
