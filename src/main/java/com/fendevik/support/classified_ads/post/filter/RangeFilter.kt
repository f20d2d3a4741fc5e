package com.fendevik.support.classified_ads.post.filter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A filter by a numeric range: its bounds (null when the posts give none) and the part of it the
 * user selected. index orders the range filters on the filter screen.
 */
@Parcelize
data class RangeFilter(
    val key: String,
    val title: String,
    var index: Int = 0,
    @SerializedName("min")
    var minValue: Double? = null,
    @SerializedName("max")
    var maxValue: Double? = null,
    var selectedMinValue: Double? = null,
    var selectedMaxValue: Double? = null
) : Parcelable
