/*
 * Carries ad request inputs (targeting bundle, provider id and keywords), assembled by a nested
 * builder whose build call passes its current fields into a new request.
 */
package com.fendevik.adcore

import android.os.Bundle

class AdRequest(
        internal val customTargeting: Bundle?,
        internal val publisherProviderId: String?,
        internal val keyWordsList : List<String>,
        ) {

    class AdRequestBuilder() {
        private var customTargeting : Bundle? = null
        private var publisherProviderId: String? = null
        private val keyWordsList: MutableList<String> = mutableListOf()

        /**
         * Returns Unit rather than the builder, so this setter cannot sit in a call chain.
         */
        fun setPublisherProviderId (publisherProviderId: String?) {
            this.publisherProviderId = publisherProviderId
        }

        fun addKeyword(keyword: String) = apply {
            keyWordsList += keyword
        }

        fun setCustomTargeting(customTargeting: Bundle?) = apply {
            this.customTargeting = customTargeting
        }

        /**
         * Passes the builder's own list, so keywords added after build also show up in that
         * request.
         */
        fun build() = AdRequest(customTargeting, publisherProviderId, keyWordsList)

    }
}
