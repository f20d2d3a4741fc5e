/*
 * Converts a JSON object into a PostsResult, using JsonItemParser for the top-level fields and
 * then rebuilding the "posts" array as a list of ListItem entries. Each entry is dispatched on its
 * "type" string. Posts are parsed through PostItemType, and banners through a Gson instance that
 * has AdJsonDeserializer registered for Ad. The rebuilt list then replaces postsResult.posts
 * before the result is returned.
 */
package com.fendevik.support.classified_ads.common

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.fendevik.support.classified_ads.post.PostsResult
import com.fendevik.support.core_api.model.ListItem
import com.fendevik.support.native_ads.manager.AdJsonDeserializer
import com.fendevik.support.native_ads.model.Ad

import java.lang.reflect.Type

import json.JsonItemParser

import org.json.JSONException

internal class PostsJsonDeserializer : JsonDeserializer<Any?>
{
    /**
     * Returns null when json is null or a JSONException is raised. A non-object element makes
     * asJsonObject throw instead.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PostsResult?
    {
        try
        {
            if(json != null) {
                val jsonObject = json.asJsonObject
                if(jsonObject != null) {
                    val postsResult =
                        JsonItemParser().parse(jsonObject, PostsResult::class.java) as PostsResult

                    // Built once per call, so every banner in this response shares the same Ad
                    // adapter.
                    val listGson = GsonBuilder().registerTypeAdapter(
                        Ad::class.java,
                        AdJsonDeserializer()
                    ).create()
                    val items: MutableList<ListItem<*>> = mutableListOf()
                    // Each entry is either a "post" or an ad "banner"; other types are skipped
                    jsonObject.getAsJsonArray("posts")?.forEach {
                        val item = it.asJsonObject
                        when (item.get("type")?.asString) {
                            "post" -> {
                                val postItem = item.let {
                                    JsonItemParser().parseItem(it, PostItemType().type)
                                }
                                items.add(postItem as ListItem<*>)
                            }
                            "banner" -> items.add(listGson.fromJson<ListItem<*>>(item, BannerItemType().type))
                        }
                    }
                    // Overwrites whatever posts value the first parse produced. A missing "posts"
                    // array yields an empty list rather than null.
                    postsResult.posts = items.toList()
                    return postsResult
                }
            }
        }
        catch (e: JSONException)
        {
            e.printStackTrace()
        }
        return null
    }
}
