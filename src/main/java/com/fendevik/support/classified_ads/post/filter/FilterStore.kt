/*
 * Keeps one set of LiveData lists per view tag, plus a currency label, a current tag and a posts
 * result that every tag shares. Edits such as removeFilter, updateFilter and updateRangeFilter
 * change the list a LiveData already holds in place and then post it. Removing or narrowing a
 * parent filter drops its dependents, found through parentChildPairs or the "_child" code suffix.
 * mergeFilters and mergeRangeFilters fold a server response into the source lists, checking the
 * saved selections against it. copySourceToLast and copyLastToSource snapshot the source lists and
 * restore them, copying each item.
 */
package com.fendevik.support.classified_ads.post.filter

import android.content.Context
import androidx.lifecycle.MutableLiveData
import res.R
import com.fendevik.support.classified_ads.common.ResponseResult
import com.fendevik.support.classified_ads.post.PostsResult
import java.util.Hashtable

/**
 * Holds filter state per view tag in eight maps. Tag-keyed accessors return null or empty until
 * init has run for that tag, and clear drops all eight maps for it.
 *
 * filters and rangeFilters are what a posts list applies (sends, and shows as chips); source
 * holds what the server offers, saved from each first page; selected holds the selection being
 * edited on the filter screen, which saveToSelected starts from the applied one and
 * restoreFromSelected applies.
 */
object FilterStore {
    /**
     * A single result shared by all tags, read and written only through getPostsResult and
     * setPostsResult.
     */
    private var postsResult: ResponseResult.Success<PostsResult>? = null
    private var currentTag: String? = null
    /**
     * One label for every tag; it stays empty until setCurrency is called.
     */
    private var currency: String = ""
    /**
     * The first code of each pair is the parent and the second its dependent, so removing or
     * narrowing "city" also drops "nhood" from the same list.
     */
    private val parentChildPairs = listOf(
        "city" to "nhood"
    )
    /**
     * Hashtable locks each call on its own and rejects null keys and values. init fills all eight
     * maps for a tag together, and clear empties them together.
     */
    private val filtersByTag = Hashtable<String, MutableLiveData<List<Filter>>>()
    private val rangeFiltersByTag = Hashtable<String, MutableLiveData<List<RangeFilter>>>()
    private val selectedFiltersByTag = Hashtable<String, MutableLiveData<List<Filter>>>()
    private val selectedRangeFiltersByTag =
        Hashtable<String, MutableLiveData<List<RangeFilter>>>()
    private val sourceFiltersByTag = Hashtable<String, MutableLiveData<List<Filter>>>()
    private val sourceRangeFiltersByTag =
        Hashtable<String, MutableLiveData<List<RangeFilter>>>()
    /**
     * The last maps hold a copy of the source lists made by copySourceToLast; mergeFilters prunes
     * selections in them, and copyLastToSource puts them back.
     */
    private val lastFiltersByTag = Hashtable<String, MutableLiveData<List<Filter>>>()
    private val lastRangeFiltersByTag = Hashtable<String, MutableLiveData<List<RangeFilter>>>()

    /**
     * Matches by code, not by equality. Example: with [city, nhood, x], removing city takes out
     * city, then the pair leads to nhood being removed by a nested call, and the list ends as [x].
     * If no item has the code, nothing is posted.
     */
    fun removeFilter(viewTag: String, filter: Filter, filtersList: MutableLiveData<List<Filter>>) {
        val filters = (filtersList.value ?: mutableListOf()) as MutableList<Filter>
        
        // Remove the filter from the list
        val filterToRemove = filters.find { it.code == filter.code }
        if (filterToRemove != null) {
            filters.remove(filterToRemove)
            // Find and remove all related filters
            if (parentChildPairs.any { it.first == filter.code } ||
                filters.any { it.code == "${filter.code}_child" }
            ) {
                // The nested call reads filtersList.value, which is this same list already edited
                // in place, so it does not see the removed filter again.
                removeRelatedFilters(viewTag, filter, filtersList)
            }
            // Update the LiveData with the modified list
            filtersList.postValue(filters)
        }
    }

    /**
     * Removes two kinds of dependent: the fixed partner from parentChildPairs, and every filter
     * whose code is the parent code plus "_child". Each one goes through removeFilter, so its own
     * dependents go too.
     */
    fun removeRelatedFilters(viewTag: String, filter: Filter, filtersList: MutableLiveData<List<Filter>>) {
        val filters = filtersList.value ?: mutableListOf()
        
        // Find the parent-child relationship
        val parentChildPair = parentChildPairs.find { it.first == filter.code }
        
        if (parentChildPair != null) {
            // Remove the dependent filter
            val relatedFilterCode = parentChildPair.second
            val relatedFilter = filters.find { it.code == relatedFilterCode }
            if (relatedFilter != null) {
                removeFilter(viewTag, relatedFilter, filtersList)
            }
        }
        
        // Also remove the child filters of this one
        filters.filter { it.code == "${filter.code}_child" }.forEach { childFilter ->
            removeFilter(viewTag, childFilter, filtersList)
        }
    }


