/*
 * Holds one result of a classified-ads post listing as parsed from JSON: the page count, the
 * posts, the allowed sort keys, select and range filters, sharing info and an optional experiment
 * config. Posts, filters and rangeFilters are var, so callers can swap them after parsing.
 */
package com.fendevik.support.classified_ads.post

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fendevik.support.classified_ads.PostsListExperiment
import com.fendevik.support.classified_ads.post.filter.Filter
import com.fendevik.support.classified_ads.post.filter.RangeFilter
import com.fendevik.support.core_api.model.ListItem
import com.fendevik.support.core_ui.model.SharingInfo
import java.io.Serializable

@Keep
data class PostsResult(
    val pages: Long,
    var posts: List<ListItem<*>>,
    @SerializedName("available_sorts")
    val availableSorts: List<String>?,
    var filters: MutableList<Filter>? = arrayListOf(),
    @SerializedName("range_filters")
    var rangeFilters: MutableList<RangeFilter>? = arrayListOf(),
    val share: SharingInfo?,
    val config: PostsListExperiment?
): Serializable
