/*
 * Fetches the classified-ads category list from the web and holds the saved layout states of the
 * category grids. loadCategoriesWithCallback runs in the fragment's lifecycle scope and calls the
 * private suspend loader, which makes the request on the IO dispatcher. The parsed list, or null,
 * is then passed to the receiver on the main thread. ClassifiedCategoriesGridView writes
 * scrollStates while scrolling; other code can read it, but only this object can replace it.
 */
package com.fendevik.support.classified_ads.categories

import android.content.Context
import android.os.Parcelable
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.gson.reflect.TypeToken
import com.fendevik.support.classified_ads.ClassifiedAdsWebMethod
import com.fendevik.support.classified_ads.common.ResponseResult
import com.fendevik.support.core_api.model.Request
import com.fendevik.support.core_api.model.RequestResult

import ads.config.AdConfigHolder
import ads.locale.getClassifiedCountry
import ads.locale.getClassifiedLanguage
import callback.DataReceiver
import json.JsonItemParser
import app.res.LocaleWebParams

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ClassifiedCategoriesRepository {
    // Saved layout states of the category grids, keyed by grid position
    var scrollStates = SparseArray<Parcelable>()
        private set

    /**
     * Returns a parsed success, a parsed error body, or null. Null comes back when no classifier
     * is set, when the result is neither Success nor Failure, or when any exception is thrown.
     */
    private suspend fun loadClassifiedCategories(context: Context): ResponseResult? {
        val webMethod = ClassifiedAdsWebMethod.LANDING
        val webParams = webMethod.webParams() as LocaleWebParams?
        return withContext(Dispatchers.IO) {
            try {
                // If AdConfigHolder.classifier is null, the let block is skipped and the loader
                // yields null.
                AdConfigHolder.classifier?.let { classiferAds ->
                    val result = classiferAds.fetch(context, Request.Builder()
                            .setMethod(webMethod)
                            .addPostData(webParams?.countryKey!!, context.getClassifiedCountry())
                            .addPostData(webParams.langKey!!, context.getClassifiedLanguage())
                            .build())

                    if (result is RequestResult.Success) {
                        // The TypeToken keeps the generic element type, so the parser builds
                        // ClassifiedCategory items inside the Success wrapper.
                        JsonItemParser().parseType(result.response as InputStream, object : TypeToken<ResponseResult.Success<List<ClassifiedCategory>>>() {}.type) as ResponseResult?
                    } else if (result is RequestResult.Failure) {
                        // A failed request's error stream is parsed as ResponseResult.Error, which
                        // the caller then treats the same as null.
                        JsonItemParser().parse(result.error as InputStream, ResponseResult.Error::class.java) as ResponseResult?
                    } else {
                        null
                    }
                }
            } catch (e: Exception) {
                // Also reached when webParams or either of its keys is null, because the !!
                // operators throw inside the try.
                e.printStackTrace()
                null
            }
        }
    }

    fun loadCategoriesWithCallback(fragment: Fragment, dataReceiver: DataReceiver<ArrayList<ClassifiedCategory>?>) {
        (fragment as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.Main) {
            // The loader switches to the IO dispatcher internally, so this coroutine resumes on
            // the main thread before touching the receiver.
            val result = loadClassifiedCategories(fragment.requireContext())
            // Any result other than Success, including an Error response, becomes null here.
            val list = (result as? ResponseResult.Success<*>)?.result as ArrayList<ClassifiedCategory>?
            if (list != null) {
                // Top-level categories are flagged as not being sub-categories before delivery.
                list.forEach { it.isSubCategory = false }
                dataReceiver.receive(list)
            } else {
                dataReceiver.receive(null)
            }
        }
    }
}
