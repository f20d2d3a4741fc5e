/*
 * Wraps a payload with a type and an optional id. Equality ignores the data.
 */
package com.fendevik.support.core_api.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ListItem<T>(val type: String, val id: String?, val data: T) : Serializable {

    override fun equals(other: Any?): Boolean {
        return if (other is ListItem<*>) {
            type == other.type && id == other.id
        } else super.equals(other)
    }

    /**
     * Matches equals: the hash uses only type and id, with a null id hashing as 0.
     */
    override fun hashCode(): Int = 31 * type.hashCode() + (id?.hashCode() ?: 0)
}
