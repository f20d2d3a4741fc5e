/*
 * Shows a paged list of classified posts for the category and subcategory passed in the launching
 * intent. The screen also has a strip of selected filters, a sort sheet, and an add-post button
 * that the experiment config places. loadData builds a new adapter, restarts both the load-state
 * collector and the paging collector, and asks the view model for posts. PostsResultCallback then
 * applies the server config to the experiment and preloads banner ads, while LoadStatesCollector
 * turns each CombinedLoadStates into the shimmer, empty, error or list state. Filter LiveData
 * changes and a new sort both call loadData again, but filter changes do so only after
 * isDataLoaded has been set.
 */
package com.fendevik.support.classified_ads.post.list

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.annotation.MainThread
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fendevik.support.classified_ads.ClassifiedAdsViews
import com.fendevik.support.classified_ads.PostsListExperiment
import com.fendevik.support.classified_ads.categories.ClassifiedCategory
import com.fendevik.support.classified_ads.post.Post
import com.fendevik.support.classified_ads.post.PostsResult
import com.fendevik.support.classified_ads.post.filter.filter_view.FiltersSelectionViewActivity
import com.fendevik.support.classified_ads.post.post_view.PostSharableView
import com.fendevik.support.classified_ads.post.post_view.PostViewActivity
import com.fendevik.support.core_api.model.AnalyticsEvent
import com.fendevik.support.core_api.model.ListItem
import com.fendevik.support.core_ui.BaseActivity
import com.fendevik.support.core_ui.ConfigHolder
import com.fendevik.support.core_ui.R
import ads.config.AdConfigHolder
import com.fendevik.support.core_ui.view.SharableView
import com.fendevik.support.native_ads.model.Ad
import ad.callback.AdCallback
import ad.manager.AdsManager2
import app.binding.PostsListBinding
import app.share.callbacks.ItemActionListener
import app.share.callbacks.OnItemSelectedListener
import app.share.callbacks.ViewProvider
import callback.DataReceiver
import app.locale.safeStartActivity as startActivitySafely
import res.ColorIds
import app.res.StringIds
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Acts as both the click listener and the action listener for PostsAdapter, so tapping a post
 * opens it and the share action opens a share sheet.
 */
