/*
 * Parcelable code and label pair, used as the element type of Field.options.
 */
package com.fendevik.support.classified_ads.post

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Option(
    val code: String,
    val label: String
) : Parcelable
