/*
 * A labelled, coded list of Option values, made Parcelable so it can travel between Android
 * components.
 */
package com.fendevik.support.classified_ads.post

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Sub(
    val code: String,
    val label: String,
    val options: List<Option>
) : Parcelable
