/*
 * Base RecyclerView adapter that keeps a fixed list, reports its size as the item count, and takes
 * a LayoutInflater from the context for subclasses.
 */
package com.fendevik.support.core_ui

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

abstract class DataListAdapter<T>(
    private val context: Context,
    dataList: List<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val dataList: List<T>
    var layoutInflater: LayoutInflater
        private set
    override fun getItemCount(): Int {
        return dataList.size
    }

    init {
        this.dataList = dataList
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
