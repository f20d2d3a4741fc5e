/*
 * Shows the children of one ClassifiedCategory as a vertical list, followed by one hidden footer
 * row. Launcher.open puts the category into the intent extras under "category". onSetupComplete
 * reads it back and stores both the category and a copy of its sub list in the
 * SubCategoriesViewModel, which onCreate and the adapter then read. Tapping a row logs an
 * analytics event, then either opens PostsListActivity or opens this activity again one level
 * deeper. On tablets the list gets page margins after a configuration change.
 */
package com.fendevik.support.classified_ads.categories.sub

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.IconTextBinding
import app.binding.SelectionItemBinding2
import app.binding.SubCategoriesListBinding
import app.locale.safeStartActivity as startActivitySafely
import ads.config.AdConfigHolder
import com.fendevik.support.classified_ads.ClassifiedAdsViews
import com.fendevik.support.classified_ads.SubCategoriesExperiment
import com.fendevik.support.classified_ads.categories.ClassifiedCategory
import com.fendevik.support.classified_ads.post.list.PostsListActivity
import com.fendevik.support.core_api.model.AnalyticsEvent
import com.fendevik.support.core_ui.BaseActivity
import com.fendevik.support.core_ui.R

class SubCategoriesListActivity :
    BaseActivity<SubCategoriesListBinding, SubCategoriesViewModel, SubCategoriesExperiment>() {

    companion object Launcher {
        /**
         * With a null context nothing is started and nothing is logged, although the bundle is
         * still built.
         */
        fun open(context: Context?, category: ClassifiedCategory) {
            val args = Bundle().apply {
                putParcelable("category", category)
            }
            context?.let {
                it.startActivitySafely(
                    Intent(it, SubCategoriesListActivity::class.java).putExtras(args)
                )
            }
            // Only a category whose code is blank (empty or whitespace only) logs the show-all
            // click event. It is sent after the start request, and only when a provider is set.
            if (category.code.isBlank() && context != null) {
                val eventBuilder = AnalyticsEvent.Builder()
                eventBuilder.setEventName("CLSWidgetShowAllClick")
                AdConfigHolder.provider?.logEvent(
                    context, eventBuilder.build()
                )
            }
        }
    }

    private val classifiedAdsViews: ClassifiedAdsViews =
        ClassifiedAdsViews.SUB_CATEGORIES

    override fun onSetupComplete() {
        super.onSetupComplete()
        // Android 13 (TIRAMISU) and later use the typed getParcelableExtra overload, while earlier
        // versions use the untyped one.
        val category: ClassifiedCategory? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getParcelableExtra("category", ClassifiedCategory::class.java)
            else
                intent.getParcelableExtra("category")
        // A missing extra or a missing sub list gives an empty list, so the adapter then shows
        // only the footer.
        viewModel.subCategories = category?.sub?.toMutableList() ?: mutableListOf()
        // Throws NullPointerException when the intent carried no category extra.
        viewModel.category = category!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SubCategoriesListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // category is lateinit, so onSetupComplete must already have set it; otherwise this access
        // throws.
        viewBinding.baseToolbar.titleView.text = viewModel.category.name
        setupToolbar(viewBinding.baseToolbar.toolbar, R.color.navigation_tint)
        viewBinding.baseToolbar.backButton.setOnClickListener { goBack(it) }
        viewBinding.baseToolbar.titleView.setOnClickListener { scrollToSelection(it) }
        viewBinding.selectionRecyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.selectionRecyclerView.adapter = CategoryAdapter()

    }

    private fun goBack(v: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun scrollToSelection(v: View) {
        scrollToTop(viewBinding.selectionRecyclerView)
    }

    override fun onConfigChanged(newConfig: Configuration) {
        super.onConfigChanged(newConfig)
        // Margins change only when the isTablet resource is true. The layout params must be
        // ConstraintLayout ones, or the cast throws.
        if (resources.getBoolean(R.bool.isTablet)) {
            viewBinding.selectionRecyclerView.layoutParams =
                (viewBinding.selectionRecyclerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    val margin = resources.getDimension(R.dimen.margin_page_start_end).toInt()
                    marginStart = margin
                    marginEnd = margin
                }
        }
    }

    override fun getExperienceConfig(): ClassifiedAdsViews {
        return classifiedAdsViews
    }

    /**
     * Positions 0 to size-1 map to subCategories, and position size is the footer. For example,
     * three subcategories give four items, and position 3 is the footer.
     */
    inner class CategoryAdapter() :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val categoryViewType = 0
        private val footerViewType = 1

        override fun getItemCount(): Int {
            return viewModel.subCategories.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == viewModel.subCategories.size)
                footerViewType else categoryViewType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
                RecyclerView.ViewHolder {
            return if (viewType == categoryViewType) {
                CategoryViewHolder(
                    SelectionItemBinding2.inflate(layoutInflater, parent, false)
                )
            } else {
                EmptyViewHolder(IconTextBinding.inflate(layoutInflater, parent, false))
            }
        }

        /**
         * The footer is inflated but set to GONE, so it takes up no space.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == categoryViewType) {
                (holder as CategoryViewHolder).bind((
                        viewModel.subCategories[position]))
            } else if (getItemViewType(position) == footerViewType) {
                (holder as EmptyViewHolder).itemView.visibility =
                    View.GONE
            }
        }

        inner class CategoryViewHolder(
            private val binding: SelectionItemBinding2,
        ) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: ClassifiedCategory) {
                binding.selectionItemLabel.text = item.name
                binding.selectionItemImage.loadImage(item.icon)
                binding.clickableContainer.setOnClickListener {
                    onItemClick(item, it)

                }
            }

            /**
             * The event is CLSSubCategoryClick when isSubCategoryOrDefault is true, and
             * CLSCategoryClick otherwise. It carries the item's name and code.
             */
            private fun onItemClick(item: ClassifiedCategory, it: View) {
                AdConfigHolder.provider?.logEvent(
                    this@SubCategoriesListActivity,
                    AnalyticsEvent.Builder()
                        .setEventName(
                            if (item.isSubCategoryOrDefault()) "CLSSubCategoryClick"
                            else "CLSCategoryClick"
                        )
                        .addEventParam("name", item.name)
                        .addEventParam("code", item.code).build()
                )
                // A subcategory, or any category without children, opens the posts list with both
                // the parent category and the tapped item. Only a non-subcategory with children
                // opens this screen again. For example, isSubCategory=false with two children goes
                // to open.
                if (item.isSubCategoryOrDefault() || item.sub.isEmpty()) {
                    PostsListActivity.start(
                        this@SubCategoriesListActivity,
                        item.name, viewModel.category, item,
                    )
                } else
                // show more sub categories
                    open(this@SubCategoriesListActivity, item)
            }
        }

        /**
         * Only holds the footer's root view; nothing is bound to it.
         */
        inner class EmptyViewHolder(
            itemViewBinding: ViewBinding,
        ) : RecyclerView.ViewHolder(itemViewBinding.root)
    }


}
