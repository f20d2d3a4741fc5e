/*
 * Holds a status flag and a message, with value equality and hashing over both fields.
 */
package com.fendevik.adcore

class AdTrackingResponse {

    private var status: Boolean = false
    /**
     * Because message is lateinit, equals, hashCode and toString throw until it is assigned.
     */
    private lateinit var message: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdTrackingResponse) return false

        if (status != other.status) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: status true and a message hash h give 31 + h.
        var result = if (status) 1 else 0
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdTrackingResponse(status=$status, message=$message)"
    }
}
