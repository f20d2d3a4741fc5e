/*
 * Shows classified categories as a horizontally scrolling two-row grid and routes taps to the next
 * screen. showCategories installs a layout manager and an inner adapter that reads this view's
 * dataList. Each cell logs a click event and then opens either a posts list or a sub-category
 * list. While the grid scrolls, its layout state is saved in
 * ClassifiedCategoriesRepository.scrollStates under the position passed to showCategories.
 */
package com.fendevik.support.classified_ads.categories

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ads.config.AdConfigHolder
import app.binding.ClassifiedCategoryBinding
import app.locale.LocaleManager

import com.fendevik.support.classified_ads.categories.sub.SubCategoriesListActivity
import com.fendevik.support.classified_ads.post.list.PostsListActivity
import com.fendevik.support.core_api.model.AnalyticsEvent

class ClassifiedCategoriesGridView : RecyclerView {
    /**
     * Set only by showCategories, and the adapter that reads it is created only after it is
     * assigned.
     */
    private lateinit var dataList: List<ClassifiedCategory>
    /**
     * Key under which this grid's layout state is stored in
     * ClassifiedCategoriesRepository.scrollStates.
     */
    private var position: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Must be called before the grid shows anything, since the adapter is attached here; each call
     * creates a fresh layout manager and adapter.
     */
    fun showCategories(dataList: List<ClassifiedCategory>, position: Int) {
        this.dataList = dataList
        this.position = position

        // Two rows laid out horizontally; reverseLayout is true for right-to-left locales, so the
        // first category starts at the right edge.
        this.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, !LocaleManager.isLtr(context))
        this.adapter = GridAdapter()
    }

    /**
     * Logs the event only when AdConfigHolder has a provider; otherwise the call does nothing.
     */
    fun trackWidgetDisplayed() {
        AdConfigHolder.provider?.logEvent(
            context,
            AnalyticsEvent.Builder()
                .setEventName("CLSWidgetDisplayed")
                .build()
        )
    }

    inner class GridAdapter : RecyclerView.Adapter<GridAdapter.CategoryViewHolder>() {
        private val inflater = LayoutInflater.from(context)

        inner class CategoryViewHolder(private val viewBinding: ClassifiedCategoryBinding) : RecyclerView.ViewHolder(viewBinding.root) {

            // Fills the cell from dataList at the adapter position and returns that category, a
            // value onBindViewHolder ignores.
            fun bind(position: Int): ClassifiedCategory {
                val category = dataList[position]
                viewBinding.categoryName.text = category.name
                viewBinding.categoryImage.loadImage(category.icon)

                // The listener is reset on each bind, so a recycled cell opens the category it
                // currently shows.
                viewBinding.root.setOnClickListener { onItemClick(category) }
                return category
            }

            private fun onItemClick(item: ClassifiedCategory) {
                AdConfigHolder.provider?.logEvent(context, AnalyticsEvent.Builder()
                        .setEventName("CLSCategoryClick")
                        .addEventParam("name", item.name)
                        .addEventParam("code", item.code)
                        .build())

                // A category with no sub entries goes straight to its posts; otherwise the user
                // picks a sub-category first.
                if (item.sub.isEmpty()) {
                    PostsListActivity.start(context, item.name, item, null)
                } else {
                    SubCategoriesListActivity.open(context, item)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            val binding = ClassifiedCategoryBinding.inflate(inflater, parent, false)
            return CategoryViewHolder(binding)
        }

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int = dataList.size
    }

    /**
     * Every scroll callback overwrites the stored state for this position. If layoutManager is
     * null, the !! throws and the catch only prints the stack trace.
     */
    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        try {
            ClassifiedCategoriesRepository.scrollStates.put(position, layoutManager?.onSaveInstanceState()!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
