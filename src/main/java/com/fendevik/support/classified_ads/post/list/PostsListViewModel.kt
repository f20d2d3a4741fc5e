/*
 * Holds the state of a classified posts list screen: the chosen category and sub-category, the
 * sort key, the sorts the server offers, and filters kept in FilterStore under viewTag. loadPosts
 * builds a Pager whose factory creates a PostsPagingSource from these fields, and each new source
 * reads their values at that moment. That source reports the first page of each load back here,
 * which refreshes availableSorts and may reset sortBy. removeFilter edits the shared filter lists
 * and posts the result to the LiveData the screen observes.
 */
package com.fendevik.support.classified_ads.post.list

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.fendevik.support.classified_ads.categories.ClassifiedCategory
import com.fendevik.support.classified_ads.post.PostsResult
import com.fendevik.support.classified_ads.post.filter.Filter
import com.fendevik.support.classified_ads.post.filter.FilterStore
import com.fendevik.support.classified_ads.post.filter.RangeFilter
import com.fendevik.support.core_api.model.ListItem
import com.fendevik.support.core_ui.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.comparisons.compareValues
import callback.DataReceiver

/**
 * Filter state lives in FilterStore under viewTag. It is registered when the view model is
 * created and cleared in onCleared.
 */
class PostsListViewModel : BaseViewModel() {
    var category: ClassifiedCategory? = null
    var subCategory: ClassifiedCategory? = null
    var pagingData: Flow<PagingData<ListItem<*>>>? = null
    var loadStates: CombinedLoadStates? = null
    var sortBy: String? = null
    var availableSorts: List<String> = emptyList()
    // The screen name that the ad mediators and the filter screen know this list by
    val adScreen: String get() = viewTag

    init {
        FilterStore.init(viewTag)
    }

    private fun clearFilters() {
        FilterStore.clear(viewTag)
    }

    override fun onCleared() {
        super.onCleared()
        clearFilters()
    }

    fun getFilters(): List<Filter> = FilterStore.getFilters(viewTag)
    fun getRangeFilters(): List<RangeFilter> = FilterStore.getRangeFilters(viewTag)

    fun filtersLiveData(): MutableLiveData<List<Filter>>? = FilterStore.filtersLiveData(viewTag)
    fun rangeFiltersLiveData(): MutableLiveData<List<RangeFilter>>? =
        FilterStore.rangeFiltersLiveData(viewTag)

    fun getAllFilters(): List<Filter> = FilterStore.allFilters(viewTag)

    /**
     * Returns one entry per selected item, ordered by filter index. For example, a filter with two
     * selected values yields two Filter copies, each holding a single selected item and the same
     * code, label and choices.
     */
    fun getSelectedFilters(): List<Filter> {
        val selectedFilters = ArrayList<Filter>()
        getAllFilters()
            .sortedWith(FilterIndexComparator())
            .forEach { filter: Filter ->
                filter.selectedValue.filter { item -> item.isSelected }.forEach { selectedItem ->
                    selectedFilters.add(Filter(filter.code, filter.label, filter.choices, arrayListOf(selectedItem), filter.index, filter.isMultiSelection, null))
                }
            }
        return selectedFilters
    }

    fun getActiveRangeFilters(): List<RangeFilter> = FilterStore.activeRangeFilters(viewTag)

    /**
     * Runs on Dispatchers.IO but only builds the flow: nothing is fetched until it is collected.
     * cachedIn(viewModelScope) keeps loaded pages across collectors until the view model is
     * cleared. With pageSize 10 and prefetchDistance 4, the next page is requested once the list
     * comes within 4 items of its end.
     */
    suspend fun loadPosts(context: Context, dataReceiver: DataReceiver<PostsResult>?) =
        withContext(Dispatchers.IO) {
            pagingData = Pager(PagingConfig(pageSize = 10, prefetchDistance = 4, enablePlaceholders = false)) {
                PostsPagingSource(
                    context,
                    category?.code,
                    subCategory?.code,
                    sortBy,
                    viewTag,
                    dataReceiver,
                    object : DataReceiver<PostsResult> {
                        override fun receive(data: PostsResult) {
                            availableSorts = data.availableSorts ?: emptyList()
                            // A sort the server no longer offers is dropped. For example, if
                            // sortBy is "price" and the result lists only "recent", sortBy becomes
                            // null. The source that is already running keeps the old value, so
                            // this takes effect at the next source.
                            sortBy?.let { if (!availableSorts.contains(it)) sortBy = null }
                        }
                    }
                )
            }.flow.cachedIn(viewModelScope)
        }

    fun removeFilter(item: Any?) {
        when (item) {
            is ClassifiedCategory -> {
                // Any removed category clears the sub-category. A category for which
                // isSubCategoryOrDefault is false also clears the main category and every filter
                // and range filter.
                subCategory = null
                if (item.isSubCategoryOrDefault().not()) {
                    category = null
                    FilterStore.allFilters(viewTag).clear()
                    FilterStore.activeRangeFilters(viewTag).clear()
                }
                filtersLiveData()?.postValue(getAllFilters())
            }

            is Filter -> {
                val filter = getAllFilters().find { it.code == item.code }
                filter?.let {
                    // Selected items are matched by code, so only the items named in item are
                    // removed from the stored filter. For example, removing A from a filter with A
                    // and B selected leaves only B.
                    val itemsAfterRemoval = it.selectedValue.toMutableList()
                    item.selectedValue.forEach { selectedItem ->
                        itemsAfterRemoval.removeAll { it.code == selectedItem.code }
                    }
                    it.selectedValue = itemsAfterRemoval.toList()
                    if (it.selectedValue.isEmpty())
                        // When no LiveData is registered, the elvis operator supplies a new
                        // MutableLiveData so the call still gets one.
                        FilterStore.removeFilter(viewTag, item, filtersLiveData() ?: MutableLiveData())
                    else if (FilterStore.getParentChildPairs().any { keyPair -> keyPair.first == item.code } ||
                        getAllFilters().any { me -> me.code == item.code + "_child" }
                    )
                        FilterStore.updateFilter(viewTag, item, filtersLiveData() ?: MutableLiveData())
                    else filtersLiveData()?.postValue(getAllFilters())
                }
            }

            is RangeFilter -> {
                FilterStore.removeRangeFilter(item, rangeFiltersLiveData())
            }
        }

        // Once no filters remain, the sort key is also reset.
        if (getAllFilters().isEmpty())
            sortBy = null
    }

    /**
     * compareValues orders null below any value, so null filters or filters without an index come
     * first.
     */
    class FilterIndexComparator : Comparator<Filter?> {
        override fun compare(p0: Filter?, p1: Filter?): Int {
            val thisVal = p0?.index
            val anotherVal = p1?.index
            return compareValues(thisVal, anotherVal)
        }
    }

}
