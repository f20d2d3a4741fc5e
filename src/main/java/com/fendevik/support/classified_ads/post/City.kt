/*
 * Parcelable city made of a numeric code and a display label.
 */
package com.fendevik.support.classified_ads.post

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class City(
    val code: Long,
    val label: String
) : Parcelable
