/*
 * Describes an analytics event by a name, optional string parameters and an optional server
 * Request. The constructor is private, so events come only from the nested Builder, whose setters
 * return the builder for chaining.
 */
package com.fendevik.support.core_api.model

import androidx.annotation.Keep

@Keep
class AnalyticsEvent private constructor(
    val eventName: String,
    val eventParams: Map<String, String?>?,
    val eventServerRequest: Request?
) {

    class Builder {

        /**
         * Stays empty if setEventName is never called.
         */
        var mEventName: String = ""
        var mEventParams: MutableMap<String, String?>? = null
        var eventServerRequest: Request? = null

        fun setEventName(eventName: String): Builder {
            mEventName = eventName
            return this
        }

        fun setEventParams(eventParams: MutableMap<String, String?>): Builder {
            // Stores the caller's map itself, so a later addEventParam writes into that same map.
            mEventParams = eventParams
            return this
        }

        fun addEventParam(key: String, value: String?): Builder {
            // The map is created on the first add. A later setEventParams discards the entries
            // added so far.
            if (mEventParams == null) {
                mEventParams = mutableMapOf()
            }
            mEventParams!![key] = value
            return this
        }

        fun setEventServerRequest(request: Request?): Builder {
            eventServerRequest = request
            return this
        }

        fun build(): AnalyticsEvent {
            // The params map is passed by reference, so adding params after build also changes the
            // built event.
            return AnalyticsEvent(
                mEventName,
                mEventParams,
                eventServerRequest
            )
        }

    }
}