    fun restoreFromSelected(postsViewTag: String) {
        // The lambda sets a null selectedValue to an empty list on the selected item itself and
        // then copies it. The applied list gets new item objects, so later edits do not reach the
        // selection. Assigning value is synchronous and needs the main thread; if the tag has no
        // entry, nothing happens.
        filtersLiveData(postsViewTag)?.value = selectedFiltersByTag[postsViewTag]?.value?.map { it.selectedValue = it.selectedValue?: emptyList(); it.copy() }.orEmpty().toMutableList()
        rangeFiltersLiveData(postsViewTag)?.value = selectedRangeFiltersByTag[postsViewTag]?.value?.map { it.copy() }.orEmpty().toMutableList()
    }


    fun saveToSelected(postsViewTag: String) {
        // The reverse of restoreFromSelected: it seeds the editing selection with copies of the
        // applied filters, with null selections made empty first.
        selectedFiltersByTag[postsViewTag]?.value = filtersLiveData(postsViewTag)?.value?.map { it.selectedValue = it.selectedValue?: emptyList(); it.copy() }.orEmpty().toMutableList()
        selectedRangeFiltersByTag[postsViewTag]?.value = rangeFiltersLiveData(postsViewTag)?.value?.map { it.copy() }.orEmpty().toMutableList()
    }

    /**
     * Afterwards the tag's accessors return null or empty until init runs again. Observers still
     * hold the old LiveData objects, but nothing here updates them.
     */
    fun clear(viewTag: String) {
        filtersByTag.remove(viewTag)
        rangeFiltersByTag.remove(viewTag)
        selectedFiltersByTag.remove(viewTag)
        selectedRangeFiltersByTag.remove(viewTag)
        sourceFiltersByTag.remove(viewTag)
        sourceRangeFiltersByTag.remove(viewTag)
        lastFiltersByTag.remove(viewTag)
        lastRangeFiltersByTag.remove(viewTag)

    }

     /**
      * Returns the stored list itself, not a copy, so a caller's edits change the state without
      * notifying observers.
      */
     fun getFilters(viewTag: String): List<Filter> =
         filtersLiveData(viewTag)?.value ?: mutableListOf()
    fun getRangeFilters(viewTag: String): List<RangeFilter> = 
        rangeFiltersLiveData(viewTag)?.value ?: mutableListOf()
    fun getLastFilters(viewTag: String): List<Filter> = 
        lastFiltersLiveData(viewTag).value ?: mutableListOf()
    fun getLastRangeFilters(viewTag: String): List<RangeFilter> = 
        lastRangeFiltersLiveData(viewTag).value ?: mutableListOf()
    fun getCurrentTag() = currentTag
    /**
     * Null when the tag was never initialised or has been cleared.
     */
    fun filtersLiveData(viewTag: String) = filtersByTag[viewTag]
    fun rangeFiltersLiveData(viewTag: String) = rangeFiltersByTag[viewTag]
    /**
     * The fallback LiveData is new on each call and is not stored, so anything set on it is lost.
     */
    fun lastFiltersLiveData(viewTag: String) = lastFiltersByTag[viewTag] ?: MutableLiveData()
    fun lastRangeFiltersLiveData(viewTag: String) = lastRangeFiltersByTag[viewTag] ?: MutableLiveData()
    fun sourceFiltersLiveData(viewTag: String) = sourceFiltersByTag[viewTag]
    fun sourceRangeFiltersLiveData(viewTag: String) = sourceRangeFiltersByTag[viewTag]
    /**
     * The applied filters and range filters of a posts list, as lists that the caller may edit.
     */
    fun allFilters(viewTag: String) = getFilters(viewTag) as MutableList<Filter>
    /**
     * Like allFilters, this hands out the stored range list for in-place editing.
     */
    fun activeRangeFilters(viewTag: String) = getRangeFilters(viewTag) as MutableList<RangeFilter>
    /**
     * The selection being edited on the filter screen, which restoreFromSelected applies.
     */
    fun getSelectedFilters(viewTag: String) =
        (selectedFiltersByTag[viewTag]?.value ?: mutableListOf()) as MutableList<Filter>
    fun getSelectedRangeFilters(viewTag: String) =
        (selectedRangeFiltersByTag[viewTag]?.value ?: mutableListOf()) as MutableList<RangeFilter>
    /**
     * Like lastFiltersLiveData, a missing tag gets a throwaway LiveData.
     */
    fun getSelectedFiltersLiveData(viewTag: String) = selectedFiltersByTag[viewTag] ?: MutableLiveData()
    fun getSelectedRangeFiltersLiveData(viewTag: String) = selectedRangeFiltersByTag[viewTag] ?: MutableLiveData()
    fun setCurrency(currency: String) {
        this.currency = currency
    }
    fun currencyLabel() = currency
    fun setCurrentTag(tag : String?){
        currentTag = tag
    }

