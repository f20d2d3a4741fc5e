/*
 * Describes an endpoint by name, a GET or POST type code, and parameters.
 */
package com.fendevik.support.core_api.model

const val GET = 0
const val POST = 1

interface WebMethod {
    fun methodName(): String
    fun methodType(): Int
    fun <T : WebParams> webParams(): T?
}
