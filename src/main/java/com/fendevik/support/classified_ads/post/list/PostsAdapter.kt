/*
 * Shows a paged list of posts and banner ad groups, followed by a single footer row. The paging
 * library supplies the items and the diff callback matches them. getItemCount adds the footer row,
 * getItemViewType picks a type from the position and the data, and onCreateViewHolder and
 * onBindViewHolder build and fill the matching holder. showLoader and hideLoader only set a flag
 * that getItemViewType reads for the footer. onViewRecycled clears post images and resets banner
 * views before their holders are reused.
 */
package com.fendevik.support.classified_ads.post.list

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PostItemBinding
import app.share.callbacks.ItemActionListener
import app.share.callbacks.OnItemSelectedListener
import app.ui.colors.ColorCircleViewHolder
import com.fendevik.support.classified_ads.post.Post
import com.fendevik.support.core_api.model.ListItem
import com.fendevik.support.core_ui.ColorRes
import com.fendevik.support.core_ui.CoreDimens
import com.fendevik.support.native_ads.model.Ad
import com.fendevik.support.native_ads.ui.portable.BannerAdView
import app.binding2.RecyclerFooterLoaderBinding
import app.locale.LocaleManager
import ads.locale.formatNumber
import ads.recycler.BannerViewHolder
import res.Dimens
import app.time.TimeAgoFormatter
import java.util.Calendar
import java.util.Date

