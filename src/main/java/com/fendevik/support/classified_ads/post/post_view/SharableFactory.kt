/*
 * Supplies PostSharableView instances for the share sheet, each built for the given
 * PostViewActivity, whenever one is requested.
 */
package com.fendevik.support.classified_ads.post.post_view

import com.fendevik.support.core_ui.view.SharableView
import app.share.callbacks.ViewProvider

class SharableFactory(private val activity: PostViewActivity) :
    ViewProvider<SharableView> {
    override fun getView(): SharableView {
        return PostSharableView(activity)
    }
}
