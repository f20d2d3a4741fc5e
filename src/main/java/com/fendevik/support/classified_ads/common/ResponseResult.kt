/*
 * Wraps a response as either Success with a typed result or Error carrying an ErrorObject.
 */
package com.fendevik.support.classified_ads.common

import androidx.annotation.Keep

import java.io.Serializable

@Keep
sealed class ResponseResult: Serializable {
    @Keep
    data class Success<T>(val result: T): ResponseResult()
    @Keep
    data class Error(val error: ErrorObject): ResponseResult()
}
