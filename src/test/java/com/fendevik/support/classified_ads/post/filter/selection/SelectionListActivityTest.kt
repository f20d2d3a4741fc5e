package com.fendevik.support.classified_ads.post.filter.selection

import android.app.Activity
import android.content.Intent
import android.view.View
import com.fendevik.support.classified_ads.ClassifiedAdsViews
import com.fendevik.support.classified_ads.SelectionListExperiment
import com.fendevik.support.classified_ads.post.filter.FilterDataItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectionListActivityTest {
    private val experiment = ClassifiedAdsViews.SELECTION_LIST.getExperiment<SelectionListExperiment>()!!

    @After
    fun restoreTheButton() {
        experiment.showFilterButton = true
    }

    @Test
    fun withoutAFilterButtonBackReturnsAMultipleChoice() {
        experiment.showFilterButton = false
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectionListActivity::class.java)
            .putExtra("headerTitle", "Features")
            .putExtra("selectionKey", "features")
            .putExtra("multiSelection", true)
            .putParcelableArrayListExtra("filterDataItems", arrayListOf(
                FilterDataItem("gps", "GPS"), FilterDataItem("camera", "Rear camera")))
        val activity = Robolectric.buildActivity(SelectionListActivity::class.java, intent).setup().get()
        val list = activity.viewBinding.selectionRecyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(app.res.ViewIds.clickableContainer).performClick()

        activity.onBackPressedDispatcher.onBackPressed()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("features", result.getStringExtra("selectionKey"))
        assertEquals(listOf(false, true), result.getParcelableArrayListExtra<FilterDataItem>("filterDataItems")!!.map { it.isSelected })
    }

    @Test
    fun theOnlySingleChoiceCanBePicked() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectionListActivity::class.java)
            .putExtra("headerTitle", "Condition")
            .putExtra("selectionKey", "condition")
            .putExtra("multiSelection", false)
            .putParcelableArrayListExtra("filterDataItems", arrayListOf(FilterDataItem("used", "Used")))
        val activity = Robolectric.buildActivity(SelectionListActivity::class.java, intent).setup().get()
        val list = activity.viewBinding.selectionRecyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(app.res.ViewIds.clickableContainer).performClick()

        activity.viewBinding.filterButton.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(listOf(true), shadowOf(activity).resultIntent
            .getParcelableArrayListExtra<FilterDataItem>("filterDataItems")!!.map { it.isSelected })
    }
}