    fun setPostsResult(result: ResponseResult.Success<PostsResult>?) {
        postsResult = result
    }
    /**
     * Replaces any existing LiveData for the tag, so calling it again resets the tag and cuts off
     * observers of the earlier instances.
     */
    fun init(viewTag: String){
        filtersByTag[viewTag] = MutableLiveData(mutableListOf())
        rangeFiltersByTag[viewTag] = MutableLiveData(mutableListOf())
        selectedFiltersByTag[viewTag] = MutableLiveData(mutableListOf())
        selectedRangeFiltersByTag[viewTag] = MutableLiveData(mutableListOf())
        sourceFiltersByTag[viewTag] = MutableLiveData(mutableListOf())
        sourceRangeFiltersByTag[viewTag] = MutableLiveData(mutableListOf())
        lastFiltersByTag[viewTag] = MutableLiveData(mutableListOf())
        lastRangeFiltersByTag[viewTag] = MutableLiveData(mutableListOf())
    }

    /**
     * Builds new city and nhood filters with no choices, under one title resource id. Their codes
     * match parentChildPairs, so removing city later drops nhood.
     */
    fun getCityAndNhoodFilters(context: Context): List<Pair<Int, List<Filter>>> {
        // Create a location filter group with city and neighborhood
        val locationTitle = R.string.city_nhood_title
        
        val citySelect = Filter(
            "city", 
            context.getString(R.string.city_title), 
            arrayListOf(), 
            emptyList()
        )
        
        val neighborhood = Filter(
            "nhood", 
            context.getString(R.string.nhood_title), 
            arrayListOf(), 
            emptyList()
        )
        
        return listOf(
            locationTitle to listOf(citySelect, neighborhood)
        )
    }

    /**
     * Example: the source has color with choices [red, blue]. An incoming [blue, red] keeps it as
     * it is, while an incoming [red] replaces its choices on the shared item object, since
     * toMutableList copies only the list. A saved selection of blue in the last list is then
     * cleared.
     */
    fun mergeFilters(viewTag: String, filters: List<Filter>) {
        val targetFilters = getSourceFilters(viewTag).toMutableList()
        for (filter in filters) {
            val existingFilter = targetFilters.firstOrNull { it.code == filter.code }
            if (existingFilter != null) {
                val lastFilter = getLastFilters(viewTag).firstOrNull { it.code == existingFilter.code }
                if (lastFilter != null) {
                    // Checking containsAll both ways compares the choices as sets, ignoring order
                    // and duplicates. Null incoming choices never count as the same, so the
                    // existing choices are replaced with null.
                    val sameChoices =
                        filter.choices?.containsAll(existingFilter.choices ?: emptyList()) == true &&
                        (existingFilter.choices?.containsAll(filter.choices ?: emptyList()) == true)
                    if (sameChoices) {
                        // Preserve existing selections
                        continue
                    }
                }

                // Replace choices but validate selections
                existingFilter.choices = filter.choices
            } else {
                // If no existing filter, just add it
                targetFilters.add(filter)
            }
        }

        // Reset any selections that refer to choices that no longer exist
        for (targetFilter in getLastFilters(viewTag)) {
            // A saved selection survives only if its code is among the merged choices for the same
            // filter code. A filter missing from the merged list loses all its selections.
            val validSelections = mutableListOf<FilterDataItem>()
            for (selectedValue in targetFilter.selectedValue) {
                val existingFilter = targetFilters.firstOrNull { it.code == targetFilter.code }
                if (existingFilter?.choices?.any { it.code == selectedValue.code } == true) {
                    validSelections.add(selectedValue)
                }
            }
            targetFilter.selectedValue = validSelections
        }

        // Post updated list
        sourceFiltersLiveData(viewTag)?.postValue(targetFilters)
    }

