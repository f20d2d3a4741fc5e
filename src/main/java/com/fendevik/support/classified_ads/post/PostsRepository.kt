/*
 * Fetches classified-ad posts, the detail of one post and a post's phone number from the remote
 * classifier service, and turns each reply into a ResponseResult. Every call builds a Request
 * carrying the country and language taken from the Context plus keys supplied by the method's web
 * params, then runs the fetch on Dispatchers.IO. A success stream is parsed into
 * ResponseResult.Success of a typed payload, and a failure stream into ResponseResult.Error. Phone
 * lookup chains two requests, post view for the reveal token and then the phone call, and caches
 * the number on the Post. Listing also writes shared state into ConfigHolder and FilterStore,
 * keyed by viewTag.
 */
package com.fendevik.support.classified_ads.post

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.fendevik.support.classified_ads.ClassifiedAdsWebMethod
import com.fendevik.support.classified_ads.common.PostsJsonDeserializer
import com.fendevik.support.classified_ads.common.ResponseResult
import com.fendevik.support.classified_ads.post.filter.Filter
import com.fendevik.support.classified_ads.post.filter.FilterStore
import com.fendevik.support.classified_ads.post.filter.RangeFilter
import com.fendevik.support.core_api.model.Request
import com.fendevik.support.core_api.model.RequestResult
import com.fendevik.support.core_ui.ConfigHolder
import com.fendevik.support.native_ads.manager.AdJsonDeserializer
import com.fendevik.support.native_ads.model.Ad
import ads.config.AdConfigHolder
import ads.locale.getClassifiedCountry
import ads.locale.getClassifiedLanguage
import app.res.PhoneRevealParams
import app.res.PostCodeParams
import app.res.PostsListWebParams
import json.JsonItemParser
import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A stateless singleton: results are returned or written into Post, ConfigHolder and FilterStore,
 * never kept here.
 */
object PostsRepository {

    /**
     * Called only from getPostPhone, which supplies the reveal token taken from a prior post-view
     * reply.
     */
    private suspend fun loadPhoneNumber(
        context: Context,
        postCode: String,
        token: String
    ): ResponseResult? {
        val method = ClassifiedAdsWebMethod.POST_PHONE
        // The !! on countryKey below requires these params to be non-null; after it passes,
        // webParams is smart-cast, so the later keys need no further checks.
        val webParams = method.webParams() as PhoneRevealParams?
        return withContext(Dispatchers.IO) {
            // With no classifier configured, responseResult is null and the when below falls to
            // its else branch, returning null.
            val responseResult = AdConfigHolder.classifier?.let {
                val result = it.fetch(
                    context,
                    Request.Builder().setMethod(method)
                        .addPostData(webParams?.countryKey!!, context.getClassifiedCountry())
                        .addPostData(webParams.langKey, context.getClassifiedLanguage())
                        .addPostData(webParams.postCodeKey, postCode)
                        .addPostData(webParams.phoneRevealTokenKey, token)
                        .build()
                )
                result
            }

            // Any RequestResult other than Success or Failure, or a null one, yields null instead
            // of a parsed value.
            return@withContext when (responseResult) {
                is RequestResult.Success -> {
                    // The anonymous TypeToken subclass keeps the generic argument
                    // PhoneNumberResult at runtime, so Gson can build the nested result rather
                    // than a raw map.
                    JsonItemParser().parse(
                        stream = responseResult.response as InputStream,
                        type = object : TypeToken<ResponseResult.Success<PhoneNumberResult>>() {}.type
                    ) as ResponseResult?
                }
                is RequestResult.Failure -> {
                    JsonItemParser().parseAs(
                        stream = responseResult.error as InputStream,
                        clazz = ResponseResult.Error::class.java
                    ) as ResponseResult?

                }
                else -> null
            }
        }
    }

