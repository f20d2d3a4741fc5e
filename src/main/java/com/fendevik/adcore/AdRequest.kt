package com.fendevik.adcore

import android.os.Bundle

/**
 * Targeting data for one ad request, normally created through AdRequestBuilder.
 */
class AdRequest(
        private val customTargeting: Bundle?,
        internal val publisherProviderId: String?,
        internal val keyWordsList : List<String>,
        ) {

    class AdRequestBuilder() {
        private var customTargeting : Bundle? = null
        private var publisherProviderId: String? = null
        private val keyWordsList: MutableList<String> = mutableListOf()

        /**
         * This returns Unit, unlike addKeyword, so it cannot be chained.
         */
        fun setPublisherProviderId (publisherProviderId: String?) {
            this.publisherProviderId = publisherProviderId
        }

        fun addKeyword(keyword: String) = apply {
            keyWordsList += keyword
        }

        /**
         * customTargeting is never set by this builder, so it is always null here.
         */
        fun build() = AdRequest(customTargeting, publisherProviderId, keyWordsList)

    }
}
