/*
 * Wraps an outcome as Success or Failure, each also exposing its payload through value.
 */
package com.fendevik.support.core_api.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
sealed class RequestResult<T>(val value: T) : Serializable {
    @Keep
    data class Success<T>(val response: T) : RequestResult<T>(response)

    @Keep
    data class Failure<T>(val error: T) : RequestResult<T>(error)
}
