/*
 * Parcelable field with a code and label, plus a nullable Option list, Sub and numeric value.
 */
package com.fendevik.support.classified_ads.post

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Field(
    val code: String,
    val label: String,
    val options: List<Option>?,
    val sub: Sub?,
    val value: Long?
) : Parcelable
