/*
 * Lists the classified-ads server endpoints, each pairing a relative path ending in '?' for an
 * appended query string, a method type, and a parameter object, all exposed through WebMethod.
 */
package com.fendevik.support.classified_ads

import app.res.LocaleWebParams
import app.res.PhoneRevealParams
import app.res.PostCodeParams
import app.res.PostsListWebParams
import com.fendevik.support.core_api.model.WebMethod
import com.fendevik.support.core_api.model.WebParams

/**
 * All four entries use method type 1, and each holds one params instance shared by every request
 * to that endpoint.
 */
enum class ClassifiedAdsWebMethod(private val methodName: String,private val methodType:Int,private val webParams: WebParams?) :
    WebMethod {
    LANDING("/classifieds/categories.php?", 1, LocaleWebParams()),
    POSTS_LIST("/classifieds/list.php?", 1, PostsListWebParams()),
    POST_VIEW("/classifieds/post_view.php?", 1, PostCodeParams()),
    POST_PHONE("/classifieds/post_phone.php?", 1, PhoneRevealParams());

    override fun methodName(): String = methodName

    override fun methodType(): Int = methodType

    /**
     * Returns null only when no params are set; a wrong requested type is not caught here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : WebParams> webParams(): T? = this.webParams as? T
}
