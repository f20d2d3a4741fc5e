/*
 * Mutable newsletter category record; every field defaults to empty.
 */
package com.fendevik.nabd.client.newsletter

data class NewsLetterCategory(
    var id: String = "",
    var name: String = "",
    var image: String = ""
)
