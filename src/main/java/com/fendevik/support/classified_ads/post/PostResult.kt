/*
 * Wraps one Post, which Gson reads from the JSON key "post".
 */
package com.fendevik.support.classified_ads.post

import androidx.annotation.Keep

@Keep
data class PostResult(
    val post: Post
)
