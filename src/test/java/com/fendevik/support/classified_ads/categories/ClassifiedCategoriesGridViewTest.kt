package com.fendevik.support.classified_ads.categories

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fendevik.support.classified_ads.ClassifiedServer
import com.fendevik.support.classified_ads.categories.sub.SubCategoriesListActivity
import com.fendevik.support.classified_ads.post.list.PostsListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClassifiedCategoriesGridViewTest {

    @Test
    fun theFeedGridOpensSubCategoriesOrPosts() {
        ClassifiedServer.pointAppAtIt()
        val feed = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        feed.setTheme(res.R.style.ClassifiedTheme)
        val fragment = Fragment()
        feed.supportFragmentManager.beginTransaction().add(fragment, "feed").commitNow()
        val grid = ClassifiedCategoriesGridView(feed)
        feed.setContentView(grid)
        var loaded: List<ClassifiedCategory>? = null
        ClassifiedCategoriesRepository.loadCategoriesWithCallback(fragment) { categories ->
            loaded = categories
            grid.showCategories(categories!!, 0)
        }
        ClassifiedServer.waitFor { loaded != null }
        assertEquals(listOf("Cars", "Real estate", "Electronics"), loaded!!.map { it.name })
        assertEquals(false, loaded!!.first().isSubCategory)

        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 600)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val sub = shadowOf(feed).nextStartedActivity
        assertEquals(SubCategoriesListActivity::class.java.name, sub.component!!.className)
        assertEquals(2, sub.getParcelableExtra<ClassifiedCategory>("category")!!.sub.size)

        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val posts = shadowOf(feed).nextStartedActivity
        assertEquals(PostsListActivity::class.java.name, posts.component!!.className)
        assertEquals("realestate", posts.getParcelableExtra<ClassifiedCategory>("category")!!.code)
    }
}
