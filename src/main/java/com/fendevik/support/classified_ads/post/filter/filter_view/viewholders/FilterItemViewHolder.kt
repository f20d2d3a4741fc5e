/*
 * Binds one filter row: its title, the comma-joined names of the current selection, colours dimmed
 * when the choice list is empty, and a click handler that reports the row's position and filter to
 * the supplied listener. A null selected filter hides the value text.
 */
package com.fendevik.support.classified_ads.post.filter.filter_view.viewholders

import android.view.Gravity
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.share.callbacks.OnItemSelectedListener
import com.fendevik.support.classified_ads.post.filter.Filter
import app.binding.FilterItemBinding
import res.ThemeColors
import app.locale.LocaleManager
import app.locale.getColorCompat as colorOf

internal class FilterItemViewHolder(
    private val binding: FilterItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun handleItemClick(
        onListItemClickListener: OnItemSelectedListener<Any>,
        position: Int,
        item: Filter,
        view: View
    ) {
        onListItemClickListener.onItemSelected(position, item)
    }

    fun setData(
        position: Int,
        item: Filter,
        selectedFilter: Filter?,
        onListItemClickListener: OnItemSelectedListener<Any>
    ) {
        // An item whose choice list is present but empty is shown dimmed
        val hasNoChoices = item.choices?.isEmpty() == true
        binding.run {
            dimmedLayer.isVisible = hasNoChoices
            // Title, value and arrow share one colour so the dimmed state applies to the whole
            // row; a null choice list counts as having choices and is not dimmed.
            val textColor =
                if (hasNoChoices) ThemeColors.primary_label_dimmed else ThemeColors.primary_label
            filterValue.setTextColor(itemView.context.colorOf(textColor))
            filterTitle.setTextColor(itemView.context.colorOf(textColor))
            subItemArrow.setColorFilter(itemView.context.colorOf(textColor))

            filterTitle.text = item.label
            // Value text is aligned toward the trailing edge: right in left-to-right layouts, left
            // otherwise.
            filterValue.gravity =
                if (!LocaleManager.isLtr(itemView.context)) Gravity.LEFT else Gravity.RIGHT
            if (selectedFilter != null) {
                filterValue.isVisible = true
                // For example, selected values named Red and Blue show as "Red, Blue".
                filterValue.text = selectedFilter.selectedValue.joinToString(", ") { it.name }
            } else {
                filterValue.isGone = true
            }
            // The listener is replaced on each bind, so a recycled row reports the position and
            // filter it was last bound with.
            clickableContainer.setOnClickListener { view ->
                handleItemClick(
                    onListItemClickListener, position, item, view
                )
            }
        }
    }
}