    /**
     * Returns the cached number when present; otherwise it makes two network calls and caches what
     * they give.
     */
    suspend fun getPostPhone(context: Context, post: Post): String? {
        return withContext(Dispatchers.IO) {
            val phone = post.phone
            if (phone != null) {
                return@withContext phone
            }
            val postCode = post.postCode
            // Any reply other than a successful post view, whether an error or null, ends here
            // with null and nothing cached.
            val postItemResult = loadClassifiedPostItem(
                context = context,
                postCode = postCode
            ) as? ResponseResult.Success<PostResult> ?: return@withContext null
            // A missing reveal token is sent as an empty string, so the phone request is still
            // made.
            val token = postItemResult.result.post.phoneRevealToken ?: ""
            val phoneResult = loadPhoneNumber(context, postCode, token) as?
                    ResponseResult.Success<PhoneNumberResult>
            // The result is stored even when it is null, so a failed lookup leaves phone unset and
            // the next call tries the network again.
            post.phone = phoneResult?.result?.phoneNumber
            post.phone
        }
    }

    suspend fun loadClassifiedPostItem(
        context: Context,
        postCode: String
    ): ResponseResult? {
        val method = ClassifiedAdsWebMethod.POST_VIEW
        // Same request shape as the phone call, minus the token.
        val webParams = method.webParams() as PostCodeParams?
        return withContext(Dispatchers.IO) {
            val responseResult = AdConfigHolder.classifier?.let {
                val result = it.fetch(
                    context,
                    Request.Builder().setMethod(method)
                        .addPostData(webParams?.countryKey!!, context.getClassifiedCountry())
                        .addPostData(webParams.langKey, context.getClassifiedLanguage())
                        .addPostData(webParams.postCodeKey, postCode)
                        .build()
                )
                result
            }

            return@withContext when (responseResult) {
                is RequestResult.Success -> {
                    // A custom Gson instance registers AdJsonDeserializer, so Ad values inside
                    // PostResult are decoded by that adapter and not by plain reflection.
                    JsonItemParser(
                        GsonBuilder()
                            .registerTypeAdapter(Ad::class.java, AdJsonDeserializer())
                            .create()
                    ).parse(
                        stream = responseResult.response as InputStream,
                        type = object : TypeToken<ResponseResult.Success<PostResult>>() {}.type
                    ) as ResponseResult?
                }
                is RequestResult.Failure -> {
                    JsonItemParser().parseAs(
                        stream = responseResult.error as InputStream,
                        clazz = ResponseResult.Error::class.java
                    ) as ResponseResult?
                }
                else -> null
            }
        }
    }

