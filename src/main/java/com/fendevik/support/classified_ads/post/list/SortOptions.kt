/*
 * Maps sort keys to the string resource ids that label them; the "-" prefix marks descending
 * price.
 */
package com.fendevik.support.classified_ads.post.list

import app.res.StringIds

val sortOptions = mapOf(
    "recent" to StringIds.sort_recent,
    "price" to StringIds.sort_ascending_price,
    "-price" to StringIds.sort_descending_price
)
