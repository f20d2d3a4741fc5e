/*
 * Captures the generic type ListItem<Post> so post entries are parsed with full type information.
 */
package com.fendevik.support.classified_ads.common

import com.google.gson.reflect.TypeToken
import com.fendevik.support.classified_ads.post.Post
import com.fendevik.support.core_api.model.ListItem

internal class PostItemType: TypeToken<ListItem<Post>>() {
}