class PostsListActivity :
    BaseActivity<PostsListBinding, PostsListViewModel, PostsListExperiment>(),
    OnItemSelectedListener<ListItem<*>>,
    ItemActionListener<ListItem<*>> {

    /**
     * Replaced by a new adapter on every loadData call. LoadStatesCollector, PostsResultCallback,
     * retryLoad and the scroll listener all read whichever instance is current at that moment.
     */
    private lateinit var postsAdapter: PostsAdapter
    /**
     * Starts false and is set by PostsResultCallback or by the first paging emission. Until then
     * onDataChanged ignores filter LiveData, so values delivered when the observers are first
     * registered do not start a second load.
     */
    private var isDataLoaded = false
    /**
     * Kept so the next loadData can cancel the old collector before launching a new one; otherwise
     * an old collector would keep driving view states from a discarded adapter.
     */
    private var loadStatesJob: Job? = null
    private var pagingJob: Job? = null
    /**
     * Returned as the experience config and also passed to openUrl when the add-post page is
     * opened.
     */
    private val adsViews: ClassifiedAdsViews = ClassifiedAdsViews.POSTS_LIST

    override fun getExperienceConfig() = adsViews

    /**
     * Shared by both filter LiveData sources; the emitted value is ignored and only the change
     * matters.
     */
    private val dataObserver = Observer<Any> {
        onDataChanged()
    }

    private fun refreshFilters() {
        viewBinding.selectedFilterRecycler.setFilters(
            viewModel.category,
            viewModel.subCategory,
            viewModel.getSelectedFilters(),
            viewModel.getActiveRangeFilters()
        )
    }

    /**
     * The filter strip refresh is posted to the UI thread, while loadData runs on the calling
     * thread, which is the main thread for LiveData observers. Any exception is printed and not
     * rethrown.
     */
    private fun onDataChanged() {
        if (isDataLoaded) {
            try {
                runOnUiThread {
                    refreshFilters()
                }
                loadData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Resolves the experiment's add-post URL through the classifier; if the classifier is missing
     * or returns null, an empty string is opened instead.
     */
    private fun onAddPostClick(uiExperiment: PostsListExperiment, ignored: View) {
        ConfigHolder.fontProvider?.openUrl(
            this, adsViews,
            uiExperiment.addPostUrl.let {
                AdConfigHolder.classifier?.resolveUrl(this, it)
            }.orEmpty()
        )
    }

    /**
     * Marks the subcategory before handing it to the filter strip. Position 0 of the strip opens
     * the filter screen and position 1 opens the sort sheet; other positions do nothing. Removing
     * a chip goes to the view model, whose filter LiveData then reach onDataChanged through
     * dataObserver.
     */
    private fun setupObservers() {
        viewModel.subCategory?.isSubCategory = true
        viewBinding.selectedFilterRecycler.initialize(
            viewModel.category,
            viewModel.subCategory,
            object : OnItemSelectedListener<Any> {
                override fun onItemSelected(position: Int, item: Any?) {
                    if (position == 0) {
                        AdConfigHolder.provider?.logEvent(
                            this@PostsListActivity, AnalyticsEvent.Builder()
                                .setEventName("CLSFilterClick")
                                .build()
                        )
                        FiltersSelectionViewActivity.start(
                            this@PostsListActivity,
                            viewModel.adScreen,
                            viewModel.category?.code ?: "",
                            viewModel.subCategory?.code ?: ""
                        )
                    } else if (position == 1) {
                        AdConfigHolder.provider?.logEvent(
                            this@PostsListActivity, AnalyticsEvent.Builder()
                                .setEventName("CLSSortClick")
                                .build()
                        )
                        // Sort keys without a known label fall back to the sorting title
                        val options = viewModel.availableSorts.map {
                            // For example, availableSorts of [recent, price] with only recent in
                            // sortOptions gives the labels [label of recent, sorting title].
                            sortOptions[it]?.let { getString(it) } ?: getString(StringIds.title_sorting)
                        }
                        // A null sortBy counts as recent. If the current key is not in
                        // availableSorts, indexOf gives -1 and the sheet receives that as its
                        // selection.
                        showSelectionSheet(getString(StringIds.title_sorting), options, viewModel.availableSorts.indexOf(viewModel.sortBy ?: "recent"), viewBinding.coordinatorLayout, SortSelectionListener(this@PostsListActivity))
                    }
                }
            },
            object : ItemActionListener<Any> {
                override fun perform(item: Any?, action: String) {
                    // The base action runs first; the view model then drops the filter, and its
                    // LiveData change triggers a reload.
                    super.perform(item, action)
                    viewModel.removeFilter(item)
                }
            })

        viewModel.filtersLiveData()?.observe(this, dataObserver)
        viewModel.rangeFiltersLiveData()?.observe(this, dataObserver)
    }

    /**
     * Reads postsAdapter when the coroutine starts, so it must follow the adapter assignment in
     * loadData. The previous job is cancelled first so only one collector sets the view states.
     */
    private fun listenToPagingChanges() {
        loadStatesJob?.cancel()
        loadStatesJob = lifecycleScope.launch {
            postsAdapter.loadStateFlow.collect(LoadStatesCollector(this@PostsListActivity))
        }
    }

    /**
     * Steps run in order: this screen's ad mediators are destroyed, a new empty adapter replaces
     * the old one, its load states are collected, the shimmer is shown, and only then is the old
     * paging job cancelled and a new one launched. Inside the job, pagingData is read only after
     * loadPosts returns; if it is null, nothing is collected. collectLatest drops a page
     * submission still running when newer PagingData arrives.
     */
    @MainThread
    private fun loadData() {
        Log.d("PostsListActivity", "loadData: ")
        AdsManager2.getInstance().destroyMediators(viewModel.adScreen)
        postsAdapter = PostsAdapter(this, emptyList(), this, this)
        viewBinding.postsRecyclerView.adapter = postsAdapter
        listenToPagingChanges()
        showShimmer()
        pagingJob?.cancel()
        pagingJob = lifecycleScope.launch {
            viewModel.loadPosts(applicationContext, PostsResultCallback(this@PostsListActivity))
            viewModel.pagingData?.collectLatest {
                // Set here as well, so filter changes also reload when pages arrive before
                // PostsResultCallback has run.
                isDataLoaded = true
                postsAdapter.submitData(it)
            }
        }
    }

    private fun onBackClick(ignored: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Tapping the title jumps back to the first post and expands the collapsed app bar.
     */
    private fun onTitleClick(ignored: View) {
        scrollToTop(viewBinding.postsRecyclerView)
        viewBinding.appBar.setExpanded(true)
    }

    /**
     * Shown once a refresh has finished with items.
     */
    @MainThread
    private fun showPostsList() {
        viewBinding.collapsingContent.visibility = View.VISIBLE
        viewBinding.postsRecyclerView.visibility = View.VISIBLE
        viewBinding.errorView.visibility = View.GONE
        viewBinding.emptyListView.visibility = View.GONE
        viewBinding.progressBar.visibility = View.GONE
    }

    /**
     * The filter strip stays visible only if any filter or range filter is set. The list is made
     * INVISIBLE rather than GONE, so it keeps its layout space. The empty view's button opens the
     * filter screen.
     */
    @MainThread
    private fun showFilterEmptyState() {
        viewBinding.collapsingContent.visibility = if (viewModel.getFilters().isEmpty() && viewModel.getRangeFilters().isEmpty()) View.GONE else View.VISIBLE
        viewBinding.postsRecyclerView.visibility = View.INVISIBLE
        viewBinding.errorView.visibility = View.GONE
        viewBinding.emptyListView.visibility = View.VISIBLE
        viewBinding.progressBar.visibility = View.GONE
        viewBinding.emptyListView.setOnButtonClick {
            openFilters()
        }
    }

    /**
     * A missing category or subcategory is sent as an empty code; this is the same launch as
     * position 0 of the filter strip.
     */
    private fun openFilters() {
        FiltersSelectionViewActivity.start(
            this@PostsListActivity,
            viewModel.adScreen,
            viewModel.category?.code ?: "",
            viewModel.subCategory?.code ?: ""
        )
    }

    /**
     * Leaves collapsingContent as it is, so the filter strip keeps whatever visibility the last
     * state gave it.
     */
    @MainThread
    private fun showShimmer() {
        viewBinding.postsRecyclerView.visibility = View.INVISIBLE
        viewBinding.errorView.visibility = View.GONE
        viewBinding.emptyListView.visibility = View.GONE
        viewBinding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Uses the same filter strip rule as the empty state, but shows the error view instead.
     */
    @MainThread
    private fun showRetryState() {
        viewBinding.collapsingContent.visibility = if (viewModel.getFilters().isEmpty() && viewModel.getRangeFilters().isEmpty()) View.GONE else View.VISIBLE
        viewBinding.postsRecyclerView.visibility = View.INVISIBLE
        viewBinding.errorView.visibility = View.VISIBLE
        viewBinding.emptyListView.visibility = View.GONE
        viewBinding.progressBar.visibility = View.GONE
        viewBinding.errorView.setOnButtonClick {
            retryLoad()
        }
    }

    /**
     * Retries on the current adapter without rebuilding it, unlike loadData.
     */
    private fun retryLoad() {
        showShimmer()
        postsAdapter.retry()
    }

    /**
     * Overrides the base hook and is called again by PostsResultCallback, so every call resets the
     * listeners, visibility and gravity. The left and right modes show the icon button with its
     * text cleared. The center and labeled modes show the text button. Any other value, including
     * the none set in onCreate, hides both. Both layout params are reassigned even when only one
     * gravity changed.
     */
    override fun onExperimentReady(uiExperiment: PostsListExperiment) {
        super.onExperimentReady(uiExperiment)
        viewBinding.addPostFabText.typeface = ConfigHolder.fontProvider?.regularFont
        val openAddFormListener = View.OnClickListener { onAddPostClick(uiExperiment, it) }

        viewBinding.addPostFab.setOnClickListener(openAddFormListener)
        viewBinding.addPostFabText.setOnClickListener(openAddFormListener)

        val fabParams = (viewBinding.addPostFab.layoutParams as CoordinatorLayout.LayoutParams)
        val textParams = (viewBinding.addPostFabText.layoutParams as CoordinatorLayout.LayoutParams)

        when (uiExperiment.addPostFabMode) {
            "center" -> {
                viewBinding.addPostFab.visibility = View.GONE
                viewBinding.addPostFabText.visibility = View.VISIBLE
                textParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }

            "leftLabeled" -> {
                viewBinding.addPostFab.visibility = View.GONE
                viewBinding.addPostFabText.visibility = View.VISIBLE
                textParams.gravity = Gravity.BOTTOM or Gravity.LEFT
            }

            "left" -> {
                viewBinding.addPostFabText.visibility = View.GONE
                viewBinding.addPostFab.visibility = View.VISIBLE
                viewBinding.addPostFab.text = ""
                fabParams.gravity = Gravity.BOTTOM or Gravity.LEFT
            }

            "right" -> {
                viewBinding.addPostFabText.visibility = View.GONE
                viewBinding.addPostFab.visibility = View.VISIBLE
                viewBinding.addPostFab.text = ""
                fabParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
            }

            "rightLabeled" -> {
                viewBinding.addPostFab.visibility = View.GONE
                viewBinding.addPostFabText.visibility = View.VISIBLE
                textParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
            }

            else -> {
                viewBinding.addPostFab.visibility = View.GONE
                viewBinding.addPostFabText.visibility = View.GONE
            }
        }
        viewBinding.addPostFab.layoutParams = fabParams
        viewBinding.addPostFabText.layoutParams = textParams
    }

    /**
     * Only Post items are shared; other data is ignored. postID is added to the post's event
     * parameters only when that map exists, and this happens before the sheet opens.
     */
    override fun perform(item: ListItem<*>?, action: String) {
        (item?.data as? Post)?.let {
            AdConfigHolder.provider?.logEvent(this@PostsListActivity,
                AnalyticsEvent.Builder().setEventName("CLSSharePostFromList").build())
            it.eventParameters?.put("postID", it.postCode)
            showShareSheet(
                it,
                getString(StringIds.share_post_title),
                "CLSFromList",
                experiment?.sharingAppDirectLink.orEmpty(),
                getString(StringIds.copied_post),
                object : ViewProvider<SharableView> {
                    override fun getView(): SharableView {
                        return PostSharableView(this@PostsListActivity)
                    }
                }
            )
        }
    }

    /**
     * Only Post items open the post view; ads and other rows are ignored.
     */
    override fun onItemSelected(position: Int, item: ListItem<*>?) {
        (item?.data as? Post)?.let {
            AdConfigHolder.provider?.logEvent(this@PostsListActivity, AnalyticsEvent.Builder()
                .setEventName("CLSPostClick")
                .build())
            PostViewActivity.launch(this@PostsListActivity, it)
        }
    }

    /**
     * On tablets both list margins are set to the page margin; on other devices the current
     * margins are left unchanged.
     */
    override fun onConfigChanged(configuration: Configuration) {
        super.onConfigChanged(configuration)
        if (resources.getBoolean(R.bool.isTablet)) {
            val params = viewBinding.postsRecyclerView.layoutParams as CoordinatorLayout.LayoutParams
            params.marginStart = resources.getDimension(R.dimen.margin_page_start_end).toInt()
            params.marginEnd = resources.getDimension(R.dimen.margin_page_start_end).toInt()
            viewBinding.postsRecyclerView.layoutParams = params
        }
    }

    /**
     * Copies the category extras written by start into the view model; subCategory may be null.
     */
    override fun onSetupComplete() {
        super.onSetupComplete()
        val category = intent.getParcelableExtra<ClassifiedCategory>("category")
        val subCategory = intent.getParcelableExtra<ClassifiedCategory>("subCategory")
        viewModel.category = category
        viewModel.subCategory = subCategory
    }

    /**
     * Setting the mode to none means a later onExperimentReady hides both add-post buttons unless
     * PostsResultCallback has replaced the mode with one from the server config.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        experiment?.addPostFabMode = "none"
        viewBinding = PostsListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.baseToolbar.titleView.text = intent.getStringExtra("headerTitle")
        setupToolbar(viewBinding.baseToolbar.toolbar, ColorIds.navigation_tint)
        viewBinding.baseToolbar.backButton.setOnClickListener(this::onBackClick)
        viewBinding.baseToolbar.titleView.setOnClickListener(this::onTitleClick)
        loadData()
        // The build reads no RecyclerView attribute from layouts, so the list gets its layout manager here
        viewBinding.postsRecyclerView.layoutManager = LinearLayoutManager(this)
        // Captured once, so the scroll listener uses the manager set just above.
        val layoutManager = viewBinding.postsRecyclerView.layoutManager as LinearLayoutManager
        viewBinding.postsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Retry a failed page load once the list is flung to its end
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Needs at least two items. For example, with 20 items a fling that shows
                    // position 19 or more passes the check below, which uses the load states that
                    // LoadStatesCollector stores in the view model.
                    if (postsAdapter.itemCount > 1) {
                        val position = layoutManager.findLastVisibleItemPosition()
                        if (position >= postsAdapter.itemCount - 1) {
                            if (viewModel.loadStates?.append is LoadState.Error || viewModel.loadStates?.prepend is LoadState.Error) postsAdapter.retry()
                        }
                    }
                }
            }
        })
        setupObservers()
    }

    /**
     * Runs on the lifecycleScope main dispatcher, so it may call the main-thread view-state
     * methods directly. Only source states are checked, and branches are tested in order, so the
     * first match wins.
     */
    class LoadStatesCollector(private val activity: PostsListActivity) :
        FlowCollector<CombinedLoadStates> {

        override suspend fun emit(loadStates: CombinedLoadStates) {
            onLoadStatesChanged(loadStates)
        }

        private suspend fun onLoadStatesChanged(loadStates: CombinedLoadStates) {
            activity.viewModel.loadStates = loadStates
            // For example, a finished refresh with zero items shows the empty state even if append
            // has failed.
            if (loadStates.source.refresh is LoadState.NotLoading && activity.postsAdapter.itemCount < 1) {
                activity.showFilterEmptyState()
            } else if (loadStates.source.prepend is LoadState.Error || loadStates.source.refresh is LoadState.Error) {
                activity.showRetryState()
            } else if (loadStates.source.prepend is LoadState.Loading || loadStates.source.refresh is LoadState.Loading) {
                activity.showShimmer()
            } else if (loadStates.source.append is LoadState.Loading) {
                activity.postsAdapter.showLoader()
            } else if (loadStates.source.append is LoadState.Error) {
                // A failed page append keeps the list shown and only displays a message; the
                // scroll listener retries later.
                ConfigHolder.fontProvider?.showMessage(
                    activity,
                    activity.getString(StringIds.failed_to_load_data)
                )
            } else if (loadStates.source.append.endOfPaginationReached) {
                activity.postsAdapter.hideLoader()
                activity.postsAdapter.notifyItemChanged(activity.postsAdapter.itemCount - 1)
                activity.showPostsList()
            } else {
                activity.postsAdapter.showLoader()
                activity.showPostsList()
            }
        }
    }

    /**
     * Hides the sheet, then reloads only when the choice differs from the current sort. With
     * sortBy null, choosing recent counts as no change.
     */
    class SortSelectionListener(private val activity: PostsListActivity) : OnItemSelectedListener<String> {
        override fun onItemSelected(position: Int, item: String?) {
            activity.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            val sort = activity.viewModel.availableSorts[position]
            if (sort != (activity.viewModel.sortBy ?: "recent")) {
                activity.viewModel.sortBy = sort
                activity.loadData()
            }
        }
    }

    /**
     * Releases this screen's ad mediators, as loadData does before each new load.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdsManager2.getInstance().destroyMediators(viewModel.adScreen)
    }

    companion object {
        /**
         * Does nothing when context is null. The keys match those read in onCreate and
         * onSetupComplete, and a null subCategory is stored as-is.
         */
        fun start(
            context: Context?,
            headerTitle: String,
            category: ClassifiedCategory,
            subCategory: ClassifiedCategory?
        ) {
            val bundle = Bundle()
            bundle.putString("headerTitle", headerTitle)
            bundle.putParcelable("category", category)
            bundle.putParcelable("subCategory", subCategory)
            context?.startActivitySafely(
                Intent(context, PostsListActivity::class.java).putExtras(
                    bundle
                )
            )
        }
    }

    /**
     * Server config is applied only while the adapter holds at most one item, so later results
     * leave the experiment alone. Each field keeps its current value when the config or the field
     * is null. With smart loading on, banner items whose data is a non-empty list are preloaded as
     * ads, keyed by item id.
     */
    class PostsResultCallback(private val activity: PostsListActivity) : DataReceiver<PostsResult> {
        override fun receive(data: PostsResult) {
            AdConfigHolder.provider?.logEvent(activity, AnalyticsEvent.Builder()
                .setEventName("CLSListView")
                .build())
            activity.isDataLoaded = true
            if (activity.postsAdapter.itemCount <= 1) {
                activity.experiment?.let { exp ->
                    exp.addPostFabMode = data.config?.addPostFabMode ?: exp.addPostFabMode
                    exp.adsSmartLoading = data.config?.adsSmartLoading ?: exp.adsSmartLoading
                    exp.showCallAction = data.config?.showCallAction ?: exp.showCallAction
                    activity.onExperimentReady(exp)
                }
            }
            Log.d("PostsListActivity", "onReceived: ")
            if (activity.experiment?.adsSmartLoading == true) {
                val ads = data.posts.map {
                    it as ListItem<*>
                }.filter {
                    val data = it.data
                    it.type == "banner" && data is ArrayList<*> && data.isNotEmpty()
                }
                ads.forEach { ad ->
                    Log.d("PostsListActivity", "LoadAD: ${ad.id}")
                    AdsManager2.getInstance()
                        .getOrCreateMediator(activity.viewModel.adScreen, ad.id, ad.data as ArrayList<Ad>, AdLoadCallback(activity))
                }
            }
        }

        /**
         * Gives the ad manager the activity as context and only logs load results.
         */
        class AdLoadCallback(private val activity: PostsListActivity) : AdCallback<View> {
            override fun getContext(): Context {
                return activity
            }

            override fun onAdLoaded(ad: Ad, adNetworkResult: View) {
                Log.d("PostsListActivity", "PreLoad onLoaded: ${ad.adUnitId}")
            }

            override fun onError(errorMsg: String?) {
                Log.d("PostsListActivity", "PreLoad onError: $errorMsg")
            }
        }
    }
}
