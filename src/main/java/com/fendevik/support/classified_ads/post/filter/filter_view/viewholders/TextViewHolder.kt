/*
 * Holds a filter list title row; setText replaces its title text with the given string.
 */
package com.fendevik.support.classified_ads.post.filter.filter_view.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.FilterItemTitleBinding

internal class TextViewHolder(private val binding: FilterItemTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun setText(item: String) {
        binding.rangeTitle.text = item
    }
}
