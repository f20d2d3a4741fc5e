package com.fendevik.support.classified_ads.post.filter.filter_view

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import callback.DataReceiver
import com.fendevik.support.classified_ads.ClassifiedServer
import com.fendevik.support.classified_ads.categories.ClassifiedCategory
import com.fendevik.support.classified_ads.post.Post
import com.fendevik.support.classified_ads.post.filter.FilterStore
import com.fendevik.support.classified_ads.post.filter.filter_view.viewholders.RangeViewHolder
import com.fendevik.support.classified_ads.post.filter.selection.SelectionListActivity
import com.fendevik.support.classified_ads.post.list.PostsAdapter
import com.fendevik.support.classified_ads.post.list.PostsListActivity
import com.google.android.material.slider.RangeSlider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class FiltersSelectionViewActivityTest {

    @Test
    fun filtersTheListByACityAndAPriceRange() {
        ClassifiedServer.pointAppAtIt()
        val postsList = Robolectric.buildActivity(PostsListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PostsListActivity::class.java)
                .putExtra("headerTitle", "Sedans")
                .putExtra("category", ClassifiedCategory("cars", "Cars", emptyList(), "", false))
                .putExtra("subCategory", ClassifiedCategory("sedan", "Sedans", emptyList(), ""))).setup().get()
        ClassifiedServer.waitFor { postsList.posts().size == 10 }
        val bar = postsList.viewBinding.selectedFilterRecycler
        layout(bar)
        bar.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val filters = Robolectric.buildActivity(FiltersSelectionViewActivity::class.java,
            shadowOf(postsList).nextStartedActivity).setup().get()
        val rows = filters.viewBinding.filterRecyclerView
        ClassifiedServer.waitFor { (rows.adapter?.itemCount ?: 0) > 0 }
        layout(rows)
        // the neighbourhoods come with a city
        row(rows, "Neighbourhood").performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Choose the City first.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.dismiss()
        row(rows, "City").performClick()

        val request = shadowOf(filters).nextStartedActivityForResult
        val selection = Robolectric.buildActivity(SelectionListActivity::class.java, request.intent).setup().get()
        layout(selection.viewBinding.selectionRecyclerView)
        selection.viewBinding.selectionRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(app.res.ViewIds.clickableContainer).performClick()
        selection.viewBinding.filterButton.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(selection).resultCode)
        shadowOf(filters).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(selection).resultIntent)

        val tag = postsList.viewModel.adScreen
        ClassifiedServer.waitFor { filters.viewBinding.filterButton.text == "Filter (8)" }
        assertEquals(listOf("11", "12"), FilterStore.getSourceFilters(tag).first { it.code == "nhood" }.choices!!.map { it.code })

        val price = FilterStore.getSourceRangeFilters(tag).first { it.key == "price" }
        val slider = RangeSlider(filters).apply { valueFrom = 1500f; valueTo = 8500f; values = listOf(1500f, 3500f) }
        RangeViewHolder.SelectedRangeTouchListener(null, price, rows.adapter as DataReceiver<Any>).onStopTrackingTouch(slider)
        ClassifiedServer.waitFor { filters.viewBinding.filterButton.text == "Filter (3)" }

        filters.viewBinding.filterButton.performClick()
        ClassifiedServer.waitFor { postsList.posts().map { it.title } == listOf("Corolla", "Accord", "Altima") }
        layout(bar)
        assertEquals(6, bar.adapter!!.itemCount)

        // the range chip comes after the city
        bar.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(app.res.ViewIds.filterSelectionCancel).performClick()
        ClassifiedServer.waitFor { postsList.posts().size == 8 }
    }

    private fun PostsListActivity.posts(): List<Post> =
        (viewBinding.postsRecyclerView.adapter as PostsAdapter).snapshot().items.mapNotNull { it.data as? Post }

    private fun row(rows: RecyclerView, title: String): View = (0 until rows.adapter!!.itemCount)
        .mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }
        .first { it.findViewById<android.widget.TextView>(app.res.ViewIds.filterTitle)?.text?.toString() == title }
        .findViewById(app.res.ViewIds.clickableContainer)

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
    }
}
