/*
 * Parcelable member record holding a numeric id, a name and an avatar string, all non-null.
 */
package com.fendevik.support.classified_ads.post

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Member(
    val id: Long,
    val name: String,
    val avatar: String
) : Parcelable
