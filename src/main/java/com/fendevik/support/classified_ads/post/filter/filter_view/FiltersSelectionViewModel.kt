/*
 * Backs a filter-selection screen by reading and writing the filter lists that FilterStore keeps
 * under postsViewTag. Every list and LiveData property is a getter that asks FilterStore again on
 * each access, so category, subCategory and postsViewTag must be set before any member is used.
 * Results from a selection screen come in through handleSelectionResult and reach FilterStore
 * through updateFilter or replaceFilter. Range changes reach FilterStore through
 * updateRangeFilter. loadFilters fetches the first page of posts for the category and hands a
 * success result to FilterStore. mapFilterToList flattens the source filters into a mixed list of
 * titles, filters and integer markers.
 */
package com.fendevik.support.classified_ads.post.filter.filter_view

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.fendevik.support.classified_ads.common.ResponseResult
import com.fendevik.support.classified_ads.post.PostsResult
import com.fendevik.support.classified_ads.post.PostsRepository
import com.fendevik.support.classified_ads.post.filter.Filter
import com.fendevik.support.classified_ads.post.filter.FilterDataItem
import com.fendevik.support.classified_ads.post.filter.FilterStore
import com.fendevik.support.classified_ads.post.filter.RangeFilter
import com.fendevik.support.core_ui.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FiltersSelectionViewModel : BaseViewModel() {

    /**
     * Set to true by loadFilters, and nothing in this class sets it back.
     */
    var loading = false

    lateinit var category: String
    lateinit var subCategory: String

    /**
     * Read from FilterStore on every access, so callers see later store changes rather than a
     * snapshot.
     */
    val filters : MutableList<Filter>
        get() = FilterStore.getSourceFilters(postsViewTag) as MutableList<Filter>

    private val rangeFilters: MutableList<RangeFilter>
        get() = FilterStore.getSourceRangeFilters(postsViewTag) as MutableList<RangeFilter>

    lateinit var postsViewTag: String

    val selectedFilters : MutableList<Filter>
        get() = FilterStore.getSelectedFilters(postsViewTag)

    val selectedRangeFilters : MutableList<RangeFilter>
        get() = FilterStore.getSelectedRangeFilters(postsViewTag)

    val filtersLiveData: MutableLiveData<List<Filter>>?
        get() = FilterStore.sourceFiltersLiveData(postsViewTag)
    val selectedFiltersLiveData: MutableLiveData<List<Filter>>
        get() = FilterStore.getSelectedFiltersLiveData(postsViewTag)
    val selectedRangeFiltersLiveData: MutableLiveData<List<RangeFilter>>
        get() = FilterStore.getSelectedRangeFiltersLiveData(postsViewTag)
    val allRangeFiltersLiveData: MutableLiveData<List<RangeFilter>>?
        get() = FilterStore.sourceRangeFiltersLiveData(postsViewTag)

    private fun replaceFilter(filter: Filter) {
        FilterStore.removeFilter(postsViewTag,filter, selectedFiltersLiveData)
    }

    private fun updateFilter(filter: Filter) {
        FilterStore.updateFilter(postsViewTag,filter,selectedFiltersLiveData)
    }

    fun clearSelections() {
        FilterStore.restoreFromSelected(postsViewTag)
    }

    fun handleSelectionResult(result: Intent?) {
        val selectionKey = result?.getStringExtra("selectionKey")
        // Looks in the selected filters first so an already-selected filter keeps its state, then
        // falls back to the source filters, where first throws if no code matches.
        val filter = selectedFilters.firstOrNull { it.code == selectionKey } ?: filters.first { it.code == selectionKey }

        // The typed overload exists only from API 33, so older versions use the untyped call.
        val filterData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result?.getParcelableArrayListExtra("filterDataItems", FilterDataItem::class.java)
        } else {
            result?.getParcelableArrayListExtra("filterDataItems")
        }

        // Example: returned items A (selected) and B (not selected) set choice A to true and B to
        // false, and build a new Filter whose selected list holds only A; if no returned item is
        // selected, the filter is removed instead.
        if (filterData?.any { it.isSelected } == true) {
            // Choices are updated in place with the returned selection state
            val updatedChoices = filter.choices?.let { choices ->
                choices.forEach { choice ->
                    val isSelected = filterData.firstOrNull { it.code == choice.code }?.isSelected ?: false
                    choice.isSelected = isSelected
                }
                choices
            }

            val updatedFilter = Filter(
                filter.code,
                filter.label,
                updatedChoices,
                ArrayList(filterData.filter { it.isSelected }),
                filter.index,
                filter.isMultiSelection,
                null,
            )

            updateFilter(updatedFilter)
        } else {
            replaceFilter(filter)
        }
    }

    suspend fun loadFilters(context: Context) {
        loading = true
        val response = PostsRepository.loadClassifiedPosts(
            context,
            1,
            category,
            subCategory,
            null,
            postsViewTag,
            liveSelectedFilters = selectedFiltersLiveData,
            liveSelectedRangeFilters = selectedRangeFiltersLiveData,
        )

        // A response that is not a success is passed on as null.
        FilterStore.setPostsResult(response as? ResponseResult.Success<PostsResult>)
    }

    /**
     * Runs on the IO dispatcher and builds the list in this order: city and neighbourhood groups,
     * then the source filters not yet added, then range filters sorted by index, with the integer
     * markers 3 and 4 between entries.
     */
    suspend fun mapFilterToList(context: Context): List<Any> = withContext(Dispatchers.IO) {
        val list = ArrayList<Any>()
        list.add(4)

        FilterStore.getCityAndNhoodFilters(context).forEach { (titleResId, pinnedFilters) ->
            val title = context.getString(titleResId)
            list.add(title)
            pinnedFilters.forEach { pinned ->
                list.add(3)
                // A source filter with the pinned code takes the place of the pinned entry, and a
                // code already in the list is never added twice.
                filters.find { it.code == pinned.code }?.let { filter ->
                    if (list.none { it is Filter && it.code == filter.code }) {
                        list.add(filter)
                    }
                } ?: run {
                    if (list.none { it is Filter && it.code == pinned.code }) {
                        list.add(pinned)
                    }
                }
            }
            list.add(4)
        }

        var hasVisibleFilters = false

        filters.forEachIndexed { index, filter ->
            if (list.none { it is Filter && it.code == filter.code }) {
                hasVisibleFilters = true
                list.add(filter)

                // Add child if exists
                filters.find { it.code == "${filter.code}_child" && !it.choices.isNullOrEmpty() }?.let {
                    list.add(3)
                    if (list.none { added -> added is Filter && added.code == it.code }) {
                        list.add(it)
                    }
                }

                // No marker 3 is added after the last source filter.
                if (index < filters.size - 1) list.add(3)
            }
        }

        if (hasVisibleFilters) list.add(4)

        rangeFilters.sortedBy { it.index }.forEach {
            list.add(it)
            list.add(4)
        }

        return@withContext list
    }

    fun updateRangeFilter(newRangeFilter: RangeFilter) {
        FilterStore.updateRangeFilter(newRangeFilter, selectedRangeFiltersLiveData)
    }

    fun resetFilters(){
        FilterStore.saveToSelected(postsViewTag)
    }
}
