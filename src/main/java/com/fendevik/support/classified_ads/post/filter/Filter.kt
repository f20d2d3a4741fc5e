/*
 * Describes one filter with its choices, current selection and optional numeric range, made
 * Parcelable so it can pass between screens.
 */
package com.fendevik.support.classified_ads.post.filter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so Filter() builds an empty filter; "is_multi" in JSON maps to
 * isMultiSelection.
 */
@Parcelize
data class Filter(
    val code: String = "",
    val label: String = "",
    var choices: ArrayList<FilterDataItem>? = null,
    var selectedValue: List<FilterDataItem> = emptyList(),
    var index:Int = 0,
    @SerializedName("is_multi")
    val isMultiSelection: Boolean? = false,
    val range: ArrayList<Double>? = null
) : Parcelable
