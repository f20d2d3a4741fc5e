/*
 * A horizontal strip that shows two fixed action chips, filter and sort, followed by one chip per
 * selected category, sub-category, plain filter and range filter. initialize must run first: it
 * fills dataList, stores both listeners, sets a horizontal LinearLayoutManager and attaches the
 * adapter. setFilters later rebuilds dataList. The inner adapter reads the outer dataList directly
 * and shifts adapter positions down by two to skip the header chips. A header tap goes to the item
 * listener, and a chip's cancel control goes to the action listener.
 */
package com.fendevik.support.classified_ads.post.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.HorizontalFilterActionBinding
import app.binding.HorizontalFilterSelectionBinding
import res.AdCreative
import app.res.DrawableIds
import app.res.StringIds
import app.share.callbacks.ItemActionListener
import app.share.callbacks.OnItemSelectedListener
import com.fendevik.support.classified_ads.categories.ClassifiedCategory

class SelectedFilterRecyclerView : RecyclerView {
    constructor (context: Context) : super(context)
    constructor (context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor (context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Assigned only by initialize and setFilters. The adapter is attached only in initialize, so
     * it never reads this before a value exists.
     */
    private lateinit var dataList: MutableList<Any>
    private var itemClickListener: OnItemSelectedListener<*>? = null
    private var actionClickListener: ItemActionListener<Any>? = null

    fun initialize(
        category: ClassifiedCategory?,
        subCategory: ClassifiedCategory?,
        onItemClickListener: OnItemSelectedListener<*>?,
        onActionClickListener: ItemActionListener<Any>?
    ) {
        // listOfNotNull drops absent categories. With a null category and a non-null subCategory,
        // the list holds one item and the strip shows three chips.
        dataList = listOfNotNull<Any>(category, subCategory).toMutableList()

        itemClickListener = onItemClickListener
        actionClickListener = onActionClickListener

        layoutManager = LinearLayoutManager(
            context,
            HORIZONTAL, false
        )

        // Attached after dataList is set, because getItemCount reads dataList as soon as layout
        // runs.
        adapter = SelectedFiltersAdapter()
    }

    fun setFilters(
        category: ClassifiedCategory?,
        subCategory: ClassifiedCategory?,
        filters: List<Filter>,
        rangeFilters: List<RangeFilter>
    ) {
        // The list is replaced wholesale, with the category and sub-category first, then the plain
        // filters and the range filters. The full notifyDataSetChanged matches that, since no
        // per-item change is tracked.
        dataList = mutableListOf()
        dataList.addAll(listOfNotNull(category, subCategory))
        dataList.addAll(filters)
        dataList.addAll(rangeFilters)

        adapter?.notifyDataSetChanged()
    }

    inner class SelectedFiltersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Both header rows share this type, so they reuse the same action layout and holders.
         */
        private var headerViewType = 0
        private val filterViewType = 1
        private val layoutInflater: LayoutInflater

        init {
            layoutInflater = LayoutInflater.from(context)
        }

        // The first two rows are the filter and sorting actions, followed by the selected filters.
        override fun getItemCount(): Int = dataList.size + 2

        /**
         * For example, with three selected items the count is 5. Positions 0 and 1 are headers,
         * and positions 2 to 4 are filter chips.
         */
        override fun getItemViewType(position: Int): Int = when (position) {
            0 -> headerViewType
            1 -> headerViewType
            else -> filterViewType
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == headerViewType)
                (holder as HeaderViewHolder).bindHeader(position)
            else
                (holder as FilterItemViewHolder).bindItem(position - 2)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == headerViewType) {
                val itemBinding =
                    HorizontalFilterActionBinding.inflate(layoutInflater, parent, false)
                HeaderViewHolder(itemBinding)
            } else {
                val itemBinding =
                    HorizontalFilterSelectionBinding.inflate(layoutInflater, parent, false)
                FilterItemViewHolder(itemBinding)
            }
        }

        inner class HeaderViewHolder(private val binding: HorizontalFilterActionBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindHeader(position: Int) {
                when (position) {
                    0 -> {
                        binding.filterActionText.text = context.getString(StringIds.filter_action)
                        binding.filterActionIcon.setImageResource(DrawableIds.filter_icon)

                        (binding.root.layoutParams as LayoutParams).marginStart =
                            context.resources.getDimensionPixelSize(AdCreative.margin_normal)
                    }
                    1 -> {
                        binding.filterActionText.text =
                            context.getString(StringIds.title_sorting)
                        binding.filterActionIcon.setImageResource(DrawableIds.sort_icon)

                        (binding.root.layoutParams as LayoutParams).marginStart =
                            context.resources.getDimensionPixelSize(AdCreative.margin_list_top)
                    }
                }

                // The listener is replaced on each bind so it captures the position this holder
                // now shows.
                binding.root.setOnClickListener { view -> onHeaderClick(position, view) }
            }

            private fun onHeaderClick(position: Int, view: View) {
                itemClickListener?.let {
                    // Only the header position (0 for filter, 1 for sort) and a null item are
                    // passed, so the receiver tells the actions apart by position alone.
                    it.onItemSelected(position, null)
                }
            }
        }

        inner class FilterItemViewHolder(private val binding: HorizontalFilterSelectionBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * onBindViewHolder ignores the returned item.
             */
            fun bindItem(position: Int): Any {
                val item = dataList[position]

                when (item) {
                    is Filter -> {
                        // Names of all selected values are joined. For example, Red and Blue give
                        // "Red, Blue", and an empty selection gives empty text.
                        binding.filterSelectionText.text =
                            item.selectedValue.joinToString(", ") { it.name }
                    }
                    is RangeFilter -> {
                        // toInt drops any fraction, so a range of 10.7 to 200.0 shows "10 - 200".
                        // A null bound prints as "null" through the string template.
                        binding.filterSelectionText.text =
                            "${item.selectedMinValue?.toInt()} - ${item.selectedMaxValue?.toInt()}"
                    }
                    is ClassifiedCategory -> {
                        binding.filterSelectionText.text = item.name
                    }
                }

                // Reset on each bind so the cancel tap reports the item this recycled holder
                // currently shows.
                binding.filterSelectionCancel.setOnClickListener { view -> onRemoveClick(item, view) }

                return item
            }

            private fun onRemoveClick(item: Any, view: View) {
                // Only the listener is told. The strip's contents change only when setFilters or
                // initialize runs again.
                actionClickListener?.perform(item, "cancelFilter")
            }
        }
    }
}
