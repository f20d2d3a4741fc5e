/*
 * Wraps a Kotlin function as a LiveData Observer of ResponseResult, passing every emitted value,
 * including null, straight to it.
 */
package com.fendevik.support.classified_ads.post.post_view

import androidx.lifecycle.Observer
import com.fendevik.support.classified_ads.common.ResponseResult

internal class ObserverAdapter(private val function: (t: ResponseResult?) -> Unit) :
    Observer<ResponseResult?> {
    override fun onChanged(t: ResponseResult?) = function.invoke(t)
}
