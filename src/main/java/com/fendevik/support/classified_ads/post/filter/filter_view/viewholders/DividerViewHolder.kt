/*
 * Holds a section divider row and hides its bottom separator line when the row is the last item,
 * so no line trails the final section.
 */
package com.fendevik.support.classified_ads.post.filter.filter_view.viewholders

import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.FilterSectionSeparatorBinding

internal class DividerViewHolder(private val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun setLastItemDividerVisible(isLastItem: Boolean) {
        // Binding types other than the section separator are left unchanged.
        when (binding) {
            is FilterSectionSeparatorBinding -> binding.bottomSeparator.isGone = isLastItem
        }
    }
}
