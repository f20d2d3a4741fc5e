package com.fendevik.support.classified_ads.post.list

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fendevik.support.classified_ads.ClassifiedServer
import com.fendevik.support.classified_ads.categories.ClassifiedCategory
import com.fendevik.support.classified_ads.post.Post
import com.fendevik.support.classified_ads.post.filter.Filter
import com.fendevik.support.classified_ads.post.filter.FilterDataItem
import com.fendevik.support.classified_ads.post.filter.FilterStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PostsListActivityTest {

    private fun openSedans(): PostsListActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PostsListActivity::class.java)
            .putExtra("headerTitle", "Sedans")
            .putExtra("category", ClassifiedCategory("cars", "Cars", emptyList(), "", false))
            .putExtra("subCategory", ClassifiedCategory("sedan", "Sedans", emptyList(), ""))
        return Robolectric.buildActivity(PostsListActivity::class.java, intent).setup().get()
    }

    private fun PostsListActivity.posts(): List<Post> =
        (viewBinding.postsRecyclerView.adapter as PostsAdapter).snapshot().items.mapNotNull { it.data as? Post }

    @Test
    fun pagesThroughThePostsWithBannersBetween() {
        ClassifiedServer.pointAppAtIt()
        val activity = openSedans()
        ClassifiedServer.waitFor { activity.posts().size == 10 }
        val list = activity.viewBinding.postsRecyclerView
        val adapter = list.adapter as PostsAdapter
        assertEquals("banner", adapter.snapshot().items[5].type)
        assertEquals("Corolla", activity.posts().first().title)

        layout(list)
        list.scrollToPosition(adapter.itemCount - 1)
        layout(list)
        ClassifiedServer.waitFor { activity.posts().size == 15 }
    }

    @Test
    fun sortsByTheChosenOrder() {
        ClassifiedServer.pointAppAtIt()
        val activity = openSedans()
        ClassifiedServer.waitFor { activity.posts().size == 10 }
        val bar = activity.viewBinding.selectedFilterRecycler
        layout(bar)
        // filter, sort, then the category and the sub-category
        assertEquals(4, bar.adapter!!.itemCount)
        bar.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.fendevik.support.core_ui.ViewIds.recyclerView)
        layout(sheet)
        sheet.findViewHolderForAdapterPosition(2)!!.itemView
            .findViewById<View>(com.fendevik.support.core_ui.ViewIds.clickableContainer).performClick()

        ClassifiedServer.waitFor { activity.posts().firstOrNull()?.title == "Avalon" }
        assertEquals("-price", activity.viewModel.sortBy)
    }

    @Test
    fun removingAChipShowsThePostsWithoutItsFilter() {
        ClassifiedServer.pointAppAtIt()
        val activity = openSedans()
        ClassifiedServer.waitFor { activity.posts().size == 10 }
        val capital = FilterDataItem("1", "Capital", isSelected = true)
        FilterStore.filtersLiveData(activity.viewModel.adScreen)!!.value =
            mutableListOf(Filter("city", "City", arrayListOf(capital), listOf(capital)))
        ClassifiedServer.waitFor { activity.posts().size == 8 && activity.posts().all { it.city.label == "Capital" } }

        val bar = activity.viewBinding.selectedFilterRecycler
        layout(bar)
        assertEquals(listOf("Cars", "Sedans", "Capital"), (2..4).map { chipText(bar, it) })
        removeChip(bar, 4)
        ClassifiedServer.waitFor { activity.posts().size == 10 && activity.posts().any { it.city.label == "Hawalli" } }
        assertEquals(4, bar.adapter!!.itemCount)

        // without the sub-category the list holds all the cars: more than the 15 sedans
        val sedans = activity.viewBinding.postsRecyclerView.adapter
        layout(bar)
        removeChip(bar, 3)
        ClassifiedServer.waitFor { activity.viewBinding.postsRecyclerView.adapter !== sedans && activity.posts().size == 10 }
        assertEquals(3, bar.adapter!!.itemCount)
        val list = activity.viewBinding.postsRecyclerView
        layout(list)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        layout(list)
        ClassifiedServer.waitFor { activity.posts().size == 20 }
    }

    private fun chipText(bar: RecyclerView, position: Int) = bar.findViewHolderForAdapterPosition(position)!!.itemView
        .findViewById<android.widget.TextView>(app.res.ViewIds.filterSelectionText).text.toString()

    private fun removeChip(bar: RecyclerView, position: Int) = bar.findViewHolderForAdapterPosition(position)!!.itemView
        .findViewById<View>(app.res.ViewIds.filterSelectionCancel).performClick()

    @Test
    fun anUnreachableServerShowsRetryUntilItAnswers() {
        ClassifiedServer.pointAppAt("http://127.0.0.1:1")
        val activity = openSedans()
        ClassifiedServer.waitFor { activity.viewBinding.errorView.visibility == View.VISIBLE }

        ClassifiedServer.pointAppAtIt()
        activity.viewBinding.errorView.viewBinding.errorButton.performClick()
        ClassifiedServer.waitFor { activity.posts().size == 10 }
        assertEquals(View.GONE, activity.viewBinding.errorView.visibility)
    }

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }
}
