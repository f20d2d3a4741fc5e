/*
 * Serializable error payload whose code and message may each be null.
 */
package com.fendevik.support.classified_ads.common

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ErrorObject(
    val code: String?,
    val message: String?
) : Serializable
