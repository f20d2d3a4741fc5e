/*
 * RecyclerView holder whose item view is a BannerAdView, created in the companion with full-width
 * layout params and the given paddings. bind() casts itemView back to BannerAdView and passes the
 * parent, id, fallback ads and listener to its load call.
 */
package ads.recycler

import ad.callback.AdCallback
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fendevik.support.native_ads.model.Ad
import com.fendevik.support.native_ads.ui.portable.BannerAdView

/**
 * The view is built inside the superclass constructor argument, before this instance exists, which
 * is why the factory lives in the companion and takes every value as a parameter.
 */
class BannerViewHolder(private val context: Context, private val topPadding: Int,
                       private val bottomPadding: Int, private val leftPadding: Int,
                       private val rightPadding: Int) : RecyclerView.ViewHolder(createBannerView(context, topPadding, bottomPadding, leftPadding, rightPadding)) {

    fun bind(parent: String, id: String, adsFallbackList: List<Ad>, mAdListener: AdCallback<View>?) {
        (itemView as BannerAdView).load(parent, id, adsFallbackList, mAdListener)
    }

    companion object {

        private fun createBannerView(context: Context, topPadding: Int,
                                     bottomPadding: Int, leftPadding: Int,
                                     rightPadding: Int): BannerAdView {
            val bannerAdView = BannerAdView(context)
            // Width matches the parent; the height starts at 1 pixel rather than wrap_content.
            bannerAdView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1) // match parent

            bannerAdView.topPadding = topPadding
            bannerAdView.bottomPadding = bottomPadding
            bannerAdView.leftPadding = leftPadding
            bannerAdView.rightPadding = rightPadding
            return bannerAdView
        }
    }
}
