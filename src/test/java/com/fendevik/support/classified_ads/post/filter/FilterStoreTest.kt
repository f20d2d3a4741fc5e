package com.fendevik.support.classified_ads.post.filter

import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FilterStoreTest {
    private val capital = FilterDataItem("1", "Capital", isSelected = true)
    private val hawalli = FilterDataItem("2", "Hawalli", isSelected = true)
    private val sharq = FilterDataItem("11", "Sharq", "1", isSelected = true)

    private fun city(vararg cities: FilterDataItem) = Filter("city", "City", arrayListOf(capital, hawalli), cities.toList())
    private val nhood = Filter("nhood", "Neighbourhood", arrayListOf(sharq), listOf(sharq))

    @Test
    fun aChangedOrRemovedCityTakesItsNeighbourhoodAlong() {
        val selection = MutableLiveData<List<Filter>>(mutableListOf(city(capital), nhood))
        FilterStore.updateFilter("tag", city(capital, hawalli), selection)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("city", "nhood"), selection.value!!.map { it.code })

        FilterStore.updateFilter("tag", city(hawalli), selection)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("city"), selection.value!!.map { it.code })

        selection.value = mutableListOf(city(capital), nhood)
        FilterStore.removeFilter("tag", city(capital), selection)
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), selection.value!!.map { it.code })
    }

    @Test
    fun aNewOfferKeepsTheSelectedBoundsAndDropsRangesThatAreGone() {
        FilterStore.init("tag")
        val price = RangeFilter("price", "Price", 0, 1500.0, 8500.0, 2000.0, 3000.0)
        val year = RangeFilter("Car_Year", "Year", 1, 2010.0, 2024.0, 2015.0, 2020.0)
        val selected = MutableLiveData<List<RangeFilter>>(mutableListOf(price, year))
        val offer = listOf(RangeFilter("price", "Price", 0, 1500.0, 3500.0))

        FilterStore.mergeRangeFilters("tag", offer, selected)
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(price), selected.value)
        val offered = FilterStore.getSourceRangeFilters("tag").single()
        assertEquals(1500.0, offered.minValue)
        assertEquals(8500.0, offered.maxValue)
        FilterStore.clear("tag")
    }
}