class PostsAdapter(
    private val context: Context,
    private val dataList: List<ListItem<*>>,
    private val onListItemClickListener: OnItemSelectedListener<ListItem<*>>,
    private val onActionClickListener: ItemActionListener<ListItem<*>>
) : PagingDataAdapter<ListItem<*>, RecyclerView.ViewHolder>(postItemCallback) {
    companion object {
        private val postItemCallback = object : DiffUtil.ItemCallback<ListItem<*>>() {
            override fun areContentsTheSame(
                oldItem: ListItem<*>,
                newItem: ListItem<*>
            ): Boolean = oldItem == newItem

            // Posts count as the same item when their postCode matches, and banners when their id
            // matches. A post never matches a banner, and any other type never matches anything.
            override fun areItemsTheSame(
                oldItem: ListItem<*>,
                newItem: ListItem<*>
            ): Boolean =
                if (oldItem.type == "post" && newItem.type == "post")
                    (oldItem.data as Post).postCode == (newItem.data as Post).postCode
                else
                    oldItem.type == "banner" && newItem.type == "banner" && oldItem.id == newItem.id
        }
    }

    /**
     * This flag is read only when the last position's view type is computed, so the footer's kind
     * follows it only when that row is next bound.
     */
    private var loaderVisible = false
    /**
     * Lazy, so the dimension is first read when a banner holder is created, not when the adapter
     * is constructed.
     */
    private val bottomPaddingLazy = lazy { context.resources.getDimensionPixelSize(Dimens.margin_posts_bottom) }
    private val bottomPadding by bottomPaddingLazy

    private val inflater = LayoutInflater.from(context)

    fun hideLoader() {
        loaderVisible = false
    }

    fun showLoader() {
        loaderVisible = true
    }

    /**
     * The footer row exists only when there are items: 10 paged items give 11 rows, and 0 items
     * give 0 rows.
     */
    override fun getItemCount() = super.getItemCount() + if (super.getItemCount() > 0) 1 else 0

    // 0: loading footer, 1: end-of-list footer, 2: post, 3: banner
    override fun getItemViewType(position: Int): Int = when {
        // With itemCount 11, position 10 is the footer, type 0 while the loader is shown and type
        // 1 otherwise. Any other data, or a null item, maps to 3.
        position == itemCount - 1 -> if (loaderVisible) 0 else 1
        (getItem(position)?.data is Post) -> 2
        else -> 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // The third argument is true for the last real item, just above the footer: with
            // itemCount 11 that is position 9.
            getItemViewType(position) == 2 -> {
                (holder as PostViewHolder).bind(position, getItem(position), position == itemCount - 2)
            }
            // This requires the adapter's context to be a PostsListActivity, because the cast
            // fails otherwise. A missing id is passed as an empty string.
            getItemViewType(position) == 3 -> {
                (holder as BannerViewHolder)
                    .bind(
                        (context as PostsListActivity).viewModel.adScreen,
                        getItem(position)?.id ?: "",
                        getItem(position)?.data as List<Ad>,
                        null
                    )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> RecyclerFooterLoaderBinding.inflate(inflater, parent, false).let {
                FooterViewHolder(it)
            }
            // End-of-list footer: a gray circle.
            1 -> ColorCircleViewHolder(context, parent, ColorRes.end_circle_gray, inflater)

            // Banner holders get bottomPadding for their first two spacing arguments and 0 for the
            // last two.
            3 -> BannerViewHolder(context, bottomPadding, bottomPadding, 0, 0)
            else -> {
                // Type 2, and any type not listed, builds a post holder.
                PostItemBinding.inflate(inflater, parent, false).let {
                    PostViewHolder(context, it, onListItemClickListener, onActionClickListener)
                }
            }
        }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is PostViewHolder -> {
                // Clears the old image so a reused row doesn't show the previous post's picture
                // before its new image loads.
                holder.binding().postImage.setImageDrawable(null)
            }
            is BannerViewHolder -> {
                (holder.itemView as? BannerAdView)?.reset()
            }
            else -> {}
        }
    }

    class FooterViewHolder(itemViewBinding: RecyclerFooterLoaderBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root)

    class PostViewHolder(
        private val context: Context,
        private val itemBinding: PostItemBinding,
        private val listItemClickListener: OnItemSelectedListener<ListItem<*>>,
        private val actionClickListener: ItemActionListener<ListItem<*>>
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        fun binding() = itemBinding

        /**
         * Does nothing unless the item's data is a Post. Margins depend on where the row sits: the
         * first row, the last row before the footer, or any other row. Click listeners are set
         * again on each bind, so they hold the current position and item.
         */
        fun bind(position: Int, listItem: ListItem<*>?, isLastItem: Boolean) {
            val post = listItem?.data as? Post
            if (post != null) {
                val params = itemBinding.card.layoutParams as RecyclerView.LayoutParams
                when {
                    position == 0 -> {
                        params.topMargin = context.resources.getDimensionPixelSize(CoreDimens.margin_2dp)
                        params.bottomMargin =
                            context.resources.getDimensionPixelSize(Dimens.margin_posts_bottom)
                    }
                    isLastItem -> {
                        params.bottomMargin =
                            context.resources.getDimensionPixelSize(Dimens.margin_normal)
                        params.topMargin =
                            context.resources.getDimensionPixelSize(Dimens.margin_posts_bottom)
                    }
                    else -> {
                        params.topMargin =
                            context.resources.getDimensionPixelSize(Dimens.margin_posts_bottom)
                        params.bottomMargin =
                            context.resources.getDimensionPixelSize(Dimens.margin_posts_bottom)
                    }
                }
                // With no preview, no load starts; the image was already cleared when the holder
                // was recycled.
                post.imagePreview?.let {
                    itemBinding.postImage.loadImage(it)
                }
                // The title is aligned to the reading direction of the view's locale.
                itemBinding.postTitle.gravity =
                    if (LocaleManager.isLtr(itemView.context)) Gravity.LEFT else Gravity.RIGHT
                itemBinding.postTitle.text = post.title
                itemBinding.postLocation.text = "${post.city.label} - ${post.nhood.label}"
                // postedAt is in seconds and is turned into milliseconds: 60 becomes 60000. The
                // current Calendar serves as "now" for the relative text.
                itemBinding.postSince.text =
                    TimeAgoFormatter.timeAgo(
                        context,
                        Date(post.postedAt * 1000),
                        Calendar.getInstance()
                    )
                itemBinding.postPrice.text = "${post.price.formatNumber()} ${post.currency}"

                // The share button is shown only for posts that have sharingInfo.
                itemBinding.shareAction.visibility =
                    if (post.sharingInfo == null) View.GONE else View.VISIBLE

                itemBinding.shareAction.apply {
                    setOnClickListener {
                        onShareClick(listItem, it)
                    }
                }

                itemBinding.card.apply {
                    setOnClickListener {
                        // The position is the one captured at bind time, not the holder's current
                        // adapter position.
                        onItemClick(position, listItem, it)
                    }
                }
            }
        }

        private fun onShareClick(item: ListItem<*>?, view: View) {
            // The share action is reported to the listener under the "shareAction" key.
            actionClickListener.perform(item, "shareAction")
        }

        private fun onItemClick(position: Int, item: ListItem<*>?, view: View) {
            listItemClickListener.onItemSelected(position, item)
        }
    }
}