    /**
     * Incoming range filters take the min and max of the selected ones with the same key, so
     * bounds survive a reload. Selected ones whose key is gone are removed from the given
     * LiveData's list in place, without a post. The toList snapshot lets that removal happen
     * during iteration.
     */
    fun mergeRangeFilters(viewTag: String, filters: List<RangeFilter>, liveSelectedRangeFilters: MutableLiveData<List<RangeFilter>>?) {
        val selectedRangeFilters: List<RangeFilter>? = liveSelectedRangeFilters?.value?.toList()
        selectedRangeFilters?.forEach { selectedFilter ->
            val newFilter= filters.firstOrNull() { it.key == selectedFilter.key }
            if(newFilter !=null){
                newFilter.maxValue = selectedFilter.maxValue
                newFilter.minValue = selectedFilter.minValue
            }else{
                (liveSelectedRangeFilters?.value as MutableList<RangeFilter>?)?.remove(selectedFilter)
            }
        }
        sourceRangeFiltersLiveData(viewTag)?.postValue(filters)
    }

    fun updateFilter(viewTag: String, filter: Filter, filtersList: MutableLiveData<List<Filter>>) {
        val filters = (filtersList.value ?: mutableListOf()) as MutableList<Filter>
        val existingIndex = filters.indexOfFirst { it.code == filter.code }
        if (existingIndex < 0) {
            filters.add(filter)
        } else {
            // True when some old selected code is missing from the new filter. For example, going
            // from [A, B] to [A] drops the dependents, but going to [A, B, C] does not.
            val hadSelections = filters[existingIndex].selectedValue.any { sel ->
                filter.selectedValue.none { it.code == sel.code }
            }
            filters[existingIndex] = filter
            if (hadSelections) {
                removeRelatedFilters(viewTag, filter, filtersList)
            }
        }
        filtersList.postValue(filters)
    }

    /**
     * Replaces the item with the same key, or appends it when the key is new.
     */
    fun updateRangeFilter(rangeFilter: RangeFilter, filtersList: MutableLiveData<List<RangeFilter>>) {
        val filters = (filtersList.value ?: mutableListOf()) as MutableList<RangeFilter>
        val existingIndex = filters.indexOfFirst { it.key == rangeFilter.key }
        if (existingIndex < 0) {
            filters.add(rangeFilter)
        } else {
            filters[existingIndex] = rangeFilter
        }
        filtersList.postValue(filters)
    }

    fun removeRangeFilter(
        rangeFilter: RangeFilter,
        rangeFiltersLive: MutableLiveData<List<RangeFilter>>?
    ) {
        val rangeFilters = rangeFiltersLive?.value
        // Presence is checked by key, but remove matches by equality. The list is posted only when
        // some item has the key.
        if(rangeFilters.orEmpty().any { it.key == rangeFilter.key }){
            (rangeFilters as MutableList<RangeFilter>).remove(rangeFilter)
            rangeFiltersLive?.postValue(rangeFilters)
        }
    }
    
    /**
     * Assigns value synchronously and copies each item, so later edits to the source lists leave
     * this snapshot unchanged.
     */
    fun copySourceToLast(postsViewTag: String) {
        lastFiltersByTag[postsViewTag]?.value =
            sourceFiltersLiveData(postsViewTag)?.value?.map { it.copy() }.orEmpty().toMutableList()
        lastRangeFiltersByTag[postsViewTag]?.value =
            sourceRangeFiltersLiveData(postsViewTag)?.value?.map { it.copy() }.orEmpty().toMutableList()
    }

    fun copyLastToSource(postsViewTag: String) {
        // Each item is copied, so the source lists do not share items with the last lists.
        sourceFiltersLiveData(postsViewTag)?.postValue(
            lastFiltersLiveData(postsViewTag).value?.map { it.copy() }?.toMutableList() ?: mutableListOf()
        )
        // postValue applies later on the main thread, so reading the source lists right after this
        // still returns the old lists.
        sourceRangeFiltersLiveData(postsViewTag)?.postValue(
            lastRangeFiltersLiveData(postsViewTag).value?.map { it.copy() }?.toMutableList() ?: mutableListOf()
        )
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    fun getParentChildPairs(): List<Pair<String, String>> {
        return parentChildPairs
    }

    fun getPostsResult(): ResponseResult.Success<PostsResult>?{
        return postsResult
    }

    /**
     * mergeFilters starts from this list. The empty fallback means merging into an uninitialised
     * tag works on a throwaway list, and the final post finds no LiveData to send it to.
     */
    fun getSourceFilters(viewTag: String): List<Filter> {
        return sourceFiltersLiveData(viewTag)?.value ?: mutableListOf()
    }

    fun getSourceRangeFilters(viewTag: String): List<RangeFilter> {
        return sourceRangeFiltersLiveData(viewTag)?.value ?: mutableListOf()
    }
}
