/*
 * Describes one HTTP request and opens it with HttpURLConnection. Builder starts with JSON
 * Content-Type and Accept headers. build turns any body parameters into a JSON object encoded as
 * bytes, or leaves the body null when there are none. openConnection sets the method and headers,
 * writes the body, connects and returns the connection for the caller to read. Equality and hash
 * code cover method, url, headers and body content, but not query parameters.
 */
package com.fendevik.adcore.network

import java.io.OutputStream
import java.net.URL
import java.util.Hashtable
import java.net.HttpURLConnection
import org.json.JSONObject

internal class ApiRequest(
    private val method: String,
    var url: String,
    val queryParams: Hashtable<String, String>,
    private val header: MutableMap<String, String>,
    private val body: ByteArray?,
) {


    /**
     * Request properties can only be set before the connection is made, and asking for the output
     * stream makes it, so headers are applied before the body is written.
     */
    fun openConnection(): HttpURLConnection {
        val connection = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = method

            header.forEach { (key, value) ->
                setRequestProperty(key, value)
            }

            body?.let {
                val os: OutputStream = outputStream
                os.write(body)
            }

            connect()
        }

        return connection
    }

    /**
     * url is a var, so equals and hashCode change if it is reassigned after the request is put in
     * a hashed collection.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ApiRequest
        if (method != other.method) return false
        if (url != other.url) return false
        if (header != other.header) return false
        // Arrays are compared by content, because comparing ByteArray with != would only compare
        // references.
        if (body != null) {
            if (other.body == null) return false
            if (!body.contentEquals(other.body)) return false
        } else if (other.body != null) return false
        return true
    }

    override fun hashCode(): Int {
        var result = method.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + header.hashCode()
        result = 31 * result + (body?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApiRequest(" +
                "method=$method, " +
                "url=$url, " +
                "queryParams=$queryParams, " +
                "header=$header, body=${body?.contentToString()})"
    }

    class Builder(private val method: String, private val url: String) {
        private val headers: MutableMap<String, String> =
            hashMapOf(
                "Content-Type" to "application/json",
                "Accept" to "application/json"
            )

        private val queryParams: Hashtable<String, String> = Hashtable()
        private val bodyParams: Hashtable<String, String> = Hashtable()
        private var bodyBytes: ByteArray? = null


        fun build(): ApiRequest {
            // The body is recomputed from bodyParams on every build; for example, the entry a=1
            // gives the bytes of {"a":"1"}.
            bodyBytes = if (bodyParams.isNotEmpty()) {
                JSONObject().run {
                    bodyParams.forEach { (key, value) ->
                        put(key, value)
                    }
                    toString()
                }.toByteArray()
            } else {
                null
            }

            // The builder's header map and query table are passed without copying, so requests
            // built from one builder share them.
            return ApiRequest(
                method = this.method,
                url = this.url,
                queryParams = this.queryParams,
                header = this.headers,
                body = this.bodyBytes
            )
        }

    }
}
