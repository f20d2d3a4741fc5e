package com.fendevik.support.classified_ads.post.post_view

import android.content.Intent
import android.view.View
import com.fendevik.support.classified_ads.ClassifiedServer
import com.fendevik.support.classified_ads.categories.ClassifiedCategory
import com.fendevik.support.classified_ads.post.Post
import com.fendevik.support.classified_ads.post.list.PostsAdapter
import com.fendevik.support.classified_ads.post.list.PostsListActivity
import com.fendevik.support.core_ui.view.AppTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PostViewActivityTest {

    /** The post view that a tap on the first post of the SUVs opens. */
    private fun openFirstSuv(): PostViewActivity {
        val postsList = Robolectric.buildActivity(PostsListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PostsListActivity::class.java)
                .putExtra("headerTitle", "SUVs")
                .putExtra("category", ClassifiedCategory("cars", "Cars", emptyList(), "", false))
                .putExtra("subCategory", ClassifiedCategory("suv", "SUVs", emptyList(), ""))).setup().get()
        val adapter = { postsList.viewBinding.postsRecyclerView.adapter as PostsAdapter }
        ClassifiedServer.waitFor { adapter().snapshot().items.isNotEmpty() }
        val list = postsList.viewBinding.postsRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return Robolectric.buildActivity(PostViewActivity::class.java, shadowOf(postsList).nextStartedActivity).setup().get()
    }

    @Test
    fun showsThePostAndDialsItsRevealedPhone() {
        ClassifiedServer.pointAppAtIt()
        val post = openFirstSuv()
        ClassifiedServer.waitFor { post.viewBinding.postScrollView.visibility == View.VISIBLE }
        assertEquals("Land Cruiser", post.viewBinding.postTitle.text.toString())
        assertEquals("6,000 KWD", post.viewBinding.postPrice.text.toString())
        assertEquals(1, post.viewBinding.postImagesPager.adapter!!.itemCount)
        val info = post.viewBinding.postInfoLayout
        // the header, then the year and the condition
        assertEquals(3, info.childCount)
        assertEquals("2012", info.getChildAt(1).findViewById<AppTextView>(app.res.ViewIds.postInfoValue).text.toString())

        post.viewBinding.postPhoneNumber.performClick()
        ClassifiedServer.waitFor { shadowOf(post).peekNextStartedActivity() != null }
        val dial = shadowOf(post).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+96550000016", dial.dataString)
        assertEquals("+96550000016", post.viewBinding.postPhoneNumber.text.toString())
    }

    @Test
    fun withoutADialerRevealingThePhoneStillShowsIt() {
        ClassifiedServer.pointAppAtIt()
        val post = openFirstSuv()
        ClassifiedServer.waitFor { post.viewBinding.postScrollView.visibility == View.VISIBLE }
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)

        post.viewBinding.postPhoneNumber.performClick()
        ClassifiedServer.waitFor { post.viewBinding.postPhoneNumber.visibility == View.VISIBLE }
        assertEquals("+96550000016", post.viewBinding.postPhoneNumber.text.toString())
    }

    @Test
    fun sharesThePostAsAnImage() {
        ClassifiedServer.pointAppAtIt()
        val post = openFirstSuv()
        ClassifiedServer.waitFor { post.viewBinding.postScrollView.visibility == View.VISIBLE }
        post.viewBinding.postSharingView.viewBinding.shareInstagramButton.performClick()

        ClassifiedServer.waitFor { shadowOf(post).peekNextStartedActivity() != null }
        val share = shadowOf(post).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", share.type)
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun anUnknownPostShowsTheErrorViewWithRetry() {
        ClassifiedServer.pointAppAtIt()
        val gone = openFirstSuv().intent.getParcelableExtra<Post>("postData")!!.copy(postCode = "sold01")
        val post = Robolectric.buildActivity(PostViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PostViewActivity::class.java).putExtra("postData", gone)).setup().get()
        ClassifiedServer.waitFor { post.viewBinding.errorView.visibility == View.VISIBLE }

        post.viewBinding.errorView.viewBinding.errorButton.performClick()
        assertEquals(View.VISIBLE, post.viewBinding.progressBar.visibility)
        ClassifiedServer.waitFor { post.viewBinding.errorView.visibility == View.VISIBLE }
        assertEquals(View.GONE, post.viewBinding.postScrollView.visibility)
    }
}
