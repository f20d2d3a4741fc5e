/*
 * Shows classified-ad filters as one mixed RecyclerView list of titles, choice filters, range
 * filters and separators, built by the view model from the category and sub-category passed in
 * through start. Choosing a filter opens SelectionListActivity through an activity-result
 * launcher, and the returned data goes to the view model; range edits reach it through the
 * adapter's receive. Observers on the view model's selected and loaded filter LiveData drive a
 * loop: a selection change shows the loader, rebuilds the list and calls loadFilters, and loaded
 * data hides the loader and rebuilds the list again. The filter button label carries a count read
 * from FilterStore's posts result, and back navigation clears that result and sets FilterStore's
 * current tag before leaving.
 */
package com.fendevik.support.classified_ads.post.filter.filter_view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FilterItemBinding
import app.binding.FilterItemSeparatorBinding
import app.binding.FilterItemTitleBinding
import app.binding.FilterSectionSeparatorBinding
import app.binding.FiltersSelectionBinding
import app.binding.RangeFilterBinding
import callback.DataReceiver
import app.locale.ViewDescriptor
import app.locale.safeStartActivity as startActivitySafely
import app.res.StringIds
import app.share.callbacks.OnItemSelectedListener
import ads.config.AdConfigHolder
import com.fendevik.support.classified_ads.ClassifiedAdsViews
import com.fendevik.support.classified_ads.FiltersSelectionViewExperiment
import com.fendevik.support.classified_ads.post.filter.Filter
import com.fendevik.support.classified_ads.post.filter.FilterStore
import com.fendevik.support.classified_ads.post.filter.RangeFilter
import com.fendevik.support.classified_ads.post.filter.filter_view.viewholders.DividerViewHolder
import com.fendevik.support.classified_ads.post.filter.filter_view.viewholders.FilterItemViewHolder
import com.fendevik.support.classified_ads.post.filter.filter_view.viewholders.RangeViewHolder
import com.fendevik.support.classified_ads.post.filter.filter_view.viewholders.TextViewHolder
import com.fendevik.support.classified_ads.post.filter.selection.SelectionListActivity
import com.fendevik.support.core_api.model.AnalyticsEvent
import com.fendevik.support.core_ui.AlertDialogHelper
import com.fendevik.support.core_ui.BaseActivity
import com.fendevik.support.core_ui.IdRes
import com.fendevik.support.core_ui.ColorRes
import com.fendevik.support.core_ui.DimenRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FiltersSelectionViewActivity : BaseActivity<FiltersSelectionBinding, FiltersSelectionViewModel, FiltersSelectionViewExperiment>() {

    private val logTag = "FiltersSelectionViewAct"
    private val screenTag = ClassifiedAdsViews.FILTERS_SELECTION

    /**
     * Back handling clears FilterStore's posts result and sets its current tag to the posts view
     * this screen was opened for. The callback disables itself before dispatching back again; left
     * enabled, the second onBackPressed would come straight back into this method instead of
     * reaching the default handling that closes the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            FilterStore.setPostsResult(null)
            FilterStore.setCurrentTag(this@FiltersSelectionViewActivity.viewModel.postsViewTag)
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
    }
    /**
     * Null until the first list is built in setFiltersAdapter's coroutine; updateDataList skips
     * the item update while it is null.
     */
    private var adapter: FiltersAdapter? = null
    /**
     * Registered in onCreate and handed to SelectionListActivity.launch so the selection result
     * comes back to onSelectionResult.
     */
    lateinit var mStartSelectionForResult: ActivityResultLauncher<Intent>
    /**
     * Becomes true only once the adapter is attached; until then selection changes rebuild the
     * list without calling loadData, and the filter button shows no count.
     */
    private var adapterReady = false

    companion object {

        /**
         * The extra keys written here must match the ones read in onSetupComplete; with a null
         * context nothing is started.
         */
        fun start(
            context: Context?,
            viewTag: String,
            category: String,
            subCategory: String
        ) {
            val bundle = Bundle()
            bundle.putString("postsViewTag", viewTag)
            bundle.putString("category", category)
            bundle.putString("subCategory", subCategory)

            context?.startActivitySafely(
                Intent(
                    context,
                    FiltersSelectionViewActivity::class.java
                ).putExtras(bundle)
            )
        }
    }

    @MainThread
    private fun hideLoader() {
        Log.d(logTag, "hideLoader: ")
        viewBinding.loadingLayer.visibility = View.GONE
    }

    /**
     * Runs in lifecycleScope, so the load is cancelled if the activity is destroyed while it is
     * still running.
     */
    private fun loadData() {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.loadFilters(this@FiltersSelectionViewActivity)
        }
    }

    /**
     * Goes through the dispatcher rather than finish so backPressedCallback still updates
     * FilterStore.
     */
    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Tapping the toolbar title scrolls the filter list back to its top.
     */
    private fun onScrollToFiltersClicked(view: View) {
        val recyclerView = viewBinding.filterRecyclerView
        scrollToTop(recyclerView)
    }

    /**
     * Cancelled or other result codes are dropped and the selection stays as it was; only
     * RESULT_OK data, which may be null, reaches handleSelectionResult.
     */
    private fun onSelectionResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            viewModel.handleSelectionResult(data)
        }
    }

    /**
     * Clears the view model's selections and closes the screen directly, without passing through
     * backPressedCallback, so FilterStore's posts result and current tag are left as they are.
     */
    private fun onApplyClicked(view: View) {
        viewModel.clearSelections()
        finish()
    }

    override fun onSetupComplete() {
        super.onSetupComplete()

        // Missing extras fall back to empty strings, so the view model never receives null for
        // these three values.
        viewModel.postsViewTag = intent.getStringExtra("postsViewTag") ?: ""
        viewModel.category = intent.getStringExtra("category") ?: ""
        viewModel.subCategory = intent.getStringExtra("subCategory") ?: ""
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setFiltersAdapter() {
        // resetFilters runs before any of the observers below are attached.
        viewModel.resetFilters()
        // The adapterReady check keeps a selection change that arrives before the adapter exists
        // from calling loadData; the list refresh still runs and is skipped inside updateDataList
        // while adapter is null.
        viewModel.selectedFiltersLiveData.observe(this, {
            showLoader()
            updateDataList()
            if (adapterReady)
                loadData()
        })
        viewModel.selectedRangeFiltersLiveData.observe(this, {
            showLoader()
            updateDataList()
            if (adapterReady)
                loadData()
        })
        // Arrival of loaded filters ends the loading state before refreshing, which is what lets
        // updateDataList put the count on the button.
        viewModel.filtersLiveData?.observe(this, {
            viewModel.loading = false
            hideLoader()
            updateDataList()
        })
        viewModel.allRangeFiltersLiveData?.observe(this, {
            viewModel.loading = false
            hideLoader()
            updateDataList()
        })
        // Builds the first list in a coroutine; adapterReady is set only after the adapter is
        // attached, which enables loadData in the selection observers.
        lifecycleScope.launch(Dispatchers.Main) {
            val list = viewModel.mapFilterToList(this@FiltersSelectionViewActivity)
            adapter = FiltersAdapter(list)
            viewBinding.filterRecyclerView.adapter = adapter
            adapterReady = true
        }
    }

    @MainThread
    private fun showLoader() {
        Log.d(logTag, "showLoader: ")
        viewBinding.loadingLayer.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the whole list from the view model and updates the button label inside one
     * main-thread coroutine.
     */
    private fun updateDataList() {
        lifecycleScope.launch(Dispatchers.Main) {
            adapter?.setItems(viewModel.mapFilterToList(this@FiltersSelectionViewActivity))

            // Count is pages times the number of posts of type "post" in the stored result, e.g. 3
            // pages with 4 such posts give 12; with no stored result it is 0.
            val count =
                (FilterStore.getPostsResult()?.result?.let {
                    it.pages * it.posts.count { post ->
                        post.type == "post"
                    }
                } ?: 0).toLong()
            // The count in parentheses appears only when the adapter exists and no load is in
            // progress; otherwise the plain filter label is shown.
            viewBinding.filterButton.text =
                if (adapterReady && !viewModel.loading) "${getString(StringIds.filter_action)} ($count)" else getString(
                    StringIds.filter_action
                )
        }
    }

    /**
     * On tablets both the list and the button container get the page start and end margins; on
     * other devices the margins are left unchanged, including any set earlier.
     */
    override fun onConfigChanged(configuration: Configuration) {
        super.onConfigChanged(configuration)
        if (resources.getBoolean(IdRes.isTablet)) {
            viewBinding.filterRecyclerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                val margins = resources.getDimension(DimenRes.margin_page_start_end).toInt()
                marginStart = margins
                marginEnd = margins
            }
            viewBinding.filterButtonContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                val margins = resources.getDimension(DimenRes.margin_page_start_end).toInt()
                marginStart = margins
                marginEnd = margins
            }
        }
    }

    override fun getExperienceConfig(): ViewDescriptor = screenTag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = FiltersSelectionBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.baseToolbar.titleView.text = getString(StringIds.filter_action)
        setupToolbar(viewBinding.baseToolbar.toolbar, ColorRes.navigation_tint)
        viewBinding.baseToolbar.backButton.setOnClickListener(::onBackClicked)
        viewBinding.baseToolbar.titleView.setOnClickListener(::onScrollToFiltersClicked)

        // registerForActivityResult has to run before the activity is started, which is why the
        // launcher is created here in onCreate.
        mStartSelectionForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onSelectionResult
        )
        // Added with this activity as lifecycle owner, so the callback is only active while the
        // activity is at least started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        viewBinding.filterRecyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.filterButton.setOnClickListener(::onApplyClicked)
        // Called last so the binding, layout manager and button listener exist before observers
        // can refresh the list.
        setFiltersAdapter()
    }

    /**
     * Holds a mixed list of String, Int, Filter and RangeFilter items and also serves as the view
     * holders' callback: receive for range edits and onItemSelected for taps on choice filters.
     */
    private inner class FiltersAdapter(dataList: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        DataReceiver<Any>, OnItemSelectedListener<Any> {

        private var items: List<Any>

        init {
            items = dataList
        }

        /**
         * Only RangeFilter values are forwarded; anything else is ignored.
         */
        override fun receive(data: Any) {
            if (data is RangeFilter)
                viewModel.updateRangeFilter(data)
        }

        /**
         * Taps on anything other than a Filter are ignored; for a Filter the click is logged
         * before anything else.
         */
        override fun onItemSelected(position: Int, item: Any?) {
            if (item is Filter) {
                AdConfigHolder.provider?.logEvent(
                    this@FiltersSelectionViewActivity, AnalyticsEvent.Builder()
                        .setEventName("CLSFilterViewFilterClick")
                        .build())
                // A filter with at least one choice opens the selection list; its choices are
                // marked isSelected in place from the current selection, and all marks are cleared
                // when this code has no saved selection. The !! holds because choices is non-null
                // once firstOrNull found an element.
                item.choices?.firstOrNull()?.also {
                    SelectionListActivity.launch(
                        this@FiltersSelectionViewActivity,
                        mStartSelectionForResult,
                        item.label,
                        item.code,
                        item.isMultiSelection ?: false,
                        -1,
                        run {
                            // Mark the choices that are already part of the current selection
                            val selectedFilter = viewModel.selectedFilters.find { it.code == item.code }
                            (selectedFilter?.let {
                                item.choices?.onEach { choice ->
                                    choice.isSelected = selectedFilter.selectedValue.find { sel -> sel.code == choice.code } != null
                                }
                            } ?: item.choices?.onEach { choice -> choice.isSelected = false })!!
                        }
                    )
                } ?: let {
                    // A filter with no choices may depend on a parent: the pair whose second is
                    // this code gives the parent's code, and the parent's label goes into the
                    // dialog message; with no such pair or parent a generic no-choices message is
                    // shown.
                    val relativeFilter = FilterStore.getParentChildPairs().find { pair -> pair.second == item.code }
                        ?.let { relativePair ->
                            viewModel.filters.find { filter -> filter.code == relativePair.first }
                        }
                    if (relativeFilter != null) {
                        AlertDialogHelper.Builder()
                            .setMessage(
                                String.format(
                                    getString(StringIds.filter_relatives_no_selections),
                                    relativeFilter.label
                                )
                            )
                            .setNeutralButton(getString(StringIds.continue_btn)) {}
                            .build()
                            .create(this@FiltersSelectionViewActivity)
                    } else {
                        AlertDialogHelper.Builder()
                            .setMessage(getString(StringIds.filter_no_selections))
                            .setNeutralButton(getString(StringIds.continue_btn)) {}
                            .build()
                            .create(this@FiltersSelectionViewActivity)
                    }
                }
            }
        }

        /**
         * Replaces the list wholesale and redraws every row rather than working out which rows
         * changed.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setItems(dataList: List<Any>) {
            items = dataList
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        /**
         * An Int item is used directly as its own view type, which is how separators pick 3 for
         * the item separator; any unknown object maps to 4, the section separator.
         */
        override fun getItemViewType(position: Int): Int {
            return when (val o = items[position]) {
                is String -> 0
                is Int -> o
                is Filter -> 1
                is RangeFilter -> 2
                else -> 4
            }
        }

        /**
         * Type 3 rows need no binding; type 4 rows show their divider only on the final position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val o = items[position]
            when (getItemViewType(position)) {
                0 -> {
                    (holder as TextViewHolder).setText(o as String)
                }
                1 -> {
                    val filter = o as Filter
                    // Null when this filter has no current selection; the view holder receives it
                    // as is.
                    val items = viewModel.selectedFilters.find { it.code == filter.code }
                    (holder as FilterItemViewHolder).setData(position, filter, items, this@FiltersAdapter)
                }
                2 -> {
                    val filter = o as RangeFilter
                    val items = viewModel.selectedRangeFilters.find { it.key == filter.key }
                    (holder as RangeViewHolder).bind(filter, items, this@FiltersAdapter)
                }
                4 -> {
                    (holder as DividerViewHolder).setLastItemDividerVisible(position == items.size - 1)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Every type other than 0 to 3 inflates the section separator, matching the 4 used for
            // unknown items.
            return when (viewType) {
                0 -> TextViewHolder(
                    FilterItemTitleBinding.inflate(
                        layoutInflater,
                        parent, false
                    )
                )
                1 -> FilterItemViewHolder(
                    FilterItemBinding.inflate(
                        layoutInflater,
                        parent, false
                    )
                )
                2 -> RangeViewHolder(
                    RangeFilterBinding.inflate(
                        layoutInflater,
                        parent, false
                    )
                )
                3 -> DividerViewHolder(FilterItemSeparatorBinding.inflate(layoutInflater, parent, false))
                else -> DividerViewHolder(FilterSectionSeparatorBinding.inflate(layoutInflater, parent, false))
            }
        }
    }
}
