/*
 * Shows one classified-ad post. The post comes from the view model or from the launching intent's
 * "postData" extra. The screen switches between spinner, error view and content according to the
 * ResponseResult delivered through the view model's LiveData. On success it fills text fields,
 * banner ads, an image pager and field rows, and wires the share and call actions. The real phone
 * number is fetched only when the masked one is tapped, then handed to the dialer. The selected
 * image index is kept in a field so a pager rebuilt after a tablet configuration change returns to
 * the same image.
 */
package com.fendevik.support.classified_ads.post.post_view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.PostViewBinding
import app.locale.LocaleManager
import app.locale.safeStartActivity as startActivitySafely
import app.share.callbacks.ViewProvider
import com.fendevik.support.classified_ads.ClassifiedAdsViews
import com.fendevik.support.classified_ads.PostViewExperiment
import com.fendevik.support.classified_ads.R
import com.fendevik.support.classified_ads.common.ResponseResult
import com.fendevik.support.classified_ads.post.Field
import com.fendevik.support.classified_ads.post.Post
import com.fendevik.support.core_api.model.AnalyticsEvent
import com.fendevik.support.core_api.model.ListItem
import com.fendevik.support.core_ui.BaseActivity
import com.fendevik.support.core_ui.ConfigHolder
import com.fendevik.support.core_ui.view.AppTextView
import com.fendevik.support.core_ui.view.SharableView
import com.fendevik.support.native_ads.model.Ad
import com.fendevik.support.native_ads.ui.portable.BannerAdView
import ads.locale.formatNumber
import ad.manager.AdsManager2
import ads.config.AdConfigHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostViewActivity : BaseActivity<PostViewBinding, PostViewModel, PostViewExperiment>() {

    override fun getExperienceConfig() = ClassifiedAdsViews.POST_VIEW

    private lateinit var postImagesAdapter: PostImagesAdapter
    /**
     * Last selected image index, written by pageChangeCallback and restored by setupImagesPager
     * when the pager is rebuilt.
     */
    private var currentPage = 0
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentPage = position
        }
    }

    @MainThread
    private fun loadData() {
        // The observer is bound to this activity's lifecycle. A Success of any type goes to
        // bindPostData, and its null return (no post) falls through to the elvis below.
        viewModel.resultLiveData.observe(this, ObserverAdapter { response ->
            // A missing result, or a success without post data, ends in the error view
            response?.let {
                when (it) {
                    is ResponseResult.Success<*> -> bindPostData()
                    is ResponseResult.Error -> showErrorView()
                }
            } ?: showErrorView()
        })
        // Set after observe: on a retry while the screen is active, observe can redeliver the
        // current value at once, and this call then puts the spinner back over it.
        showLoadingState()

        // The outcome is read only through resultLiveData observed above. The coroutine belongs to
        // lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.loadPost(applicationContext)
        }
    }

    @MainThread
    private fun showLoadingState() {
        viewBinding.progressBar.visibility = View.VISIBLE
        viewBinding.postScrollView.visibility = View.GONE
        viewBinding.errorView.visibility = View.GONE
    }

    @MainThread
    private fun showErrorView() {
        viewBinding.progressBar.visibility = View.GONE
        viewBinding.postScrollView.visibility = View.GONE
        viewBinding.errorView.visibility = View.VISIBLE
        viewBinding.errorView.setOnButtonClick {
            loadData()
        }
    }

    @MainThread
    private fun loadPhoneNumber() {
        // INVISIBLE rather than GONE keeps the number's space, so the row does not shift while the
        // spinner shows.
        viewBinding.phoneNumberProgressBar.visibility = View.VISIBLE
        viewBinding.postPhoneNumber.visibility = View.INVISIBLE

        lifecycleScope.launch(Dispatchers.Main) {
            val phone = viewModel.fetchPostPhone(applicationContext)
            // A null or empty phone shows the failure message and leaves the masked text in place;
            // only a non-empty number is shown and dialled.
            if (phone != null && phone.isNotEmpty()) {
                viewBinding.postPhoneNumber.text = phone
                dial(phone)
            } else {
                showLoadFailedMessage()
            }

            // Runs after either branch, so the spinner is always replaced by the number view once
            // the fetch returns.
            viewBinding.phoneNumberProgressBar.visibility = View.GONE
            viewBinding.postPhoneNumber.visibility = View.VISIBLE
        }
    }

    @MainThread
    private fun bindPostData(): Unit? {
        val post = viewModel.post ?: return null
        bindBanners(post)

        viewBinding.progressBar.visibility = View.GONE
        viewBinding.postScrollView.visibility = View.VISIBLE
        viewBinding.errorView.visibility = View.GONE

        // Chooses absolute LEFT or RIGHT from the locale's direction instead of START/END, and the
        // same is done for the description below.
        viewBinding.postTitle.gravity = if (LocaleManager.isLtr(this))
            Gravity.LEFT
        else
            Gravity.RIGHT

        viewBinding.postTitle.text = post.title

        viewBinding.postDescription.gravity = if (LocaleManager.isLtr(this))
            Gravity.LEFT
        else
            Gravity.RIGHT

        viewBinding.postDescription.text = post.description ?: ""

        // Joins the two labels with a dash, e.g. city "A" and neighbourhood "B" give "A - B".
        val location = "${post.city.label} - ${post.nhood.label}"
        viewBinding.postLocation.text = location

        // The number formatted by formatNumber, a space, then the currency text.
        val price = "${post.price.formatNumber()} ${post.currency}"
        viewBinding.postPrice.text = price

        viewBinding.postPhoneNumber.text = post.phoneMasked ?: ""
        // Each tap logs CLSCallClick when an analytics provider exists, then fetches the phone
        // whether or not it was logged.
        viewBinding.postPhoneNumber.setOnClickListener {
            AdConfigHolder.provider?.logEvent(
                this@PostViewActivity, AnalyticsEvent.Builder()
                    .setEventName("CLSCallClick")
                    .build()
            )
            loadPhoneNumber()
        }

        // With no images the adapter stays uninitialised, which is why onConfigChanged checks
        // isInitialized before rebuilding the pager.
        if (post.images.isNullOrEmpty())
            viewBinding.postImagesPager.visibility = View.GONE
        else {
            postImagesAdapter = PostImagesAdapter(post.images, this)
            setupImagesPager()
        }

        bindFields(post.fields)

        // Shown only when sharingInfo is present, though bind below is called either way.
        viewBinding.postSharingView.visibility = post.sharingInfo?.let { View.VISIBLE } ?: View.GONE

        viewBinding.postSharingView.bind(
            this,
            post,
            object : ViewProvider<SharableView> {
                override fun getView(): SharableView {
                    return PostSharableView(this@PostViewActivity)
                }
            },
            "CLS",
            experiment?.sharingAppDirectLink ?: ""
        )

        // The button's visibility is decided once in onCreate; this listener only logs the event
        // and opens the share sheet for the bound post.
        viewBinding.baseToolbar.shareButton.setOnClickListener {
            AdConfigHolder.provider?.logEvent(
                this, AnalyticsEvent.Builder()
                    .setEventName("CLSSharePostFromDetails")
                    .build()
            )
            showShareSheet(
                post,
                getString(R.string.share_post_title),
                "CLS",
                experiment?.sharingAppDirectLink ?: "",
                getString(R.string.copied_post),
                SharableFactory(this),
            )
        }
        return Unit
    }

    private fun bindBanners(postData: Post) {
        val topBanner = postData.topBanner
        loadBannerAd(topBanner, viewBinding.topBanner)

        val centerBanner = postData.centerBanner
        loadBannerAd(centerBanner, viewBinding.centerBanner)

        val bottomBanner = postData.bottomBanner
        loadBannerAd(bottomBanner, viewBinding.bottomBanner)
    }

    /**
     * Nothing is loaded when the list item is missing or holds no ads. The post id passed as
     * parent is the key onDestroy uses to destroy the ad mediators.
     */
    private fun loadBannerAd(adListItem: ListItem<List<Ad>>?, bannerAdView: BannerAdView) {
        if (adListItem == null || adListItem.data.isNullOrEmpty())
            return

        bannerAdView.load(
            parent = viewModel.getPostId(),
            id = adListItem.id ?: "",
            adsFallbackList = adListItem.data,
            mAdListener = null
        )
    }

    private fun setupImagesPager() {
        // Forced to LTR so image order and swipe direction do not flip in right-to-left locales.
        ViewCompat.setLayoutDirection(viewBinding.postImagesPager, ViewCompat.LAYOUT_DIRECTION_LTR)
        viewBinding.postImagesPager.adapter = postImagesAdapter
        viewBinding.postImagesPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // Keeps up to three pages on each side laid out. The two clipping flags let those
        // neighbours draw outside the padding, so the transformer's shifts make them visible.
        viewBinding.postImagesPager.offscreenPageLimit = 3
        viewBinding.postImagesPager.clipToPadding = false
        viewBinding.postImagesPager.clipChildren = false

        setupPageTransformer(
            pager = viewBinding.postImagesPager,
            pageMarginPx = resources.getDimension(R.dimen.pageMargin).toInt(),
            offsetPx = resources.getDimension(R.dimen.pagerOffset).toInt()
        )
        // No animation, so after a rebuild the pager jumps straight back to the image selected
        // before.
        viewBinding.postImagesPager.setCurrentItem(currentPage, false)

        // Unregistering first stops repeated calls from onConfigChanged from registering the same
        // callback twice.
        viewBinding.postImagesPager.unregisterOnPageChangeCallback(pageChangeCallback)
        viewBinding.postImagesPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    // Shifts the pages so that the neighbouring images show at the pager's sides
    private fun setupPageTransformer(pager: ViewPager2, pageMarginPx: Int, offsetPx: Int) {
        // Offset grows with the page's distance from centre; e.g. offsetPx 20 and pageMarginPx 10
        // give -50 px at position 1 and +50 px at position -1, pulling both neighbours inward.
        val transformer = ViewPager2.PageTransformer { page, position ->
            val myOffset = position * -(2 * offsetPx + pageMarginPx)
            if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                when {
                    // A single image gets pageMargin padding on both sides and no shift, so it
                    // stays centred.
                    postImagesAdapter.postImages.size == 1 -> {
                        page.setPadding(
                            pager.resources.getDimension(R.dimen.pageMargin).toInt(),
                            0,
                            pager.resources.getDimension(R.dimen.pageMargin).toInt(),
                            0
                        )
                        page.translationX = 0f
                    }
                    // These extra shifts depend on pager.currentItem rather than on the page, so
                    // at the first or last item every visible page moves by one more pageMargin.
                    pager.layoutDirection == View.LAYOUT_DIRECTION_RTL -> {
                        val currentItem = pager.currentItem
                        when (currentItem) {
                            postImagesAdapter.postImages.size - 1 -> {
                                page.translationX =
                                    -myOffset - pager.resources.getDimension(R.dimen.pageMargin)
                            }
                            0 -> {
                                page.translationX =
                                    -myOffset + pager.resources.getDimension(R.dimen.pageMargin)
                            }
                            else -> {
                                page.translationX = -myOffset
                            }
                        }
                    }
                    else -> {
                        val currentItem = pager.currentItem
                        when (currentItem) {
                            postImagesAdapter.postImages.size - 1 -> {
                                page.translationX =
                                    myOffset + pager.resources.getDimension(R.dimen.pageMargin)
                            }
                            0 -> {
                                page.translationX =
                                    myOffset - pager.resources.getDimension(R.dimen.pageMargin)
                            }
                            else -> {
                                page.translationX = myOffset
                            }
                        }
                    }
                }
            } else {
                // A vertical pager gets the same offset along Y with no end-of-list adjustment.
                page.translationY = myOffset
            }
        }
        pager.setPageTransformer(transformer)
    }

    private fun bindFields(fields: List<Field>?) {
        // A null or empty list returns early and leaves any rows already in the layout untouched.
        if (fields.isNullOrEmpty())
            return

        // Cleared first so binding again does not duplicate rows; the header is always the first
        // child.
        viewBinding.postInfoLayout.removeAllViews()
        val headerView = layoutInflater.inflate(R.layout.item_post_info_header, null)
        viewBinding.postInfoLayout.addView(headerView)

        // A non-null value gives a text row. Otherwise a single option gives a text row with its
        // label, and more options give a two-column grid. An empty options list, or no value and
        // no options, adds nothing.
        fields.forEach { field ->
            if (field.value != null) {
                val itemView = layoutInflater.inflate(R.layout.item_post_info_item, null)
                val titleTextView = itemView.findViewById<AppTextView>(R.id.postInfoTitle)
                val valueTextView = itemView.findViewById<AppTextView>(R.id.postInfoValue)
                titleTextView.text = field.label
                valueTextView.text = field.value.toString()
                viewBinding.postInfoLayout.addView(itemView)
            } else if (field.options != null) {
                if (field.options.size == 1) {
                    val itemView = layoutInflater.inflate(R.layout.item_post_info_item, null)
                    val titleTextView = itemView.findViewById<AppTextView>(R.id.postInfoTitle)
                    val valueTextView = itemView.findViewById<AppTextView>(R.id.postInfoValue)
                    titleTextView.text = field.label
                    valueTextView.text = field.options[0].label
                    viewBinding.postInfoLayout.addView(itemView)
                } else if (field.options.size > 1) {
                    val itemView = layoutInflater.inflate(R.layout.item_post_info_grid, null)
                    val titleTextView = itemView.findViewById<AppTextView>(R.id.postInfoTitle)
                    titleTextView.text = field.label

                    val recyclerView: RecyclerView = itemView.findViewById(R.id.postInfoRecyclerView)
                    recyclerView.setHasFixedSize(true)
                    recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                    recyclerView.layoutManager =
                        GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
                    recyclerView.adapter = PostInfoAdapter(field.options, this)

                    viewBinding.postInfoLayout.addView(itemView)
                }
            }
        }
    }

    private fun showLoadFailedMessage() {
        // Nothing is shown when no font provider is configured.
        ConfigHolder.fontProvider?.showMessage(this, getString(R.string.failed_to_load_data))
    }

    override fun onConfigChanged(newConfig: Configuration) {
        super.onConfigChanged(newConfig)
        // Only tablets react: page margins are re-read for the new configuration, and the pager is
        // rebuilt only if a post with images created its adapter.
        if (resources.getBoolean(com.fendevik.support.core_ui.R.bool.isTablet)) {
            val layoutParams =
                viewBinding.postContent.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart =
                resources.getDimension(com.fendevik.support.core_ui.R.dimen.margin_page_start_end).toInt()
            layoutParams.marginEnd =
                resources.getDimension(com.fendevik.support.core_ui.R.dimen.margin_page_start_end).toInt()
            viewBinding.postContent.layoutParams = layoutParams
            if (::postImagesAdapter.isInitialized)
                setupImagesPager()
        }
    }

    override fun onSetupComplete() {
        super.onSetupComplete()
        // Keeps a post the view model already holds; otherwise reads the extra that launch stores,
        // using the typed overload on API 33 and above. The post stays null if neither source has
        // one.
        val post = viewModel.post
            ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getParcelableExtra("postData", Post::class.java)
            else
                @Suppress("DEPRECATION") intent.getParcelableExtra<Post>("postData")
        viewModel.post = post
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = PostViewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupToolbar(viewBinding.baseToolbar.toolbar, R.color.navigation_tint)

        viewBinding.baseToolbar.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Decided here from the post known at creation, before loadData's result arrives.
        viewBinding.baseToolbar.shareButton.visibility =
            if (viewModel.post?.sharingInfo == null) View.GONE else View.VISIBLE

        loadData()

        // Logged once for every creation of the activity.
        AdConfigHolder.provider?.logEvent(
            this, AnalyticsEvent.Builder()
                .setEventName("CLSPostView")
                .build()
        )
    }

    private fun dial(phoneNumber: String) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivitySafely(intent)
    }

    companion object {
        /**
         * Stores the post under "postData", the key onSetupComplete reads. A null context starts
         * nothing.
         */
        fun launch(activity: Context?, postData: Post?) {
            val bundle = Bundle()
            bundle.putParcelable("postData", postData)
            activity?.startActivitySafely(
                Intent(
                    activity,
                    PostViewActivity::class.java
                ).putExtras(bundle)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding.postImagesPager.unregisterOnPageChangeCallback(pageChangeCallback)
        // Uses the same post id given as parent in loadBannerAd, so the mediators created for this
        // post's banners are destroyed.
        AdsManager2.getInstance().destroyMediators(viewModel.getPostId())
    }
}
