package com.fendevik.support.classified_ads.categories.sub

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.fendevik.support.classified_ads.categories.ClassifiedCategory
import com.fendevik.support.classified_ads.post.list.PostsListActivity
import com.fendevik.support.core_ui.view.AppTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubCategoriesListActivityTest {

    private val cars = ClassifiedCategory("cars", "Cars", listOf(
        ClassifiedCategory("sedan", "Sedans", emptyList(), ""),
        ClassifiedCategory("suv", "SUVs", emptyList(), "")
    ), "", false)

    @Test
    fun aSubCategoryOpensItsPostsList() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SubCategoriesListActivity::class.java)
            .putExtra("category", cars)
        val activity = Robolectric.buildActivity(SubCategoriesListActivity::class.java, intent).setup().get()
        val list = activity.viewBinding.selectionRecyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)

        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("SUVs", row.findViewById<AppTextView>(app.res.ViewIds.selectionItemLabel).text.toString())
        row.findViewById<android.view.View>(app.res.ViewIds.clickableContainer).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PostsListActivity::class.java.name, started.component!!.className)
        assertEquals("SUVs", started.getStringExtra("headerTitle"))
        assertEquals("cars", started.getParcelableExtra<ClassifiedCategory>("category")!!.code)
        assertEquals("suv", started.getParcelableExtra<ClassifiedCategory>("subCategory")!!.code)
    }

    @Test
    fun aNewIntentSetsUpItsCategory() {
        val homes = ClassifiedCategory("homes", "Homes", listOf(ClassifiedCategory("flat", "Flats", emptyList(), "")), "", false)
        val controller = Robolectric.buildActivity(SubCategoriesListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SubCategoriesListActivity::class.java).putExtra("category", cars)).setup()

        controller.newIntent(Intent(RuntimeEnvironment.getApplication(), SubCategoriesListActivity::class.java).putExtra("category", homes))
        assertEquals("homes", controller.get().viewModel.category.code)
    }
}
