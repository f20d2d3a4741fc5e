/*
 * Holds a web call: its WebMethod, query parameters, and optional extra and post-data tables. The
 * url getter appends the query parameters to the method name, and Builder collects the entries.
 * setMethod must be called before build.
 */
package com.fendevik.support.core_api.model

import androidx.annotation.Keep
import java.util.Hashtable

@Keep
data class Request(
    val method: WebMethod,
    private val queryParams: Hashtable<String, String>,
    val extraParams: Hashtable<String, String>?,
    val postData: Hashtable<String, Any>?
) {

    val url: String
        get() {
            var url = method.methodName()
            for (key in queryParams.keys) {
                var keyValue = "".plus(key).plus("=").plus(queryParams[key] ?: "")
                // No "&" is added right after a trailing "?". For example, base "a?" with x=1 then
                // y=2 gives "a?x=1&y=2". Hashtable key order is unspecified, so the pair order may
                // vary.
                keyValue = if (url.endsWith("?")) keyValue else "&$keyValue"
                url = url.plus(keyValue)
            }
            return url
        }

    class Builder {

        private val queryParams: Hashtable<String, String> = Hashtable()
        private val extraParams: Hashtable<String, String> = Hashtable()
        private var method: WebMethod? = null
        private var postData: Hashtable<String, Any>? = null

        fun setMethod(method: WebMethod): Builder {
            this.method = method
            return this
        }

        fun addQueryParams(key: String, value: String): Builder {
            queryParams[key] = value
            return this
        }

        fun addExtraParams(key: String, value: String): Builder {
            extraParams[key] = value
            return this
        }

        fun setPostData(postData: Hashtable<String, Any>?): Builder {
            this.postData = postData
            return this
        }

        fun addPostData(key: String, value: Any?): Builder {
            // The table is created even when value is null, so post data becomes an empty table
            // rather than null.
            if (postData == null) {
                postData = Hashtable()
            }
            if (value != null) {
                postData?.set(key, value)
            }
            return this
        }

        fun build(): Request {
            // method!! throws if setMethod was never called. The builder's own tables are passed
            // on, not copied.
            return Request(method!!, queryParams, extraParams, postData)
        }
    }

}