    /**
     * Loads one page of posts. Page 1 also refreshes the stored filter definitions for viewTag,
     * and every failure re-posts the stored source filters.
     */
    suspend fun loadClassifiedPosts(
        context: Context,
        page: Int,
        category: String?,
        subCategory: String?,
        sortBy: String?,
        viewTag: String,
        liveSelectedFilters: MutableLiveData<List<Filter>>?,
        liveSelectedRangeFilters: MutableLiveData<List<RangeFilter>>?
    ): ResponseResult? {
        val method = ClassifiedAdsWebMethod.POSTS_LIST
        // Resolved before switching threads; the !! requires POSTS_LIST to have
        // PostsListWebParams.
        val webParams = method.webParams<PostsListWebParams>()!!
        return withContext(Dispatchers.IO) {

            val builder = Request.Builder().setMethod(method)
                .addPostData(webParams.countryKey, context.getClassifiedCountry())
                .addPostData(webParams.langKey, context.getClassifiedLanguage())
                .addPostData(webParams.page, page.toString())
                .addPostData(webParams.category, category)
                .apply {
                    // The subcategory and sort keys are added only when non-null; category is
                    // passed as is.
                    if (subCategory != null)
                        addPostData(webParams.subCategory, subCategory)
                    if (sortBy != null)
                        addPostData(webParams.sort, sortBy)
                }
            // The LiveData values are read once, so selections changed during the request do not
            // affect it.
            val filters = liveSelectedFilters?.value
            val rangeFilters = liveSelectedRangeFilters?.value
            if (!filters.isNullOrEmpty()) {
                // Example: color selected [red] and size selected [s, m] give
                // {"color":"red","size":["s","m"]}. Filters with no selection are skipped, yet if
                // every filter is empty, an empty object is still sent.
                val filterPayload = JSONObject().apply {
                    filters.forEach { filter ->
                        if (filter.selectedValue.isNotEmpty()) {
                            this.put(
                                filter.code,
                                if (filter.selectedValue.size == 1) {
                                    filter.selectedValue[0].code
                                } else {
                                    JSONArray(filter.selectedValue.map { value -> value.code })
                                }
                            )
                        }
                    }
                }
                builder.addPostData(webParams.filters, filterPayload)
            }
            if (!rangeFilters.isNullOrEmpty()) {
                // Each range filter becomes key to a two-element array [min, max] converted with
                // toInt. For example, a price filter with a minimum of 100 and a maximum of 500
                // sends "price":[100,500].
                val rangeFiltersPayload = JSONObject().apply {
                    rangeFilters.forEach { rangeFilter ->
                        put(
                            rangeFilter.key,
                            JSONArray().apply {
                                put(rangeFilter.selectedMinValue?.toInt())
                                put(rangeFilter.selectedMaxValue?.toInt())
                            })
                    }
                }
                builder.addPostData(webParams.rangeFilters, rangeFiltersPayload)
            }
            // A null classifier leaves responseResult null, which takes the else branch below.
            val responseResult =
                AdConfigHolder.classifier?.let { it.fetch(context, builder.build()) }

            return@withContext when (responseResult) {
                is RequestResult.Success -> {
                    (JsonItemParser(
                        GsonBuilder()
                            .registerTypeAdapter(
                                PostsResult::class.java,
                                PostsJsonDeserializer()
                            )
                            .create()
                    ).parse(
                        stream = responseResult.response as InputStream,
                        type = object : TypeToken<ResponseResult.Success<PostsResult>>() {}.type
                    ) as ResponseResult.Success<PostsResult>).apply {
                        // The share info in the reply replaces the global ConfigHolder value. The
                        // currency comes from the first item whose data is a Post, if there is
                        // one.
                        this.result.share?.let { ConfigHolder.sharingInfo = it }
                        this.result.posts.firstOrNull { it.data is Post }
                            ?.let { FilterStore.setCurrency((it.data as Post).currency) }
                        // Without range filters in the response, filters that carry a range are moved into them
                        if (this.result.rangeFilters == null) {
                            // Example: filters [a(range), b, c(range)] give the snapshot [a, c]. a
                            // gets index 0 and is removed, becoming RangeFilter position 0; c gets
                            // index 1 and is removed, becoming position 1; b stays. Iterating the
                            // snapshot lets removals from filters proceed without disturbing the
                            // loop. range[0] and range[1] supply the bounds.
                            this.result.rangeFilters = mutableListOf()
                            this.result.filters?.filter { it.range != null }
                                ?.toList()?.forEachIndexed { index, f ->
                                    f.index = index
                                    this.result.filters?.remove(f)
                                    this.result.rangeFilters?.add(
                                        RangeFilter(
                                            f.code,
                                            f.label,
                                            this.result.rangeFilters?.size ?: 0,
                                            f.range?.get(0),
                                            f.range?.get(1),
                                            null,
                                            null
                                        )
                                    )
                                }
                        }
                        // Only the first page merges the reply's filters into FilterStore, so
                        // later pages do not reset definitions the user is already working with.
                        if (page == 1) {
                            FilterStore.mergeFilters(viewTag, this.result.filters ?: mutableListOf())
                            FilterStore.mergeRangeFilters(
                                viewTag,
                                this.result.rangeFilters ?: mutableListOf(),
                                liveSelectedRangeFilters
                            )
                        }
                    }
                }
                is RequestResult.Failure -> {
                    // On failure, observers of the source filter LiveData get the stored lists
                    // again. postValue is used because this runs on an IO thread.
                    FilterStore.sourceFiltersLiveData(viewTag)
                        ?.postValue(FilterStore.getSourceFilters(viewTag))
                    FilterStore.sourceRangeFiltersLiveData(viewTag)
                        ?.postValue(FilterStore.getSourceRangeFilters(viewTag))
                    JsonItemParser().parseAs(
                        stream = responseResult.error as InputStream,
                        clazz = ResponseResult.Error::class.java
                    ) as ResponseResult?
                }
                else -> {
                    // Same refresh as the failure branch for a missing classifier or an unknown
                    // result; the caller then receives null.
                    FilterStore.sourceFiltersLiveData(viewTag)
                        ?.postValue(FilterStore.getSourceFilters(viewTag))
                    FilterStore.sourceRangeFiltersLiveData(viewTag)
                        ?.postValue(FilterStore.getSourceRangeFilters(viewTag))
                    null
                }
            }
        }
    }

}
